package com.sytenia.gallery.iphonestyle.util;

public class TextWidthUtils {
	private static int cachedCount = 0;

	private static long cachedTimestamp = 0;

	private static String TAG = "CommonUtils";
	
	private static final int UNSET_VALUE = -20000;

	/**
	 * Estimates the display width of the text: characters in the range
	 * 1..0x7E count as half a unit, all others as one unit.
	 * @param msg - the input text
	 * @return the rounded total width
	 */
	public static long measureTextWidth(CharSequence msg) {
		double lenUsingWideChars = 0, lenUsingNarrowChars = 0;
		for (int i = 0; i < msg.length(); i++) {
			char ch = msg.charAt(i);
			// Char 0 and everything from 0x7F up count as one unit. Each half of a surrogate pair
			// counts separately, giving 2.
			if ( ch > 0 && ch < 0x7F ) {
				lenUsingNarrowChars += 0.5;
			} else {
				lenUsingWideChars++;
			}
		}
			
		// Halves round up. Example: "abc" is 1.5, which rounds to 2; one narrow char 0.5 rounds to
		// 1.
		return Math.round( lenUsingNarrowChars + lenUsingWideChars );
	}
}
