package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning loading indicator of the layouts. The loaders show it while they query and hide it
 * when they are done.
 */
public class ProgressLoading extends ProgressBar {

	public ProgressLoading(Context context) {
		super(context);
	}

	public ProgressLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
