package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import com.sytenia.gallery.iphonestyle.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

	/**
	 * Re-encodes as JPEG at quality 80; DEFAULT flags insert line breaks into the Base64 output.
	 */
	public static String toBase64( Bitmap image ) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();      
		image.compress( Bitmap.CompressFormat.JPEG, 80, baos );
		byte[] imageBytes = baos.toByteArray();
		return Base64.encodeToString( imageBytes, Base64.DEFAULT );
	}

	/**
	 * Uses the same DEFAULT flags as toBase64, so its line-broken output decodes here.
	 */
	public static byte[] fromBase64( String imageString ) {
		return Base64.decode( imageString, Base64.DEFAULT );
	}

	/**
	 * This decodes a bitmap from byte array and takes care of scaling and rotation.
	 * @param context you need a context to retrieve the display dimensions
	 * @param orientation rotation in degrees
	 * @param data the data from the camera
	 * @return the decoded bitmap
	 */
	public static Bitmap decodeRotatedBitmap( final Context context, int orientation, byte[] data ) {

		// Decoded to roughly display size before rotating, so the rotated copy is that size too.
		final Bitmap b = decodeBytesScaled( context, data );

		if( orientation != 0 ) {
			// we have to correct the rotation
			Matrix matrix = new Matrix();
			matrix.postRotate( orientation );

			final Bitmap bitmap = Bitmap.createBitmap( b, 0, 0, b.getWidth(), b.getHeight(), matrix, false );
			// The rotated bitmap is a new copy, so the unrotated one is freed right away. When the
			// orientation is 0 the decoded bitmap is returned as is.
			b.recycle();
			return bitmap;
		}

		return b;
	}

	/**
	 * Saves a bitmap to gallery of device
	 * @param context you need to context to retrieve strings
	 * @param bitmap the bitmap to be saved
	 * @param square should output be rectangular (original) or square?
	 * @return the Uri of the saved photo, or null if the folder could not be created
	 */
	public static Uri saveBitmapToGallery( final Context context, Bitmap bitmap, final boolean square ) {

		if( square ) {
			// Crops to a centred square of the shorter side. OPTIONS_RECYCLE_INPUT frees the
			// caller's bitmap, so the caller must not reuse it.
			final int dim = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
			bitmap = ThumbnailUtils.extractThumbnail( bitmap, dim, dim, ThumbnailUtils.OPTIONS_RECYCLE_INPUT );
		}

		final File dir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM ), context.getString( R.string.squarecamera__app_name ) );
		if( !dir.exists() && !dir.mkdirs() ) {
			return null;
		}

		// Names have one-second resolution, so two saves within the same second write to the same
		// file.
		final String timestamp = new SimpleDateFormat( "yyyyMMdd_HHmmss" ).format( new Date() );
		final File photo = new File( dir.getPath() + File.separator + "IMG_" + timestamp + ".jpg" );

		try {
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress( Bitmap.CompressFormat.JPEG, 100, stream );

			try( final FileOutputStream fos = new FileOutputStream( photo ) ) {
				fos.write( stream.toByteArray() );
			}
		}
		catch( IOException e ) {
			e.printStackTrace();
			return null;
		}

		// Tell gallery about this new picture
		final Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
		final Uri uri = Uri.fromFile( photo );
		intent.setData( uri );
		context.sendBroadcast( intent );

		return uri;
	}

	/**
	 * Decodes an image file scaled to the required dimensions
	 * @param filepath path of the image file
	 * @param reqWidth required width
	 * @param reqHeight required height
	 * @return the decoded bitmap
	 */
	public static Bitmap decodeFileScaled( String filepath, int reqWidth, int reqHeight ) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inMutable = true;

		// The bounds-only pass fills outWidth and outHeight, which the sample size and densities
		// below depend on.
		options.inBitmap = BitmapFactory.decodeFile( filepath, options );
		options.inSampleSize = calculateSampleSize( options, reqWidth, reqHeight );
		options.inScaled = true;
		// The density ratio scales the sampled width back to reqWidth. For example, 4000 wide,
		// reqWidth 1080, sample 4 gives 1000 px, then 4320/4000 = 1.08 brings it to 1080.
		options.inDensity = options.outWidth;
		options.inTargetDensity = reqWidth * options.inSampleSize; // this will upscale it again

		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;

		return BitmapFactory.decodeFile( filepath, options );
	}

	/**
	 * Decodes the byte array scaled to the display size
	 */
	@SuppressWarnings( "deprecation" )
	public static Bitmap decodeBytesScaled( Context context, byte[] data ) {
		int width, height;
		// Uses the display size in the current orientation.
		final Display display = ((WindowManager)context.getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay();
		// getSize needs API 13; older releases use the deprecated getters.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
			Point size = new Point();
			display.getSize( size );
			width = size.x;
			height = size.y;
		}
		else {
			width = display.getWidth();
			height = display.getHeight();
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inMutable = true;
		options.inBitmap = BitmapFactory.decodeByteArray( data, 0, data.length, options );
		options.inSampleSize = calculateSampleSize( options, width, height );
		options.inScaled = true;
		options.inDensity = options.outWidth;
		options.inTargetDensity = width * options.inSampleSize;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;

		return BitmapFactory.decodeByteArray( data, 0, data.length, options );
	}

	/**
	 * Calculates an optimal sample size to create a bitmap that fits into the required dimensions
	 * @param options the bitmap options
	 * @param width required width
	 * @param height required height
	 * @return the sample size to be used
	 */
	public static int calculateSampleSize( BitmapFactory.Options options, int width, int height ) {
		int sampleSize = computeSampleSizeRaw( options, width, height );

		// round up to a power of two, or above 8 to a multiple of 8

		if( sampleSize <= 8 ) {
			int powerOfTwo = 1;
			while( powerOfTwo < sampleSize ) {
				powerOfTwo <<= 1;
			}
			return powerOfTwo;
		}
		else {
			return ((sampleSize + 7) / 8) * 8;
		}
	}

	private static int computeSampleSizeRaw( BitmapFactory.Options options, int reqWidth, int reqHeight ) {
		// Raw height and width of image
		final int maxScale = 128;
		final double height = options.outHeight;
		final double width = options.outWidth;
		final long maxNumOfPixels = reqWidth * reqHeight;
		final int minSideLength = Math.min( reqHeight, reqWidth );

		// lowerBound keeps the pixel count under reqWidth*reqHeight, and upperBound keeps the
		// shorter requested side covered. A negative value switches that bound off. For a
		// 4000x3000 image against 1080x1920: lower = ceil(sqrt(12000000/2073600)) = 3 and upper =
		// min(3, 2) = 2, so 3 is returned.
		int lowerBound = (maxNumOfPixels < 0) ? 1 : (int)Math.ceil( Math.sqrt( width * height / maxNumOfPixels ) );
		int upperBound = (minSideLength < 0) ? maxScale : (int)Math.min( Math.floor( width / minSideLength ), Math.floor( height / minSideLength ) );

		if( upperBound < lowerBound ) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if( (maxNumOfPixels < 0) && (minSideLength < 0) ) {
			return 1;
		}
		else if( minSideLength < 0 ) {
			return lowerBound;
		}
		else {
			return upperBound;
		}
	}

}
