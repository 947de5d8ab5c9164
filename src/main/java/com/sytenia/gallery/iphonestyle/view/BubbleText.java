package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.sytenia.gallery.iphonestyle.R;

/**
 * One line of text over the picture, in a font from the "fonts" asset folder. While in edit it is
 * framed. A new bubble shows the placeholder text, which BubbleInputDialog recognises.
 */
public class BubbleText extends EditableView {

	private final String placeholder;
	private String text;
	private boolean inEdit;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int padding;

	public BubbleText(Context context) {
		super(context);
		placeholder = context.getString(R.string.double_click_input_text);
		text = placeholder;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30.0f,
				getResources().getDisplayMetrics()));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f,
				getResources().getDisplayMetrics()));
		padding = (int) (framePaint.getStrokeWidth() * 4);
	}

	public String getText() {
		return text;
	}

	@Override
	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	/**
	 * Takes the dialog's result: an empty text brings the placeholder back, and an empty font name
	 * or a color of 0 means none was picked, so the current one stays.
	 */
	public void updateText(String text, String fontName, int color) {
		this.text = TextUtils.isEmpty(text) ? placeholder : text;
		if (!TextUtils.isEmpty(fontName)) {
			textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
		}
		if (color != 0) {
			textPaint.setColor(color);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(textPaint.measureText(text)) + 2 * padding;
		int height = (int) Math.ceil(textPaint.getFontSpacing()) + 2 * padding;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText(text, padding, padding - textPaint.ascent(), textPaint);
		if (inEdit) {
			float half = framePaint.getStrokeWidth() / 2;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
		}
	}
}
