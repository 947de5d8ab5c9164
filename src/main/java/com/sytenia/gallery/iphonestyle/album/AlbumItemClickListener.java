/*
 * Opens an album when a cell in AlbumFragment's album grid is tapped: the grid is hidden, the
 * activity is told, and that album's items are loaded.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.view.View;
import android.widget.AdapterView;

import com.sytenia.gallery.iphonestyle.MainActivity;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private final AlbumFragment fragment;

    public AlbumItemClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.atHome = false;
        this.fragment.albumPosition = position;
        this.fragment.albumLayout.setVisibility(View.GONE);
        this.fragment.callbacks.onAlbumSelected(this.fragment.albums.get(position));
        // Stored so that onResume reloads this album while the item grid is showing.
        this.fragment.currentAlbum = this.fragment.albums.get(position);
        this.fragment.loadPhotos(this.fragment.albums.get(position));
        // Once this is cleared, onResume reloads items instead of albums, and reloadIfNeeded does
        // nothing.
        this.fragment.showingAlbums = false;
    }
}
