/*
 * Copies the editor's text box into the activity's current overlay text view on every keystroke.
 */
package com.sytenia.gallery.iphonestyle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the editor's text box: what is typed becomes the text of currentTextView.
 */
class TextChangeWatcher implements TextWatcher {
    final ActivityShowPhoto photoActivity;

    TextChangeWatcher(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // currentTextView is read at each change, so pointing the activity at another view sends
        // later typing there without a new watcher.
        photoActivity.currentTextView.setText(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
