/*
 * Handles the detail screen's popup menu, acting on the item at the pager's current position. It
 * shows the properties, opens the editor ActivityShowPhoto, or sets the wallpaper; videos are
 * refused for the last two.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

class PhotoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final ActivityDetailPhoto photoActivity;

    PhotoMenuItemClickListener(ActivityDetailPhoto photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Unlisted item ids fall through and are still reported as handled, because the method
        // returns true for every item.
        switch (menuItem.getItemId()) {
            case R.id.tv_details:
                photoActivity.showProperties(photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()));
                break;
            case R.id.tv_filter:
                // Videos get the video toast instead of opening the editor.
                // The set-as action below uses the same check.
                if (photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()).isVideo()) {
                    Toast.makeText(photoActivity, "Can't select Video.", Toast.LENGTH_SHORT).show();
                } else {
                    // The editor receives the file path under the PATHCAMERA extra, and this
                    // activity finishes, so pressing back does not return to the detail pager.
                    Intent editIntent = new Intent(photoActivity, ActivityShowPhoto.class);
                    editIntent.putExtra("PATHCAMERA", photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()).getFilePath());
                    photoActivity.startActivity(editIntent);
                    photoActivity.finish();
                }
                break;
            case R.id.tv_setas:
                if (photoActivity.photos.get(photoActivity.viewPager.getCurrentItem()).isVideo()) {
                    Toast.makeText(photoActivity, "Can't select Video.", Toast.LENGTH_SHORT).show();
                } else {
                    photoActivity.setWallpaper();
                }

                break;
        }

        return true;
    }
}
