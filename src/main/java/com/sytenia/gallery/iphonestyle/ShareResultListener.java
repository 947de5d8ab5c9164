/*
 * Opens the system share chooser for the image Uris a MediaUriTask hands back, sending one or
 * several at once.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sytenia.gallery.iphonestyle.loader.MediaUriTask;

import java.util.ArrayList;

/**
 * Shares the images MediaUriTask found through a chooser: one with ACTION_SEND, several at once
 * with ACTION_SEND_MULTIPLE.
 */
class ShareResultListener implements MediaUriTask.UriCallback {
    final Context context;

    ShareResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onUrisReady(ArrayList<Uri> list) {
        // Two or more Uris need ACTION_SEND_MULTIPLE with a list extra; exactly one goes as a
        // single EXTRA_STREAM under ACTION_SEND.
        Intent intent = new Intent(list.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType("image/*");
        if (list.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        } else {
            // An empty list also lands here, where get(0) throws, so the list must hold at least
            // one Uri.
            intent.putExtra(Intent.EXTRA_STREAM, list.get(0));
        }
        context.startActivity(Intent.createChooser(intent, "Share to..."));
    }
}
