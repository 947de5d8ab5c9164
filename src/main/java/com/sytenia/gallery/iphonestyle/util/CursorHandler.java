/*
 * Receives the Message posted by VideoQueryTask and hands its obj, the query cursor, to the
 * CursorCallback on the thread this handler belongs to.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

class CursorHandler extends Handler {
	final VideoLoader loader;
	final VideoLoader.CursorCallback callback;
	
	CursorHandler(VideoLoader loader, VideoLoader.CursorCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		callback.onCursorLoaded((Cursor) msg.obj);
	}
}
