package com.sytenia.gallery.iphonestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable built by {@link ImageParametersCreator}. It carries no values, so nothing is written
 * to or read from the parcel.
 */
public class ImageParameters implements Parcelable {
    public static final Parcelable.Creator<ImageParameters> CREATOR = new ImageParametersCreator();

    ImageParameters(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
