/*
 * Keeps MainActivity's bottom bars, tab icons and selections in step with the two-page main pager.
 * Page 1 is the album tab, and any other page is treated as the photo tab. Switching tabs drops
 * the selection of the tab being left, both the shared list in the activity and the highlight in
 * its fragment.
 */
package com.sytenia.gallery.iphonestyle;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytenia.gallery.iphonestyle.album.AlbumFragment;
import com.sytenia.gallery.iphonestyle.album.PhotoFragment;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    MainPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.currentPage = position;
        if (position == 1) {
            mainActivity.photoBar.setVisibility(View.GONE);
            mainActivity.selectPhotoBar.setVisibility(View.GONE);
            // Inside an album, the per-item bar replaces the album list bar.
            if (mainActivity.inAlbumDetail) {
                mainActivity.albumItemBar.setVisibility(View.VISIBLE);
                mainActivity.albumBar.setVisibility(View.GONE);
            } else {
                mainActivity.albumItemBar.setVisibility(View.GONE);
                mainActivity.albumBar.setVisibility(View.VISIBLE);
            }
            // Leaving the photo tab clears selectedPhotos and the photo fragment's highlight
            // together, so the two stay in agreement.
            mainActivity.selectedPhotos
                    .clear();
            ((PhotoFragment) mainActivity.fragments
                    .get(0)).clearSelection();
            mainActivity.photoTabIcon.setImageResource(R.drawable.ic_image);
            mainActivity.albumTabIcon.setImageResource(R.drawable.ic_album_check);
        } else {
            mainActivity.photoBar.setVisibility(View.VISIBLE);
            mainActivity.selectPhotoBar.setVisibility(View.GONE);
            mainActivity.albumBar.setVisibility(View.GONE);
            mainActivity.albumItemBar.setVisibility(View.GONE);
            mainActivity.photoTabIcon.setImageResource(R.drawable.ic_image_check);
            mainActivity.albumTabIcon.setImageResource(R.drawable.ic_album);
            // On return to the photo tab, the album selection and its select bar are discarded.
            // selectPhotoBar is hidden as well, so the photo select bar never shows right after a
            // swipe.
            mainActivity.selectedAlbumItems
                    .clear();
            mainActivity.selectAlbumBar
                    .setVisibility(View.GONE);
            ((AlbumFragment) mainActivity.fragments
                    .get(1)).clearSelection();

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
