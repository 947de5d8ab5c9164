/*
 * Touch-mode callback for a placed sticker image. Choosing it makes that ImageView the
 * selectedShape for color and alpha edits, resets both rotation counters to 1, shows the color
 * picker and loads the default colors into the color list.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;
import android.widget.ImageView;

import com.sytenia.gallery.iphonestyle.adapter.BackgroundAdapter;
import com.sytenia.gallery.iphonestyle.touchscreen.TouchScreenController;
import com.sytenia.gallery.iphonestyle.util.AppUtils;

class StickerModeListener implements TouchScreenController.TouchModeListener {
    final ActivityShowPhoto photoActivity;
    final ImageView imageView;

    StickerModeListener(ActivityShowPhoto activityShowPhoto, ImageView imageView) {
        this.photoActivity = activityShowPhoto;
        this.imageView = imageView;
    }

    @Override
    public void onModeSelected() {
        photoActivity.currentMode = "clickSticker";
        photoActivity.selectedShape = imageView;
        photoActivity.rightRotations = 1;
        photoActivity.leftRotations = 1;
        photoActivity.colorPickerLayout.setVisibility(View.VISIBLE);
        photoActivity.colorLayout.setVisibility(View.GONE);
        // Unlike ShapeModeListener, this assigns a new list to displayItems instead of refilling
        // currentItems, so currentItems keeps its earlier contents.
        photoActivity.displayItems = AppUtils.getDefaultColors();
        photoActivity.colorAdapter = new BackgroundAdapter(photoActivity.displayItems, photoActivity);
        photoActivity.colorShapeList.setAdapter(photoActivity.colorAdapter);
    }
}
