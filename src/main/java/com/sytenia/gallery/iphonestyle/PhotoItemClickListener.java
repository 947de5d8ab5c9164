package com.sytenia.gallery.iphonestyle;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;

class PhotoItemClickListener implements PhotoPagerAdapter.PhotoClickListener {
	final ActivityDetailPhoto photoActivity;
	PhotoItemClickListener(ActivityDetailPhoto a){
		photoActivity = a;
	}
	@Override
	public void onPhotoClick(int position) {
		// A tap only plays when the item at that position is a video; other taps are
		// ignored.
		if(photoActivity.photos.get(position).isVideo()){
			photoActivity.playVideo(position);
		}
	}
	
}
