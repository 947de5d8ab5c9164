/*
 * Touch-mode callback for the editor's base sticker image. Selecting it makes that image the
 * target of color and alpha changes, resets both rotation counters to 1, shows the color picker
 * and fills the color list with the default colors.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;

import com.sytenia.gallery.iphonestyle.adapter.BackgroundAdapter;
import com.sytenia.gallery.iphonestyle.touchscreen.TouchScreenController;
import com.sytenia.gallery.iphonestyle.util.AppUtils;

class ShapeModeListener implements TouchScreenController.TouchModeListener {
    final ActivityShowPhoto photoActivity;

    ShapeModeListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onModeSelected() {
        photoActivity.currentMode = "clickShape";
        // selectedShape is the view that the alpha seek bar and color-filter listeners act on.
        photoActivity.selectedShape = photoActivity.stickerImage;
        photoActivity.rightRotations = 1;
        photoActivity.leftRotations = 1;
        photoActivity.colorPickerLayout.setVisibility(View.VISIBLE);
        photoActivity.colorLayout.setVisibility(View.GONE);
        // The shared currentItems list is refilled in place, unlike StickerModeListener, which
        // assigns a new list to displayItems.
        photoActivity.currentItems.clear();
        photoActivity.currentItems.addAll(AppUtils.getDefaultColors());
        photoActivity.colorAdapter = new BackgroundAdapter(photoActivity.currentItems, photoActivity);
        photoActivity.backBgButton.setVisibility(View.VISIBLE);
        photoActivity.colorShapeList.setAdapter(photoActivity.colorAdapter);
    }
}
