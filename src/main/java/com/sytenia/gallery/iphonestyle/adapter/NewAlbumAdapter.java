/*
 * Binds albums to list rows in which the first row is a New Album entry, and narrows the list by a
 * case-insensitive name search. getView keeps each new row's views in a NewAlbumViewHolder tag.
 * Position 0 shows a cover with the New Album title and hides the count and video icon; other
 * positions show the name, count and video marker. filter rebuilds albums, the list object shared
 * with ArrayAdapter, from allAlbums, a copy made at construction.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.Album;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewAlbumAdapter extends ArrayAdapter<Album> {
	private Context context;
	private int resourceId;
	
	private List<Album> albums;
	private ArrayList<Album> allAlbums = new ArrayList<Album>();
	
	public NewAlbumAdapter(Context context, int resourceId, List<Album> items){
		super(context, resourceId, items);
		this.context = context;
		this.resourceId = resourceId;
		albums = items;
		allAlbums.addAll(items);
	}
	
	private class NewAlbumViewHolder{
		ImageView thumbnail;
		ImageView videoIcon;
		TextView title;
		TextView count;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
	
	LayoutInflater mInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if(convertView == null){
        convertView = mInflater.inflate(resourceId, parent, false);
        NewAlbumViewHolder holder = new NewAlbumViewHolder();
        holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_album);
        holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_button_video);
        holder.title = (TextView)convertView.findViewById(R.id.tv_title_album);
        holder.count = (TextView)convertView.findViewById(R.id.tv_album_count);
        convertView.setTag(holder);	
	}
	
	NewAlbumViewHolder holder = (NewAlbumViewHolder) convertView.getTag();
	
	// the first entry stands for creating a new album
	if (position == 0) {
		Glide.with(context).load(albums.get(position).getCoverPath())
				.centerCrop().error(R.drawable.ic_folder).into(holder.thumbnail);
		holder.title.setText("New Album");
		holder.count.setVisibility(View.GONE);
		holder.videoIcon.setVisibility(View.GONE);
	} else {
		// Made visible again because a recycled view may come from the position 0 row, which hid
		// the count.
		holder.count.setVisibility(View.VISIBLE);
		Glide.with(context).load(albums.get(position).getCoverPath())
				.centerCrop().error(R.drawable.ic_folder).into(holder.thumbnail);
		holder.title.setText(albums.get(position).getName());
		// A count of zero or less shows Empty; a count of 12 shows "12".
		if (albums.get(position).getCount() > 0)
			holder.count.setText(albums.get(position).getCount() + "");
		else
			holder.count.setText("Empty");

		if (albums.get(position).hasVideo())
			holder.videoIcon.setVisibility(View.VISIBLE);
		else
			holder.videoIcon.setVisibility(View.GONE);
	}

	return convertView;
	
}
	public void filter(String text) {
		// Both sides are lowercased with the default locale, so "CAM" keeps an album named
		// "Camera". An empty string restores every album from allAlbums.
		text = text.toLowerCase(Locale.getDefault());
		albums.clear();
		if (text.length() == 0) {
			albums.addAll(allAlbums);
		} else {
			// filter by title
			for (Album item : allAlbums) {

				if (item.getName().toLowerCase(Locale.getDefault()).contains(text)) {
					albums.add(item);
				}

			}
		}
		notifyDataSetChanged();
	}

}
