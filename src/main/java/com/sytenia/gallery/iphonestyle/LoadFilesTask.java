/*
 * Moves files into a destination folder off the main thread. onPreExecute shows a toast and resets
 * the photo adapter, doInBackground splits each path and passes it to fileOperations.moveFile, and
 * onPostExecute schedules LoadFilesDoneRunnable one second later to refresh the tabs.
 */
package com.sytenia.gallery.iphonestyle;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.album.PhotoFragment;

class LoadFilesTask extends AsyncTask {
    final MainActivity activity;
    final String destination;

    LoadFilesTask(MainActivity mainActivity, String destination) {
        this.activity = mainActivity;
        this.destination = destination;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return moveFiles((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishLoading((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(activity, "Waiting, loading file.", Toast.LENGTH_SHORT).show();
        ((PhotoFragment) activity.fragments.get(0)).resetAdapter();
    }

    protected Boolean moveFiles(String... params) {
        for (int i = 0; i < params.length; i++) {
            String fileName = params[i];
            // The file name keeps its leading slash: /a/b/c.jpg gives fileName /c.jpg and
            // sourcePath /a/b. A path with no slash makes lastIndexOf return -1, and substring
            // then throws.
            fileName = fileName.substring(fileName.lastIndexOf("/"),
                    fileName.length());
            String sourcePath = params[i].substring(0, params[i].lastIndexOf("/"));
            activity.fileOperations.moveFile(activity, sourcePath, fileName,
                    this.destination);
        }
        // Returns true once every path is processed; moveFile's outcome is not checked.
        return true;
    }

    protected void finishLoading(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            new Handler().postDelayed(new LoadFilesDoneRunnable(this),
                    1000);
        }

    }
}
