package com.sytenia.gallery.iphonestyle;

import android.content.DialogInterface;
import android.view.View;

import com.sytenia.gallery.iphonestyle.album.AlbumFragment;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

/**
 * Positive button of the album delete dialog. Files are deleted by their file paths before
 * the fragment drops the selected items.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	DeleteConfirmListener(MainActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.inSelectAlbumMode = false;
		for(ImageDetail photo : activity.selectedAlbumItems){					
			activity.deletePhoto(photo.getFilePath());
		}
		activity.selectedAlbumItems.clear();
		activity.selectAlbumBar.setVisibility(View.GONE);
		activity.albumItemBar.setVisibility(View.VISIBLE);
		((AlbumFragment) activity.fragments.get(1)).deleteSelected();
		dialog.dismiss();
	}
	
}
