/*
 * Touch-mode callback for a placed text view. It makes that view currentTextView, which the font
 * and text-color handlers then target, and switches the editor panels to the text tools: the color
 * and font-text layouts are shown, the color picker, background, filter list, font and edit
 * layouts are hidden, and then setTextTabs runs.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.touchscreen.TouchScreenController;

class TextModeListener implements TouchScreenController.TouchModeListener {
    final ActivityShowPhoto photoActivity;
    final TextView textView;

    TextModeListener(ActivityShowPhoto activityShowPhoto, TextView textView) {
        this.photoActivity = activityShowPhoto;
        this.textView = textView;
    }

    @Override
    public void onModeSelected() {
        photoActivity.colorPickerLayout.setVisibility(View.GONE);
        photoActivity.currentTextView = textView;
        photoActivity.backBgButton.setVisibility(View.VISIBLE);
        photoActivity.colorLayout.setVisibility(View.VISIBLE);
        photoActivity.backgroundLayout.setVisibility(View.GONE);
        photoActivity.filterList.setVisibility(View.GONE);
        photoActivity.fontTextLayout.setVisibility(View.VISIBLE);
        photoActivity.fontLayout.setVisibility(View.GONE);
        photoActivity.textEditLayout.setVisibility(View.GONE);
        photoActivity.setTextTabs();
    }
}
