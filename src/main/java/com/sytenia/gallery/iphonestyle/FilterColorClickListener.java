package com.sytenia.gallery.iphonestyle;

import android.view.View;

import com.sytenia.gallery.iphonestyle.object.Size;

import it.sephiroth.android.library.widget.AdapterView;

class FilterColorClickListener implements AdapterView.OnItemClickListener {
    final ActivityShowPhoto photoActivity;

    FilterColorClickListener(ActivityShowPhoto activityShowPhoto) {
        this.photoActivity = activityShowPhoto;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's resource is a color, resolved and applied as a tint to the
        // selected shape.
        Size size = (Size) parent.getItemAtPosition(position);
        photoActivity.selectedShape.setColorFilter(photoActivity.getResources().getColor(size.getResource()));
    }
}
