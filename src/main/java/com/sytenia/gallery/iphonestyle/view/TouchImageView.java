package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The image of a viewer page, zoomed by pinching or double-tapping. The zoom takes every touch, so
 * a single tap is handed on as a click and the page's OnClickListener still runs.
 */
public class TouchImageView extends PhotoView implements PhotoViewAttacher.OnViewTapListener {

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnViewTapListener(this);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		performClick();
	}
}
