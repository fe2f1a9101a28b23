package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc05;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live picture of the device camera for the photo screen. It opens the front camera where there is
 * one (the learner sees themself, as in a mirror), switches between the front and back cameras on
 * request, and gives the camera back when its surface goes away. With no usable camera the view
 * stays blank and {@link #getCamera()} returns null.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "CameraPreview";

	private Camera camera;
	private int cameraId = -1;
	private boolean surfaceReady;

	public CameraPreview(Context context) {
		super(context);
		getHolder().addCallback(this);
		open(findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT));
	}

	/** The camera being shown, for taking a picture; null when none could be opened. */
	public Camera getCamera() {
		return camera;
	}

	/** Shows the other camera (front or back), when the device has more than one. */
	public void switchCamera() {
		if (Camera.getNumberOfCameras() < 2) {
			return;
		}
		int next = (cameraId + 1) % Camera.getNumberOfCameras();
		release();
		open(next);
		if (surfaceReady) {
			startPreview(getHolder());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera == null && cameraId >= 0) {
			open(cameraId);
		}
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera == null || holder.getSurface() == null) {
			return;
		}
		try {
			camera.stopPreview();
		} catch (RuntimeException e) {
			// the preview was not running yet
		}
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		release();
	}

	/** The id of the first camera facing {@code facing}, else camera 0, else -1 for none. */
	private static int findCamera(int facing) {
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < count; id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == facing) {
				return id;
			}
		}
		return count > 0 ? 0 : -1;
	}

	private void open(int id) {
		cameraId = id;
		if (id < 0) {
			return;
		}
		try {
			camera = Camera.open(id);
		} catch (RuntimeException e) {
			// in use by another app, or no permission
			Log.e(TAG, "camera " + id + " could not be opened", e);
			camera = null;
		}
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "camera preview failed", e);
		}
	}

	private void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
