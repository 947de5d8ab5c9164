/*
 * Stores and reads app preferences through static SharedPreferences accessors, each keyed by a
 * fixed string. Every value except the image position lives in the private "frontflash" file, and
 * the position lives in its own "positionImage" file. Each setter opens the file, writes one key
 * and commits. Each getter opens the file again and returns a fixed default when the key was never
 * written, so no setup call is needed before reading.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

	public static void setRateApp( Context context, boolean b ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean( "rateapp", b );
		// commit() blocks the calling thread until the write reaches storage, and its success flag
		// is ignored here.
		prefsEditor.commit();
	}

	public static boolean isRateApp( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		// Defaults to false until setRateApp has stored a value.
		return myPrefs.getBoolean( "rateapp", false );
	}

	public static void setPathPhoto( Context context, String s ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString( "pathPhoto", s );
		prefsEditor.commit();
	}

	public static String getPathPhoto( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		// An unset path comes back as an empty string rather than null, so callers should test for
		// emptiness, not null.
		return myPrefs.getString( "pathPhoto", "" );
	}

	public static void setTouchTakeCamera( Context context, boolean bool ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean( "touch_take_camera", bool );
		prefsEditor.commit();
	}

	public static boolean isTouchTakeCamera( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		return myPrefs.getBoolean( "touch_take_camera", false );
	}

	public static void setSoundTakeCamera( Context context, boolean bool ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean( "sound_take_camera", bool );
		prefsEditor.commit();
	}

	public static boolean isSoundTakeCamera( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		return myPrefs.getBoolean( "sound_take_camera", false );
	}

	public static void setLocation( Context context, boolean bool ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean( "location", bool );
		prefsEditor.commit();
	}

	/**
	 * Location stays false unless setLocation has stored true.
	 */
	public static boolean isLocation( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		return myPrefs.getBoolean( "location", false );
	}

	public static void setPhotoSize( Context context, int size ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt( "photo_size", size );
		prefsEditor.commit();
	}

	public static int getPhotoSize( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		// Defaults to 5 when no size has been stored, and the stored int is returned with no range
		// check.
		return myPrefs.getInt( "photo_size", 5 );
	}

	public static void setSavePath( Context context, String s ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString( "save_path", s );
		prefsEditor.commit();
	}

	public static String getSavePath( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		// Defaults to the folder name "Camera" when nothing has been stored.
		return myPrefs.getString( "save_path", "Camera" );
	}
	
	public static void setTimeCam( Context context, int t ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt( "time_cam", t );
		prefsEditor.commit();
	}

	public static int getTimeCam( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "frontflash", Context.MODE_PRIVATE );
		// Defaults to 0 until setTimeCam stores a value.
		return myPrefs.getInt( "time_cam", 0 );
	}
	
	public static void setPosition( Context context, int value ) {
		// Uses the separate "positionImage" file, so this key never collides with the "frontflash"
		// settings.
		SharedPreferences myPrefs = context.getSharedPreferences( "positionImage", Context.MODE_PRIVATE );
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt( "position", value );
		prefsEditor.commit();
	}

	/**
	 * The return type is a boxed Integer, but getInt yields a primitive with default 0, so the
	 * result is never null.
	 */
	public static Integer getPosition( Context context ) {
		SharedPreferences myPrefs = context.getSharedPreferences( "positionImage", Context.MODE_PRIVATE );
		return myPrefs.getInt( "position", 0 );
	}

}
