/*
 * Starts select mode in AlbumFragment's item grid on a long press, checking the pressed item and
 * reporting the selection to the activity.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final AlbumFragment fragment;

    public PhotoItemLongClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectMode = true;
        fragment.selectedPhotos.clear();
        // Always checks and does not toggle, so a long press on a checked item leaves it checked.
        this.fragment.photos.get(position).setChecked(true);
        this.fragment.photoAdapter.notifyDataSetChanged();
        fragment.selectedPhotos = fragment.photoAdapter.getSelectedItems();
        this.fragment.callbacks.onAlbumSelectionChanged(fragment.selectedPhotos);
        // Returning true consumes the press, so the item's click handler does not also run.
        return true;
    }
}
