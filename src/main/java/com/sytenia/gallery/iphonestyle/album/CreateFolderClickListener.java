/*
 * Opens AlbumFragment's create-folder dialog when the folder icon that bindViews wires it to is
 * tapped.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.view.View;

class CreateFolderClickListener implements View.OnClickListener {

    private final AlbumFragment fragment;

    public CreateFolderClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showCreateFolderDialog();
    }
}
