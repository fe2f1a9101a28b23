/*
 * Builds a screen from an inflated layout, loads a bitmap into each image view by key, and plays a
 * timed slide-and-fade sequence of framed panels while two audio clips play one after the other.
 * The constructor finds the views first, then parks frames 3 and 4 off to the right and hides the
 * two back frames. It then assigns images and schedules every animation at once, each with its own
 * delay. All timing is therefore fixed at construction, and a destroy listener registered with
 * MediaHelper calls the inherited disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc08;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class Customview8 extends MSView {
	
	public RelativeLayout rootContainer;
	/**
	 * The two BACK frames are shown but start at alpha 0 so they can fade in. The numbered frames
	 * are moved along x by the animations.
	 */
	public RelativeLayout frame1BACKRELsc08,frame2BACKRELsc08,frame1RELsc08,frame2RELsc08,frame3RELsc08,frame4RELsc08,circleframe3RELsc08,circleframe4RELsc08	;
	public ImageView  cowdungImgVwsc08,firewoodImgVwsc08,coalImgVwsc08,petroleumImgVwsc08,cngImgVwsc08,miningImgVwsc08,extractionImgVwsc08,arrowFRAME1ImgVwsc08,arrowFRAME2ImgVwsc08,arrowFRAME3ImgVwsc08,arrowFRAME4ImgVwsc08;
	public TextView carbondioxideTxtVwsc07, wasteProdTxtVwsc07;
	public RelativeLayout circleMiningRELsc08, circleCNGRElsc08, circleExtractionRELsc08;
	public LayoutInflater inflator;
	/**
	 * The order matters here. The findViewById lookups must run before setViewsPosition and
	 * assignResources, because both read these fields. The positions must also be set before the
	 * animations are scheduled.
	 */
	public Customview8(Context context) {
		super(context);
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootContainer =(RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc08, null);
		addView(rootContainer);
		
		frame1BACKRELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe1backsc08);
		frame2BACKRELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe2backsc08);
		frame1RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe1sc08);
		frame2RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe2sc08);
		frame3RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe3sc08);
		frame4RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe4sc08);
		
		circleframe3RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe3sc08);
		circleframe4RELsc08=(RelativeLayout)rootContainer.findViewById(R.id.relframe4sc08);
		
		cowdungImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivcowdungCOMT2sc08);
		firewoodImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivFirewoodCOMT2sc08);
		coalImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivCoalCOMT2sc08);
		petroleumImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivPetroleumCOMT2sc08);
		cngImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivCNGCOMT2sc08);
		miningImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivMININGCOMT2sc08);
		extractionImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivExtractionCOMT2sc08);
		
		arrowFRAME1ImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivarrowframe1COMT2sc08);
		arrowFRAME2ImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivarrowframe2COMT2sc08);
		arrowFRAME3ImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivarrowframe3COMT2sc08);
		arrowFRAME4ImgVwsc08=(ImageView) rootContainer.findViewById(R.id.ivarrowframe4COMT2sc08);
		
		setViewsPosition();
		assignResources();
		startScreenAnimation();
		
		// Registered before any audio starts, so a screen torn down early still runs disposeAll
		// and releases the main player.
		MediaHelper.setScreenListener(new ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				Customview8.this.disposeAll();		
				MediaHelper.releaseMainPlayer();			
			}
		});
		
		MediaHelper.triggerRedraw();
		// The second clip is started from the first clip's completion callback, so the two play
		// back to back and never overlap.
		MediaHelper.playMusic("cbse_g08_s02_l06_t02_8a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l06_t02_8b");			
			}
		});
	}

	/**
	 * Each key is passed to MediaHelper.loadImage and the bitmap is set on the matching view. The
	 * first three arrows share one key, so they show the same image.
	 */
	private void assignResources() {				
		cowdungImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_03"));
		firewoodImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_02"));
		coalImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_04"));
		petroleumImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_05")) ;
		cngImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_06"));
		miningImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_07"));
		extractionImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_08"));
		
		arrowFRAME1ImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
		arrowFRAME2ImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
		arrowFRAME3ImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
		arrowFRAME4ImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_09"));
	}

	/**
	 * Frames 3 and 4 are placed at x 1200 so they stay there until their slide-in starts, instead
	 * of sitting at their layout position. Frame 4 waits there until the 8000 ms stage.
	 */
	private void setViewsPosition() {		
		frame1BACKRELsc08.setVisibility(VISIBLE);
		frame1BACKRELsc08.setAlpha(0);
		frame2BACKRELsc08.setAlpha(0);		
		frame2BACKRELsc08.setVisibility(VISIBLE);		
		frame3RELsc08.setX(MkWidgetUtil.getDpAsPerResolutionX(1200));
		frame4RELsc08.setX(MkWidgetUtil.getDpAsPerResolutionX(1200));
	}
	
	/**
	 * The animations run in two stages. At 2900 ms, over 500 ms, frame 1 moves 100 to 0, frame 2
	 * moves 620 to 360, the back frames fade in and frame 3 enters from 1200 to 720. At 8000 ms,
	 * frames 2 and 3 shift left by 120 and 240 while frame 4 enters from 1200 to 720.
	 */
	private void startScreenAnimation() {
		
		runAnimationTrans(frame1RELsc08, "x", 500, 2900, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(frame2RELsc08, "x", 500, 2900, MkWidgetUtil.getDpAsPerResolutionX(620), MkWidgetUtil.getDpAsPerResolutionX(360));
		runAnimationFade(frame1BACKRELsc08, 0, 1.0f, 500, 2900);
		runAnimationFade(frame2BACKRELsc08, 0, 1.0f, 500, 2900);
		
		runAnimationTrans(frame3RELsc08, "x", 500, 2900, MkWidgetUtil.getDpAsPerResolutionX(1200), MkWidgetUtil.getDpAsPerResolutionX(720));
		
		// Each second-stage from value equals the first stage's end value (360 for frame 2, 720
		// for frame 3), so the panels continue without a jump.
		runAnimationTrans(frame2RELsc08, "x", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(360), MkWidgetUtil.getDpAsPerResolutionX(240));
		runAnimationTrans(frame3RELsc08, "x", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(720), MkWidgetUtil.getDpAsPerResolutionX(480));
				
		runAnimationTrans(frame4RELsc08, "x", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(1200), MkWidgetUtil.getDpAsPerResolutionX(720));		
	}
	
	
	/**
	 * Fades the view's alpha from one value to another over durarion milliseconds. The delay is
	 * set on the AnimatorSet before start().
	 */
	public void runAnimationFade(View animationView, float from, float to,
			int durarion, int delay) {
		AnimatorSet animationSet = new AnimatorSet();

		ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(animationView,
				"alpha", from, to);

		animationSet.play(objAnimator1);
		animationSet.setDuration(durarion);
		animationSet.setStartDelay(delay);
		animationSet.start();
	}

	/**
	 * Animates the named float property (here "x") from one value to another in a one-animator
	 * set. Values are passed already converted through getDpAsPerResolutionX.
	 */
	public void runAnimationTrans(View animationView, String fromDirection,
			int durarion, int delay, float from, float to) {
		AnimatorSet animationSet = new AnimatorSet();

		ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(animationView,
				fromDirection, from, to);

		animationSet.play(objAnimator1);
		animationSet.setDuration(durarion);

		// The delay is not set on the set here. The set and the delay go to
		// EditTextUtil.startWithDelay, so the actual start timing depends on that helper.
		EditTextUtil.startWithDelay(animationSet, delay);
	}
}
