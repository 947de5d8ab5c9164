package com.sytenia.gallery.iphonestyle.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraCompat {

	public static class CameraInfoHolder {
		public int facing;
		public int orientation;
	}

	public static interface CameraApi {
		int getCameraCount();
		Camera openCamera(int id);
		Camera openDefaultCamera();
		Camera openCameraByFacing(int facing);
		boolean hasCameraFacing(int facing);
		void getCameraInfo(int id, CameraInfoHolder holder);
	}

	private final CameraApi delegate;

	public CameraCompat(Context ctx) {
		// Gingerbread is where multi-camera access with per-camera facing and orientation starts;
		// below it only one default camera can be opened.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			delegate = new ModernCameraAccess();
		} else {
			delegate = new LegacyCameraAccess(ctx);
		}
	}

	public int getCameraCount() {
		return delegate.getCameraCount();
	}

	public Camera openCamera(int id) {
		return delegate.openCamera(id);
	}

	public Camera openDefaultCamera() {
		return delegate.openDefaultCamera();
	}

	public Camera openFrontCamera() {
		return delegate.openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	public Camera openBackCamera() {
		return delegate.openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public boolean hasFrontCamera() {
		return delegate.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	public boolean hasBackCamera() {
		return delegate.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public void getCameraInfo(int id, CameraInfoHolder holder) {
		delegate.getCameraInfo(id, holder);
	}

	/** Sets the correct preview orientation based on the current display rotation. */
	public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		int degrees = getDisplayOrientation(activity, cameraId);
		camera.setDisplayOrientation(degrees);
	}

	/** Computes the rotation (in degrees) needed to display the camera preview
	 * correctly on the current display rotation. */
	public int getDisplayOrientation(Activity activity, int cameraId) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		// An unrecognised rotation value leaves degrees at 0, so it is treated as the natural
		// orientation.
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		CameraInfoHolder info = new CameraInfoHolder();
		getCameraInfo(cameraId, info);
		int result;
		// Front cameras are mirrored, so the display rotation is added and the sum taken back
		// from 360. Example: orientation 270 with rotation 0 gives (360-270)%360 = 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			// Adding 360 keeps the result non-negative, because Java's % keeps the dividend's
			// sign. Example: orientation 90 with rotation 270 gives (90-270+360)%360 = 180.
			result = (info.orientation - degrees + 360) % 360;
		}
		return result;
	}
}
