/*
 * Builds a timed reveal screen. The constructor inflates the layout, binds views to the public
 * fields and loads bitmaps, then schedules every animation at once, each with a fixed delay
 * counted from construction. Two animation styles are mixed: runAnimationFade changes a view's
 * real alpha property, while runAnimationFade1 and runAnimationTrans use view animations that only
 * change how the view is drawn. Audio starts once the animations are queued. The destroy callback
 * registered last calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt3_02_a extends MSView {
	
	//Plantae
	public LayoutInflater inflator;
    /**
     * PlantaeRel gets a coloured background, popUpRel slides and then fades out, and popUpRel2
     * only fades out.
     */
    public RelativeLayout rootcontainer,PlantaeRel,popUpRel,popUpRel2;
    public ImageView plantaeImgVw,refbuttont3_02_a,arrowgrayt3_02_a,YesProduceDonewhitet3_02_a,YesBodDonearrowwhitet3_02_a,YesVascularDonewhitet3_02_a;
    public ImageView YesSeedDonewhitet3_02_a,OneDoneNumarrowgrayt3_02_a,TwoNumarrowgrayt3_02_a,YesdicotDonewhitet3_02_a,NoBodyarrowgrayt3_02_a;
    public ImageView NoVasculararrowgrayt3_02_a,NoProducearrowgrayt3_02_a,NoSeedarrowgrayt3_02_a;

    /**
     * Two groups are animated. The first seven start their runAnimationFade1 between 4500 and 5100
     * ms. The features, auto, mostly and cells views start at alpha 0 and fade in through
     * runAnimationFade at 2900 or 3000 ms.
     */
    public TextView plantaeTxtVw,bodyNoTxtVw,vascularNoTxtVw,produceNoTxtVw,seedNoTxtVw,numberNoTxtVw,dicotTxtvw,monocotTxtvw,featuresTxtvw,autoTxtvw,autoYellowTxtvw,mostlyTxtvw,mostlyYellowTxtvw,cellsTxtvw,cellsYellowTxtvw;
	public CustomViewt3_02_a(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_a, null);
		addView(rootcontainer);
		HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
		// These lookups go through this view, not rootcontainer, so they must stay after
		// addView(rootcontainer).
		headerAnimationClass.transObject(findViewById(R.id.heading));
		headerAnimationClass.transObject(findViewById(R.id.headingshadow));
		
		PlantaeRel = (RelativeLayout) rootcontainer.findViewById(R.id.relPlantaet3_02_a);
		popUpRel = (RelativeLayout) rootcontainer.findViewById(R.id.relpurple);
		popUpRel2 = (RelativeLayout) rootcontainer.findViewById(R.id.relpurplet3_02_a2);

		plantaeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivplantaet3_02_a);
		plantaeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPlanta2t3_02_a);
		
		bodyNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNotextbodyt3_02_a);
		vascularNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextVasculart3_02_a);
		produceNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextProducet3_02_a);
		seedNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextseedt3_02_a);
		numberNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextNumbert3_02_a);
		dicotTxtvw = (TextView) rootcontainer.findViewById(R.id.tvYes1TextNumbert3_02_a);
		monocotTxtvw = (TextView) rootcontainer.findViewById(R.id.tvYesTextNumbert3_02_a);
		
		featuresTxtvw = (TextView) rootcontainer.findViewById(R.id.tvFeatures2t3_02_a);
		
		autoTxtvw = (TextView) rootcontainer.findViewById(R.id.tvautotrophs2t3_02_a);
		autoYellowTxtvw = (TextView) rootcontainer.findViewById(R.id.tvyellow1t3_02_a);
		mostlyTxtvw = (TextView) rootcontainer.findViewById(R.id.tvmostly2t3_02_a);
		mostlyYellowTxtvw = (TextView) rootcontainer.findViewById(R.id.tvyellow2t3_02_a);
		cellsTxtvw = (TextView) rootcontainer.findViewById(R.id.tvcells2t3_02_a);
		cellsYellowTxtvw = (TextView) rootcontainer.findViewById(R.id.tvyellow3t3_02_a);
		
		refbuttont3_02_a = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_02_a);
		arrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivarrowgrayt3_02_a);
		YesBodDonearrowwhitet3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivYesBodDonearrowwhitet3_02_a);
		YesVascularDonewhitet3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivYesVascularDonewhitet3_02_a);
		YesProduceDonewhitet3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivYesProduceDonewhitet3_02_a);
		YesSeedDonewhitet3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivYesSeedDonewhitet3_02_a);
		OneDoneNumarrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivOneDoneNumarrowgrayt3_02_a);
		TwoNumarrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivTwoNumarrowgrayt3_02_a);
		YesdicotDonewhitet3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivYesdicotDonewhitet3_02_a);
		
		NoBodyarrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivNoBodyarrowgrayt3_02_a);
		NoVasculararrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivNoVasculararrowgrayt3_02_a);
		NoProducearrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivNoProducearrowgrayt3_02_a);
		NoSeedarrowgrayt3_02_a= (ImageView) rootcontainer.findViewById(R.id.ivNoSeedarrowgrayt3_02_a);
				
		
		
		PlantaeRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00796a", "#00796a", 5.0f));
		plantaeImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_a"));
		// Two bitmap keys are shared by the arrow images. Five views get t3_02_b_02 and seven get
		// t3_02_b_01. refbuttont3_02_a is looked up but gets no bitmap here.
		arrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		YesBodDonearrowwhitet3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
		YesVascularDonewhitet3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
		YesProduceDonewhitet3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
		YesSeedDonewhitet3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
		OneDoneNumarrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
		TwoNumarrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		YesdicotDonewhitet3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		
		NoBodyarrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		NoVasculararrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		NoProducearrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		NoSeedarrowgrayt3_02_a.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
		
		// These views fade from 0 to 1 only after a delay of 2900 to 3000 ms, so their alpha is
		// set to 0 here to keep them hidden until then.
		featuresTxtvw.setAlpha(0.0f);
		autoTxtvw.setAlpha(0.0f);
		autoYellowTxtvw.setAlpha(0.0f);
		mostlyTxtvw.setAlpha(0.0f);
		mostlyYellowTxtvw.setAlpha(0.0f);
		cellsTxtvw.setAlpha(0.0f);
		cellsYellowTxtvw.setAlpha(0.0f);
		
		
		
		// Each fade starts 100 ms after the last: bodyNoTxtVw at 4500 ms through monocotTxtvw at
		// 5100 ms. With a 500 ms duration, the last one reaches full opacity at 5600 ms.
		runAnimationFade1(bodyNoTxtVw,0.0f,1.0f,500,4500);
		runAnimationFade1(vascularNoTxtVw,0.0f,1.0f,500,4600);
		runAnimationFade1(produceNoTxtVw,0.0f,1.0f,500,4700);
		runAnimationFade1(seedNoTxtVw,0.0f,1.0f,500,4800);
		runAnimationFade1(numberNoTxtVw,0.0f,1.0f,500,4900);
		runAnimationFade1(dicotTxtvw,0.0f,1.0f,500,5000);
		runAnimationFade1(monocotTxtvw,0.0f,1.0f,500,5100);
		
		// The plantae image starts at 2800 ms and the features text at 2900 ms. The three text
		// pairs then start together at 3000 ms, and all of them finish by 3500 ms.
		runAnimationFade1(plantaeImgVw,0.0f,1.0f,500,2800);
		runAnimationFade(featuresTxtvw,0.0f,1.0f,500,2900);
		
		runAnimationFade(autoYellowTxtvw,0.0f,1.0f,500,3000);
		runAnimationFade(autoTxtvw,0.0f,1.0f,500,3000);
		runAnimationFade(mostlyYellowTxtvw,0.0f,1.0f,500,3000);
		runAnimationFade(mostlyTxtvw,0.0f,1.0f,500,3000);
		runAnimationFade(cellsYellowTxtvw,0.0f,1.0f,500, 3000);
		runAnimationFade(cellsTxtvw,0.0f,1.0f,500,3000);

		
		// popUpRel stays put on x and moves from 0 to 145 on y, both values scaled by
		// MkWidgetUtil.getDpAsPerResolutionX. The move runs for 500 ms from 2100 ms, so it ends at
		// 2600 ms, before the fade-out below.
		runAnimationTrans(popUpRel, 500,2100, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(145));
		
		
		// Both pop-ups fade from 1 to 0 between 3000 and 3500 ms, the same window in which the
		// feature texts appear. Being property animations, these leave the alpha at 0 once they
		// end.
		runAnimationFade(popUpRel,1.0f,0.0f,500,3000);
		runAnimationFade(popUpRel2,1.0f,0.0f,500,3000);
		
		// Audio starts right away, while every animation above is still waiting out its delay.
		MediaHelper.playAudio("cbse_g09_s02_l07_t3_02_a_50");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
}
	
	/**
	 * Animates the view's alpha property from startvalue to endvalue over duration ms, after a
	 * delay of start ms. The end value stays on the view once the set finishes.
	 */
	public void runAnimationFade(View v, float startvalue, float endvalue,
			int duration, int start) {
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "alpha", startvalue,
				endvalue);
		animSet.play(anim1);
		animSet.setDuration(duration);
		animSet.setStartDelay(start);
		animSet.start();
	}
	/**
	 * A draw-time fade: the AlphaAnimation waits start ms, then runs for duration ms, and
	 * fillAfter keeps the end opacity drawn. The view's own alpha property is untouched, and a
	 * later startAnimation on the same view replaces this effect.
	 */
	public void runAnimationFade1(View v, float startvalue, float endvalue,
			int duration, int start) {
		
		AlphaAnimation alpha = new AlphaAnimation(startvalue, endvalue);
		alpha.setDuration(duration);
		alpha.setStartOffset(start);
		alpha.setFillAfter(true);
		v.startAnimation(alpha);
		
	}

	/**
	 * Moves where the view is drawn, from (x, y) to (x1, y1), over dur ms. The offset and the true
	 * flag are passed to ViewHelper.configureTranslateAnimation before the animation starts.
	 */
	public void runAnimationTrans(View v, int dur, int offset, float x,
			float x1, float y, float y1) {
		
		TranslateAnimation trans = new TranslateAnimation(x, x1, y, y1);
		trans.setDuration(dur);
		ViewHelper.configureTranslateAnimation(trans, offset, true);
		v.startAnimation(trans);

	}
	
	/**
	 * Animates whatever float property translationId names, such as translationX, from value1 to
	 * value2 over duration ms after a delay of starr ms.
	 */
	public void runAnimationTransObj(View v,String translationId, int duration,
			int starr,float value1,float value2) {
		AnimatorSet animSet = new AnimatorSet();
		
		ObjectAnimator anim1=ObjectAnimator.ofFloat(v,translationId, value1,value2);
		
		animSet.play(anim1);
		
		animSet.setDuration(duration);
		animSet.setStartDelay(starr);
		animSet.start();
	}

}
