/*
 * Writes ints and strings at debug level under one fixed tag.
 */
package com.sytenia.gallery.iphonestyle.object;

import android.util.Log;

/**
 * Debug logging to android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(int value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void log(String message) {
        // Joining with an empty string turns a null message into the text null rather than passing
        // null on.
        Log.d(TAG, "" + message);
    }
}
