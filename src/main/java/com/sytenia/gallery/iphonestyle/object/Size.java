package com.sytenia.gallery.iphonestyle.object;

/**
 * A pair of resource ids: the width is the one a list shows, the height the one the editor
 * applies. The one-argument form uses the same resource for both.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int resource) {
        this(resource, resource);
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
