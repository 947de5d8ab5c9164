/*
 * Tap listener for the detail pager's rebuilt adapter; it reaches the activity's photo list
 * through the confirm listener that created it.
 */
package com.sytenia.gallery.iphonestyle;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;

/**
 * Pager tap handler installed after a delete. Taps on videos start
 * playback.
 */
class DeletePhotoCallback implements PhotoPagerAdapter.PhotoClickListener {
    final DeletePhotoConfirmListener confirmListener;

    DeletePhotoCallback(DeletePhotoConfirmListener deletePhotoConfirmListener) {
        this.confirmListener = deletePhotoConfirmListener;
    }

    @Override
    public void onPhotoClick(int position) {
        // Taps on images do nothing; position indexes the list after the deleted entry was
        // removed.
        if (confirmListener.photoActivity.photos.get(position).isVideo()) {
            confirmListener.photoActivity.playVideo(position);
        }
    }
}
