/*
 * Implements the camera interface with the multi-camera Camera API, addressing cameras by index
 * from 0 to the camera count minus one; facing lookups scan that range and take the first match.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.hardware.Camera;

/** Implementation using the multi-camera Camera API for SDK >= 9. */
public class ModernCameraAccess implements CameraCompat.CameraApi {
	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	@Override
	public Camera openDefaultCamera() {
		// Index 0 is used as the default camera.
		return Camera.open(0);
	}

	@Override
	public boolean hasCameraFacing(int facing) {
		return findCameraIdByFacing(facing) != -1;
	}

	@Override
	public Camera openCameraByFacing(int facing) {
		int id = findCameraIdByFacing(facing);
		return Camera.open(id);
	}

	@Override
	public void getCameraInfo(int id, CameraCompat.CameraInfoHolder holder) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		holder.facing = info.facing;
		holder.orientation = info.orientation;
	}

	/**
	 * Reuses one CameraInfo across iterations and returns the lowest matching index, or -1 if
	 * none; with back at 0 and front at 1, asking for front gives 1.
	 */
	private int findCameraIdByFacing(int facing) {
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == facing) {
				return i;
			}
		}
		return -1;
	}
}
