/*
 * Rebuilds ImageParameters from a Parcel through its Parcel constructor and makes typed arrays of
 * a requested size, as Parcelable unmarshalling requires.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link ImageParameters}.
 *
 */
final class ImageParametersCreator implements Parcelable.Creator<ImageParameters>{
	@Override
	public ImageParameters createFromParcel (Parcel source) {
		return new ImageParameters(source);
	}

	@Override
	public ImageParameters[] newArray(int size) {
		return new ImageParameters[size];
	}
}
