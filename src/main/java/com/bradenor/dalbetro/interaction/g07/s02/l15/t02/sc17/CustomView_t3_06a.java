/*
 * Presents a camera-capture screen. The constructor inflates the layout, opens a camera through
 * getCameraInstance and wraps it in a CameraPreview, and it enables touch handling on the capture
 * button only after the opening narration finishes. onTouch switches on the play flag: one release
 * attaches the live preview, and the next takes a picture, whose data mPicture decodes and shows
 * in capture_Image. When no camera opened, a release plays a video instead and disables the
 * button. A screen-destroy listener registered through MediaHelper disposes the views, releases
 * the main player and frees the camera.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc17;

import android.content.Context;
import com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc19.CameraPreview;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.MediaHelper;

public class CustomView_t3_06a extends MSView implements View.OnTouchListener {
	public Context context;
	public Camera mCamera;
	private CameraPreview mPreview;
	public ImageView button_capture, capture_Image;
	public FrameLayout preview;
	public RelativeLayout root;
	public VideoView video;

	public TextView distanceText;
	public Bitmap bmp;

	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	/**
	 * Static handle set by getCameraInstance. onTouch tests this field, not mCamera, to choose
	 * between the camera flow and the video fallback.
	 */
	public static Camera cam = null;

	/**
	 * True until the first ACTION_DOWN, which only swaps the button image and skips the play-state
	 * images.
	 */
	private boolean isFirstTime = true;

	/**
	 * True when the next release should attach the live preview, false when it should take a
	 * picture. onTouch flips it on each release that happens with a camera.
	 */
	public boolean play =true;
	/**
	 * Set once the follow-up narration has played, so that narration is heard only on the first
	 * capture.
	 */
	public boolean firstCapture;
	
	public CustomView_t3_06a(Context context) {
		super(context);
		this.context = context;
		RelativeLayout rl = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.cbse_g07_s02_l15_t03_sc05_t3_06a, null);

		addView(rl);

		button_capture = (ImageView) findViewById(R.id.button_capture);
		capture_Image = (ImageView) findViewById(R.id.captureImage);

		button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_1")));
		
		mCamera = getCameraInstance();

		// The preview wraps whatever getCameraInstance returned, which may be null. It is attached
		// to the frame only when cam is non-null.
		mPreview = new CameraPreview(context, mCamera);

		preview = (FrameLayout) findViewById(R.id.frame_preview);
		video = (VideoView) findViewById(R.id.video_preview);
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow));

		MediaHelper.playMusic("cbse_g07_s02_l15_3_6a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Touches are accepted only after the narration completes, so taps made earlier
				// are ignored.
				button_capture.setOnTouchListener(CustomView_t3_06a.this);
				
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				// Frees the camera after the views and player are disposed, so the camera can be
				// opened again once this screen is gone.
				releaseCameraAndPreview();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Opens the front camera when exactly two cameras are reported, otherwise the back camera.
	 * Returns null if the camera cannot be opened.
	 */
	public static Camera getCameraInstance() {
		// Reset so the static field reflects only the outcome of this call.
		cam = null;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int no_of_cameras = Camera.getNumberOfCameras(); // get the number of
		// cameras
		try {
			if (no_of_cameras == 2) {
				cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
			} else {
				cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			}
		} catch (RuntimeException e) {
			cam = null;
		}
		return cam;
	}

	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Decodes into RGB_565, which uses two bytes per pixel. A 1920x1080 picture then takes
			// about 4 MB instead of about 8 MB as ARGB_8888.
			BitmapFactory.Options myOptions = new BitmapFactory.Options();
			myOptions.inJustDecodeBounds = false;
			myOptions.inPreferredConfig = Bitmap.Config.RGB_565;

			myOptions.inDither = true;
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length,
					myOptions);
			// Stores the decoded picture in the outer field as well as the local, so the view
			// keeps a reference to it.
			CustomView_t3_06a.this.bmp = bmp;
			capture_Image.setBackground(new BitmapDrawable(getResources(), bmp));

		}
	};

	/**
	 * Builds a timestamped file under the public Pictures/MyCameraApp directory and creates that
	 * directory if it is missing. It returns null if the directory cannot be made or if type is
	 * neither MEDIA_TYPE_IMAGE nor MEDIA_TYPE_VIDEO. For type 1 the name is IMG_, then the
	 * yyyyMMdd_HHmmss stamp, then .jpg, so two calls within the same second produce the same name.
	 */
	private static File getOutputMediaFile(int type) {

		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {

				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * Converts the path from getOutputMediaFile into a file Uri.
	 */
	private static Uri getOutputMediaFileUri(int type) {

		return Uri.fromFile(getOutputMediaFile(type));
	}

	public MediaActionSound mas;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer-index bits, so the action can be compared against the plain
		// constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			if (play) {
				
				// The first press only changes the button image, then breaks before the play-state
				// image is applied.
				if(isFirstTime)
				{
					button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_1a")));
					isFirstTime=false;
					break;
				}
				
				button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_4b")));
			} else {
				button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_3a")));

			}
			break;

		case MotionEvent.ACTION_UP:

			// With a camera, each release alternates: when play is true it attaches the preview,
			// and when play is false it takes a picture and sets play back to true.
			if (cam != null) {
				if (play) {
					MediaHelper.playSfx();
					
					button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_3")));

					// Clearing the frame first leaves a single preview child, because adding a
					// view that already has a parent throws.
					preview.removeAllViews();
					preview.setVisibility(View.VISIBLE);
					preview.addView(mPreview);
					capture_Image.setVisibility(View.INVISIBLE);

					play = false;
				} else {
					
					if (!firstCapture) {
						MediaHelper.playAudio("cbse_g07_s02_l15_3_6b");
						firstCapture = true;
					}

					// A new MediaActionSound is created for each shot and plays the shutter click.
					mas = new MediaActionSound();
					mas.load(MediaActionSound.SHUTTER_CLICK);
					mas.play(MediaActionSound.SHUTTER_CLICK);

					button_capture.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l15_t3_6_4a")));

					if (bmp != null) {
						bmp = null;
					}

					// takePicture is asynchronous. mPicture later decodes the data and replaces
					// capture_Image's background, so the lines below run before the picture
					// arrives.
					mCamera.takePicture(null, null, mPicture);

					capture_Image.setVisibility(View.VISIBLE);
					capture_Image.setBackground(new BitmapDrawable(getResources(),bmp));

					// mirror the captured image
					capture_Image.setScaleX(-1.0f);
					play = true;
				}

			} else {

				// Without a camera, the screen falls back to a video and disables the button,
				// which ends the interaction.
				capture_Image.setVisibility(View.INVISIBLE);
				video.setVisibility(View.VISIBLE);
				
				MediaHelper.playVideo(video, "cbse_g07_s02_l15_t2_2b_boiling");
				button_capture.setEnabled(false);
			}

			break;

		default:
			break;

		}

		// Returning true consumes the event, so ACTION_UP keeps arriving after ACTION_DOWN.
		return true;

	}

	/**
	 * Detaches the preview, then stops the preview, clears its callback and releases the camera.
	 * mCamera is set to null so a repeat call skips the camera steps.
	 */
	private void releaseCameraAndPreview() {
		preview.removeAllViews();
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

}
