/*
 * Receives the image cursor that MediaCursorLoader queried for PhotoFragment: its rows are
 * appended to the fragment's list, a new adapter is bound, and the grid scrolls back to the saved
 * position.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.database.Cursor;

import com.sytenia.gallery.iphonestyle.object.AppConstants;
import com.sytenia.gallery.iphonestyle.util.MediaCursorLoader;

class BucketQueryListener implements MediaCursorLoader.CursorCallback {
    final PhotoFragment fragment;

    BucketQueryListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        fragment.readBucketCursor(cursor);
        fragment.bindAdapter();
        // Applied after bindAdapter, since AppConstants.gridPosition indexes the new adapter.
        fragment.gridView.setSelection(AppConstants.gridPosition);
    }
}
