/*
 * Copies a set of file paths into a named album off the main thread, then schedules
 * AddAlbumDoneRunnable to refresh the UI. onPreExecute shows a toast and resets the photo adapter,
 * doInBackground copies each path through the activity's fileOperations, and onPostExecute hands
 * the Boolean result to finishAdding.
 */
package com.sytenia.gallery.iphonestyle;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.album.PhotoFragment;

class AddAlbumTask extends AsyncTask {
    final MainActivity activity;
    final String albumName;

    AddAlbumTask(MainActivity mainActivity, String name) {
        this.activity = mainActivity;
        this.albumName = name;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The arguments given to execute arrive as this array and are cast to String[], so execute
        // must be called with String arguments.
        return addFiles((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishAdding((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(activity, "Waiting, loading file.",
                Toast.LENGTH_SHORT).show();
        ((PhotoFragment) activity.fragments.get(0))
                .resetAdapter();
    }

    protected Boolean addFiles(String... params) {
        for (int i = 0; i < params.length; i++) {
            activity.fileOperations.copyFile(activity, params[i], this.albumName);
        }
        // Returns true once the loop ends; copyFile's outcome is not checked.
        return true;
    }

    protected void finishAdding(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // new Handler() binds to the current thread's looper, which is the main thread here
            // because onPostExecute runs on it.
            new Handler().postDelayed(new AddAlbumDoneRunnable(this),
                    1000);

        }

    }

}
