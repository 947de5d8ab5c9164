/*
 * Runs on a worker thread: queries external-storage videos with a fixed column set, oldest added
 * first, and posts the resulting cursor to the handler as message.obj.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class VideoQueryTask implements Runnable {
	final VideoLoader loader;
	final Handler handler;
	
	VideoQueryTask(VideoLoader loader, Handler handler) {
		this.loader = loader;
		this.handler = handler;
	}
	
	@SuppressWarnings("deprecation")

	@Override
	public void run() {

		String[] projection = { MediaStore.Video.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATE_ADDED,
				MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.TITLE };
		
		// A null result is posted as it is; whoever receives the cursor through the callback owns
		// it and must close it.
		Cursor cursor = loader.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
		
		Message message = handler.obtainMessage();
		message.obj = cursor;
		handler.sendMessage(message);
	}
}
