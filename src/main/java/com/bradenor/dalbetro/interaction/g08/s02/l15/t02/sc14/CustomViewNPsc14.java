/*
 * Builds an Android-view scene from a layout. It hides every child of the main frame except the
 * first, loads two images, starts a narration clip and schedules every animation at once, each
 * with its own delay from construction. The earth image scales in at 2 s, five text views fade and
 * slide in from 3 s to 14 s, and the charge image fades in at 18.1 s. A destroy listener releases
 * the main player and calls disposeAll.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc14;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewNPsc14 extends MSView{
	
	
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public RelativeLayout frameMain;
	public ImageView earthImgVw, earthChargeImgVw;
	public TextView pinkTxtVw, anTxtVw, comparedTxtVw, electricallyTxtVw, hasequalTxtVw;
	public MediaPlayer mp;
	

	public CustomViewNPsc14(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l15_t02_sc14, null);
		this.addView(rootcontainer);
		
		frameMain = (RelativeLayout)rootcontainer.findViewById(R.id.relMainsc014NPT2);
		earthImgVw = (ImageView)rootcontainer.findViewById(R.id.ivearthsc14npt2);
		earthChargeImgVw = (ImageView)rootcontainer.findViewById(R.id.ivearthchargesc14npt2);
		pinkTxtVw = (TextView)rootcontainer.findViewById(R.id.tvPinkEarth);
		anTxtVw= (TextView)rootcontainer.findViewById(R.id.tvansc14npt2);
		comparedTxtVw = (TextView)rootcontainer.findViewById(R.id.tvComparedsc14npt2);
		electricallyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvelctricallysc14npt2);
		hasequalTxtVw = (TextView)rootcontainer.findViewById(R.id.tvhassc14npt2);
		
		
		// pinkTxtVw is placed on y and the other four on x, the axis each one is later animated
		// along.
		pinkTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(180));
		anTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(180));
		comparedTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(180));
		electricallyTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(180));
		hasequalTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(180));
		
		// Starting at index 1 leaves the first child of frameMain visible and makes every later
		// child transparent.
		for(int i=1; i<frameMain.getChildCount(); i++) {
			frameMain.getChildAt(i).setAlpha(0.0f); }
		
		earthImgVw.setImageBitmap(MediaHelper.loadImage("t2_14_01"));
		earthChargeImgVw.setImageBitmap(MediaHelper.loadImage("t2_14_02"));
		
		MediaHelper.playAudio("cbse_g08_s02_l15_t02_14a");
		
	
    	// Scales the earth image from zero to full size around pixel point (220, 220), running
    	// from 2000 to 3000 ms after this call.
    	ZoomInOutAnEXPAND(earthImgVw, 2000, 220, 220);
		
		//fade
    	runAnimationFade(earthChargeImgVw, 0.0f, 1.0f, 500,18100);
    	
    	//fade and translate
    	runAnimationFade(pinkTxtVw, 0.0f, 1.0f, 500, 3000);
    	// pinkTxtVw slides on y from scaled 160 to 180 during its 3000 to 3500 ms fade; the four
    	// texts below slide on x from scaled 680 to 645.
    	runAnimationTrans(pinkTxtVw, "y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(180));
    	
    	runAnimationFade(anTxtVw, 0.0f, 1.0f, 500, 4000);
    	runAnimationTrans(anTxtVw, "x", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(680), MkWidgetUtil.getDpAsPerResolutionX(645));
    	
    	runAnimationFade(comparedTxtVw, 0.0f, 1.0f, 500, 5000);
    	runAnimationTrans(comparedTxtVw, "x", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(680), MkWidgetUtil.getDpAsPerResolutionX(645));
   
    	runAnimationFade(electricallyTxtVw, 0.0f, 1.0f, 500, 11500);
    	runAnimationTrans(electricallyTxtVw, "x", 500, 11500, MkWidgetUtil.getDpAsPerResolutionX(680), MkWidgetUtil.getDpAsPerResolutionX(645));
    	
    	runAnimationFade(hasequalTxtVw, 0.0f, 1.0f, 500, 14000);
    	runAnimationTrans(hasequalTxtVw, "x", 500, 14000, MkWidgetUtil.getDpAsPerResolutionX(680), MkWidgetUtil.getDpAsPerResolutionX(645));
    	
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();				
			}
		});
		
		MediaHelper.triggerRedraw();
    	
	}
	
	
	
	public void ZoomInOutAnEXPAND(View heartPlusOrMinus, int OffsetTime, int pivX, int pivY)
	{  
	    // With these absolute pivot values, pivX and pivY are pixel offsets from the view's left
	    // and top, not fractions of its size.
	    Animation aam = new ScaleAnimation(0, 1, 0, 1, pivX, pivY);
	    aam.setDuration(1000);
	    aam.setStartOffset(OffsetTime);
	    aam.setFillAfter(true);
	    aam.setInterpolator(new AccelerateDecelerateInterpolator());
	    heartPlusOrMinus.startAnimation(aam);
	}
	
	/**
	 * Animates alpha from 'from' to 'to' over duration ms, starting startDelay ms after this call;
	 * (500, 3000) fades during 3000 to 3500 ms.
	 */
	public void runAnimationFade(View view, float from, float to, int duration, int startDelay) {
		AnimatorSet animatorSet = new AnimatorSet();
		
		animatorSet.play(ObjectAnimator.ofFloat(view,
				"alpha", from, to)); 
		
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startDelay);

		animatorSet.start();
	}
	
	public void runAnimationTrans(View view, String type, int duration, int startDelay, float start, float end) {
		// The view is made visible first so the movement can be seen; type must name a float
		// property of the view, such as x or y.
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		
		animatorSet.play(ObjectAnimator.ofFloat(view,
				type, start,end));
		
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startDelay);

		animatorSet.start();
	}
	

}
