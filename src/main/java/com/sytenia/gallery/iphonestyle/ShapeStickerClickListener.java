/*
 * Item click handler for the editor's shared list, whose meaning depends on the activity's
 * currentMode string, compared ignoring case. The shape, background, sticker and setColorText
 * modes read currentItems at the tapped position; any other mode treats the position as a sticker
 * category index.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;

import com.sytenia.gallery.iphonestyle.object.Size;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Dispatches a picked item by currentMode. In the background, sticker and text-color modes, the
 * item's resource is applied.
 */
class ShapeStickerClickListener implements AdapterView.OnItemClickListener {
    final ActivityShowPhoto photoActivity;

    ShapeStickerClickListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (photoActivity.currentMode.equalsIgnoreCase("shape")) {
            Size size = photoActivity.currentItems.get(position);
            // zoomStep is nonzero only after an earlier shape pick added stickerImage, so that
            // view is removed before row 0 leaves none in place or another row adds a new one.
            if (position == 0) {
                if (photoActivity.zoomStep != 0) {
                    photoActivity.imageContainer.removeView(photoActivity.stickerImage);
                }
            } else {
                if (photoActivity.zoomStep != 0) {
                    // A replacement pick bumps zoomStep twice, once here and once below: the first
                    // pick goes from 0 to 1, and a later one from 1 to 3.
                    photoActivity.zoomStep++;
                    photoActivity.imageContainer.removeView(photoActivity.stickerImage);
                }
                photoActivity.zoomStep++;

                photoActivity.addStickerView(size);

            }
        } else if (photoActivity.currentMode.equalsIgnoreCase("background")) {
            Size size = photoActivity.currentItems.get(position);
            int background = size.getResource();
            photoActivity.imageContainer.setBackgroundResource(background);
        } else if (photoActivity.currentMode.equalsIgnoreCase("sticker")) {
            photoActivity.backBgButton.setVisibility(View.VISIBLE);
            Size size = photoActivity.currentItems.get(position);
            int stickerRes = size.getResource();
            photoActivity.addShapeView(stickerRes);
        } else if (photoActivity.currentMode.equalsIgnoreCase("setColorText")) {
            Size size = photoActivity.currentItems.get(position);
            int textColor = size.getResource();
            photoActivity.currentTextView.setTextColor(photoActivity.getResources().getColor(textColor));
        } else {
            photoActivity.backBgButton.setVisibility(View.VISIBLE);
            // The list shows sticker categories in this mode, so the tapped position selects a
            // category rather than an item.
            photoActivity.showStickerCategory(position);
        }
    }
}
