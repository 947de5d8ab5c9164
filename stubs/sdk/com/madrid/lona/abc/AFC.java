// Stand-in for the maker's ad SDK entry point (com.madrid.lona.abc.AFC), which no registry
// serves. MainActivity only calls AFC.add(activity); this stand-in shows no ads and does nothing.
package com.madrid.lona.abc;

import android.app.Activity;

public class AFC {

    private AFC() {
    }

    public static void add(Activity activity) {
    }
}
