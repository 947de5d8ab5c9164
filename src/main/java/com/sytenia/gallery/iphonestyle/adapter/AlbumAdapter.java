/*
 * Binds albums to list rows and narrows them by a case-insensitive name search. Each new row's
 * views are found once and kept in an AlbumViewHolder set as the view's tag. getView then loads
 * the cover with Glide, falling back to a folder icon, and fills in the name, the count and the
 * video marker. The adapter keeps two lists: albums is the list object given to the constructor
 * and to ArrayAdapter, and allAlbums is a copy from which filter rebuilds albums.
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

public class AlbumAdapter extends ArrayAdapter<Album> {
	private Context context;
	private int resourceId;

	private List<Album> albums;
	/**
	 * Filled only in the constructor, so filter can restore or match only the albums present at
	 * that time.
	 */
	private ArrayList<Album> allAlbums = new ArrayList<Album>();

	public AlbumAdapter(Context context, int resourceId, List<Album> items) {
		super(context, resourceId, items);
		this.context = context;
		this.resourceId = resourceId;
		albums = items;
		allAlbums.addAll(items);
	}

	private class AlbumViewHolder {
		ImageView thumbnail;
		ImageView videoIcon;
		TextView title;
		TextView count;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(resourceId, parent, false);
			AlbumViewHolder holder = new AlbumViewHolder();

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.img_album);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.img_button_video);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_title_album);
			holder.count = (TextView) convertView
					.findViewById(R.id.tv_album_count);

			convertView.setTag(holder);
		}

		AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();

		Glide.with(context).load(albums.get(position).getCoverPath()).centerCrop()
				.error(R.drawable.ic_folder).into(holder.thumbnail);
		holder.title.setText(albums.get(position).getName());
		// A count of zero or less shows Empty; a count of 3 shows "3".
		if (albums.get(position).getCount() > 0)
			holder.count.setText(albums.get(position).getCount() + "");
		else
			holder.count.setText("Empty");

		if (albums.get(position).hasVideo())
			holder.videoIcon.setVisibility(View.VISIBLE);
		else
			holder.videoIcon.setVisibility(View.GONE);

		return convertView;

	}

	public void filter(String text) {
		// Both sides are lowercased with the default locale, so "Cam" keeps an album named "My
		// Camera". An empty string restores every album, and text must not be null.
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
