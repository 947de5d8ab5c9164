package com.sytenia.gallery.iphonestyle.object;

import com.sytenia.gallery.iphonestyle.util.FilterFactory;

/**
 * One entry of the filter list: its thumbnail, label, filter type and an adjustment that is either
 * a percent (0 to 100) or, above 100, a drawable id that skips adjustment.
 */
public class FolderItem {
    private final int thumbnail;
    private final String name;
    private final FilterFactory.FilterType filterType;
    private final int adjustment;

    public FolderItem(int thumbnail, String name, FilterFactory.FilterType filterType, int adjustment) {
        this.thumbnail = thumbnail;
        this.name = name;
        this.filterType = filterType;
        this.adjustment = adjustment;
    }

    public FilterFactory.FilterType getFilterType() {
        return filterType;
    }

    public int getAdjustment() {
        return adjustment;
    }
}
