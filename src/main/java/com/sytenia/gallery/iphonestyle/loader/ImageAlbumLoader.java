/*
 * Builds the list of image albums, one per bucket, on a background thread and hands it to a
 * callback. loadAlbums runs one grouped query over the Images table to get a row per bucket. For
 * each named bucket it then runs two more queries, getFirstImagePath for the cover and countImages
 * for the size, so the work grows with the number of buckets. onPreExecute shows the optional
 * progress view, and deliverAlbums hides it before calling the callback on the main thread.
 */
package com.sytenia.gallery.iphonestyle.loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;

import java.util.ArrayList;

public class ImageAlbumLoader extends AsyncTask<Void, Integer, ArrayList<Album>> {
    private Activity activity;
    private ProgressLoading progress;
    private ImageAlbumCallback callback;

    public ImageAlbumLoader(Activity activity, ProgressLoading progress, ImageAlbumCallback cb) {
        this.activity = activity;
        this.progress = progress;
        this.callback = cb;
    }

    public interface ImageAlbumCallback {
        void onAlbumsLoaded(ArrayList<Album> list);
    }

    @Override
    protected void onPreExecute() {
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Album> doInBackground(Void... params) {
        return loadAlbums();
    }

    @Override
    protected void onPostExecute(ArrayList<Album> albums) {
        deliverAlbums(albums);
    }

    protected ArrayList<Album> loadAlbums() {
        ArrayList<Album> list = new ArrayList<Album>();

        String[] columns = {
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.MediaColumns.DATA
        };
        // Selection that closes the WHERE clause early to group rows by bucket
        String group = "1) GROUP BY 1,(2";
        // With rows grouped per bucket, MAX(datetaken) ranks each bucket by its newest image, so
        // the album holding the most recent photo comes first.
        String order = "MAX(datetaken) DESC";
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, group, null, order);
        if (cursor.moveToFirst()) {
            // Column indexes are looked up once, before the loop, not for every row.
            int displayIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            int datetimeIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN);
            int pathIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int bucketIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            do {
                String name = cursor.getString(displayIdx);
                // The date is kept as the raw DATE_TAKEN string and is not formatted.
                String datetime = cursor.getString(datetimeIdx);
                String path = cursor.getString(pathIdx);
                long bucketId = cursor.getInt(bucketIdx);
                // Rows with a null or empty bucket name are skipped, so the list can hold fewer
                // albums than the cursor has rows.
                if (name != null && name.length() > 0) {
                    Album data = new Album();
                    data.setBucketId(bucketId);
                    data.setName(name);
                    data.setDate(datetime);
                    data.setPath(path);
                    // Cover and count are looked up by display name, not by bucketId, so buckets
                    // that share a name get the same cover and a combined count.
                    data.setCoverPath(getFirstImagePath(name));
                    data.setCount(countImages(name));
                    data.setVideo(false);
                    list.add(data);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * The progress view is hidden before the callback runs. BucketMediaLoader does the reverse.
     */
    protected void deliverAlbums(ArrayList<Album> albums) {
        if (progress != null)
            progress.setVisibility(View.GONE);
        callback.onAlbumsLoaded(albums);
    }

    /**
     * Counts images whose bucket display name equals bucketName. Any failure during the query gives
     * 0.
     */
    private int countImages(String bucketName) {
        try {
            String where = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?";
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where,
                    new String[] { bucketName }, sortOrder);
            // Only the row count is used here, so the null projection and the sort order do not
            // change the result.
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes a bucket display name and returns the DATA path of its newest image, or "" if it has
     * none. The cursor is closed before returning.
     */
    public String getFirstImagePath(String bucketName) {
        String result = "";
        final String[] columns = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA
        };
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] {
                    bucketName + ""
                }, orderBy);
        // Reads only the first row and then breaks. The DESC order makes that row the newest
        // image.
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            break;
        }
        cursor.close();
        return result;
    }
}
