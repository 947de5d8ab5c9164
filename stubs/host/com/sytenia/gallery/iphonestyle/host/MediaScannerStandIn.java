// Stand-in for the phone's media scanner: Robolectric has none. It receives the app's
// ACTION_MEDIA_SCANNER_SCAN_FILE broadcasts (data file://path) and has MediaStoreStandIn add or
// drop the row of that file. MediaStoreStandIn.install(Context) registers it.
package com.sytenia.gallery.iphonestyle.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class MediaScannerStandIn extends BroadcastReceiver {

    private final MediaStoreStandIn provider;

    public MediaScannerStandIn(MediaStoreStandIn provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getPath() != null) {
            provider.scanFile(new File(data.getPath()));
        }
    }
}
