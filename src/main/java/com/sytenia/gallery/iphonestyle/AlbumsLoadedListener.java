/*
 * Receives the image loader's albums, merges them into the activity's shared albums list, orders
 * that list and shows it in the folder chooser. It pairs with the video callback: each sets its
 * own loaded flag, and when both flags are set this one also adds the empty subfolders of the
 * public Pictures directory and resets only its own flag.
 */
package com.sytenia.gallery.iphonestyle;

import android.os.Environment;

import com.sytenia.gallery.iphonestyle.adapter.NewAlbumAdapter;
import com.sytenia.gallery.iphonestyle.loader.ImageAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.util.AlbumDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class AlbumsLoadedListener implements ImageAlbumLoader.ImageAlbumCallback {
	final MainActivity activity;

	AlbumsLoadedListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onAlbumsLoaded(ArrayList<Album> albums) {
		activity.albums.addAll(albums);
		// Reversing before the stable sort keeps albums the comparator ranks equal in reverse
		// arrival order, e.g. [New Album, A, B] becomes [B, A, New Album].
		ArrayList<Album> clone = new ArrayList<Album>();
		for (int i = activity.albums.size() - 1; i >= 0; i--) {
			clone.add(activity.albums.get(i));
		}
		activity.albums.clear();
		activity.albums.addAll(clone);
		Collections.sort(activity.albums, new AlbumDateComparator());
		activity.imageAlbumsLoaded = true;
		// Once both loaders are done, empty folders in Pictures are listed as albums too
		if (activity.imageAlbumsLoaded && activity.videoAlbumsLoaded) {
			activity.imageAlbumsLoaded = false;
			String root = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).toString();
			File file = new File(root);
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File[] child = files[i].listFiles();
					// A null listing means a plain file, so only empty directories become
					// zero-count albums.
					if (child != null && child.length == 0) {
						Album a = new Album();
						a.setName(files[i].getName());
						a.setChecked(false);
						a.setCount(0);
						a.setDate(new Date(files[i].lastModified()).toString());
						activity.albums.add(a);
					}
				}
			}
		}
		activity.albumAdapter = new NewAlbumAdapter(activity,
				R.layout.item_album_list, activity.albums);
		activity.albumListView.setAdapter(activity.albumAdapter);
	}
}
