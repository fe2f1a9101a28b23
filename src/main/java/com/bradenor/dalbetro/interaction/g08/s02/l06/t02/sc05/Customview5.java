/*
 * Builds one animated screen that shows six items (wood, charcoal, kerosene, petrol, CNG, LPG) and
 * then moves on to later panels, all on a fixed timer. The constructor inflates the layout, looks
 * up every view once and hides or repositions some of them. It then loads the images and queues
 * the whole animation timeline at once, and plays two audio clips back to back. The three run*
 * helpers each start one independent animation, and each is told its own start delay in
 * milliseconds. Nothing links the animations to the audio, so timing changes must be kept in step
 * by hand.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc05;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Customview5 extends MSView {
	/**
	 * Fields are filled once in the constructor; each of the six items has a container layout, a
	 * label and an image.
	 */
	public TextView differentTxtVw, woodTxtVwsc05, charcoalTxtVwsc05, keroseneTxtVwsc05, howtoTxtVw;
	public TextView petrolTxtVwsc05, cngTxtVwsc05, lpgTxtVwsc05;
	public ImageView woodImgVwsc05, charcoalImgVwsc05, keroseneImgVwsc05, petrolImgVwsc05, cngImgVwsc05, lpgImgVwsc05;
	public RelativeLayout frame1REL, frame2REL, calorificTxtREL, woodRELsc05, keroseneRELsc05, cngRELsc05;
	public RelativeLayout charcoalRELsc05, petrolRELsc05, lpgRELsc05;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	
	public Customview5(Context context) {
		super(context);
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent ignores the root element's layout_ attributes, so the root
		// gets default parameters from addView.
		rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc05, null);
		addView(rootContainer);
		
		frame1REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe1sc05);
		frame2REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe2sc05);
		calorificTxtREL = (RelativeLayout) rootContainer.findViewById(R.id.relCalorificsc05);
		woodRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relwoodCOMT2sc05);
		keroseneRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relKeroseneCOMT2sc05);
		cngRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relCNGCOMT2sc05);
		charcoalRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relCharcoalCOMT2sc05);
		petrolRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relPetrolCOMT2sc05);
		lpgRELsc05 = (RelativeLayout) rootContainer.findViewById(R.id.relLPGCOMT2sc05);

		howtoTxtVw = (TextView) rootContainer.findViewById(R.id.tvhowsc05);
		differentTxtVw = (TextView) rootContainer.findViewById(R.id.tvDifferentsc05);
		woodTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvWoodsc05);
		charcoalTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvCharcoalsc05);
		keroseneTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvKerosenesc05);
		petrolTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvPetrolsc05);
		cngTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvCNGsc05);
		lpgTxtVwsc05 = (TextView) rootContainer.findViewById(R.id.tvLPGsc05);
		
		woodImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivwoodCOMT2sc05);
		charcoalImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivCharcoalCOMT2sc05);
		keroseneImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivKeroseneCOMT2sc05);
		petrolImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivPetrolCOMT2sc05);
		cngImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivCNGCOMT2sc05);
		lpgImgVwsc05 = (ImageView) rootContainer.findViewById(R.id.ivLPGCOMT2sc05);
	
		// Must run before the animations are queued, because the first slide of each text starts
		// from 750 and frame2REL and calorificTxtREL stay invisible until their fades.
		setViewsPositionAndAlpha();
		
		// setting resources here - images only
		assignResources();
		
		// Width and height are read here, during construction, to work out the scale pivots.
		startScreenAnimation();
		
		// On screen teardown, views are disposed of before the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		//finally trigger redraw
		MediaHelper.triggerRedraw();
		
		//starting the audio
		MediaHelper.playMusic("cbse_g08_s02_l06_t02_5a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The second clip starts only when the first one finishes, so a first clip that
				// never completes leaves the second unplayed.
				MediaHelper.playAudio("cbse_g08_s02_l06_t02_5b");
			}
		});
	}
		
	private void assignResources() {
		woodImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_01"));
		charcoalImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_02"));
		keroseneImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_03"));
		petrolImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_04"));
		cngImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_05"));
		lpgImgVwsc05.setImageBitmap(MediaHelper.loadImage("t2_05_06"));
	}

	private void setViewsPositionAndAlpha() {
		// Both texts start at the same y value that their first slide starts from, so the slide
		// begins without a jump.
		differentTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(750));
		howtoTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(750));
		frame2REL.setAlpha(0.0f);
		calorificTxtREL.setAlpha(0.0f);
	}
	
	private void startScreenAnimation(){
		// Each item's container and label scale in together, and each pair starts 200 ms after the
		// one before (500, 700 … 1500). A container 200 px wide gets a pivot x of 200/2 - 20 = 80.
		runScaleCircle(woodRELsc05, 500, woodRELsc05.getWidth()/2 - 20, woodRELsc05.getHeight()/2);
		runScaleCircle(woodTxtVwsc05, 500, woodTxtVwsc05.getWidth()/2 - 80, woodTxtVwsc05.getHeight()/2 - 100);
		
		runScaleCircle(keroseneRELsc05, 700, keroseneRELsc05.getWidth()/2 - 20, keroseneRELsc05.getHeight()/2);
		runScaleCircle(keroseneTxtVwsc05, 700, keroseneTxtVwsc05.getWidth()/2 - 70, keroseneTxtVwsc05.getHeight()/2 - 90);
		
		runScaleCircle(cngRELsc05, 900, cngRELsc05.getWidth()/2 - 20, cngRELsc05.getHeight()/2);
		runScaleCircle(cngTxtVwsc05, 900, cngTxtVwsc05.getWidth()/2 - 80, cngTxtVwsc05.getHeight()/2 - 80);
		
		runScaleCircle(charcoalRELsc05, 1100, charcoalRELsc05.getWidth()/2 - 20, charcoalRELsc05.getHeight()/2);
		runScaleCircle(charcoalTxtVwsc05, 1100, charcoalTxtVwsc05.getWidth()/2 - 70, charcoalTxtVwsc05.getHeight()/2 - 90);
		
		runScaleCircle(petrolRELsc05, 1300, petrolRELsc05.getWidth()/2 - 20, petrolRELsc05.getHeight()/2);
		runScaleCircle(petrolTxtVwsc05, 1300, petrolTxtVwsc05.getWidth()/2 - 70, petrolTxtVwsc05.getHeight()/2 - 90);
		
		runScaleCircle(lpgRELsc05, 1500, lpgRELsc05.getWidth()/2 - 20, lpgRELsc05.getHeight()/2);
		runScaleCircle(lpgTxtVwsc05, 1500, lpgTxtVwsc05.getWidth()/2 - 80, lpgTxtVwsc05.getHeight()/2 - 80);
		
		// Each y animation starts from where the previous one for that view ended (differentTxtVw
		// goes 750→465→405→755), so changing one end value means changing the next start value
		// too.
		runAnimationTrans(differentTxtVw, "y",500, 4500, MkWidgetUtil.getDpAsPerResolutionX(750), MkWidgetUtil.getDpAsPerResolutionX(465));
		
		// At 8000 ms, frame1REL moves up as the second text slides in beneath the first.
		runAnimationTrans(frame1REL, "y", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(-40));
		runAnimationTrans(differentTxtVw, "y", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(465), MkWidgetUtil.getDpAsPerResolutionX(405));
		runAnimationTrans(howtoTxtVw, "y", 500, 8000, MkWidgetUtil.getDpAsPerResolutionX(750), MkWidgetUtil.getDpAsPerResolutionX(465));

		// At 13500 ms, both texts drop back down and frame1REL returns, just before frame2REL
		// fades in at 14500 ms.
		runAnimationTrans(frame1REL, "y", 500, 13500, MkWidgetUtil.getDpAsPerResolutionX(-40), MkWidgetUtil.getDpAsPerResolutionX(20));
		runAnimationTrans(differentTxtVw, "y", 500, 13500, MkWidgetUtil.getDpAsPerResolutionX(405), MkWidgetUtil.getDpAsPerResolutionX(755));
		runAnimationTrans(howtoTxtVw, "y", 500, 13500, MkWidgetUtil.getDpAsPerResolutionX(465), MkWidgetUtil.getDpAsPerResolutionX(755));
		
		runAnimationFade(frame2REL, 0, 1, 500, 14500);
		runAnimationFade(calorificTxtREL, 0, 1, 100, 15000);
		// Here the second argument is the start delay, not a size; the pivot sits 300 px past the
		// layout's right edge, at its bottom.
		runScaleCircle(calorificTxtREL, 15000, (calorificTxtREL.getWidth()+300), (calorificTxtREL.getHeight()));
	}
	
	public void runAnimationFade(View targetView, float initAlpha, float finalAlpha, int duration, int delay){
		AnimatorSet animatorSet = new AnimatorSet();
		// Animates the view's alpha property from initAlpha to finalAlpha; the delay is set on the
		// set itself.
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(targetView, "alpha", initAlpha, finalAlpha);
		animatorSet.play(fadeAnim);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}
	
	public void runAnimationTrans(View targetView, String propertyTyp, int duration, int delay, float initialVal, float finalVal){
		AnimatorSet animatorSet = new AnimatorSet();
		// propertyTyp must name a float property with a setter on the view, such as "y".
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(targetView, propertyTyp, initialVal, finalVal);
		animatorSet.play(transAnim);
		animatorSet.setDuration(duration);
		// The delay is passed to EditTextUtil.startWithDelay, not set on the AnimatorSet.
		EditTextUtil.startWithDelay(animatorSet, delay);
	}
	
	public void runScaleCircle(View targetView, int delay, int pivotX, int pivotY) {
		// Scales from zero to full size around an absolute pixel pivot, measured from the view's
		// top-left corner.
		ScaleAnimation scaleAnim = new ScaleAnimation(0,1,0,1, pivotX, pivotY);
		// Slides in from 100 px right and 100 px down to the view's laid-out place, at the same
		// time as the scale.
		TranslateAnimation transAnim = new TranslateAnimation(100, 0, 100, 0);
		// Passing true makes both child animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);
	    // The 500 ms duration set on the set overrides any child durations.
	    animationSet.setDuration(500);
	    animationSet.setStartOffset(delay);
	    // Keeps the final full-size, in-place state after the animation ends instead of snapping
	    // back.
	    animationSet.setFillAfter(true);
	    animationSet.addAnimation(scaleAnim);
	    animationSet.addAnimation(transAnim);
	    targetView.startAnimation(animationSet);
	}
	
}
