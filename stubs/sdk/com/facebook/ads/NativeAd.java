// Stand-in for the native ad type of the Facebook Audience Network ad SDK, which this build does
// not use: it only types StickyGridAdapter's field nativeAd, which is never set or read. A plain
// empty class under that name.
package com.facebook.ads;

public class NativeAd {
}
