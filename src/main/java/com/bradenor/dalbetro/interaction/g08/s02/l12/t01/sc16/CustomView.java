/*
 * Builds the Android screen for fluid friction. It inflates the layout and shows an intro panel
 * whose overlay and second text fade in late, then plays one narration after another. When both
 * have finished, it enables three option buttons and embeds a libGDX FluidFrictionGame in the
 * activity area. A click highlights the chosen button and writes 1, 2 or 3 into the shared static
 * FluidFrictionGame.screenNo, which starts at 0. A screen-destroy listener stops any loaded Assest
 * music and releases MediaHelper's main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{

	public  ScreenBrowseActivity activity = null;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private RelativeLayout fluidFriction_layout;
	private AndroidApplicationConfiguration cfg = null;
	private MediaPlayer mp=null;
	private DisplayMetrics metrics=null;
	public ImageView frictionInFluids;
	public RelativeLayout speedButton	=	null;
	public RelativeLayout shapeButton	=	null;
	public RelativeLayout viscosityButton	=	null;
	private TextView speedTextView;
	private TextView shapeTextView;
	private TextView viscocityTextView;
	/**
	 * Both the plain and the highlighted icons are loaded once here, so onClick only swaps bitmaps
	 * and reads nothing from storage.
	 */
	public Bitmap speed_icon = MediaHelper.loadImage("speed_icon");
	public Bitmap speed_icon_enabled = MediaHelper.loadImage("speed_icon_enabled");
	public Bitmap shape_icon = MediaHelper.loadImage("shape_icon");
	public Bitmap shape_icon_enabled = MediaHelper.loadImage("shape_icon_enabled");
	public Bitmap viscosity_icon = MediaHelper.loadImage("viscosity_icon");
	public Bitmap viscosity_icon_enabled = MediaHelper.loadImage("viscosity_icon_enabled");
	public RelativeLayout prevSelected	=	null;
	public CustomView(ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity.getApplicationContext());
		
		activity = screenBrowseActivity;
		mInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.fallingbodies_layout, null);
		addView(rootContainer);
		
		// This configuration is used later, when the game view is created: the accelerometer is on
		// and 2 samples give multisample anti-aliasing.
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.numSamples = 2;
		
		// The screen width in pixels from these metrics is passed to FluidFrictionGame when it is
		// created.
		metrics = getResources().getDisplayMetrics();
		
		fluidFriction_layout = (RelativeLayout) rootContainer.findViewById(R.id.fluidFriction_layout);
		//setting background image
		BitmapDrawable sideBg = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("fluidfriction"));
		
		fluidFriction_layout.setBackground(sideBg);
		// Overlay and text stay transparent for 8.8 s, then take 0.3 s to reach 80% opacity.
		fadeIn(fluidFriction_layout.getChildAt(0).findViewById(R.id.fluidFriction_layout_transparent), 0, 0.8f, 300, 8800);
		fadeIn(fluidFriction_layout.getChildAt(3).findViewById(R.id.fluidFriction_txt2), 0, 0.8f, 300, 8800);
		((ImageView) fluidFriction_layout.getChildAt(1).findViewById(R.id.fluidFriction_img)).setImageBitmap(MediaHelper.loadImage("fluidfriction_icon"));


		// Any exception from finding, casting or filling these views skips the rest of this block,
		// including the narration chain. The destroy listener below is still registered.
		try{
			frictionInFluids=(ImageView) this.findViewById(R.id.launch_image);
			frictionInFluids.setImageDrawable(new BitmapDrawable(frictionInFluids.getContext().getResources(), MediaHelper.loadImage("t19_01")));
			
			speedButton = (RelativeLayout) this.findViewById(R.id.speed_icon);
			((ImageView) speedButton.getChildAt(0)).setImageBitmap(MediaHelper.loadImage("speed_icon"));
			
			shapeButton = (RelativeLayout) this.findViewById(R.id.shape_icon);
			((ImageView) shapeButton.getChildAt(0)).setImageBitmap(MediaHelper.loadImage("shape_icon"));
			
			viscosityButton = (RelativeLayout) this.findViewById(R.id.viscosity_icon);
			((ImageView) viscosityButton.getChildAt(0)).setImageBitmap(MediaHelper.loadImage("viscosity_icon"));
			
			speedTextView = (TextView) speedButton.getChildAt(1);
			shapeTextView = (TextView) shapeButton.getChildAt(1);
			viscocityTextView = (TextView) viscosityButton.getChildAt(1);
			
			// The selection is reset, so no option counts as chosen until a button is clicked.
			FluidFrictionGame.screenNo = 0;
			MediaHelper.triggerRedraw();
			
			
			// Runs in two steps: when the first narration ends, the intro panel is hidden and the
			// second plays; only when that one ends do the buttons and the game appear.
			MediaHelper.playMusic("cbse_g08_s02_l12_t01_sc16", new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer arg0) {
					
					fluidFriction_layout.setVisibility(View.INVISIBLE);
					
					
					MediaHelper.playMusic("cbse_g08_s02_l12_t01_sc16a", new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Listeners are attached only here, so taps on the buttons do nothing
							// until both narrations have finished.
							speedButton.setOnClickListener(CustomView.this);
							shapeButton.setOnClickListener(CustomView.this);
							viscosityButton.setOnClickListener(CustomView.this);
							
							LinearLayout activityArea = (LinearLayout) findViewById(R.id.activity_area);
							frictionInFluids.setVisibility(View.VISIBLE);
							
							// The libGDX view is created only now, after the narration, and
							// inserted at index 0 so it comes before any other children of the
							// activity area.
							activityArea.addView(activity.initializeForView(new FluidFrictionGame(metrics.widthPixels), cfg), 0);
							activityArea.setVisibility(View.VISIBLE);
						}
					});
				}
			});
			
		}catch(Exception e){
			e.getMessage();
		}
		
		
		// The null checks let this listener run even if loadAssest never loaded the music.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				
				if (Assest.fallMusic != null) {
					Assest.fallMusic.stop();
				}
				if (Assest.instructions != null) {
					Assest.instructions.stop();
				}
				if (Assest.pjojectilelInstructions != null) {
					Assest.pjojectilelInstructions.stop();
				}

				if (Assest.instructionsfalling != null) {
					Assest.instructionsfalling.stop();
				}


				MediaHelper.releaseMainPlayer();
					
			}
		});

		
	} // end of constructor
	
	
	// Showing Fade effect
		private void fadeIn(View v, final float start, final float end,final int duration, final int offset) {
			
		// Runs from alpha start to end over duration milliseconds, after waiting offset
		// milliseconds.
		Animation fadeIn = new AlphaAnimation(start, end);
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(offset);

		// Keeps the end alpha after the animation finishes; without it the view would return to
		// full opacity.
		fadeIn.setFillAfter(true);
		v.startAnimation(fadeIn);
		v.setVisibility(View.VISIBLE);
		}
		

		@Override
		public void onClick(View arg0) {	
			
			
			// Each case highlights one button with its enabled icon and #99ccff text, and resets
			// the other two to plain icons and white text. screenNo becomes 1 for speed, 2 for
			// shape and 3 for viscosity; other ids change nothing but still hide the launch image.
			switch (arg0.getId()) {
			
			case R.id.speed_icon:
				((ImageView) speedButton.getChildAt(0)).setImageBitmap(speed_icon_enabled);
				((ImageView) shapeButton.getChildAt(0)).setImageBitmap(shape_icon);
				((ImageView) viscosityButton.getChildAt(0)).setImageBitmap(viscosity_icon);
				speedTextView.setTextColor(Color.parseColor("#99ccff"));
				shapeTextView.setTextColor(Color.parseColor("#ffffff"));
				viscocityTextView.setTextColor(Color.parseColor("#ffffff"));
				
				FluidFrictionGame.screenNo = 1;
				break;
				
			case R.id.shape_icon:
				((ImageView) speedButton.getChildAt(0)).setImageBitmap(speed_icon);
				((ImageView) shapeButton.getChildAt(0)).setImageBitmap(shape_icon_enabled);
				((ImageView) viscosityButton.getChildAt(0)).setImageBitmap(viscosity_icon);
				speedTextView.setTextColor(Color.parseColor("#ffffff"));
				shapeTextView.setTextColor(Color.parseColor("#99ccff"));
				viscocityTextView.setTextColor(Color.parseColor("#ffffff"));
				
				FluidFrictionGame.screenNo = 2;
				break;
				
			case R.id.viscosity_icon:
				((ImageView) speedButton.getChildAt(0)).setImageBitmap(speed_icon);
				((ImageView) shapeButton.getChildAt(0)).setImageBitmap(shape_icon);
				((ImageView) viscosityButton.getChildAt(0)).setImageBitmap(viscosity_icon_enabled);
				speedTextView.setTextColor(Color.parseColor("#ffffff"));
				shapeTextView.setTextColor(Color.parseColor("#ffffff"));
				viscocityTextView.setTextColor(Color.parseColor("#99ccff"));
				
				FluidFrictionGame.screenNo = 3;
				break;
			}
			// The launch image is hidden after any click and nothing here shows it again.
			frictionInFluids.setVisibility(View.INVISIBLE);
			
		
		}
		
	
	
}
