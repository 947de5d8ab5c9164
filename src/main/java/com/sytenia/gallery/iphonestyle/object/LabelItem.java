package com.sytenia.gallery.iphonestyle.object;

/**
 * A text entry of a list, such as a font file name under assets/fonts.
 */
public class LabelItem {
    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
