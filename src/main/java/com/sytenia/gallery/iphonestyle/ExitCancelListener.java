/*
 * Dismisses the dialog and then finishes MainActivity, exactly as ExitConfirmListener does, so
 * both buttons close the activity.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener{
    final MainActivity mainActivity;

    ExitCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mainActivity.finish();
    }
}
