package com.sytenia.gallery.iphonestyle.album;

import android.database.Cursor;

import com.sytenia.gallery.iphonestyle.object.AppConstants;

/**
 * Image query result: fills the list, rebinds the adapter, then scrolls to the remembered
 * position.
 */
class BucketQueryListener implements com.sytenia.gallery.iphonestyle.util.MediaCursorLoader.CursorCallback {
    final PhotoFragment fragment;

    BucketQueryListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor paramCursor) {
        fragment.readBucketCursor(paramCursor);
        fragment.bindAdapter();
        // Applied after bindAdapter, since AppConstants.counter indexes the new adapter.
        fragment.gridView.setSelection(AppConstants.counter);
    }
}
