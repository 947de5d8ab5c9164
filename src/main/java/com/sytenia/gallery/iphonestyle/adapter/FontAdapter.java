/*
 * Lists fonts, drawing each row's text in the typeface loaded from the asset path fonts/ plus the
 * item's text. A tap on a row goes through a FontClickHandler, which reads this adapter's fonts
 * and listener fields and passes the chosen text to the FontSelectCallback. Rows are inflated
 * once, with their TextView kept in a FontViewHolder as the tag.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.callback.FontSelectCallback;
import com.sytenia.gallery.iphonestyle.object.LabelItem;

import java.util.List;

public class FontAdapter extends BaseAdapter {

	/**
	 * Package-private, like listener, so FontClickHandler can read it when a row is tapped.
	 */
	List<LabelItem> fonts;
	private LayoutInflater inflater;
	FontSelectCallback listener;
	private Context context;

	public FontAdapter(List<LabelItem> items, Context context,
			FontSelectCallback listener) {
		this.fonts = items;
		this.context = context;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public Object getItem(int position) {

		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontViewHolder holder = new FontViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_font, parent,
					false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_nameLeft);
			convertView.setTag(holder);
		} else {
			holder = (FontViewHolder) convertView.getTag();
		}
		
		 // A new handler is set on every bind, so a recycled row reports its current position.
		 holder.nameText.setOnClickListener(new FontClickHandler(this,
		 position));
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/" + fonts.get(position).getText());
		holder.nameText.setTypeface(typeface);

		return convertView;
	}

	public static class FontViewHolder {
		TextView nameText;
	}

}
