/*
 * Runs on the worker thread started by MediaCursorLoader, queries the external image store and
 * sends the resulting cursor to the delivery handler, which forwards it to the callback on the
 * requesting thread.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class MediaQueryRunnable implements Runnable {
	final Handler handler;
	final MediaCursorLoader owner;

	MediaQueryRunnable(MediaCursorLoader mediaCursorLoader, Handler delivery) {
		owner = mediaCursorLoader;
		handler = delivery;
	}

	@Override
	public void run() {

		// Asks for eight image columns across every row, since selection is null, ordered oldest
		// first by DATE_ADDED; a null result is still forwarded as is.
		Cursor cursor = owner.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATE_ADDED,
                        MediaStore.Images.ImageColumns.WIDTH,
                        MediaStore.Images.ImageColumns.HEIGHT,
                        MediaStore.Images.ImageColumns.SIZE,
                        MediaStore.Images.ImageColumns.TITLE},
					null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " ASC");

		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.obj = cursor;
		handler.sendMessage(msg);
	}
}
