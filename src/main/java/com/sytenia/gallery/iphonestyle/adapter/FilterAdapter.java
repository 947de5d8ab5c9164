package com.sytenia.gallery.iphonestyle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.object.Size;
import com.sytenia.gallery.iphonestyle.util.FilterFactory;
import com.sytenia.gallery.iphonestyle.util.FilterFactory.FilterAdjuster;
import com.sytenia.gallery.iphonestyle.util.FilterFactory.FilterType;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Filter preview list. Every row renders the same shared thumbnail through a filter built from
 * that row's item mode.
 */
public class FilterAdapter extends BaseAdapter {

	private List<FolderItem> items;
	private LayoutInflater inflater;
	private Context context;
	private Bitmap thumbnail;
	private List<Size> backgrounds;
	private GPUImageFilter currentFilter;
	private FilterAdjuster adjuster;
	private FilterType filterType;
	public FilterAdapter(List<FolderItem> items, Context context,
			Bitmap mainThumbnail, List<Size> backgrounds) {
		this.items = items;
		this.context = context;
		this.thumbnail = mainThumbnail;
		this.backgrounds = backgrounds;
		this.inflater = LayoutInflater.from(context);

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

		FilterViewHolder holder = new FilterViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_filter, parent,
					false);
			holder.filterImage = (GPUImageView) convertView
					.findViewById(R.id.img_filter);
			convertView.setTag(holder);

		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}
		
		// All rows show one bitmap; only the filter applied to it differs.
		holder.filterImage.setImage(thumbnail);

		applyFilter(FilterFactory.createFilter(context, items.get(position).getFilterType()), holder.filterImage);


		// Use FilterAdjuster to adjust the filter.
		if (items.get(position).getAdjustment() <= 100) {
			// Values above 100 skip adjustment. The adjuster is null only before the first
			// applyFilter call, which always sets it.
			if (adjuster != null) {
				adjuster.adjust(items.get(position).getAdjustment());
			}
		}
		holder.filterImage.requestRender();

		return convertView;
	}
	/**
	 * Each row gets its own new filter; a null once one exists leaves the row's filter in place.
	 * The adjuster is rebuilt with each replacement, so it always targets the row's filter.
	 */
	private void applyFilter(final GPUImageFilter gpuImageFilter, GPUImageView image) {
		if (currentFilter == null || gpuImageFilter != null) {

			currentFilter = gpuImageFilter;
			image.setFilter(currentFilter);

			adjuster = new FilterAdjuster(currentFilter);

		}
	}
	
	public class FilterViewHolder {
		GPUImageView filterImage;
	}

}
