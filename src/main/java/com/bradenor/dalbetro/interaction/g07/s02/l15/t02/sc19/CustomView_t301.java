/*
 * Shows a live camera preview inside one of seven mirror scenes, chosen with a row of buttons.
 * loadContainer looks up the widgets, opens a camera, attaches a CameraPreview to the textureView
 * frame, and enables the buttons only after the opening narration finishes. onTouch switches on
 * the touched view's id: a press resets every button background, and a release swaps the scene
 * background and replaces the preview with a new CameraPreview on the same camera. A
 * screen-destroy listener disposes the views, releases the main player and frees the camera.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc19;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_t301 extends MSView implements View.OnTouchListener {
	public Context context;

	/**
	 * Scene flags that checkScaleValuesImg reads and then clears within this class.
	 */
	public boolean CarHeadLgt, SafetyM, MakeUp, CarR, spoonB, spoonF;

	public ImageView button_capturespoonfront, button_spoonbackt3_1a, button_carreart3_1a,
			button_makeupt3_1a, button_safetymirrort3_1a,
			button_carheadlightt3_1a, button_torcht3_1a;

	public boolean torch;

	public ImageView capture_Imagebg, shade_Imagebg, defimgt3_1, bg;

	/**
	 * Shared by every CameraPreview created in onTouch. It is opened once in loadContainer and
	 * released when the screen is destroyed.
	 */
	private Camera mCamera;
	private CameraPreview mPreview;
	public RelativeLayout rootContainer;
	public FrameLayout textureView;

	public CustomView_t301(Context context) {
		super(context);
		this.context = context;

		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s02_l15_t03_sc_t301, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		// Widgets are looked up after addView, because findViewById searches this view's children.
		loadContainer();

	}

	/**
	 * TargetApi(16) is needed because View.setBackground requires API 16. Each string goes through
	 * Color.parseColor, which accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
	 * anything else. For example, #1a000000 is black with alpha 0x1a, about 10% opacity.
	 */
	@TargetApi(16)
	public void gradientStartToEndColorForShadow(String color1, String color2, View view,
			GradientDrawable.Orientation orientation) {
		int[] color2int = { Color.parseColor(color1), Color.parseColor(color2) };

		GradientDrawable topBg = new GradientDrawable(orientation, color2int);
		view.setBackground(topBg);
	}
	
	public void loadContainer() {

		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (ImageView) findViewById(R.id.img_shadow_line),
				GradientDrawable.Orientation.TOP_BOTTOM);

		textureView = (FrameLayout) findViewById(R.id.frame_previewt3_1);

		button_capturespoonfront = (ImageView) findViewById(R.id.button_spoonfrontt3_1);
		button_spoonbackt3_1a = (ImageView) findViewById(R.id.button_spoonbackt3_1);
		button_carreart3_1a = (ImageView) findViewById(R.id.button_carreart3_1);
		button_makeupt3_1a = (ImageView) findViewById(R.id.button_makeupt3_1);
		button_safetymirrort3_1a = (ImageView) findViewById(R.id.button_safetymirrort3_1);
		button_carheadlightt3_1a = (ImageView) findViewById(R.id.button_carheadlightt3_1);
		button_torcht3_1a = (ImageView) findViewById(R.id.button_torcht3_1);

		capture_Imagebg = (ImageView) findViewById(R.id.captureImagebgt3_1);
		shade_Imagebg = (ImageView) findViewById(R.id.captureImagebgshadet3_1);
		defimgt3_1 = (ImageView) findViewById(R.id.defimg2t3_1);
		bg = (ImageView) findViewById(R.id.bgt3_1);
		textureView.setVisibility(View.VISIBLE);

		button_capturespoonfront.setImageResource(R.drawable.l15_t3_1a_1b);

		bg.setImageResource(R.drawable.t3_1a_spoonfront);

		// May return null if the camera cannot be opened. The preview is still built and attached
		// with that value.
		mCamera = openFrontFacingCamera();

		// The third argument is 0 here and for every scene except spoon back, which passes 180.
		mPreview = new CameraPreview(context, mCamera, 0);

		// Clearing first keeps only one preview in the frame.
		textureView.removeAllViews();
		textureView.addView(mPreview);
		
		MediaHelper.playMusic("cbse_g07_s02_l15_t3_1a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// All seven buttons start listening only after the narration completes.
				button_capturespoonfront.setOnTouchListener(CustomView_t301.this);
				button_spoonbackt3_1a.setOnTouchListener(CustomView_t301.this);
				button_carreart3_1a.setOnTouchListener(CustomView_t301.this);
				button_makeupt3_1a.setOnTouchListener(CustomView_t301.this);
				button_safetymirrort3_1a.setOnTouchListener(CustomView_t301.this);
				button_carheadlightt3_1a.setOnTouchListener(CustomView_t301.this);
				button_torcht3_1a.setOnTouchListener(CustomView_t301.this);

			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				releaseCameraAndPreview();
			}
		});

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Each button id has its own press and release pair. A press resets all backgrounds and
		// shows the pressed image. A release plays the effect, sets the selected image and scene,
		// and swaps in a new preview.
		int action = event.getAction();
		// This local shadows the field. Each branch copies it into this.mPreview so
		// releaseCameraAndPreview removes the preview currently shown.
		CameraPreview mPreview;
		switch (v.getId()) {

		case R.id.button_spoonfrontt3_1:

			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				// Resets only the backgrounds. Image resources set on other buttons by earlier
				// releases stay as they were.
				setBottomIconToOriginalState();
				button_capturespoonfront.setImageResource(R.drawable.l15_t3_1a_1a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_capturespoonfront.setImageResource(R.drawable.l15_t3_1a_1b);
				bg.setImageResource(R.drawable.t3_1a_spoonfront);
				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				// Removing all children before adding leaves one preview attached. The old preview
				// is dropped, but the shared camera is kept.
				textureView.removeAllViews();
				textureView.addView(mPreview);

				break;
			}
			break;

		case R.id.button_spoonbackt3_1:

			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				setBottomIconToOriginalState();
				button_spoonbackt3_1a.setImageResource(R.drawable.l15_t3_1a_2a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_spoonbackt3_1a.setImageResource(R.drawable.l15_t3_1a_2b);
				bg.setImageResource(R.drawable.t3_1a_spoonback);
				// Spoon back is the only scene that passes 180 instead of 0.
				mPreview = new CameraPreview(context, mCamera, 180);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);
				break;
			}
			break;
		case R.id.button_carreart3_1:
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				setBottomIconToOriginalState();
				button_carreart3_1a.setImageResource(R.drawable.l15_t3_1a_3a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_carreart3_1a.setImageResource(R.drawable.l15_t3_1a_3b);
				bg.setImageResource(R.drawable.t3_1_car_mirror);
				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);
				break;
			}
			break;
		case R.id.button_makeupt3_1:
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				setBottomIconToOriginalState();
				button_makeupt3_1a.setImageResource(R.drawable.l15_t3_1a_4a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_makeupt3_1a.setImageResource(R.drawable.l15_t3_1a_4b);
				bg.setImageResource(R.drawable.t3_1_vanity_mirror);
				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);
				break;
			}
			break;

		case R.id.button_safetymirrort3_1:
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				setBottomIconToOriginalState();
				button_safetymirrort3_1a.setImageResource(R.drawable.l15_t3_1a_5a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_safetymirrort3_1a.setImageResource(R.drawable.l15_t3_1a_5b);
				bg.setImageResource(R.drawable.t3_1a_safetymirror);
				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);

				break;
			}
			break;

		case R.id.button_carheadlightt3_1:

			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				setBottomIconToOriginalState();
				button_carheadlightt3_1a.setImageResource(R.drawable.l15_t3_1a_6a);

				break;

			case MotionEvent.ACTION_UP:
				
				MediaHelper.playSfx();

				button_carheadlightt3_1a.setImageResource(R.drawable.l15_t3_1a_6b);
				bg.setImageResource(R.drawable.t3_01a_car_headlight);
				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);

				break;
			}
			break;

		case R.id.button_torcht3_1:

			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				setBottomIconToOriginalState();
				button_torcht3_1a.setImageResource(R.drawable.l15_t3_1a_7a);
				break;

			case MotionEvent.ACTION_UP:

				MediaHelper.playSfx();

				button_torcht3_1a.setImageResource(R.drawable.l15_t3_1a_7b);
				bg.setImageResource(R.drawable.t3_01a_torch);

				mPreview = new CameraPreview(context, mCamera, 0);
				this.mPreview = mPreview;
				textureView.removeAllViews();
				textureView.addView(mPreview);
				break;

			}
			break;

		}
		// Events are consumed for every view, including ids not matched above.
		return true;
	}

	/**
	 * Uses the same camera selection as getCameraInstance, but stores the result in mCamera and
	 * returns null instead of throwing when Camera.open fails.
	 */
	private Camera openFrontFacingCamera() {
		mCamera = null;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int no_of_cameras = Camera.getNumberOfCameras(); // get the number of
		// cameras
		try {
			if (no_of_cameras == 2) {
				mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
			} else {
				mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			}
		} catch (RuntimeException e) {
			mCamera = null;
		}

		return mCamera;
	}

	/**
	 * Unlike openFrontFacingCamera, this method lets exceptions from Camera.open reach the caller.
	 */
	public Camera getCameraInstance() {

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int no_of_cameras = Camera.getNumberOfCameras(); // get the number of
															// cameras
		if (no_of_cameras == 2) {
			return Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);

		} else {
			return Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
		}

	}

	// Returns 1 if a front facing camera exists in the phone, else -1
	public int getFrontCameraId() {
		// Scans every camera without stopping early. The result is the constant 1, not the index
		// of the front camera: a front camera at index 0 still yields 1.
		Camera.CameraInfo ci = new Camera.CameraInfo();
		int max_cam = Camera.getNumberOfCameras();

		int cameraId = -1;
		// Search for the front facing camera
		for (int i = 0; i < max_cam; i++) {
			Camera.getCameraInfo(i, ci);
			if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				cameraId = 1;
		}

		return cameraId;
	}

	/**
	 * Removes only the latest preview from textureView. It then stops and releases the camera and
	 * sets mCamera to null, so a second call skips those steps.
	 */
	private void releaseCameraAndPreview() {

		textureView.removeView(mPreview);
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}

	}

	/**
	 * Whatever flags are set, the method ends with rotation 270, vertical scale 1 and all seven
	 * flags false. The final two calls overwrite the conditional zero scale and zero rotation.
	 */
	private void checkScaleValuesImg() {

		if (torch) {
			textureView.setScaleY(0.0f);
		}

		if (CarHeadLgt) {
			textureView.setScaleY(0.0f);
		}

		if (SafetyM) {
			textureView.setScaleY(0.0f);
		}

		if (spoonF || spoonB || CarR || MakeUp || SafetyM || CarHeadLgt
				|| torch) {
			textureView.setRotation(0.0f);
		}

		torch = false;
		CarHeadLgt = false;
		SafetyM = false;
		MakeUp = false;
		CarR = false;
		spoonB = false;
		spoonF = false;

		textureView.setRotation(270.0f);
		textureView.setScaleY(1.0f);

	}

	/**
	 * Sets each of the seven buttons' background to its base image, loaded through MediaHelper.
	 */
	private void setBottomIconToOriginalState() {
		button_capturespoonfront.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_1")));
		button_spoonbackt3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_2")));
		button_carreart3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_3")));
		button_makeupt3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_4")));
		button_safetymirrort3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_5")));
		button_carheadlightt3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_6")));
		button_torcht3_1a.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_1a_7")));

	}
	
	
}
