package com.sytenia.gallery.iphonestyle;

import android.graphics.Typeface;

import com.sytenia.gallery.iphonestyle.callback.FontSelectCallback;

class FontSelectListener implements FontSelectCallback {
    final ActivityShowPhoto photoActivity;

    FontSelectListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    /**
     * name is a file name under assets/fonts. The same typeface goes to both the current text
     * view and the text editor.
     */
    @Override
    public void onFontSelected(String name) {
        photoActivity.fontName = name;
        Typeface font = Typeface.createFromAsset(photoActivity.getAssets(),
                "fonts/" + photoActivity.fontName);
        photoActivity.currentTextView.setTypeface(font);
        photoActivity.textEditor.setTypeface(font);
    }
}
