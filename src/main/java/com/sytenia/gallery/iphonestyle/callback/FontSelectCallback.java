package com.sytenia.gallery.iphonestyle.callback;

/**
 * Told the file name (under assets/fonts) of the font the user picks.
 */
public interface FontSelectCallback {
    void onFontSelected(String name);
}
