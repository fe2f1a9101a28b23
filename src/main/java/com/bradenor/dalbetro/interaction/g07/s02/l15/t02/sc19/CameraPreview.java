package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc19;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live camera picture for the mirror screens: the device camera seen as if in a mirror. The
 * rotation (0 or 180 degrees) turns the picture, as a curved mirror shows it upside down. A null
 * camera (none on the device, or in use) leaves the view blank.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private final Camera camera;
    private final int rotation;

    public CameraPreview(Context context, Camera camera) {
        this(context, camera, 0);
    }

    public CameraPreview(Context context, Camera camera, int rotation) {
        super(context);
        this.camera = camera;
        this.rotation = rotation;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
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
            // not started yet
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The screen releases the camera itself when it is torn down.
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(rotation);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera preview failed", e);
        }
    }
}
