package com.sytenia.gallery.iphonestyle.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries a list of photos to the viewer as a Serializable Intent extra.
 */
public class PhotoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ArrayList<ImageDetail> photos;

    public PhotoList(ArrayList<ImageDetail> photos) {
        this.photos = photos;
    }

    public ArrayList<ImageDetail> getPhotos() {
        return photos;
    }
}
