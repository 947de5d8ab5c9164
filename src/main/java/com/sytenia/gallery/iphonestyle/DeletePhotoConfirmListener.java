package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;

class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    final ActivityDetailPhoto photoActivity;

    DeletePhotoConfirmListener(ActivityDetailPhoto activityDetailPhoto) {
        this.photoActivity = activityDetailPhoto;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is saved before removal so the rebuilt pager returns to the same slot, which
        // now holds the next photo. After deleting the last photo, ViewPager clamps to the new
        // last item, and so does the counter.
        photoActivity.position = photoActivity.viewPager.getCurrentItem();
        photoActivity.deletePhoto(photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()).getFilePath());
        photoActivity.photos.remove(photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()));
        photoActivity.numberText.setText(Math.min(photoActivity.viewPager.getCurrentItem() + 1,
                photoActivity.photos.size()) + "/" + photoActivity.photos.size());
        // A new adapter replaces the old one, so every page is rebuilt from the trimmed photos
        // list.
        photoActivity.adapter = new PhotoPagerAdapter(photoActivity, photoActivity.photos, new DeletePhotoCallback(this));
        photoActivity.viewPager.setAdapter(photoActivity.adapter);
        photoActivity.viewPager.setCurrentItem(photoActivity.position);
        dialogInterface.dismiss();
    }
}
