/*
 * Receives the VideoLoader cursor for PhotoFragment: its rows become video entries, the adapter is
 * rebuilt, and the grid scrolls to AppConstants.gridPosition.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.database.Cursor;

import com.sytenia.gallery.iphonestyle.object.AppConstants;
import com.sytenia.gallery.iphonestyle.util.VideoLoader;

class MediaQueryListener implements VideoLoader.CursorCallback {
    final PhotoFragment fragment;

    MediaQueryListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        fragment.readMediaCursor(cursor);
        fragment.bindAdapter();
        // Applied after bindAdapter, because the saved position indexes the new adapter.
        fragment.gridView.setSelection(AppConstants.gridPosition);
    }
}
