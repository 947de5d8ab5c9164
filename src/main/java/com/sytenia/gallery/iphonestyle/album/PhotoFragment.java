/*
 * Shows all images and videos in one grid with sticky headers and multi-selection. Each reload
 * clears the list and starts two queries: a VideoLoader for videos and a MediaCursorLoader for
 * images. Each result listener appends its rows to the shared photos list, re-sorts the whole
 * list, assigns section ids, binds a fresh adapter and restores the saved scroll position, so the
 * grid holds both kinds once the second query returns. In select mode a tap toggles a check mark;
 * otherwise it opens the detail screen. Every selection change is reported to the host activity
 * through Callbacks.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sytenia.gallery.iphonestyle.ActivityDetailPhoto;
import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.StickyGridAdapter;
import com.sytenia.gallery.iphonestyle.object.AppConstants;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.object.PhotoList;
import com.sytenia.gallery.iphonestyle.stickygridheader.StickyGridHeadersGridView;
import com.sytenia.gallery.iphonestyle.util.ItemComparator;
import com.sytenia.gallery.iphonestyle.util.MediaCursorLoader;
import com.sytenia.gallery.iphonestyle.util.VideoLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

public class PhotoFragment extends Fragment {

    /**
     * Static, so header ids keep rising across loads and across fragment instances and do not
     * restart at 1 while the process lives.
     */
    private static int nextSectionId = 1;
    private MediaCursorLoader mediaLoader;
    private Callbacks callbacks;
    private StickyGridAdapter adapter;
    private ArrayList<ImageDetail> photos = new ArrayList<ImageDetail>();
    /**
     * Maps each section key to its header id, kept between reloads so a key keeps the id it was
     * given first.
     */
    private Map<String, Integer> sectionIds = new HashMap<String, Integer>();
    StickyGridHeadersGridView gridView;
    private boolean selectMode = false;
    /**
     * Either cleared and passed to the activity, or replaced by the list the adapter returns for
     * its checked items.
     */
    private ArrayList<ImageDetail> selectedPhotos = new ArrayList<ImageDetail>();

    public static PhotoFragment newInstance() {
        return new PhotoFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Callbacks.
        callbacks = (Callbacks) activity;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        this.gridView = (StickyGridHeadersGridView) view.findViewById(R.id.gv_photo);
    }

    private void loadMedia() {
        new VideoLoader(getActivity()).loadVideos(new MediaQueryListener(this));
    }

    /**
     * Turns each cursor row into a video entry and closes the cursor. It then sorts the whole
     * list, including rows an earlier query added, and gives each item the header id of its
     * section key. DATE_ADDED is in seconds and is formatted with formatDate.
     */
    void readMediaCursor(Cursor cursor) {
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
            String size = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
            ImageDetail detail = new ImageDetail();
            detail.setDateAdded(dateAdded);
            detail.setFilePath(path);
            detail.setDateText(formatDate(dateAdded));
            detail.setBucketName(bucketName);
            detail.setSize(size);
            detail.setVideo(true);
            photos.add(detail);
        }

        // Closed here, so the listener must not read the cursor after this call.
        cursor.close();

        Collections.sort(photos, new ItemComparator());
        ListIterator<ImageDetail> iterator = photos.listIterator();
        // Each distinct key gets its own header id, shared across loads
        while (iterator.hasNext()) {
            ImageDetail rowItem = iterator.next();
            String bucket = rowItem.getSectionKey();
            // With an empty map and nextSectionId at 1, keys A, A, B get ids 1, 1, 2 and the
            // counter ends at 3; a later load with key A reuses id 1.
            if (!sectionIds.containsKey(bucket)) {
                rowItem.setSectionId(nextSectionId);
                sectionIds.put(bucket, nextSectionId);
                nextSectionId++;
            } else {
                rowItem.setSectionId(sectionIds.get(bucket));
            }
        }
    }

    private void loadBuckets() {

        // Kept in a field; results go to BucketQueryListener, which calls readBucketCursor.
        mediaLoader = new MediaCursorLoader(getActivity());
        mediaLoader.queryMedia(new BucketQueryListener(this));

    }

    @Override
    public void onDestroy() {

        // Reset so that the next fragment's grid opens at the top instead of at the photo last
        // opened.
        AppConstants.gridPosition = 0;
        super.onDestroy();
    }

    public void deleteSelected() {
        // Stepping i back revisits the slot that a removal shifted the next item into; only the
        // in-memory list changes.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).isChecked()) {
                photos.remove(i);
                i--;
            }
        }

        // Requires an adapter, which exists only after a query has returned.
        adapter.notifyDataSetChanged();

        clearSelection();
    }

    public void enterSelectMode() {
        selectMode = true;
    }

    public ArrayList<ImageDetail> getSelectedPhotos() {
        return adapter.getSelectedItems();
    }

    public void clearSelection() {
        // Unchecks the adapter's selected items, then redraws; the selectedPhotos field is left as
        // it is.
        for (ImageDetail item : adapter.getSelectedItems()) {
            item.setChecked(false);
        }

        adapter.notifyDataSetChanged();
        selectMode = false;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public ArrayList<ImageDetail> getPhotos() {
        return photos;
    }

    public void notifyPhotosChanged() {
        adapter.notifyDataSetChanged();
    }

    final void bindAdapter() {
        // A new adapter over the same photos list is built on each query result, and both click
        // listeners are attached to the grid again.
        adapter = new StickyGridAdapter(getActivity(), photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ClickListener());
        gridView.setOnItemLongClickListener(new LongClickListener());
    }

    /**
     * Takes seconds since the epoch, as in DATE_ADDED, and multiplies by 1000 for the milliseconds
     * Date expects. With the default zone at UTC and an English locale, 0 gives "January 01,
     * 1970". The month name and the zone come from the device defaults, which the first lines
     * re-apply.
     */
    public static String formatDate(long seconds) {
        TimeZone time = TimeZone.getDefault();
        System.setProperty("user.timezone", time.getID());
        TimeZone.setDefault(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
        return dateFormat.format(new Date(1000L * seconds));
    }

    private class ClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // In select mode a tap toggles the item; when the last check is removed, select mode
            // ends, so the next tap opens the photo.
            if (selectMode) {
                selectedPhotos.clear();
                photos.get(position).setChecked(!photos.get(position).isChecked());
                adapter.notifyDataSetChanged();
                selectedPhotos = adapter.getSelectedItems();
                callbacks.onSelectionChanged(selectedPhotos);
                if (selectedPhotos.size() == 0) {
                    selectMode = false;
                }
            } else {
                // Saved so that the query listeners scroll back here when the fragment resumes.
                AppConstants.gridPosition = position;
                Intent i = new Intent(getActivity(), ActivityDetailPhoto.class);
                i.putExtra("position", position);
                // The detail screen gets the tapped index and the adapter's items, so position
                // must index that list.
                i.putExtra("photo_detail", new PhotoList(adapter.getItems()));
                startActivity(i);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebuilds the grid from fresh queries.
        reload();
    }

    public void reload() {
        reloadAll();
        // Reports an empty selection right away; the queries return later and rebuild the list
        // that held any check marks.
        selectedPhotos.clear();
        callbacks.onSelectionChanged(selectedPhotos);
    }

    private class LongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            selectedPhotos.clear();
            // A long press always checks the item rather than toggling it, and it enters select
            // mode; returning true consumes the press so no click follows.
            selectMode = true;
            photos.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            selectedPhotos = adapter.getSelectedItems();
            callbacks.onSelectionChanged(selectedPhotos);
            return true;
        }
    }

    /**
     * Unchecks everything, binds a fresh adapter, leaves select mode and reports an empty
     * selection; unlike reload, it runs no query.
     */
    public void resetAdapter() {

        for (ImageDetail item : adapter.getSelectedItems()) {
            item.setChecked(false);
        }

        adapter = new StickyGridAdapter(getActivity(), photos);
        gridView.setAdapter(adapter);
        selectMode = false;
        selectedPhotos.clear();
        callbacks.onSelectionChanged(selectedPhotos);
    }

    public interface Callbacks {

        public void onSelectionChanged(
                ArrayList<ImageDetail> selected);

        public void onReload();
    }

    private void reloadAll() {

        // Cleared first so that the two queries that follow each append to an empty list;
        // whichever returns second sees both sets of rows.
        photos.clear();

        loadMedia();
        loadBuckets();
    }


    /**
     * Works like readMediaCursor, but marks the rows as images and walks the list by index.
     */
    void readBucketCursor(Cursor cursor) {
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
            String size = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
            ImageDetail detail = new ImageDetail();
            detail.setDateAdded(dateAdded);
            detail.setFilePath(path);
            detail.setDateText(formatDate(dateAdded));
            detail.setBucketName(bucketName);
            detail.setVideo(false);
            detail.setSize(size);
            photos.add(detail);
        }

        cursor.close();

        Collections.sort(photos, new ItemComparator());
        for (int j = 0; j < photos.size(); j++) {
            ImageDetail rowItem = photos.get(j);
            String bucket = rowItem.getSectionKey();
            if (!sectionIds.containsKey(bucket)) {
                rowItem.setSectionId(nextSectionId);
                sectionIds.put(bucket, nextSectionId);
                nextSectionId++;
            } else {
                rowItem.setSectionId(sectionIds.get(bucket));
            }
        }
    }

}
