/*
 * Turns the file paths of a list of ImageDetail items into content URIs from the Images table on a
 * background thread and hands them to a callback. loadUris walks the items in order. For each one,
 * findOrInsertUri either finds the existing row for that exact path or, when there is none and the
 * file is on disk, inserts a new row for it.
 */
package com.sytenia.gallery.iphonestyle.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import java.io.File;
import java.util.ArrayList;

public class MediaUriTask extends AsyncTask<Void, Integer, ArrayList<Uri>> {
    private Context context;
    private ArrayList<ImageDetail> items;
    private UriCallback callback;

    public interface UriCallback {
        void onUrisReady(ArrayList<Uri> list);
    }

    public MediaUriTask(Context context, ArrayList<ImageDetail> list, UriCallback cb) {
        this.context = context;
        this.items = list;
        this.callback = cb;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Uri> doInBackground(Void... params) {
        return loadUris();
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> uris) {
        deliverUris(uris);
    }

    /**
     * The result has one entry per item, in the same order. An entry is null when no row matches
     * the path and the file does not exist.
     */
    protected ArrayList<Uri> loadUris() {
        ArrayList<Uri> list = new ArrayList<Uri>();
        for (int i = 0; i < items.size(); i++) {
            list.add(findOrInsertUri(new File(items.get(i).getFilePath())));
        }
        return list;
    }

    protected void deliverUris(ArrayList<Uri> uris) {
        callback.onUrisReady(uris);
    }

    private Uri findOrInsertUri(File file) {
        Uri result = null;
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            MediaStore.Images.ImageColumns._ID
        }, MediaStore.Images.Media.DATA + "=? ", new String[] {
            filePath
        }, null);

        // The match compares DATA exactly with the absolute path. For example, a row with _ID 42
        // gives the base images URI with "/42" appended.
        if (cursor != null && cursor.moveToFirst()) {
            int rowId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            result = Uri.withAppendedPath(baseUri, "" + rowId);
        } else if (file.exists()) {
            // Only the DATA column is set on the new row, and the URI returned by the resolver's
            // insert becomes the result.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is closed whether or not a row was found, and also when the insert branch
        // runs.
        if (cursor != null)
            cursor.close();
        return result;
    }
}
