/*
 * Exit dialog handler: it dismisses the dialog first, then finishes MainActivity to close the
 * screen.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;

class ExitConfirmListener  implements DialogInterface.OnClickListener{
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mainActivity.finish();
    }
}
