/*
 * Confirm button of the new-album dialog: it takes the typed text as the folder name, asks the
 * activity to create that folder and closes the dialog.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class AlbumNameConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText editText;
    final Dialog dialog;

    AlbumNameConfirmListener(MainActivity mainActivity, EditText editText, Dialog dialog) {
        this.activity = mainActivity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The text is passed as typed; an empty name is not rejected here.
        String folderName = editText.getText().toString();
        activity.createAlbumFolder(folderName);
        dialog.dismiss();
    }
}
