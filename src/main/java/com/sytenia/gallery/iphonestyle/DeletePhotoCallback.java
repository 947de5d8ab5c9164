package com.sytenia.gallery.iphonestyle;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;

/**
 * Pager tap handler installed after a delete. Taps on items flagged by isSelected start video
 * playback.
 */
class DeletePhotoCallback implements PhotoPagerAdapter.PhotoClickListener {
    final DeletePhotoConfirmListener confirmListener;

    DeletePhotoCallback(DeletePhotoConfirmListener deletePhotoConfirmListener) {
        this.confirmListener = deletePhotoConfirmListener;
    }

    @Override
    public void onPhotoClick(int i) {
        if (confirmListener.photoActivity.photos.get(i).isSelected()) {
            confirmListener.photoActivity.playVideo(i);
        }
    }
}
