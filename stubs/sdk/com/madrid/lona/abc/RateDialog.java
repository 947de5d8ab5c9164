// Stand-in for the maker's store-rating prompt (com.madrid.lona.abc.RateDialog), which no registry
// serves. MainActivity calls RateDialog.build(activity).showRate() on Back at the home screen and
// leaves the app when it returns false; this stand-in shows no prompt and always returns false.
package com.madrid.lona.abc;

import android.app.Activity;

public class RateDialog {

    private RateDialog() {
    }

    public static RateDialog build(Activity activity) {
        return new RateDialog();
    }

    /** Shows nothing; returns whether a rating prompt was shown, which is never. */
    public boolean showRate() {
        return false;
    }
}
