/*
 * Runs the video query on a new thread and returns the cursor through CursorCallback; the handler
 * is made in loadVideos, so call it from a Looper thread.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.database.Cursor;

public class VideoLoader {
	Context context;

	public VideoLoader(Context context) {
		this.context = context;
	}

	public void loadVideos(CursorCallback callback) {

		CursorHandler handler = new CursorHandler(this, callback);
		Thread videoTask = new Thread(new VideoQueryTask(this, handler));
		videoTask.start();

	}

	public interface CursorCallback {
		public void onCursorLoaded(Cursor cursor);
	}
}
