/*
 * Same merge as the image callback, for the video loader: adds its albums to the shared list,
 * reverses and sorts it, sets videoAlbumsLoaded, and when the image side is also flagged appends
 * empty Pictures subfolders as zero-count albums. The adapter on the chooser list is rebuilt on
 * every callback, so the first loader to finish already shows its partial list.
 */
package com.sytenia.gallery.iphonestyle;

import android.os.Environment;

import com.sytenia.gallery.iphonestyle.adapter.NewAlbumAdapter;
import com.sytenia.gallery.iphonestyle.loader.VideoAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.util.AlbumDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class FolderAlbumsLoadedListener implements VideoAlbumLoader.VideoAlbumCallback {
	final MainActivity activity;
	FolderAlbumsLoadedListener(MainActivity a){
		activity = a;
	}

	@Override
	public void onAlbumsLoaded(ArrayList<Album> albums) {
		activity.albums.addAll(albums);
		ArrayList<Album> clone = new ArrayList<Album>();
		for(int i=activity.albums.size()-1;i>=0;i--){
			clone.add(activity.albums.get(i));
		}
		activity.albums.clear();
		activity.albums.addAll(clone);
		Collections.sort(activity.albums, new AlbumDateComparator());
		activity.videoAlbumsLoaded = true;
		// Once both loaders are done, empty folders in Pictures are listed as albums too
		if(activity.imageAlbumsLoaded && activity.videoAlbumsLoaded){
			activity.videoAlbumsLoaded = false;
			String root = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_PICTURES).toString();
			File file = new File(root);
			// listFiles returns null when Pictures is missing or cannot be listed, which skips the
			// scan.
			File[] files = file.listFiles();
			if(files != null){
				for (int i = 0; i < files.length; i++) {
					File[] child = files[i].listFiles();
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
		if(activity.albums != null){
			activity.albumAdapter = new NewAlbumAdapter(activity, R.layout.item_album_list, activity.albums);
			activity.albumListView.setAdapter(activity.albumAdapter);
		}
		
	}
}
