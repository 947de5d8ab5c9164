/*
 * Handles a tap in the album chooser dialog. Row 0 opens the create-folder dialog; any other row
 * resolves a destination folder from activity.albums and either moves or copies the current
 * selection there, depending on moveMode. The dialog is dismissed before any work starts.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.object.LogUtil;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final Dialog dialog;

    FolderItemClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes activity.albums directly, so albums entry 0 is never resolved as a
        // destination.
        if (position == 0) {
            dialog.dismiss();
            activity.showCreateFolderDialog();
        } else if (activity.moveMode) {
            dialog.dismiss();
            String movePath;
            // An album without a path maps to a folder of that name under the public Pictures
            // directory; otherwise the path's parent folder is used, so /sdcard/DCIM/Cam/a.jpg
            // gives /sdcard/DCIM/Cam.
            if (activity.albums.get(position).getPath() == null) {
                movePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + activity.albums.get(position).getName();
            } else {
                movePath = activity.albums.get(position).getPath().substring(0, activity.albums.get(position).getPath().lastIndexOf("/"));
            }
            activity.moveSelectedTo(movePath);
            Toast.makeText(activity, "Move success", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            String folderName;
            if (activity.albums.get(position).getPath() == null) {
                folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + activity.albums.get(position).getName();
            } else {
                folderName = activity.albums.get(position).getPath().substring(0, activity.albums.get(position).getPath().lastIndexOf("/"));
            }
            LogUtil.log(folderName);
            // Unlike the move branch, no success toast is shown for a copy.
            activity.copySelectedTo(folderName);
        }

    }
}
