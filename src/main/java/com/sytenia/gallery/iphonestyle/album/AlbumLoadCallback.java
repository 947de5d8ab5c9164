/*
 * Receives image albums from ImageAlbumLoader and merges them into AlbumFragment's shared list,
 * which the video callback fills too. The combined list is reversed and then sorted by
 * AlbumDateComparator. Each time either loader returns, the album grid gets a new adapter over the
 * list. Whichever of the two callbacks runs second also adds the empty folders under Pictures.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.os.Environment;
import android.view.View;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.AlbumAdapter;
import com.sytenia.gallery.iphonestyle.loader.ImageAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.util.AlbumDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class AlbumLoadCallback implements ImageAlbumLoader.ImageAlbumCallback {
    private final AlbumFragment fragment;

    public AlbumLoadCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
        fragment.albumLayout.setVisibility(View.VISIBLE);
        fragment.itemAlbumLayout.setVisibility(View.GONE);
        fragment.albums.addAll(albums);
        ArrayList<Album> reversed = new ArrayList<>();
        // Collections.sort is stable, so this reversal decides the order of albums that the
        // comparator ranks equal.
        for (int i = fragment.albums.size() - 1; i >= 0; i--) {
            reversed.add(fragment.albums.get(i));
        }
        fragment.albums.clear();
        fragment.albums.addAll(reversed);
        if (fragment.albums.size() > 0) {
            Collections.sort(fragment.albums, new AlbumDateComparator());
        }
        fragment.imageAlbumsLoaded = true;
        // Once both loaders are done, empty folders under Pictures are listed as albums too
        if (fragment.imageAlbumsLoaded && fragment.videoAlbumsLoaded) {
            // Only this callback's flag is reset here; loadAlbums resets both flags before the
            // next pair of loads.
            fragment.imageAlbumsLoaded = false;
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File[] files = new File(path).listFiles();
            for (int j = 0; files != null && j < files.length; j++) {
                // listFiles returns null for anything that is not a listable directory. Only
                // directories with zero entries become albums, each with a count of zero and its
                // modification time as text.
                File[] children = files[j].listFiles();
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

        // Rebuilt on each callback, so the grid first shows one loader's albums and then both
        // loaders' albums.
        fragment.albumAdapter = new AlbumAdapter(fragment.getActivity(), R.layout.item_album_list, fragment.albums);
        fragment.albumGrid.setAdapter(fragment.albumAdapter);
    }
}
