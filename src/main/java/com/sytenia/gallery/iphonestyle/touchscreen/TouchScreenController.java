package com.sytenia.gallery.iphonestyle.touchscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Put on each text, sticker and shape added over the picture. Touching one reports it to the
 * listener, which opens its tools, and dragging it moves it with the finger.
 */
public class TouchScreenController implements View.OnTouchListener {

	/**
	 * The finger that drags, MotionEvent.INVALID_POINTER_ID (-1) while none is down.
	 */
	private int activePointerId;
	private final TouchModeListener listener;
	/**
	 * Where the dragging finger is within the view. The view follows the finger, so the finger
	 * stays at this point and any distance from it is a move.
	 */
	private float touchX;
	private float touchY;

	public TouchScreenController(int activePointerId, TouchModeListener listener) {
		this.activePointerId = activePointerId;
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			touchX = event.getX();
			touchY = event.getY();
			listener.onModeSelected();
			break;
		case MotionEvent.ACTION_MOVE:
			int index = event.findPointerIndex(activePointerId);
			if (index >= 0) {
				view.setX(view.getX() + event.getX(index) - touchX);
				view.setY(view.getY() + event.getY(index) - touchY);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When the dragging finger lifts, another one still down carries on from where it is.
			int upIndex = event.getActionIndex();
			if (event.getPointerId(upIndex) == activePointerId) {
				int otherIndex = upIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(otherIndex);
				touchX = event.getX(otherIndex);
				touchY = event.getY(otherIndex);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		default:
			break;
		}
		return true;
	}

	public interface TouchModeListener {
		void onModeSelected();
	}
}
