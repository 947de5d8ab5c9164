package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

/**
 * Helper class to asynchronously load image metadata
 */
public class MediaCursorLoader {
	/**
	 * Interface to be supplied to receive media information
	 * asynchronously. Method will be called on the thread that requested the query.
	 */
	public static interface CursorCallback {
		void onCursorLoaded(Cursor cursor);
	}
	/**
	 * Read from the background query thread to get the content resolver.
	 */
	Context context;

	/**
	 * Create a new MediaCursorLoader to asynchronously load meta information
	 *
	 * @param ctx context to be used to obtain the content resolver
	 */
	public MediaCursorLoader(Context ctx) {
		context = ctx;
	}

	/**
	 * Requests loading of the images in the background.
	 *
	 * @param callback listener callback to receive the loaded media
	 */
	public void queryMedia(CursorCallback callback) {
	    // The handler is created here, so it binds to the calling thread's Looper; that thread
	    // must have one.
	    Handler delivery = new CursorResultHandler(this, callback);
	    // Each call starts a new thread, and nothing cancels or joins it.
	    new Thread(new MediaQueryRunnable(this, delivery)).start();
	}
}
