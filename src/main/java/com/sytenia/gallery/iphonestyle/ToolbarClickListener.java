/*
 * Toolbar click handler that opens MainActivity's create-folder dialog, the same dialog
 * FolderItemClickListener opens from row 0.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ToolbarClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.showCreateFolderDialog();
    }
}
