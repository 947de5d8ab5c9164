package com.sytenia.gallery.iphonestyle;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

class PhotoItemClickListener implements PhotoPagerAdapter.PhotoClickListener {
	final ActivityDetailPhoto photoActivity;
	PhotoItemClickListener(ActivityDetailPhoto a){
		photoActivity = a;
	}
	@Override
	public void onPhotoClick(int position) {
		// A tap only plays when the item at that position reports isSelected(); other taps are
		// ignored.
		if(((ImageDetail) photoActivity.photos.get(position)).isSelected()){
			photoActivity.playVideo(position);
		}
	}
	
}
