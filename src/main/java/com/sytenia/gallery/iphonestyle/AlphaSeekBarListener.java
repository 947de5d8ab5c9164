/*
 * Maps seek bar progress to the alpha of the shape currently selected in the photo editor; touch
 * start and stop are ignored.
 */
package com.sytenia.gallery.iphonestyle;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityShowPhoto photoActivity;

    AlphaSeekBarListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Divides by 10, so progress 10 gives full opacity and 5 gives 0.5.
        photoActivity.selectedShape.setAlpha(progress / 10.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
