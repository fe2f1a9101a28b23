/*
 * Builds a timed, animated landscape scene. The constructor inflates a layout, loads bitmaps
 * through MediaHelper into the scene's image views, hides some of them and starts five looping car
 * translations. It then posts a series of delayed steps on handlerLeft that fade some views out,
 * fade others in and spin them, and stop three cars. Narration is queued separately:
 * setAudioHandler posts a runnable on handler that calls playAudio after a short delay. A
 * screen-destroy listener registered with MediaHelper removes the pending audio runnable, releases
 * the main player and clears handlerLeft and the car animation fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc02;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private Context context;
	public Thread workerThread = null;
	/**
	 * Created at field initialization, before the constructor body runs, so setAudioHandler can
	 * post to it from the constructor. It binds to the looper of the thread that constructs the
	 * view, so the runnables posted to it run on that thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Holds the most recently posted audio runnable so that setAudioHandler and the destroy
	 * listener can remove it before it fires.
	 */
	public Runnable audioThread = null;
	public int index = 1;
	public LinearLayout cityImage;
	private RelativeLayout citySmaug;
	
	public SeekBar sliderLine1, sliderLine2, sliderLine3, sliderLine4, sliderLine5;	

	public ImageView sliderCircle1, sliderCircle2, sliderCircle3, sliderCircle4, sliderCircle5,arrowImage,windsolarPic,
	barImage,solarPlate7,solarPlateUp7,solarPlate8,solarPlateUp8,thermalPic,industryPic,carPic,treePic;
			
	public Drawable sp1,sp2,spup,wm,wmup
	,tp,t2,t3,ind;
	
	public ImageView windMillUpper1,windMillUpper2,windMillUpper3,windMillUpper4,windMillUpper5,windMillUpper6,windMill3,windMill2
	,windMill1,windMill4,windMill5,windMill6;
	
	/**
	 * Loaded once and shared by all six upper windmill views. Because startAnimation resets the
	 * start time of this one shared instance, the views that use it turn in phase.
	 */
	public Animation rotateAnim;
	public ImageView solarPlate1,solarPlate2,solarPlate3,solarPlate4,solarPlate5,solarPlate6,solarPlateUp4,solarPlateUp5
	,solarPlateUp6;
	
	public ImageView thermalPower1,thermalPower2,thermalPower3;
	
	public ImageView industry1,industry2,industry3,industry4;
	
	public ImageView tree1,tree2,tree3,tree4,tree5,tree6,tree7,tree8;
	
	public ImageView car1,car2,car3,car4,car5;
	/**
	 * Kept as fields so the 14000 ms step can cancel cars 1, 3 and 4 and the destroy listener can
	 * drop all five.
	 */
	public TranslateAnimation car1Anim,car2Anim,car3Anim,car4Anim,car5Anim;
	/**
	 * Schedules the constructor's timed steps; it is separate from handler, which carries only the
	 * audio runnable.
	 */
	public Handler handlerLeft;

	
	/**
	 * Wires the whole scene in one pass, and setBackground needs API 16, hence the JELLY_BEAN
	 * target. Views must be found and given images before the visibility changes, animations and
	 * delayed steps that use them. The destroy listener is registered only after every field it
	 * clears has been set.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		    
		mInflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		// Inflated without a parent, so the root's own layout width and height attributes are not
		// applied; addView gives it this layout's default params instead.
		rootContainer = (RelativeLayout)
		mInflater.inflate(R.layout.cbse_g08_s02_l18_t01_sc02, null);
		addView(rootContainer);	
		
		cityImage=(LinearLayout) rootContainer.findViewById(R.id.cityLandscape);
		citySmaug=(RelativeLayout) rootContainer.findViewById(R.id.cityLandscapeSmaug);

		//Setting images
		citySmaug.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_26")));
		// The landscape background comes from a JPEG loader, while every other image here uses
		// loadImage.
		cityImage.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadJpgBitmap("t1_01_01")));		
		
		// Each drawable built here is shared as the background of several views below, rather than
		// being loaded once per view.
		sp1=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_08"));		
		sp2=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_07"));		
		spup=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_20"));		
		tp=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_05"));		
		wm=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_21"));		
		wmup=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_04"));	
		ind=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_06"));		
		t3=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_03"));		
		t2=new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_02"));		
		// Queued this early, the narration runnable fires 800 ms after construction, well before
		// the first scene step at 5700 ms.
		setAudioHandler("cbse_g08_s02_l18_t01_f02");
		
		windMillUpper1=(ImageView) rootContainer.findViewById(R.id.windMillUp1);
		windMillUpper2=(ImageView) rootContainer.findViewById(R.id.windMillUp2);
		windMillUpper3=(ImageView) rootContainer.findViewById(R.id.windMillUp3);
		windMillUpper4=(ImageView) rootContainer.findViewById(R.id.windMillUp4);
		windMillUpper5=(ImageView) rootContainer.findViewById(R.id.windMillUp5);
		windMillUpper6=(ImageView) rootContainer.findViewById(R.id.windMillUp6);
		
		windMill1=(ImageView) rootContainer.findViewById(R.id.windMill1);
		windMill2=(ImageView) rootContainer.findViewById(R.id.windMill2);
		windMill3=(ImageView) rootContainer.findViewById(R.id.windMill3);
		windMill4=(ImageView) rootContainer.findViewById(R.id.windMill4);
		windMill5=(ImageView) rootContainer.findViewById(R.id.windMill5);
		windMill6=(ImageView) rootContainer.findViewById(R.id.windMill6);
		
		// The lower windmill parts get their image as an image bitmap, while the upper parts below
		// get a shared background drawable.
		windMill1.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill2.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill3.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill4.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill5.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill6.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		
		windMillUpper1.setBackground(wmup);
		windMillUpper2.setBackground(wmup);
		windMillUpper3.setBackground(wmup);
		windMillUpper4.setBackground(wmup);
		windMillUpper5.setBackground(wmup);
		windMillUpper6.setBackground(wmup);
		
		rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
		
		solarPlate1=(ImageView) rootContainer.findViewById(R.id.solarPlate1);
		solarPlate2=(ImageView) rootContainer.findViewById(R.id.solarPlate2);
		solarPlate3=(ImageView) rootContainer.findViewById(R.id.solarPlate3);
		solarPlate4=(ImageView) rootContainer.findViewById(R.id.solarPlate4);
		solarPlate5=(ImageView) rootContainer.findViewById(R.id.solarPlate5);
		solarPlate6=(ImageView) rootContainer.findViewById(R.id.solarPlate6);
		
		// Plates 1 to 3 use sp1 and plates 4 to 6 use sp2.
		solarPlate1.setBackground(sp1);
		solarPlate2.setBackground(sp1);
		solarPlate3.setBackground(sp1);
		solarPlate4.setBackground(sp2);
		solarPlate5.setBackground(sp2);
		solarPlate6.setBackground(sp2);
		
		solarPlateUp4=(ImageView) rootContainer.findViewById(R.id.solarPlateUp4);
		solarPlateUp5=(ImageView) rootContainer.findViewById(R.id.solarPlateUp5);
		solarPlateUp6=(ImageView) rootContainer.findViewById(R.id.solarPlateUp6);

		solarPlateUp4.setBackground(spup);
		solarPlateUp5.setBackground(spup);
		solarPlateUp6.setBackground(spup);
		
		thermalPower1=(ImageView) rootContainer.findViewById(R.id.thermalPower1);
		thermalPower1.setBackground(tp);
		thermalPower2=(ImageView) rootContainer.findViewById(R.id.thermalPower2);
		thermalPower2.setBackground(tp);
		thermalPower3=(ImageView) rootContainer.findViewById(R.id.thermalPower3);
		thermalPower3.setBackground(tp);
		
		industry1=(ImageView) rootContainer.findViewById(R.id.industry1);
		industry1.setBackground(ind);
		industry2=(ImageView) rootContainer.findViewById(R.id.industry2);
		industry2.setBackground(ind);
		industry3=(ImageView) rootContainer.findViewById(R.id.industry3);
		industry3.setBackground(ind);
		industry4=(ImageView) rootContainer.findViewById(R.id.industry4);
		industry4.setBackground(ind);

		tree1=(ImageView) rootContainer.findViewById(R.id.tree1);
		tree2=(ImageView) rootContainer.findViewById(R.id.tree2);
		tree3=(ImageView) rootContainer.findViewById(R.id.tree3);
		tree4=(ImageView) rootContainer.findViewById(R.id.tree4);
		tree5=(ImageView) rootContainer.findViewById(R.id.tree5);
		tree6=(ImageView) rootContainer.findViewById(R.id.tree6);
		tree7=(ImageView) rootContainer.findViewById(R.id.tree7);
		tree8=(ImageView) rootContainer.findViewById(R.id.tree8);

		// Trees alternate: odd numbers use t2 and even numbers use t3.
		tree1.setBackground(t2);
		tree2.setBackground(t3);
		tree3.setBackground(t2);
		tree4.setBackground(t3);
		tree5.setBackground(t2);
		tree6.setBackground(t3);
		tree7.setBackground(t2);
		tree8.setBackground(t3);
		
		// Windmill 5 is the only one visible from the start, so its top gets the rotation attached
		// now; the other tops receive the same instance at 9700 ms.
		windMillUpper5.setAnimation(rotateAnim);
		
		// Hidden until the 11000 ms step; tree1 and tree7 stay visible throughout.
		tree8.setVisibility(View.INVISIBLE);
		tree2.setVisibility(View.INVISIBLE);
		tree3.setVisibility(View.INVISIBLE);
		tree4.setVisibility(View.INVISIBLE);
		tree5.setVisibility(View.INVISIBLE);
		tree6.setVisibility(View.INVISIBLE);
		
		// In each windmill and solar group below, number 5 stays visible while the others are
		// hidden until the 9100 ms step reveals them.
		windMillUpper1.setVisibility(View.INVISIBLE);		
		windMillUpper2.setVisibility(View.INVISIBLE);
		windMillUpper3.setVisibility(View.INVISIBLE);
		windMillUpper4.setVisibility(View.INVISIBLE);
		windMillUpper6.setVisibility(View.INVISIBLE);

		windMill1.setVisibility(View.INVISIBLE);
		windMill2.setVisibility(View.INVISIBLE);
		windMill3.setVisibility(View.INVISIBLE);
		windMill4.setVisibility(View.INVISIBLE);
		windMill6.setVisibility(View.INVISIBLE);
		
		solarPlate1.setVisibility(View.INVISIBLE);		
		solarPlate2.setVisibility(View.INVISIBLE);
		solarPlate3.setVisibility(View.INVISIBLE);
		solarPlate4.setVisibility(View.INVISIBLE);
		solarPlate6.setVisibility(View.INVISIBLE);

		solarPlateUp4.setVisibility(View.INVISIBLE);
		solarPlateUp6.setVisibility(View.INVISIBLE);


		car1=(ImageView) rootContainer.findViewById(R.id.car1);
		car2=(ImageView) rootContainer.findViewById(R.id.car2);
		car3=(ImageView) rootContainer.findViewById(R.id.car3);
		car4=(ImageView) rootContainer.findViewById(R.id.car4);
		car5=(ImageView) rootContainer.findViewById(R.id.car5);
		
		car1.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_09")));
		car5.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_09")));
		car2.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_10")));
		car3.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_11")));
		car4.setBackground(new BitmapDrawable(getResources() , 
				MediaHelper.loadImage("t1_01_12")));
		
		final Animation alpha = new AlphaAnimation(1.0F, 0.0F);
		alpha.setDuration(25000);
		alpha.setInterpolator(new AccelerateDecelerateInterpolator());
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		
		
		// citySmaug gets its background but stays hidden, and nothing in this class shows it
		// again.
		citySmaug.setVisibility(View.INVISIBLE);
				
		// Cars 1, 3 and 5 move from a scaled x of 1000 to -150, right to left, and cars 2 and 4
		// move the opposite way. Their durations differ, from 3000 ms for car5 to 9000 ms for
		// car4, so the cars do not move in step.
		car1Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
		// A repeat count of 1000 runs the pass up to 1001 times in all; at 4000 ms per pass car1
		// would loop for about 4004 seconds, over an hour, but it is cancelled at 14000 ms.
		car1Anim.setRepeatCount(1000);  
		car1Anim.setRepeatMode(-1);
		car1Anim.setDuration(4000);
		car1Anim.setFillAfter(true);
		car1.startAnimation(car1Anim);
		
		car2Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		car2Anim.setRepeatCount(1000);  
		car2Anim.setRepeatMode(-1);
		car2Anim.setDuration(7000);
		car2Anim.setFillAfter(true);
		car2.startAnimation(car2Anim);

		car3Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
		car3Anim.setRepeatCount(1000);  
		car3Anim.setRepeatMode(-1);
		car3Anim.setDuration(8000);
		car3Anim.setFillAfter(true);
		car3.startAnimation(car3Anim);

		car4Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		car4Anim.setRepeatCount(1000);  
		car4Anim.setRepeatMode(-1);
		car4Anim.setDuration(9000);
		car4Anim.setFillAfter(true);
		car4.startAnimation(car4Anim);
		
		car5Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
		car5Anim.setRepeatCount(1000);  
		car5Anim.setRepeatMode(-1);
		car5Anim.setDuration(3000);
		car5Anim.setFillAfter(true);
		car5.startAnimation(car5Anim);
				
		// Every delay is measured from construction. Steps run in delay order, so the 14000 ms
		// step runs before the 14400 ms one even though it is posted after it.
		handlerLeft= new Handler();
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				// Despite its name, this animation fades from 1 to 0 over 2000 ms. The view is
				// made invisible first, but a parent still draws a child that has an animation
				// attached, so the fade plays and the view stays hidden afterwards. thermalPower2
				// is left visible.
				AlphaAnimation fadeInAnim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 
						2000);
				thermalPower3.setVisibility(View.INVISIBLE);
				thermalPower3.startAnimation(fadeInAnim);
				thermalPower1.setVisibility(View.INVISIBLE);
				thermalPower1.startAnimation(fadeInAnim);
				
			}
		}, 5700);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				// One instance is shared by the seventeen views below, so they all fade in
				// together over 1000 ms.
				AlphaAnimation fadeInAnim = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 
						1000);
				
				// Visibility is restored before the fade starts; otherwise the views would drop
				// out of sight again once the animation ends.
				windMill1.setVisibility(View.VISIBLE);
				windMill2.setVisibility(View.VISIBLE);
				windMill3.setVisibility(View.VISIBLE);
				windMill4.setVisibility(View.VISIBLE);
				windMill6.setVisibility(View.VISIBLE);
				
				solarPlate1.setVisibility(View.VISIBLE);
				solarPlate2.setVisibility(View.VISIBLE);
				solarPlate3.setVisibility(View.VISIBLE);
				solarPlate4.setVisibility(View.VISIBLE);
				solarPlate6.setVisibility(View.VISIBLE);

				solarPlateUp4.setVisibility(View.VISIBLE);
				solarPlateUp6.setVisibility(View.VISIBLE);
				
				windMillUpper1.setVisibility(View.VISIBLE);		
				windMillUpper2.setVisibility(View.VISIBLE);		
				windMillUpper3.setVisibility(View.VISIBLE);		
				windMillUpper4.setVisibility(View.VISIBLE);		
				windMillUpper6.setVisibility(View.VISIBLE);		
				

				windMill1.startAnimation(fadeInAnim);
				windMill2.startAnimation(fadeInAnim);
				windMill3.startAnimation(fadeInAnim);
				windMill4.startAnimation(fadeInAnim);
				windMill6.startAnimation(fadeInAnim);

				solarPlate1.startAnimation(fadeInAnim);
				solarPlate2.startAnimation(fadeInAnim);
				solarPlate3.startAnimation(fadeInAnim);
				solarPlate4.startAnimation(fadeInAnim);
				solarPlate6.startAnimation(fadeInAnim);

				solarPlateUp4.startAnimation(fadeInAnim);
				solarPlateUp6.startAnimation(fadeInAnim);
				
				windMillUpper1.startAnimation(fadeInAnim);
				windMillUpper2.startAnimation(fadeInAnim);
				windMillUpper3.startAnimation(fadeInAnim);
				windMillUpper4.startAnimation(fadeInAnim);
				windMillUpper6.startAnimation(fadeInAnim);
			}
		}, 9100);	
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				// Runs 600 ms after the fade-in began. It replaces the 1000 ms fade on these five
				// tops with the shared rotation, because a view runs one animation at a time, and
				// they join windMillUpper5, which has held the rotation since construction.
				windMillUpper1.startAnimation(rotateAnim);
				windMillUpper4.startAnimation(rotateAnim);
				windMillUpper6.startAnimation(rotateAnim);
				windMillUpper2.startAnimation(rotateAnim);
				windMillUpper3.startAnimation(rotateAnim);

			}
		}, 9700);	
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				AlphaAnimation fadeInAnim = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 
						1000);
				
				tree2.setVisibility(View.VISIBLE);
				tree3.setVisibility(View.VISIBLE);
				tree4.setVisibility(View.VISIBLE);
				tree5.setVisibility(View.VISIBLE);
				tree6.setVisibility(View.VISIBLE);
				tree8.setVisibility(View.VISIBLE);
				
				tree2.startAnimation(fadeInAnim);
				tree3.startAnimation(fadeInAnim);
				tree4.startAnimation(fadeInAnim);
				tree5.startAnimation(fadeInAnim);
				tree6.startAnimation(fadeInAnim);
				tree8.startAnimation(fadeInAnim);
				
			}
		}, 11000);	
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				// Fades industry 1 to 3 out over 1000 ms, hiding first and then animating as in
				// the 5700 ms step; industry4 stays.
				AlphaAnimation fadeInAnim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 
						1000);
				
				industry2.setVisibility(View.INVISIBLE);
				industry3.setVisibility(View.INVISIBLE);
				industry1.setVisibility(View.INVISIBLE);

				industry2.startAnimation(fadeInAnim);
				industry3.startAnimation(fadeInAnim);
				industry1.startAnimation(fadeInAnim);

			}
		}, 14400);	

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The destroy listener sets these fields to null, and setting handlerLeft to null
				// does not remove this already-posted runnable, so the checks skip cancel if the
				// screen was torn down first. Cars 2 and 5 keep driving.
				if(car1Anim!=null){
					car1Anim.cancel();
				}
				if(car4Anim!=null){
					car4Anim.cancel();
				}
				if(car3Anim!=null){
					car3Anim.cancel();
				}
				car1.setVisibility(View.INVISIBLE);
				car3.setVisibility(View.INVISIBLE);
				car4.setVisibility(View.INVISIBLE);
			}
		}, 14000);	
		
		
		// Clears only fields set above; the views themselves are left in place.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				// Removes the narration runnable if its 800 ms delay has not yet passed.
				handler.removeCallbacks(audioThread);

				handlerLeft = null;
				MediaHelper.releaseMainPlayer();
				
				car1Anim=null;
				car2Anim=null;
				car3Anim=null;
				car4Anim=null;
				car5Anim=null;
			}
		});		

		// Called last, after every view is configured and the listener is registered.
		MediaHelper.triggerRedraw();
	}
	
	
	/**
	 * Playback starts only once the player reports that it is prepared. The completion callback
	 * releases the player it is given when the clip ends.
	 */
	public void playAudio(String audioName) {
		MediaHelper.playMusicWithListeners(audioName, 
				new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, 
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						
					}
				});
	}

	/**
	 * Stops the current main player and drops any audio runnable still pending before posting a
	 * new one, so two calls within 800 ms play only the second clip. The name is final so the
	 * runnable can capture it.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);		
		audioThread = new Runnable() {
			public void run() {
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}
}
