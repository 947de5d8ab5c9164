/*
 * Fills a grid of image and video thumbnails split into sections whose headers come from the same
 * item list. getView keeps each new cell's views in a GridViewHolder tag. For each item it sets
 * the video icon, the checked overlay and background, and a square size one third of the screen
 * width, then loads the file with Glide. getHeaderId and getHeaderView read the item at a position
 * for its section id and header text. getSelectedItems reads selection back, while removeItem and
 * setItems change the list and notify the grid.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.stickygridheader.StickyHeaderAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Image grid grouped under sticky headers. Items are grouped by their section id, and each header
 * shows the date text of its item.
 */
public class StickyGridAdapter extends BaseAdapter implements StickyHeaderAdapter {
	private ArrayList<ImageDetail> items;
	private LayoutInflater inflater;
	private Context context;
	private Typeface boldTypeface;
	private Typeface headerTypeface;
	/**
	 * Read once in the constructor from the display metrics, in pixels.
	 */
	private int screenWidth;
	NativeAd nativeAd;
	boolean loaded = false;
	View headerView;

	public StickyGridAdapter(Context context, ArrayList<ImageDetail> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;

	}

	public ArrayList<ImageDetail> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewHolder holder;

		if (convertView == null) { // inflate the layout
			holder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.grid_item, parent, false);

			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_item);
			holder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.selectOverlay = (RelativeLayout) convertView.findViewById(R.id.rl_select);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_button_video);
			convertView.setTag(holder);
		} else { // recycle the already inflated view

			holder = (GridViewHolder) convertView.getTag();
		}

		// With an empty list no item is read, and the view is returned unfilled.
		if (items.size() > 0) {

			if (items.get(position).isVideo())
				holder.videoIcon.setVisibility(View.VISIBLE);
			else
				holder.videoIcon.setVisibility(View.GONE);

			if (items.get(position).isChecked()) {
				holder.selectOverlay.setVisibility(View.VISIBLE);
				// Checked items get a black background at alpha 0x80, about half opacity. Other items
				// get white.
				holder.itemBackground.setBackgroundColor(Color.parseColor("#80000000"));
			} else {
				holder.selectOverlay.setVisibility(View.GONE);
				holder.itemBackground.setBackgroundColor(Color.WHITE);
			}

			// Integer division sets the square side, so a 1080-pixel-wide screen gives 360 by 360,
			// and 1081 also gives 360.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
			holder.thumbnail.setLayoutParams(params);
			// load the thumbnail from its file

			Glide.with(context).load(new File(items.get(position).getFilePath())).centerCrop().crossFade().into(holder.thumbnail);

		}

		return convertView;

	}

	public static class HeaderViewHolder {
		public TextView titleText;
	}

	public static class GridViewHolder {
		public ImageView thumbnail;
		public ImageView videoIcon;
		public RelativeLayout selectOverlay;
		public RelativeLayout itemBackground;

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = new HeaderViewHolder();
		// A new header view is inflated on every call, and the convertView passed in is not
		// reused.
		convertView = inflater.inflate(R.layout.header_item, parent, false);
		holder.titleText = (TextView) convertView.findViewById(R.id.header);
		convertView.setTag(holder);
		if (items.size() > 0) {
			holder.titleText.setText(items.get(position).getDateText());
			holder.titleText.setTypeface(headerTypeface);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Items with the same section id (the same day) share a header.
		return items.get(position).getSectionId();
	}

	/**
	 * Returns a new list of the checked items in grid order, or an empty list when none are
	 * checked.
	 */
	public ArrayList<ImageDetail> getSelectedItems() {
		ArrayList<ImageDetail> selected = new ArrayList<ImageDetail>();
		for (ImageDetail item : items) {
			if (item.isChecked())
				selected.add(item);
		}
		return selected;
	}

	/**
	 * Removes the first element equal to item, if there is one, from the held list. That list is
	 * the object passed to the constructor or to setItems.
	 */
	public void removeItem(ImageDetail item) {
		this.items.remove(item);
		notifyDataSetChanged();
	}

	public void setItems(ArrayList<ImageDetail> items) {
		// The old list object is emptied before the field switches to the new one. Any other
		// holder of the old list, such as a list earlier returned by getItems, then sees it empty.
		this.items.clear();
		this.items = items;
		notifyDataSetChanged();
	}

}
