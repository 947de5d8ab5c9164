/*
 * Closes the create-folder dialog without creating anything; the dialog is not cancelable, so this
 * Cancel handler is one way out.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    private final AlbumFragment fragment;
    private final Dialog dialog;

    public DismissClickListener(AlbumFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
