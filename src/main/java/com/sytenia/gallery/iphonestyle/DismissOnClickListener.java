/*
 * Dialog button handler that only dismisses the dialog; the detail-photo activity it holds is not
 * touched.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final ActivityDetailPhoto photoActivity;

    DismissOnClickListener(ActivityDetailPhoto activityDetailPhoto) {
        this.photoActivity = activityDetailPhoto;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
