/*
 * Builds the list of video albums, one per bucket, on a background thread and hands it to a
 * callback. loadAlbums runs one grouped query over the Video table to get a row per bucket. For
 * each bucket with a name it then calls getFirstVideoPath for a cover and countVideos for the
 * size, which adds two queries per album. onPreExecute shows the optional progress view, and
 * deliverAlbums hides it before passing the list to the callback on the main thread.
 */
package com.sytenia.gallery.iphonestyle.loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.view.View;

import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;

import java.util.ArrayList;

public class VideoAlbumLoader extends AsyncTask<Void, Integer, ArrayList<Album>> {
    private Activity activity;
    private ProgressLoading progress;
    private VideoAlbumCallback callback;

    public VideoAlbumLoader(Activity activity, ProgressLoading progress, VideoAlbumCallback cb) {
        this.activity = activity;
        this.progress = progress;
        this.callback = cb;
    }

    public interface VideoAlbumCallback {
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
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.MediaColumns.DATA
        };
        // Selection that closes the WHERE clause early to group rows by bucket
        String group = "1) GROUP BY 1,(2";
        // Once rows are grouped per bucket, MAX(datetaken) orders buckets by their newest video,
        // so the bucket with the latest recording is listed first.
        String order = "MAX(datetaken) DESC";
        Cursor cursor = activity.getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, columns, group, null, order);
        if (cursor.moveToFirst()) {
            // Indexes are read once from the cursor's columns and then reused for every row.
            int displayIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            int datetimeIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN);
            int pathIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int bucketIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            do {
                String name = cursor.getString(displayIdx);
                // The raw DATE_TAKEN string is stored as is, without formatting.
                String datetime = cursor.getString(datetimeIdx);
                String path = cursor.getString(pathIdx);
                long bucketId = cursor.getInt(bucketIdx);
                // A bucket without a display name is dropped, so the result can be shorter than
                // the grouped cursor.
                if (name != null && name.length() > 0) {
                    Album data = new Album();
                    data.setBucketId(bucketId);
                    data.setName(name);
                    data.setDate(datetime);
                    data.setPath(path);
                    // Both lookups key on the display name, not on bucketId, so two buckets with
                    // the same name share a cover and a combined count.
                    data.setCoverPath(getFirstVideoPath(name));
                    data.setCount(countVideos(name));
                    data.setVideo(true);
                    list.add(data);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * The progress view is hidden first, then the callback gets the list.
     */
    protected void deliverAlbums(ArrayList<Album> albums) {
        if (progress != null)
            progress.setVisibility(View.GONE);
        callback.onAlbumsLoaded(albums);
    }

    /**
     * Returns the number of videos whose bucket display name equals bucketName, or 0 if the query
     * throws.
     */
    private int countVideos(String bucketName) {
        try {
            String where = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?";
            String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            Cursor cursor = activity.getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, null, where,
                    new String[] { bucketName }, sortOrder);
            // Only getCount is used, so the null projection and the sort order have no effect on
            // the number.
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes a bucket display name. The result is the newest video's file path, or "" when
     * the bucket is empty. The cursor is closed before returning.
     */
    public String getFirstVideoPath(String bucketName) {
        String result = "";
        final String[] columns = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATA
        };
        final String orderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] {
                    bucketName + ""
                }, orderBy);
        // Only the first row is read before the break. With DATE_TAKEN DESC, that row is the
        // newest video.
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            break;
        }
        cursor.close();
        return result;
    }
}
