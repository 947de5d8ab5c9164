package com.sytenia.gallery.iphonestyle;

import android.support.v4.view.ViewPager;

import com.sytenia.gallery.iphonestyle.object.AppConstants;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityDetailPhoto photoActivity;

    PhotoPageChangeListener(ActivityDetailPhoto photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the selected page index as the grid position to return to. The label is
        // one-based, so page 0 of 5 reads "1/5".
        AppConstants.gridPosition = position;
        photoActivity.numberText
                .setText((photoActivity.viewPager.getCurrentItem() + 1) + "/"
                        + photoActivity.photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
