/*
 * Receives video albums from VideoAlbumLoader and merges them into the same AlbumFragment list
 * that the image callback fills, then reverses the list and sorts it by AlbumDateComparator. It
 * mirrors AlbumLoadCallback, except that it sorts even an empty list. When it is the second
 * callback to run, it appends the empty folders under Pictures. The album grid gets a fresh
 * adapter every time.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.os.Environment;
import android.view.View;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.AlbumAdapter;
import com.sytenia.gallery.iphonestyle.loader.VideoAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.util.AlbumDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class LocalAlbumLoadCallback implements VideoAlbumLoader.VideoAlbumCallback {
    private final AlbumFragment fragment;

    public LocalAlbumLoadCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
        fragment.albumLayout.setVisibility(View.VISIBLE);
        fragment.itemAlbumLayout.setVisibility(View.GONE);
        fragment.albums.addAll(albums);
        ArrayList<Album> reversed = new ArrayList<>();
        // Reversing before the stable sort sets the order of albums that have equal comparator
        // keys.
        for (int i = fragment.albums.size() - 1; i >= 0; i--) {
            reversed.add(fragment.albums.get(i));
        }
        fragment.albums.clear();
        fragment.albums.addAll(reversed);
        Collections.sort(fragment.albums, new AlbumDateComparator());
        fragment.videoAlbumsLoaded = true;
        // Once both loaders are done, empty folders under Pictures are listed as albums too
        if (fragment.imageAlbumsLoaded && fragment.videoAlbumsLoaded) {
            // Resets only the video flag; loadAlbums clears both flags before the next run.
            fragment.videoAlbumsLoaded = false;
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File[] files = new File(path).listFiles();
            for (int j = 0; files != null && j < files.length; j++) {
                File[] children = files[j].listFiles();
                // Null for non-directories or a failed listing, so only empty directories are
                // added, each as a zero-count non-video album dated by its modification time.
                if (children != null && children.length == 0) {
                    Album a = new Album();
                    a.setName(files[j].getName());
                    a.setVideo(false);
                    a.setCount(0);
                    a.setDate(new Date(files[j].lastModified()).toString());
                    fragment.albums.add(a);
                }
            }
        }
        // Built after every callback, so the grid shows whatever has loaded so far.
        fragment.albumAdapter = new AlbumAdapter(fragment.getActivity(), R.layout.item_album_list, fragment.albums);
        fragment.albumGrid.setAdapter(fragment.albumAdapter);
    }
}
