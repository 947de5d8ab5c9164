/*
 * Loads every image and video in one bucket, matched by its display name, off the UI thread and
 * hands them to a callback as one list of ImageDetail. onPreExecute shows the optional progress
 * view, doInBackground runs loadAll, which queries the Images table and then the Video table, and
 * onPostExecute passes the result to deliverItems, which calls the callback and then hides the
 * progress view. Images come first in the list, then videos, and each group is ordered newest
 * first.
 */
package com.sytenia.gallery.iphonestyle.loader;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.view.View;

import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BucketMediaLoader extends AsyncTask<Void, Integer, ArrayList<ImageDetail>> {
    private Activity activity;
    private ProgressLoading progress;
    private String bucketName;
    private MediaListCallback callback;
    private ContentResolver resolver;
    int imageCount, videoCount;

    /**
     * The constructor reads the activity's content resolver at once, so it must get a non-null
     * activity.
     */
    public BucketMediaLoader(Activity activity, String bucketName, ProgressLoading progress, MediaListCallback cb) {
        this.activity = activity;
        this.progress = progress;
        this.bucketName = bucketName;
        this.callback = cb;
        this.resolver = activity.getContentResolver();
    }

    /**
     * Receives the finished list on the main thread, because onPostExecute calls it through
     * deliverItems.
     */
    public interface MediaListCallback {
        void onItemsLoaded(ArrayList<ImageDetail> list);
    }

    @Override
    protected void onPreExecute() {
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
    }

    /**
     * Images are added before videos, so the list has no single date order: an old image still
     * comes before a new video.
     */
    protected ArrayList<ImageDetail> loadAll(Void... params) {
        ArrayList<ImageDetail> photos = new ArrayList<ImageDetail>();
        photos.addAll(loadImages());
        photos.addAll(loadVideos());
        return photos;
    }

    /**
     * super.onPostExecute is AsyncTask's default hook. The callback runs before the progress view
     * is hidden.
     */
    protected void deliverItems(ArrayList<ImageDetail> items) {
        super.onPostExecute(items);
        callback.onItemsLoaded(items);
        if (progress != null)
            progress.setVisibility(View.GONE);
    }

    private ArrayList<ImageDetail> loadVideos() {
        ArrayList<ImageDetail> photoList = new ArrayList<ImageDetail>();
        String[] columns = {
            Video.Media._ID, Video.Media.DATA, Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DISPLAY_NAME,
            Video.Media.DATE_TAKEN, Video.Media.WIDTH, Video.Media.HEIGHT, Video.Media.SIZE,
            Video.Media.TITLE
        };

        // The ? placeholder binds the bucket name as an argument, not as SQL text. A null
        // bucketName becomes the string "null" through the concatenation.
        String[] selectionArgs = { bucketName + "" };

        // Rows come back newest first by DATE_TAKEN.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, Video.Media.BUCKET_DISPLAY_NAME
                + " = ?", selectionArgs, Video.Media.DATE_TAKEN + " DESC");

        while (cursor.moveToNext()) {
            // displayName takes the title.
            ImageDetail model = new ImageDetail();
            model.setFilePath(cursor.getString(cursor.getColumnIndex(Video.Media.DATA)));
            try {
                // DATE_TAKEN holds milliseconds since the epoch, which is what new Date(long)
                // expects. A null value makes parseLong throw; the exception is caught, and the
                // item is still added without date text.
                long dateTaken = Long.parseLong(cursor.getString(cursor.getColumnIndex(Video.Media.DATE_TAKEN)));
                model.setDateText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(dateTaken)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            model.setWidth(cursor.getString(cursor.getColumnIndex(Video.Media.WIDTH)));
            model.setHeight(cursor.getString(cursor.getColumnIndex(Video.Media.HEIGHT)));
            model.setSize(cursor.getString(cursor.getColumnIndex(Video.Media.SIZE)));
            // displayName is filled from TITLE, not from DISPLAY_NAME, even though both columns
            // are queried.
            model.setDisplayName(cursor.getString(cursor.getColumnIndex(Video.Media.TITLE)));
            model.setChecked(false);
            // This flag is what tells these entries apart from images once both lists are merged
            // in loadAll.
            model.setVideo(true);
            photoList.add(model);
        }
        cursor.close();
        return photoList;
    }

    private ArrayList<ImageDetail> loadImages() {
        ArrayList<ImageDetail> photos = new ArrayList<ImageDetail>();
        String[] columns = {
            Images.Media._ID, Images.Media.DATA, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DISPLAY_NAME,
            Images.Media.DATE_TAKEN, Images.Media.WIDTH, Images.Media.HEIGHT, Images.Media.SIZE,
            Images.Media.TITLE
        };

        String[] selectionArgs = { bucketName + "" };

        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, Images.Media.BUCKET_DISPLAY_NAME
                + " = ?", selectionArgs, Images.Media.DATE_TAKEN + " DESC");

        // Same mapping as loadVideos, but it reads the Images table and sets the video flag to
        // false.
        while (cursor.moveToNext()) {
            ImageDetail model = new ImageDetail();
            model.setFilePath(cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
            try {
                long dateTaken = Long.parseLong(cursor.getString(cursor.getColumnIndex(Images.Media.DATE_TAKEN)));
                model.setDateText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(dateTaken)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            model.setWidth(cursor.getString(cursor.getColumnIndex(Images.Media.WIDTH)));
            model.setHeight(cursor.getString(cursor.getColumnIndex(Images.Media.HEIGHT)));
            model.setSize(cursor.getString(cursor.getColumnIndex(Images.Media.SIZE)));
            model.setDisplayName(cursor.getString(cursor.getColumnIndex(Images.Media.TITLE)));
            model.setChecked(false);
            model.setVideo(false);
            photos.add(model);
        }
        cursor.close();
        return photos;
    }

    @Override
    protected ArrayList<ImageDetail> doInBackground(Void... params) {
        // Runs on a background thread. The params are passed through, but loadAll does not use
        // them.
        return loadAll(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ImageDetail> items) {
        deliverItems(items);
    }
}
