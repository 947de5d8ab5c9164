/*
 * Click handler that only dismisses its dialog; onClick does not use the stored activity.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    CancelDialogListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
