/*
 * Plays a timed, narrated build-up of a labelled diagram. After inflating the layout and starting
 * the header animations, the constructor hides five labels and schedules every line and label
 * reveal in one pass, each with a fixed start delay counted from construction. Lines grow in
 * through alfaScaleAnimation, labels fade in through runAnimationFade, and the two side captions
 * reveal through ViewAnimation.alphaTrans. Narration starts once the whole schedule is set. A
 * screen-destroy listener disposes the views and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t03.sc06;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Customview9 extends MSView {
	
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public RelativeLayout inner;
	public RelativeLayout heatingiceline;
	public RelativeLayout meltingiceline;
	public RelativeLayout unnamedline1;
	public RelativeLayout veporizingwaterline;
	public RelativeLayout unnamedline2;
	/**
	 * Shared helper used only for the two caption reveals in startScreenAnimation.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView heatingice;
	public TextView meltingice;
	public TextView veporizingwater;
	public TextView boilingpoint;
	public TextView meltingpoint;
	public TextView meltingtxt;
	public TextView boilingtxt;

	public Customview9(final Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l01_t01_sc06, null);
		addView(rootContainer);

		HeaderAnimationClass headerAnim = new HeaderAnimationClass();
		headerAnim.transObject(findViewById(R.id.heading));
		headerAnim.transObject(findViewById(R.id.headingshadow));
		inner = (RelativeLayout) rootContainer.findViewById(R.id.inner);
		inner.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_2_3_1")));
		heatingiceline = (RelativeLayout) rootContainer
				.findViewById(R.id.heatingiceline);
		meltingiceline = (RelativeLayout) rootContainer
				.findViewById(R.id.meltingiceline);
		unnamedline1 = (RelativeLayout) rootContainer
				.findViewById(R.id.unnamedline1);
		veporizingwaterline = (RelativeLayout) rootContainer
				.findViewById(R.id.veporizingwaterline);
		unnamedline2 = (RelativeLayout) rootContainer
				.findViewById(R.id.unnamedline2);
		heatingice = (TextView) rootContainer.findViewById(R.id.heatingice);
		meltingice = (TextView) rootContainer.findViewById(R.id.meltingice);
		veporizingwater = (TextView) rootContainer
				.findViewById(R.id.veporizingwater);
		boilingpoint = (TextView) rootContainer.findViewById(R.id.boilingpoint);
		meltingpoint = (TextView) rootContainer.findViewById(R.id.meltingpoint);
		meltingtxt = (TextView) rootContainer.findViewById(R.id.meltingtxt);
		boilingtxt = (TextView) rootContainer.findViewById(R.id.boilingtxt);

		
		// Scheduling runs before playMusic, so the reveal delays and the narration both count from
		// about the same moment; every delay in startScreenAnimation is measured from this call.
		startScreenAnimation();
		
		MediaHelper.playMusic("cbse_g09_s02_l01_t01_sc05a",new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
			
			}
		});
		
		

		MediaHelper.triggerRedraw();
		// On teardown the views are disposed first, then the main media player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
	}

	/**
	 * Arguments map by position into ScaleAnimation: scalex is the start X scale, x the start Y
	 * scale, scaley the X pivot and y the Y pivot, all relative to the view and all ending at
	 * scale 1. For example, (1, 0, 0, 1) keeps the full width and grows the height from the
	 * bottom-left corner, while (0, 1, 0, 1) keeps the full height and grows the width from the
	 * left edge. The view is made visible first, and fill-after holds it at full size afterwards.
	 */
	private void alfaScaleAnimation(View object,int delay,float scalex,float x,float scaley,float y){
		object.setVisibility(View.VISIBLE);
		ScaleAnimation scale = new ScaleAnimation(scalex, 1.0f, x, 1.0f, Animation.RELATIVE_TO_SELF, scaley, Animation.RELATIVE_TO_SELF, y);
		scale.setDuration(1000);
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(scale, delay, true, false);
		animationSet.addAnimation(scale);
		animationSet.setFillAfter(true);
		object.startAnimation(animationSet);
	
		
	}
	private void startScreenAnimation(){
		// The labels are set transparent here so they stay hidden through their long start delays
		// until each fade begins.
		heatingice.setAlpha(0);
		meltingice.setAlpha(0);
		veporizingwater.setAlpha(0);
		boilingpoint.setAlpha(0);
		meltingpoint.setAlpha(0);

		alfaScaleAnimation(heatingiceline, 2000, 1.0f, 0.0f, 0.0f, 1.0f);
		runAnimationFade(heatingice, 0.0f, 1.0f,600, 3000);

		// The two captions get opposite horizontal offsets, +100 and -100 scaled by MkWidgetUtil,
		// and appear at 11000 and 11600 ms.
		viewAnimation.alphaTrans(meltingtxt, 0.0f, 1f,1,1,MkWidgetUtil.getDpAsPerResolutionX(100) ,0,600, 11000);
		runAnimationFade(meltingpoint, 0.0f, 1.0f,600, 3600);
		alfaScaleAnimation(meltingiceline, 7000, 0.0f, 1.0f, 0.0f, 1.0f);
		runAnimationFade(meltingice, 0.0f, 1.0f,600, 8000);
		alfaScaleAnimation(unnamedline1, 9000, 1.0f, 0.0f, 0.0f, 1.0f);
		viewAnimation.alphaTrans(boilingtxt, 0.0f, 1f,1,1,MkWidgetUtil.getDpAsPerResolutionX(-100) ,0,600, 11600);
		runAnimationFade(boilingpoint, 0.0f, 1.0f,600, 9600);
		alfaScaleAnimation(veporizingwaterline, 12600, 0.0f, 1.0f, 0.0f, 1.0f);
		runAnimationFade(veporizingwater, 0.0f, 1.0f,600, 13000);
		alfaScaleAnimation(unnamedline2, 14000, 1.0f, 0.0f, 0.0f, 1.0f);
	}
	
	/**
	 * Fades obj's alpha from x to y over tym ms after waiting delay ms. The AnimatorSet is started
	 * here and no reference is kept, so this class cannot cancel it later.
	 */
	public void runAnimationFade(View obj,float x,float y,int tym,int delay){
		AnimatorSet fadeAnimYes = new AnimatorSet();
		fadeAnimYes.play(ObjectAnimator.ofFloat(obj, "alpha", x,y));
		fadeAnimYes.setDuration(tym);
		fadeAnimYes.setStartDelay(delay);
		fadeAnimYes.start();
	}
	
	/**
	 * Animates the property named by type, an ObjectAnimator property name such as "translationX",
	 * from start to end over tym ms. The view becomes visible at once, before the delay runs, and
	 * the delay is applied by EditTextUtil.startWithDelay instead of setStartDelay.
	 */
	public void runAnimationTrans(final View obj,String type,int tym,int delay,float start,float end){
		AnimatorSet fadeAnimYes = new AnimatorSet();
		ObjectAnimator objecttrans=null;
		objecttrans = ObjectAnimator.ofFloat(obj, type, start,end);
		obj.setVisibility(View.VISIBLE);
		fadeAnimYes.play(objecttrans);
		fadeAnimYes.setDuration(tym);
		EditTextUtil.startWithDelay(fadeAnimYes, delay);
	}
}
