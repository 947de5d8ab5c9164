/*
 * Finishes an album add once AddAlbumTask posts it, one second after copying: it leaves both
 * select modes, reloads the photo fragment (index 0) and album fragment (index 1), and shows a
 * success toast.
 */
package com.sytenia.gallery.iphonestyle;

import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.album.AlbumFragment;
import com.sytenia.gallery.iphonestyle.album.PhotoFragment;

class AddAlbumDoneRunnable implements Runnable {
    final AddAlbumTask task;


    AddAlbumDoneRunnable(AddAlbumTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.inSelectPhotoMode = false;
        task.activity.inSelectAlbumMode = false;
        ((PhotoFragment) task.activity.fragments.get(0))
                .reload();
        ((AlbumFragment) task.activity.fragments.get(1))
                .reloadIfNeeded();
        Toast.makeText(task.activity, "Add album success",
                Toast.LENGTH_SHORT).show();
    }
}
