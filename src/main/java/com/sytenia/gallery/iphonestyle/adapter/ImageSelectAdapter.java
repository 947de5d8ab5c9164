/*
 * Shows image and video thumbnails in a selectable grid and reports which items are checked.
 * getView inflates the given layout only for a new view and keeps the thumbnail, video icon and
 * overlay in a SelectImageHolder set as the tag. It then loads the file with Glide and sets the
 * overlay and icon from the item's flags. setItems can swap the items field for another list, and
 * removeItem edits it in place; each is followed by notifyDataSetChanged so the grid redraws.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection grid. A checked item shows the overlay and counts toward getSelectedItems; a video
 * shows the video icon.
 */
public class ImageSelectAdapter extends ArrayAdapter<ImageDetail> {

	Context context;
	int resourceId;
	List<ImageDetail> items;

	public ImageSelectAdapter(Context context, int resourceId,
			List<ImageDetail> items) {
		super(context, resourceId, items);
		this.context = context;
		this.resourceId = resourceId;
		this.items = items;
	}

	/**
	 * Removes the first element equal to item, if there is one, and redraws even when nothing was
	 * removed.
	 */
	public void removeItem(ImageDetail item) {
		this.items.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * The adapter keeps this list object itself. Later getCount, getItem, getView and selection
	 * calls read it.
	 */
	public void setItems(ArrayList<ImageDetail> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * getCount and getItem read the items field, so after setItems the grid follows the new list
	 * rather than the one handed to ArrayAdapter's constructor.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ImageDetail getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(resourceId, parent, false);
			SelectImageHolder holder = new SelectImageHolder();

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.img_item);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.img_button_video);
			holder.selectOverlay = (RelativeLayout) convertView
					.findViewById(R.id.rl_select);
			convertView.setTag(holder);

		}

		SelectImageHolder holder = (SelectImageHolder) convertView.getTag();

		Glide.with(context).load(items.get(position).getFilePath()).centerCrop()
				.into(holder.thumbnail);

		if (items.get(position).isChecked())
			holder.selectOverlay.setVisibility(View.VISIBLE);
		else
			holder.selectOverlay.setVisibility(View.GONE);

		if (items.get(position).isVideo())
			holder.videoIcon.setVisibility(View.VISIBLE);
		else
			holder.videoIcon.setVisibility(View.GONE);

		return convertView;

	}

	private class SelectImageHolder {
		public ImageView thumbnail;
		public ImageView videoIcon;
		public RelativeLayout selectOverlay;
		public RelativeLayout extraOverlay;

	}

	/**
	 * Returns a new list of the checked items. It is empty when none are set.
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
	 * Returns a new list holding every item in order. Changes to that list leave the adapter's
	 * list alone, though the item objects are shared.
	 */
	public ArrayList<ImageDetail> getAllItems() {
		ArrayList<ImageDetail> selected = new ArrayList<ImageDetail>();
		for (ImageDetail item : items) {
				selected.add(item);
		}
		return selected;
	}

}
