package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/** Legacy implementation using deprecated APIs for SDK < 9. */
public class LegacyCameraAccess implements CameraCompat.CameraApi {
	private final Context context;

	public LegacyCameraAccess(Context context) {
		this.context = context;
	}

	@Override
	public int getCameraCount() {
		// The count is only ever 0 or 1, based on the system camera feature.
		return hasSystemCamera() ? 1 : 0;
	}

	@Override
	public Camera openCamera(int id) {
		// Ignores the id and always opens the default camera
		return Camera.open();
	}

	@Override
	public Camera openDefaultCamera() {
		return Camera.open();
	}

	@Override
	public boolean hasCameraFacing(int facing) {
		if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			return hasSystemCamera();
		}
		// Any facing other than back, including front, is reported as missing.
		return false;
	}

	@Override
	public Camera openCameraByFacing(int facing) {
		// Only a back-facing camera is supported here
		if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			return Camera.open();
		}
		// Callers asking for a front camera get null and must handle it.
		return null;
	}

	@Override
	public void getCameraInfo(int id, CameraCompat.CameraInfoHolder holder) {
		// Always reported as back-facing
		holder.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// A fixed 90 is reported for every id, whatever the device does.
		holder.orientation = 90;
	}

	private boolean hasSystemCamera() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
}
