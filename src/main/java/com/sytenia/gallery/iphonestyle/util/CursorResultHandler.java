/*
 * Receives the cursor posted by the background image query and passes it to the caller's callback
 * on the thread that built this handler.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

class CursorResultHandler extends Handler {
	final MediaCursorLoader.CursorCallback callback;
	final MediaCursorLoader owner;

	CursorResultHandler(MediaCursorLoader owner, MediaCursorLoader.CursorCallback callback) {
		// The no-argument Handler constructor binds to the constructing thread's Looper, so that
		// thread must have one.
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    callback.onCursorLoaded((Cursor)msg.obj);
	}
}
