/*
 * Supplies a list of image rows, one per Size, each showing the drawable for that Size's resource
 * id. getView inflates the row layout only for a new view and keeps its ImageView in a
 * ShapeViewHolder set as the tag. A recycled view gets its holder back from that tag. The list
 * passed in is kept by reference, so later changes to it are read on the next getCount or getView.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.Size;

import java.util.List;

/**
 * Lists background choices. Each Size's resource is shown as a drawable.
 */
public class BackgroundAdapter extends BaseAdapter {

	private List<Size> shapes;
	private LayoutInflater inflater;
	private Context context;

	public BackgroundAdapter(List<Size> items, Context context) {
		this.shapes = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return shapes.size();
	}

	@Override
	public Object getItem(int position) {

		return shapes.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShapeViewHolder holder = new ShapeViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_background,
					parent, false);
			holder.shapeImage = (ImageView) convertView
					.findViewById(R.id.item_imgShape);
			convertView.setTag(holder);

		} else {
			holder = (ShapeViewHolder) convertView.getTag();
		}

		// Every Size in this list must carry a valid drawable or color id.
		holder.shapeImage.setImageResource(shapes.get(position).getResource());
		return convertView;
	}

	public class ShapeViewHolder {
		ImageView shapeImage;
	}

}
