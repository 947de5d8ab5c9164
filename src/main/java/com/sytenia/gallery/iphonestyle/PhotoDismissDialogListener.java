/*
 * Click handler for a dialog opened from the photo detail screen; it only dismisses the dialog and
 * leaves the activity untouched.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Dialog;
import android.view.View;

class PhotoDismissDialogListener implements View.OnClickListener {
    final ActivityDetailPhoto photoActivity;
    final Dialog dialog;

    PhotoDismissDialogListener(ActivityDetailPhoto activityDetailPhoto, Dialog dialog) {
        this.photoActivity = activityDetailPhoto;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
