package com.sytenia.gallery.iphonestyle.stickygridheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * The adapter of a StickyGridHeadersGridView. Neighbouring items with the same header id make one
 * run under one header, which getHeaderView builds for the run's first item.
 */
public interface StickyHeaderAdapter extends ListAdapter {

	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
