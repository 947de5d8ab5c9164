/*
 * Applies the filter chosen from the editor's filter list: it builds a GPUImage filter from the
 * item's type, applies it, adjusts it, requests a re-render and then starts the activity's
 * FilteredBitmapTask.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.View;

import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.util.FilterFactory;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityShowPhoto photoActivity;

    FilterItemClickListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped cell selected; other cells are not deselected here.
        view.setSelected(true);
        FolderItem folderItem = (FolderItem) parent.getItemAtPosition(position);
        GPUImageFilter filter = FilterFactory.createFilter(photoActivity,
                folderItem.getFilterType());
        photoActivity.applyFilter(filter);
        // Adjustments above 100, or a missing filterHelper, skip the adjustment. The filter is still
        // applied.
        if (folderItem.getAdjustment() <= 100 && photoActivity.filterHelper != null) {
            photoActivity.filterHelper.adjust(folderItem.getAdjustment());
        }
        photoActivity.gpuImageView.requestRender();
        photoActivity.showOriginal = true;
        // A fresh task instance is created for each pick, since an AsyncTask can be executed only
        // once.
        photoActivity.new FilteredBitmapTask().execute();
    }
}
