package com.sytenia.gallery.iphonestyle.object;

/**
 * Values shared between screens.
 */
public class AppConstants {
    /** The grid position to return to. */
    public static int gridPosition;
}
