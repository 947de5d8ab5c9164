package com.sytenia.gallery.iphonestyle.util;

import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import java.util.Comparator;

public class ItemComparator implements Comparator {
	
	@Override
	public int compare(Object object1, Object object2) {
		return compareItems((ImageDetail) object1, (ImageDetail) object2);
	}
	
	public int compareItems(ImageDetail obj1, ImageDetail obj2) {
		// Arguments are swapped, so the newest date added sorts first.
		return (int) (obj2.getDateAdded() - obj1.getDateAdded());
	}
}
