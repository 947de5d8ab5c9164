/*
 * Handles Done in the create-folder dialog: it creates the typed folder, reloads the albums and
 * closes the dialog.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CreateFolderConfirmListener implements View.OnClickListener {

    private final AlbumFragment fragment;
    private final EditText input;
    private final Dialog dialog;

    public CreateFolderConfirmListener(AlbumFragment fragment, EditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.createFolder(input.getText().toString());
        // Reloading lets a new empty folder appear as an album through the empty-folder scan.
        this.fragment.loadAlbums();
        dialog.dismiss();
    }
}
