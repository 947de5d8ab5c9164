/*
 * A TextView whose three constructors each load fonts/Pacifico.ttf from the app assets and apply
 * it, so XML-inflated and code-built instances look the same.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MeiryoTextView extends TextView {

	private Typeface typeface;

	public MeiryoTextView(Context context) {
		super(context);
		loadFont(context);
	}

	public MeiryoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFont(context);
	}

	public MeiryoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadFont(context);
	}

	private void loadFont(Context context) {
		// Each instance creates its own Typeface from the asset, and nothing is cached across
		// views.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/Pacifico.ttf");
		setTypeface(typeface);
	}

}
