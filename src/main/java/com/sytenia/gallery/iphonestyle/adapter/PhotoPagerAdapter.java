/*
 * Pages through images and videos in a ViewPager, building each page fresh in instantiateItem
 * without reusing views. Each page's TouchImageView loads the item's file with Glide, showing a
 * placeholder until the file loads. Each page also carries a PhotoClickHandler that reports the
 * page position to the listener. The inflated page view is itself the key object returned to the
 * pager, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.view.TouchImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {


	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ImageDetail> items;
	/**
	 * Package-private so PhotoClickHandler can call it.
	 */
	PhotoClickListener listener;

	public PhotoPagerAdapter(Context context,ArrayList<ImageDetail> items,PhotoClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.inflater = LayoutInflater.from(this.context);

	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 
		 // Inflated with attach set to false because the row is added to the container further
		 // down, so it is added only once.
		 View row = inflater.inflate(
					R.layout.item_viewpager, container, false);
		PagerItemHolder holder = new PagerItemHolder();		
		
		holder.photoView = (TouchImageView)row
				.findViewById(R.id.vp_item);
		holder.videoIcon = (ImageView)row.findViewById(R.id.img_button_video);
		// Only videos show the video icon.
		if(items.get(position).isVideo())
			holder.videoIcon.setVisibility(View.VISIBLE);
		else
			holder.videoIcon.setVisibility(View.GONE);
		Glide.with(context).load(items.get(position).getFilePath())
				.placeholder(R.drawable.placeholder).crossFade().fitCenter()
				.into(holder.photoView);
		holder.photoView.setOnClickListener(new PhotoClickHandler(this, position));
		
		((ViewPager) container).addView(row, 0);
		return row;
	}
	
	private class PagerItemHolder {
		TouchImageView photoView;
		ImageView videoIcon;
	}
	public interface PhotoClickListener{
		void onPhotoClick(int pos);
	}

}
