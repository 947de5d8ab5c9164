/*
 * Declares an empty package-private class with no members.
 */
package com.sytenia.gallery.iphonestyle.adapter;

class ImageRow {
}
