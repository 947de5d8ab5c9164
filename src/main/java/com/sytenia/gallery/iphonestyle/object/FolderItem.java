package com.sytenia.gallery.iphonestyle.object;

import com.sytenia.gallery.iphonestyle.util.FilterFactory;

/**
 * One entry of the filter list: its thumbnail, label, filter type and a count that is either the
 * adjustment percent (0 to 100) or, above 100, a drawable id that skips adjustment.
 */
public class FolderItem {
    private final int thumbnail;
    private final String name;
    private final FilterFactory.FilterType mode;
    private final int count;

    public FolderItem(int thumbnail, String name, FilterFactory.FilterType mode, int count) {
        this.thumbnail = thumbnail;
        this.name = name;
        this.mode = mode;
        this.count = count;
    }

    public FilterFactory.FilterType getMode() {
        return mode;
    }

    public int getCount() {
        return count;
    }
}
