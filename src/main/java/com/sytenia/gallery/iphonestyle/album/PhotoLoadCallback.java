/*
 * Receives an album's items from the bucket loader, puts them into AlbumFragment's photos list and
 * shows them in the item grid with a new selectable adapter.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.view.View;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.ImageSelectAdapter;
import com.sytenia.gallery.iphonestyle.loader.BucketMediaLoader;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import java.util.ArrayList;

class PhotoLoadCallback implements BucketMediaLoader.MediaListCallback {
    private final AlbumFragment fragment;

    public PhotoLoadCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(ArrayList<ImageDetail> images) {
        // The contents are replaced in place, so the list object returned by getPhotos stays the
        // one the adapter shows.
        fragment.photos.clear();
        fragment.photos.addAll(images);
        fragment.itemAlbumLayout.setVisibility(View.VISIBLE);
        fragment.photoAdapter = new ImageSelectAdapter(fragment.getActivity(), R.layout.grid_item, fragment.photos);
        fragment.itemAlbumGrid.setAdapter(fragment.photoAdapter);
    }
}
