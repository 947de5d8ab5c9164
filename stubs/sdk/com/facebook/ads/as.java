// Stand-in for a type of the Facebook Audience Network ad SDK (com.facebook.ads.as), which this
// build does not use: it only types StickyGridAdapter's field nativeAd, which is never set or read.
// A plain empty class under that name.
package com.facebook.ads;

public class as {
}
