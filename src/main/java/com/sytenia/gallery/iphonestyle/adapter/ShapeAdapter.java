/*
 * Shows a grid of shape thumbnails, one per Size. getView decodes the Size's drawable resource to
 * a bitmap. saveThumbnail then scales it to 100 by 100 pixels and writes it as a JPEG into the
 * app's private files directory. Glide loads the returned file Uri and shows a close icon until
 * the image arrives.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.Size;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

/**
 * Shape grid. Each Size's resource is a drawable id, which is decoded and written to a new file on
 * every bind.
 */
public class ShapeAdapter extends BaseAdapter{
	
	private List<Size> shapes;
	private LayoutInflater inflater;
	private Context context;
	
	public ShapeAdapter(List<Size> items, Context context){
		this.shapes = items;				
		this.context=context;
		this.inflater = LayoutInflater.from(context);

	}
	
	@Override
	public int getCount(){
		return shapes.size();
	}
	

	@Override
	public Object getItem(int position) {

		return shapes.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShapeGridHolder holder = new ShapeGridHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_shape, parent, false);
			holder.shapeImage = (ImageView) convertView
					.findViewById(R.id.item_imgShape);
			convertView.setTag(holder);

		} else {
			holder = (ShapeGridHolder)convertView.getTag();
		}
		
		Bitmap shape = BitmapFactory.decodeResource(context.getResources(),
				shapes.get(position).getResource());
		
		Glide.with(context).load(saveThumbnail(shape))
		.centerCrop().placeholder(R.drawable.icon_close).into(holder.shapeImage);
		return convertView;
	}
	
	/**
	 * Returns null when any step throws, after logging the exception message.
	 */
	public Uri saveThumbnail(Bitmap source) {
		Uri uri = null;
		try {

			// Scaling is filtered (true) and always gives a square 100 by 100 result, whatever the
			// source's aspect ratio.
			Bitmap thumbnail = Bitmap.createScaledBitmap(source, 100, 100, true);
			// A random int goes into the file name, so each call writes a separate file.
			// openFileOutput with f.getName() writes into getFilesDir(), the same directory f
			// names, so the returned Uri points at the written file.
			File f = new File(context.getFilesDir(), "Image"
					+ new Random().nextInt() + ".jpeg");
			FileOutputStream fo = context.openFileOutput(f.getName(), Context.MODE_PRIVATE);

			thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fo);

			fo.flush();
			fo.close();

			uri = Uri.fromFile(f);

		} catch (Exception e) {

			Log.e("ShapeAdapter", e.getMessage());
		}
		return uri;

	}
	
	public class ShapeGridHolder{
		ImageView shapeImage;
		LinearLayout container;
	}

}
