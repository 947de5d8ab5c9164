/*
 * Main-thread completion step for LoadFilesTask, posted one second after the move: it clears both
 * select modes and reloads the photo fragment (index 0) and album fragment (index 1), with no
 * toast.
 */
package com.sytenia.gallery.iphonestyle;

import com.sytenia.gallery.iphonestyle.album.AlbumFragment;
import com.sytenia.gallery.iphonestyle.album.PhotoFragment;

class LoadFilesDoneRunnable implements Runnable {
    final LoadFilesTask task;

    LoadFilesDoneRunnable(LoadFilesTask loadFilesTask) {
        this.task = loadFilesTask;
    }

    @Override
    public void run() {
        task.activity.inSelectPhotoMode = false;
        task.activity.inSelectAlbumMode = false;
        ((PhotoFragment) task.activity.fragments.get(0)).reload();
        ((AlbumFragment) task.activity.fragments.get(1)).reloadIfNeeded();
    }
}
