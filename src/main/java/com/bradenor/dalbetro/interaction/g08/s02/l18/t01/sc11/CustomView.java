/*
 * Builds one animated lesson screen. The constructor inflates the layout, loads background bitmaps
 * into its panels and image views, and posts a fixed timeline of reveal steps on handlerLeft, each
 * making a view visible and attaching one of the animations prepared earlier. Narration is queued
 * separately on handler through setAudioHandler, which plays the clip 800 ms later through
 * playAudio. The animations, both handlers and audioThread are shared fields, so the destroy
 * listener registered at the end can cancel pending narration, release the player and null the
 * animations that queued steps check before running.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc11;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout { 
	private RelativeLayout rootContainer;
	public AnimationSet animationSet;
	public Thread startThread = null;
	public int index = 1;
	/**
	 * This handler is created while the view is constructed, so its runnables run on that thread's
	 * looper. In the shown code it carries only the delayed narration, kept apart from the visual
	 * timeline.
	 */
	public Handler handler = new Handler();
	/**
	 * Holds the last narration runnable posted on handler, so a new request or screen destruction
	 * can remove it before it plays.
	 */
	public Runnable audioThread = null;
	private Context context;
	private LayoutInflater mInflater;
	
	public Animation scaleAnim;
	public Animation slidedown1,slidedown2,slidedown3,slidedown4; 
	public Animation bounce,bounce1,bounce2,bounce3;
	
	
	public TranslateAnimation transAnimUp;
	public TranslateAnimation transAnimDown;
	public AlphaAnimation alphaAnim;
	
	public TranslateAnimation bounceUp1;
	public TranslateAnimation bounceUp2;
	public TranslateAnimation bounceUp3;
	public TranslateAnimation bounceUp4;
	
	public RelativeLayout backLayout,rocketLayout,treeLayout,bicycleLayout,busLayout;
	public RelativeLayout headingLayout;
	public TextView centerText2,rocketText1,busText1,treeText1,cycleText1;
	public ImageView rocketImage,busImage,treeImage,cycleImage;

	/**
	 * Drives the timed reveal sequence. Its delays are all measured from construction, not from
	 * the previous step.
	 */
	public Handler handlerLeft;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l18_t01_sc10, null);
		addView(rootContainer);
		// Narration is requested before any animation is set up, so it starts about 800 ms after
		// construction while the visual timeline runs alongside it.
		setAudioHandler("cbse_g08_s02_l18_t01_f10");
		
		scaleAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zero);
		
		
		// The panel moves by the resolution-scaled -560 on the Y axis over one second, and
		// fillAfter keeps it at the end position instead of snapping back.
		float toY = MkWidgetUtil.getDpAsPerResolutionX(-560);
		transAnimUp = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
		transAnimUp.setDuration(1000);
		transAnimUp.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(transAnimUp);
		transAnimUp.setFillAfter(true);
		
		toY = MkWidgetUtil.getDpAsPerResolutionX(-80);
		// Here the scaled -80 is the starting Y offset, so the heading travels from that offset to
		// its layout position.
		transAnimDown = new TranslateAnimation(0.0f, 0.0f, toY, 0.0f);
		transAnimDown.setDuration(1000);
		transAnimDown.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(transAnimDown);
		transAnimDown.setFillAfter(true);
		
		alphaAnim=new AlphaAnimation(0,1);
		alphaAnim.setDuration(1000);
		alphaAnim.setRepeatCount(0);
		alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		alphaAnim.setFillAfter(true);
		
		toY = MkWidgetUtil.getDpAsPerResolutionX(-100);
		// Although stored in toY, the scaled -100 is passed as the starting X delta, so each
		// caption slides horizontally into its laid-out spot over 700 ms. There are four identical
		// copies so each caption runs its own animation with its own start time.
		bounceUp1 = new TranslateAnimation(toY, 0.0f, 0.0f, 0.0f);
		bounceUp1.setDuration(700);
		bounceUp1.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(bounceUp1);
		bounceUp1.setFillAfter(true);
		
		toY = MkWidgetUtil.getDpAsPerResolutionX(-100);
		bounceUp2 = new TranslateAnimation(toY, 0.0f, 0.0f, 0.0f);
		bounceUp2.setDuration(700);
		bounceUp2.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(bounceUp2);
		bounceUp2.setFillAfter(true);
		
		toY = MkWidgetUtil.getDpAsPerResolutionX(-100);
		bounceUp3 = new TranslateAnimation(toY, 0.0f, 0.0f, 0.0f);
		bounceUp3.setDuration(700);
		bounceUp3.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(bounceUp3);
		bounceUp3.setFillAfter(true);
		
		toY = MkWidgetUtil.getDpAsPerResolutionX(-100);
		bounceUp4 = new TranslateAnimation(toY, 0.0f, 0.0f, 0.0f);
		bounceUp4.setDuration(700);
		bounceUp4.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(bounceUp4);
		bounceUp4.setFillAfter(true);
		
		// Separate instances are loaded from the same resource because an Animation keeps its own
		// timing state. A single shared object started on the next view would restart for the
		// previous one.
		bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
		bounce1 = AnimationUtils.loadAnimation(context, R.anim.bounce);
		bounce2 = AnimationUtils.loadAnimation(context, R.anim.bounce);
		bounce3 = AnimationUtils.loadAnimation(context, R.anim.bounce);
		
		slidedown1 = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		slidedown2 = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		slidedown3 = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		slidedown4 = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		
		
		//var pull
		backLayout=(RelativeLayout) rootContainer.findViewById(R.id.firstLayer);
		rocketLayout=(RelativeLayout) rootContainer.findViewById(R.id.rocketLayout);
		treeLayout=(RelativeLayout) rootContainer.findViewById(R.id.treeLayout);
		bicycleLayout=(RelativeLayout) rootContainer.findViewById(R.id.cycleLayout);
		busLayout=(RelativeLayout)rootContainer.findViewById(R.id.busLayout);
		headingLayout=(RelativeLayout)rootContainer.findViewById(R.id.secondLayerHeading);
		
		centerText2=(TextView)rootContainer.findViewById(R.id.centerText2);
		
		rocketText1=(TextView)rootContainer.findViewById(R.id.rocketText1);	
		busText1=(TextView)rootContainer.findViewById(R.id.busText1);
		treeText1=(TextView)rootContainer.findViewById(R.id.treeText1);
		cycleText1=(TextView)rootContainer.findViewById(R.id.cycleText1);
		
		rocketImage=(ImageView)rootContainer.findViewById(R.id.rocketImage);
		busImage=(ImageView)rootContainer.findViewById(R.id.busImage);
		treeImage=(ImageView)rootContainer.findViewById(R.id.treeImage);
		cycleImage=(ImageView)rootContainer.findViewById(R.id.cycleImage);
		
		//var bg push
		rocketLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_01")));
		treeLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_02")));
		bicycleLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_10_03")));
		busLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_04")));
		rocketImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_05")));
		treeImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_06")));
		cycleImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_07")));
		busImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_08")));
		
		handlerLeft=new Handler();
		// Timeline example: the heading text zooms at 500 ms, the back panel moves at 1500 and the
		// heading layer at 2000. The four panels then slide down every 500 ms from 2500 to 4000,
		// and each image with its caption follows at 5600, 7400, 8900 and 12000.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The null check makes a step that fires after the destroy listener has cleared
				// the animations do nothing instead of animating with a cleared field.
				if(scaleAnim != null){
					centerText2.setVisibility(View.VISIBLE);
					centerText2.startAnimation(scaleAnim);
				}
			}
		}, 500);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(transAnimUp!= null){
					backLayout.setVisibility(View.VISIBLE);
					// setAnimation only attaches the animation, which begins when the now-visible
					// view is next drawn; the text views use startAnimation instead.
					backLayout.setAnimation(transAnimUp);
				}
			}
		}, 1500);
		

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(transAnimDown!= null){
					headingLayout.setVisibility(View.VISIBLE);
					headingLayout.setAnimation(transAnimDown);
				}
			}
		}, 2000);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(slidedown1 != null){
					rocketLayout.setVisibility(View.VISIBLE);
					rocketLayout.setAnimation(slidedown1);
				}
			}
		}, 2500);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(slidedown2 != null){
					treeLayout.setVisibility(View.VISIBLE);
					treeLayout.setAnimation(slidedown2);
				}
			}
		}, 3000);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(slidedown3 != null){
					bicycleLayout.setVisibility(View.VISIBLE);
					bicycleLayout.setAnimation(slidedown3);
				}
			}
		}, 3500);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(slidedown4 != null){
					busLayout.setVisibility(View.VISIBLE);
					busLayout.setAnimation(slidedown4);
				}
			}
		}, 4000);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Each step pairs an image bounce with its caption slide. The two checks are
				// independent, so one cleared animation does not stop the other.
				if(bounce != null){
					rocketImage.setVisibility(View.VISIBLE);
					rocketImage.startAnimation(bounce);
				}
				
				if(bounceUp1 != null){
					rocketText1.setVisibility(View.VISIBLE);
					rocketText1.startAnimation(bounceUp1);
				}
			}
		}, 5600);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(bounce1 != null){
					treeImage.setVisibility(View.VISIBLE);
					treeImage.startAnimation(bounce1);
				}
				
				if(bounceUp2 != null){
					treeText1.setVisibility(View.VISIBLE);
					treeText1.startAnimation(bounceUp2);
				}
			}
		}, 7400);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(bounce2 != null){
					cycleImage.setVisibility(View.VISIBLE);
					cycleImage.startAnimation(bounce2);
				}
				
				if(bounceUp3 != null){
					cycleText1.setVisibility(View.VISIBLE);
					cycleText1.startAnimation(bounceUp3);
				}
			}
		}, 8900);
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(bounce3 != null){
					busImage.setVisibility(View.VISIBLE);
					busImage.startAnimation(bounce3);
				}
				
				if(bounceUp4 != null){
					busText1.setVisibility(View.VISIBLE);
					busText1.startAnimation(bounceUp4);
				}
			}
		}, 12000);
		
		handlerLeft.postDelayed(startThread,400);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() 
		{
			@Override
			public void onScreenDestroy() 
			{
				// Removing audioThread stops a narration that has not yet started, and
				// releaseMainPlayer then handles the main player.
				handler.removeCallbacks(audioThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();
				// Nulling the animations is what the guards in the queued reveal steps test, so
				// steps that fire later skip their views.
				animationSet =null;
				scaleAnim = null;
				slidedown1= null;
				slidedown2= null;
				slidedown3= null;
				slidedown4= null;
				bounce= null;
				bounce1= null;
				bounce2= null;
				bounce3= null;
				transAnimUp= null;transAnimDown= null;bounceUp1= null;bounceUp2= null;bounceUp3= null;bounceUp4= null; alphaAnim= null;
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	
	// this is used to play the audio given as string parameter
	public void playAudio(String audioName){
		// The player is started only once prepared and released on completion, so each clip frees
		// its own player when it ends.
		MediaHelper.playMusicWithListeners(audioName,new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
	// this is the handler function used to play the audios 
	// (release the player, remove the queued audio thread, then post a new thread to run audio)
	public void setAudioHandler(final String audioName){
		// Releasing first stops the main player, and removing the old runnable drops any earlier
		// request still waiting, so the newest clip plays 800 ms after this call.
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}


}
