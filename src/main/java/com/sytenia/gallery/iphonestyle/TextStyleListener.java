/*
 * Receives the result of the bubble text input dialog and writes the content, font name and color
 * back into the edited view. That view is cast to BubbleText, so the dialog must be opened for
 * one.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;

import com.sytenia.gallery.iphonestyle.view.BubbleInputDialog;
import com.sytenia.gallery.iphonestyle.view.BubbleText;

class TextStyleListener implements BubbleInputDialog.InputCallback {
    final ActivityShowPhoto photoActivity;

    TextStyleListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onInputSubmitted(View view, String content, String fontName, int color) {
        ((BubbleText) view).updateText(content, fontName, color);
    }
}
