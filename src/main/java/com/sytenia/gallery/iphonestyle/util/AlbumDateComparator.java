package com.sytenia.gallery.iphonestyle.util;

import com.sytenia.gallery.iphonestyle.object.Album;

import java.util.Comparator;

public class AlbumDateComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return compareByDate((Album) object1, (Album) object2);
	}
	
	public int compareByDate(Album obj1, Album obj2) {
		if(obj1.getDate() == null || obj2.getDate() == null)
			return (obj1.getDate() == null ? 1 : 0) - (obj2.getDate() == null ? 1 : 0);
		// Arguments are swapped, so the newest album sorts first. An album without a date sorts
		// after every dated one.
		return obj2.getDate().compareTo(obj1.getDate());
	}
}
