package com.sytenia.gallery.iphonestyle.object;

/**
 * A saved image file: its full path and its file name.
 */
public class PhotoItem {
    private final String path;
    private final String name;

    public PhotoItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
