/*
 * Acts on MainActivity's shared selectedPhotos list and photo select-mode flag, swapping the
 * select bar back for the photo bar before reloading fragment 0.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;
import android.view.View;

import com.sytenia.gallery.iphonestyle.album.PhotoFragment;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

/**
 * Dialog button that deletes each selected photo through its file path, then leaves select
 * mode and reloads the photo list.
 */
class ClearSelectionListener  implements DialogInterface.OnClickListener{
    final MainActivity mainActivity;

    ClearSelectionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.inSelectPhotoMode = false;
        // The list must be walked before it is cleared below; clearing it first would delete
        // nothing.
        for (ImageDetail photo : mainActivity.selectedPhotos) {
            mainActivity.deletePhoto(photo.getFilePath());
        }
        // Restores the normal bottom bar that the select bar replaced while photos were being
        // chosen.
        mainActivity.selectPhotoBar
                .setVisibility(View.GONE);
        mainActivity.photoBar
                .setVisibility(View.VISIBLE);
        mainActivity.selectedPhotos
                .clear();
        ((PhotoFragment) mainActivity.fragments
                .get(0))
                .reload();
        dialogInterface.dismiss();
    }
}
