/*
 * Handles taps in AlbumFragment's item grid. In select mode a tap toggles the item's check and
 * reports the new selection; otherwise it opens the detail screen on the tapped item.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytenia.gallery.iphonestyle.ActivityDetailPhoto;
import com.sytenia.gallery.iphonestyle.object.PhotoList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final AlbumFragment fragment;

    public PhotoItemClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.selectMode) {
            fragment.selectedPhotos.clear();
            // Toggled on the fragment's list, then read back from the adapter once it redraws.
            this.fragment.photos.get(position).setChecked(!this.fragment.photos.get(position).isChecked());
            this.fragment.photoAdapter.notifyDataSetChanged();
            fragment.selectedPhotos.addAll(this.fragment.photoAdapter.getSelectedItems());
            this.fragment.callbacks.onAlbumSelectionChanged(fragment.selectedPhotos);
            // Unchecking the last item leaves select mode, so the next tap opens the item.
            if (fragment.selectedPhotos.size() == 0) {
                this.fragment.selectMode = false;
            }
        } else {
            Intent i = new Intent(this.fragment.getActivity(), ActivityDetailPhoto.class);
            i.putExtra("position", position);
            // Unlike PhotoFragment, this listener saves no grid position before opening the detail
            // screen.
            i.putExtra("photo_detail", new PhotoList(this.fragment.photos));
            this.fragment.startActivity(i);
        }
    }
}
