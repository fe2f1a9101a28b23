/*
 * Builds a camera screen that shows a photo beside its mirror image, in three stages. First, a
 * dimmed start button becomes usable once the narration posted by setAudioHandler has finished.
 * Next, takepictureScreen builds a capture stage with a live CameraPreview, a shutter button and a
 * camera-switch button. Last, startScreeen builds a result stage that shows the photo next to the
 * mirrored copy made by flip. Control runs start button → takepictureScreen → takePicture → mCall
 * → startScreeen, and the result stage's button loops back to takepictureScreen. The stages share
 * leftLay, rightLay, centerLay, bmp, bmp2, width, height and the taken flag, and are positioned by
 * translations set in one-shot layout listeners.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc05;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class MainCamera extends LinearLayout implements View.OnFocusChangeListener {
	private SoundPool soundPoolClick;
	private int soundlickID;
	/**
	 * Set when a capture starts and cleared when the capture stage is rebuilt or the camera-switch
	 * button is pressed; while it is true the shutter ignores presses, so one takePicture is in
	 * flight at a time.
	 */
	private boolean taken;
	public RelativeLayout.LayoutParams lp6,lp15, lp13;
	public RelativeLayout centerLay,leftLay, rightLay;
	public Button takePhoto;
	public ImageView  leftImage, rightImage, thumbIv1, thumbIv2;
	private  BitmapDrawable back;
	private  BitmapDrawable rightBackDr;
	public TextView tv1, tv2;
	private Bitmap thumb;
	private  BitmapDrawable  camDefault,camPressed, camBack,camBack2, holder;
	private Button camToggle;
	/**
	 * These start as the display size in pixels; takepictureScreen then overwrites them with the
	 * scaled 960 by 540 values that every later translation uses.
	 */
	private int width, height;
	private boolean flash;
	/**
	 * Receives the JPEG bytes from the shutter's takePicture call, decodes them into bmp and moves
	 * on to the result stage.
	 */
	private Camera.PictureCallback mCall;
	public Uri imageUri;
	public BitmapDrawable bmd;
	/**
	 * bmp holds the decoded photo and bmp2 its mirrored copy; both are recycled before the next
	 * capture.
	 */
	public Bitmap bmp, bmp2;
	public Context context;
	private SoundPool snd;
	private  BitmapDrawable  takePhotoDrDefault,takePhotoDrPressed;
	public CameraPreview campreview;
	public MediaActionSound mas;
	public int code;
	public ContentValues cv;
	public Handler handler;
	 private int downSnd, negSnd;

	public String absPath;
	/**
	 * Prefix for asset names; the constructor appends a suffix to pick the narration clip.
	 */
	private final String FILE_PATH = "cbse_g08_s02_l16";

	public Handler handler1 = new Handler();
	/**
	 * Pending narration task, kept so that setAudioHandler and the screen-destroy listener can
	 * cancel it.
	 */
	public Runnable audioThread = null;
	public TextView cameraText;
	private Button camButton;
	/**
	 * Active stays false until playAudio's completion callback runs, and until then the start
	 * button ignores touches.
	 */
	public boolean loadedClick = false, Active;
	public RelativeLayout.LayoutParams lpcamera;
	public PackageManager pm;

	public int checkDeviceType = 0;
    public int density;
	@SuppressLint("NewApi") public MainCamera(final Context context) {
		super(context);
		
		 this.context = context;
	        this.setSoundEffectsEnabled(true);
	        pm = context.getPackageManager();
	     
	        
	        // Queues the narration 800 ms out; its completion is what enables the start button.
	        setAudioHandler(FILE_PATH + "_t02_f05");

	        loadClickSound();
	        this.setWeightSum(6);
	        this.setOrientation(LinearLayout.HORIZONTAL);
			 // Same dark colour as the #2F333B used in the capture stage, since 47, 51 and 59 are
			 // 2F, 33 and 3B.
			 setBackgroundColor(Color.argb(255, 47, 51, 59));
			
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Point size = new Point();
			wm.getDefaultDisplay().getSize(size);
			width = size.x;
			height = size.y;

		
		
		lp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp15 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpcamera = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		tv1 = new TextView(context);
		tv2 = new TextView(context);
		
		
		tv1.setLayoutParams(lp6);
		tv1.setWidth(MkWidgetUtil.getDpAsPerResolutionX(400));
		MediaHelper.setTextSizeDp( tv1, 18);
		tv1.setGravity(Gravity.LEFT);
		tv1.setTextColor(Color.argb(200, 255, 255, 255));
		tv1.setText("Captured image");

		tv2.setLayoutParams(lp15);
		MediaHelper.setTextSizeDp( tv2, 18);
		tv2.setWidth(MkWidgetUtil.getDpAsPerResolutionX(400));	
		tv2.setTextColor(Color.argb(200, 255, 255, 255));
		tv2.setText("Laterally inverted image");
		tv2.setTextColor(Color.argb(200, 255, 255, 255));	
		
		cameraText = new TextView(context);
		cameraText.setTextColor(Color.argb(200, 255, 255, 255));
		cameraText.setGravity(Gravity.CENTER);
		cameraText.setText("This screen needs camera feature");
		cameraText.setLayoutParams(lpcamera);
		MediaHelper.setTextSizeDp( cameraText, 34);

    	
    	lp6.setMargins(MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(102), 0, 0);
    	lp15.setMargins(MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(102), 0, 0);
    	tv1.setPadding(MkWidgetUtil. getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0);
    	tv2.setPadding(MkWidgetUtil. getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0);
		
    	  camBack = new BitmapDrawable(getResources(),  MediaHelper.loadImage( "t2_05_img_02"));
		  camBack2 = new BitmapDrawable(getResources(),  MediaHelper.loadImage( "t2_05_img_03"));
		  holder = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_17"));

		  back = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap( "t2_05_img_01"));
		  
		  
		  
		  	thumb = MediaHelper.loadImage( "t2_05_img_18");
			
			takePhotoDrDefault = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_04"));
			takePhotoDrPressed= new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_05"));
			rightBackDr = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_16"));
			camDefault = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_06"));
			camPressed = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_07"));
			// The start button is 180 by 130 in the scaled units.
			int w = 180;
			int w6 = 130;
			LinearLayout.LayoutParams lpCam = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(w), MkWidgetUtil.getDpAsPerResolutionX(w6));
			
		
		    setBackground(back);
			
			camButton = new Button(context);
			camButton.setLayoutParams(lpCam);
			camButton.setBackground(camBack);
			
			centerLay = new RelativeLayout(context);
			
			// Registers this view as its own focus listener, so regaining focus after a capture
			// can swap the background in onFocusChange.
			setOnFocusChangeListener(this);
		
			// This is the only child at first; onLayout pins it to the top-left corner, so the
			// listener below moves it to the middle.
			addView(camButton);
			
		        // Centers the camera button once the view has been laid out
		        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						
						// The sizes are read here because they are zero before layout; for a
						// 1000-wide view and a 180-wide button the shift is 500 - 90 = 410.
						camButton.setTranslationX(getWidth()/2-camButton.getWidth()/2);
						camButton.setTranslationY(getHeight()/2-camButton.getHeight()/2);
						
					      // Removing itself makes the centring a one-time step instead of
					      // rerunning on every layout pass.
					      getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			
			// Stays dimmed until playAudio's completion callback restores full opacity.
			camButton.setAlpha(0.2f);
			
			camButton.setOnTouchListener(new OnTouchListener() 
		     {
	 			
	 			
	 			@Override
	 			public boolean onTouch(View v, MotionEvent event) 
	 			{
	 				// Touches before the narration ends are still consumed, because the listener
	 				// returns true in every case.
	 				if(Active == true)
	 				{
		 				// With no camera at all, the screen is swapped for the notice text and no
		 				// capture stage is built.
		 				if(Camera.getNumberOfCameras() == 0)
		 				{
		 					pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
		 					removeAllViews();
		 					addView(cameraText);			 					
		 				}
		 				else
		 				{
						
			 				// Acting only on ACTION_UP means one tap builds the capture stage
			 				// once.
			 				if (event.getAction() == MotionEvent.ACTION_UP) 
			 				{	
			 					System.gc();
			 					taken = true;
								MediaHelper.playSfx();
								
			 				      
			 				      removeAllViews();	
			 				      
			 				       // Both panels are null before the first capture stage exists;
			 				       // later, their children are detached before the panels are
			 				       // replaced.
			 				       if((rightLay != null))
			 				      	rightLay.removeAllViews();
			 				       
			 				       if((leftLay != null))
			 				       	leftLay.removeAllViews();
			 				       
			 				        	// Registered before takepictureScreen runs but fired at
			 				        	// the next layout, so it moves the new leftLay and
			 				        	// rightLay created by that call, using the width value
			 				        	// that call sets.
			 				        	getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			 								
			 								@Override
			 								public void onGlobalLayout() {
			 									leftLay.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX(36));
			 									leftLay.setTranslationY(0);
			 									rightLay.setTranslationX((int)(width*0.90f)-MkWidgetUtil.getDpAsPerResolutionX(20));
			 									rightLay.setTranslationY(0);
			 									
				 					               getViewTreeObserver().removeGlobalOnLayoutListener(this);
			 								}
			 							});
			 				        
			 			       
					        takepictureScreen(context);	
			 				
			 				}
		 				}
	 				}
	 		return true;		 				
	 			}
			
		     });
			
			// On screen teardown, the pending narration is cancelled and the shared player is
			// released.
			MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

				@Override
				public void onScreenDestroy() {
					
					handler1.removeCallbacks(audioThread);
					MediaHelper.releaseMainPlayer();
				}
			});
			
			MediaHelper.triggerRedraw();
			
			
			mCall = new Camera.PictureCallback() {

		        @Override
		        public void onPictureTaken(byte[] data, Camera camera) {
					System.gc();
					// RGB_565 takes two bytes per pixel, half of ARGB_8888, so a full-size photo
					// needs less memory; dithering softens the reduced colour depth.
					BitmapFactory.Options options=new BitmapFactory.Options();
					options.inJustDecodeBounds = false; 
					options.inPreferredConfig=Bitmap.Config.RGB_565;   
					options.inDither=true;
					bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					
					// Places the result stage once it is laid out: centerLay is centred
					// horizontally and raised from the bottom, e.g. in a 540-tall view with a
					// 97-tall centerLay the offset is 540 - 194 = 346, plus the scaled 50.
					getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@SuppressLint("NewApi")
						@TargetApi(11)
						@Override
						public void onGlobalLayout() {
													   
					centerLay.setScaleX(1f);
					centerLay.setScaleY(1f);
					centerLay.setTranslationX((MainCamera.this.getWidth()/2)-(centerLay.getWidth()/2));
					centerLay.setTranslationY((getHeight() - centerLay.getHeight()*2f) + MkWidgetUtil.getDpAsPerResolutionX(50));
					// width here is the value set by takepictureScreen, so the panels start at 4
					// percent and at about 51 percent of it.
					leftLay.setTranslationX(width*0.04f);
					leftLay.setTranslationY(0);
					rightLay.setTranslationX(width*0.51f-MkWidgetUtil.getDpAsPerResolutionX(30));
					rightLay.setTranslationY(0);
					
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
							}
					});					
					// startScreeen does nothing if decoding failed and left bmp null.
					startScreeen(context);
		        }
			};
	}			
	
	/**
	 * Frees the bitmap's pixel memory; the bitmap can't be drawn after this.
	 */
	public static void clearBitmap(Bitmap bm){
		bm.recycle();
		System.gc();
	}
	
	@SuppressWarnings("unused")
	private void takepictureScreen(final Context context)
	{
		System.gc();
		taken = false;
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		wm.getDefaultDisplay().getSize(size);
		// From here on, width and height are the scaled 960 by 540 frame rather than the display
		// size.
		width = MkWidgetUtil.getDpAsPerResolutionX(960);
		height = MkWidgetUtil.getDpAsPerResolutionX(540);
		LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
    			LinearLayout.LayoutParams.MATCH_PARENT);
		
    	LinearLayout.LayoutParams paramsFile = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(107), MkWidgetUtil.getDpAsPerResolutionX(600));
		RelativeLayout.LayoutParams paramsBtn1 = new RelativeLayout.LayoutParams((int)(width*0.18f), (int)(height*0.14f));
		
		RelativeLayout.LayoutParams paramsBtn2 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(75),MkWidgetUtil.getDpAsPerResolutionX(75));
		paramsBtn2.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		RelativeLayout.LayoutParams paramsBtn6 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(48),MkWidgetUtil.getDpAsPerResolutionX(48));
		paramsBtn6.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		
		paramsBtn1.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftLay = new RelativeLayout(context);		
		leftLay.setBackgroundColor(Color.parseColor("#2F333B"));
		leftLay.setLayoutParams(paramsEdit);
		
		rightLay = new RelativeLayout(context);
		rightLay.setSoundEffectsEnabled(true);

		// Drops the start-stage background image, so only the plain colour shows around the
		// preview.
		setBackground(null);
		setBackgroundColor(Color.argb(255, 47, 51, 59));
		rightLay.setBackgroundColor(Color.argb(255, 47, 51, 59));
		rightLay.setLayoutParams(paramsFile);
		
	           rightLay.setBackground(rightBackDr);
	        
		
		
		camToggle = new Button(context);
		camToggle.setLayoutParams(paramsBtn6);
			camToggle.setBackground(camDefault);
		
		camToggle.setOnTouchListener(new OnTouchListener() 
	    	 {
	 			
	 			
	 			@Override
	 			public boolean onTouch(View v, MotionEvent event) {
	 				System.gc();	 			
	 					 				
					// Pressing re-arms the shutter by clearing taken, so a new capture is allowed
					// after switching.
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{
							camToggle.setBackground(camPressed);
						
						takePhoto.setEnabled(true);
						taken = false;
					}
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
							camToggle.setBackground(camDefault);
						
						// Swaps the preview to the other camera on release.
						campreview.switchCamera();
						
						takePhoto.setEnabled(true);
					}
					else
					return false;
				
				
				return true;
	         }
		 });

        if (context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH))
        {
            flash = true;
        }
        
		takePhoto = new Button(context);
		takePhoto.setLayoutParams(paramsBtn2);
			takePhoto.setBackground(takePhotoDrDefault);

		takePhoto.setTextColor(Color.argb(200, 255, 255, 255));
		takePhoto.setSoundEffectsEnabled(true);
		takePhoto.setEnabled(true);

		rightLay.addView(takePhoto);
		rightLay.addView(camToggle);

		// A fresh preview is created on each visit to the capture stage.
		campreview = new  CameraPreview(context);

		leftLay.addView(campreview);

		addView(leftLay);
		addView(rightLay);

			// Pins rightLay to the right edge less a margin and centres the shutter in it with a
			// 50-pixel drop, e.g. with rightLay 600 tall and the shutter 75 tall, Y = 300 - 37 +
			// 50 = 313.
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@TargetApi(11)
				@Override
				public void onGlobalLayout() {
					rightLay.setTranslationX(width - rightLay.getWidth() - MkWidgetUtil.getDpAsPerResolutionX(20));					
					takePhoto.setTranslationY((rightLay.getHeight()/2)
								-takePhoto.getHeight()/2 + 50);
					camToggle.setTranslationY(height*0.20f+50);
					
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
		
			takePhoto.setOnTouchListener(new OnTouchListener() {

				private Camera cam;

				@SuppressLint("NewApi")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The taken check blocks a second capture until the stage is rebuilt or the
					// camera-switch button is pressed.
					if (event.getAction() == MotionEvent.ACTION_UP && taken == false) {

						// The previous photo and its mirror are recycled first, to free memory
						// before a new full-size decode.
						if(bmp != null)
							clearBitmap(bmp);
						if(bmp2 != null)
							clearBitmap(bmp2);
						
						 cam = campreview.getCamera();
						 // Only the JPEG callback is passed, so mCall receives compressed bytes.
						 cam.takePicture(null, null, null, mCall);
						 		 
						 // 0 is MediaActionSound.SHUTTER_CLICK; the sound is loaded and played on
						 // a new instance for each capture.
						 mas = new MediaActionSound();
						 mas.load(0);
						 mas.play(0);
						
						taken = true;
					}
					return true;
				}

			});

	}

	/**
	 * Plays a loaded sample once at half volume on both channels, at rate 2.0, the fastest
	 * SoundPool allows, so it sounds an octave higher.
	 */
	public void createClickSound( int soundId) 
	{
		int priority = 1;
		float rate = 2.0f;		
		soundPoolClick.play(soundId, 0.5f, 0.5f, priority, 0, rate);		
	}
	
	// Returns a horizontally mirrored copy of the bitmap
	public Bitmap flip(Bitmap bmp)
    {
      	 Bitmap bmp2;
      	
		   BitmapFactory.Options options = new BitmapFactory.Options();
		   options.inDither = false;
		   options.inPurgeable=true;  
		   options.inInputShareable=true;
		   
      	 System.gc();
      	 // RGB_565 has no alpha channel, so the mirrored copy is opaque whatever the source holds.
      	 bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
	     
	        Canvas canvas = new Canvas(bmp2); 
	        Matrix matrix = new Matrix(); 
	        matrix.setScale(-1, 1); 
	        // After the -1 scale, a pixel at x lands at -x, and shifting by the width brings it to
	        // width - x; for a 100-wide bitmap, x = 0 maps to 100 and x = 99 maps to 1.
	        matrix.postTranslate(bmp.getWidth(), 0); // move it back into view 
	        canvas.drawBitmap(bmp, matrix, null);
	        
	        return bmp2;

       
    }	
	
	public void loadClickSound() {
		
		// Up to 10 streams can play at once; the last argument is SoundPool's source quality.
		soundPoolClick =new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		MediaHelper.loadSound(context,"cbse_g08_s02_l16_t03_sc010_camera_click", soundPoolClick);	
		
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After release, the click pool can't play sounds, so this view must not be reused once it
		// is detached.
		soundPoolClick.release();
		
		if(campreview != null)
		{
			
			campreview=null;
		}
		
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
			
		// Only after a capture has started does regaining focus replace the background with the
		// image file at absPath, decoded as RGB_565.
		if(hasFocus && taken)
		{
			BitmapFactory.Options options=new BitmapFactory.Options();
			
			 options.inJustDecodeBounds = false; 
			 options.inPreferredConfig=Bitmap.Config.RGB_565;   
			 options.inDither=true;
			 Bitmap bitmap =  BitmapFactory.decodeFile(absPath,options);
			 bmd = new BitmapDrawable(context.getResources(),bitmap);
		
			setBackground(bmd);
			
		invalidate();		
		}
	}
	
	/**
	 * Overrides LinearLayout's horizontal arrangement: each child that isn't GONE is put at the
	 * padding corner with its measured size, so the panels overlap and are spread apart only by
	 * the translations set in the layout listeners.
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) 
	{
		final int childCount = super.getChildCount();

		  // Every visible child is placed at the top-left padding corner
		  for (int i = 0; i < childCount; i++) 
		  {
		    View v = getChildAt(i);

		    if (v.getVisibility() != View.GONE) 
		    {
		    	final int childLeft = this.getPaddingLeft();
		    	final int childTop = this.getPaddingTop();

		      v.layout(childLeft, childTop, childLeft + v.getMeasuredWidth(), 
		    		  childTop + v.getMeasuredHeight());
		    }
		  }

	}
	
	/**
	 * Plays sample id neg from the given pool once, at full volume and normal rate.
	 */
	public void playSound(SoundPool snd, int neg, Context context) 
    {
                        final AudioManager aMgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);    
            aMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            int priority = 1;
            float vol = 1.0f;
            int playOnce = 0;
            float rate = 1.0f;
            snd.play(neg, vol, vol, priority, playOnce, rate);
            
    }
	
	public Bitmap resizeImage(Bitmap map){
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inDither = false;
	    options.inPurgeable=true; 
	    options.inInputShareable=true;
	    // Both sides are divided by 1.3 and truncated, e.g. 1300 by 975 becomes 1000 by 750;
	    // filtering gives smoother scaling.
	    float width = map.getWidth()  / 1.3f;
	    float height = map.getHeight() / 1.3f;
	    return Bitmap.createScaledBitmap(map, (int)width,(int)height, true);
	}	
	
	/**
	 * Starts the clip as soon as it is prepared. On completion it releases the player, sets Active
	 * and shows the start button at full opacity, which is the only place Active becomes true.
	 */
	public void playAudio(String assetPath)
	{		
		MediaHelper.playMusicWithListeners(assetPath, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Active = true;
				camButton.setAlpha(1f);
			}
		});
	}
	
	/**
	 * Stops the current clip and cancels any pending task before posting the new one, so only the
	 * latest request plays, 800 ms later.
	 */
	public void setAudioHandler(final String assetPath)
	{		
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable()
	    {
	       public void run()
	       {
	           playAudio(assetPath);
	       }
	    };
	    handler1.postDelayed(audioThread,800);	    
	}
	
	/**
	 * Builds the result stage from bmp: tv1, the scaled photo and the thumb go on the left; tv2,
	 * the mirrored thumb and the mirrored photo go on the right; centerLay holds a fresh retake
	 * button below. Nothing happens when bmp is null.
	 */
	@TargetApi(11)@SuppressLint("NewApi")
	public void startScreeen(final Context context)
	{
		if(bmp != null)
		{
		removeAllViews();
		
		camBack = new BitmapDrawable(getResources(),  MediaHelper.loadImage( "t2_05_img_02"));
		holder = new BitmapDrawable(getResources(), MediaHelper.loadImage( "t2_05_img_17"));
		
       // tv1 and tv2 are reused on every visit, so they are detached from the old panels first; a
       // view that still has a parent can't be added to another.
       if(leftLay != null)
        	leftLay.removeAllViews();
       
        if(rightLay != null)
           rightLay.removeAllViews();
        
		
            setBackground(back);
		
		leftLay = new RelativeLayout(context);
		rightLay = new RelativeLayout(context);
		
		leftLay.addView(tv1);
		rightLay.addView(tv2);
		
		final RelativeLayout.LayoutParams paramsBtn5 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(80));
		RelativeLayout.LayoutParams paramsBtn6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		paramsBtn6.addRule(RelativeLayout.CENTER_IN_PARENT);
		paramsBtn5.addRule(RelativeLayout.CENTER_IN_PARENT);


		camButton = new Button(context);
		camButton.setLayoutParams(paramsBtn5);
		
		
		
			if(taken == false)
			{
					camButton.setBackground(camBack);
			}
			else
			{
					camButton.setBackground(camBack);
			}
		

		
    	final RelativeLayout.LayoutParams paramsEdit = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(510), LayoutParams.MATCH_PARENT);
    	final RelativeLayout.LayoutParams paramsFile = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(452), MkWidgetUtil.getDpAsPerResolutionX(264));
		lp13 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(42),MkWidgetUtil.getDpAsPerResolutionX(36));
		lp13.setMargins(MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(108), 0, 0);
		paramsFile.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
    	
    	
        leftLay.setTranslationX(2.0f);
    	paramsEdit.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
          
		leftLay.setLayoutParams(paramsEdit);
		rightLay.setLayoutParams(paramsEdit);
		
    	final RelativeLayout.LayoutParams paramsBtn3 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(142), MkWidgetUtil.getDpAsPerResolutionX(97));
    			paramsBtn3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    			centerLay.setLayoutParams(paramsBtn3);
    			centerLay.addView(camButton);
		
		leftImage = new ImageView(context);
		
		
		
		leftImage.setPadding(MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5), 
				MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5));
		leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		rightImage = new ImageView(context);
		leftImage.setLayoutParams(paramsFile);
		leftImage.setImageDrawable(holder);
		rightImage.setLayoutParams(paramsFile);
		rightImage.setImageDrawable(holder);
		rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		rightImage.setPadding(MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5), 
				MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5));
		
			leftImage.setBackground(holder);
			rightImage.setBackground(holder);
			
		
		thumbIv1 = new ImageView(context);
		thumbIv1.setImageBitmap(thumb);
		thumbIv1.setLayoutParams(lp13);
		thumbIv1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		thumbIv2 = new ImageView(context);
		// The thumb is mirrored so the right panel's icon matches the mirrored photo.
		thumbIv2.setImageBitmap(flip(thumb));
		thumbIv2.setLayoutParams(lp13);
		thumbIv2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		leftLay.addView(leftImage);
		leftLay.addView(thumbIv1);
		rightLay.addView(thumbIv2);
		rightLay.addView(rightImage);
		
		addView(leftLay);
		addView(rightLay);
				
		addView(centerLay);
		
		// Any failure while scaling or mirroring the photo is swallowed, leaving the holder
		// drawable in place.
		if(bmp != null){
			try {				
				leftImage.setImageBitmap(resizeImage(bmp));
				
				// bmp2 keeps the mirror so the next capture can recycle it.
				bmp2 = flip(bmp);
				rightImage.setImageBitmap(bmp2);

			} catch (Throwable e) {
			}
			
		}
			
			camButton.setOnTouchListener(new OnTouchListener() 
    	 {
			
			
			@TargetApi(16)
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
			
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// The effect plays on press; the panels are torn down only on release.
					MediaHelper.playSfx();

				}
				
				if(event.getAction() == MotionEvent.ACTION_UP )
				{
					
					
					createClickSound(downSnd);	
					
					 // Every view is detached here so takepictureScreen can add fresh leftLay and
					 // rightLay; the listener below then moves those new panels.
					 removeAllViews();			 				  		
					 rightLay.removeAllViews();
					 leftLay.removeAllViews();
					
					  				
					getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								
								@TargetApi(11)
								@Override
								public void onGlobalLayout() {
									
									leftLay.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX(40));
									leftLay.setTranslationY(0);
									// The right panel starts at 80 percent of width less the
									// scaled 20, e.g. 768 minus that margin when width is 960.
									rightLay.setTranslationX((int)(width*0.80f)-MkWidgetUtil.getDpAsPerResolutionX(20));
									rightLay.setTranslationY(0);
									getViewTreeObserver().removeGlobalOnLayoutListener(
											this);
								}
							});
			 		
				   
			        takepictureScreen(context);	
					
					
				}
			return true;
		}
	     });
		}
	}

}
