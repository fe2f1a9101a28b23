/*
 * Builds an animated screen of three groups, each holding two item boxes with labels, joined by
 * two line images. The constructor inflates a layout and looks up these views. It then hides and
 * offsets them, loads bitmaps, schedules all animations, registers a destroy callback and plays
 * this screen's audio. setViewsPositionAndAlpha must run before startScreenAnimation, because each
 * scheduled fade starts from alpha 0 and each slide starts from the Y it set. The timeline shows
 * the first group, shifts it left to make room for the second, then shifts both for the third, all
 * by absolute delays in milliseconds. The two helper methods wrap property animators and keep no
 * state between calls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc02;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView2 extends MSView{

	/**
	 * The three group containers move as units: solidREL slides on X, while liquidREL and
	 * GaseousREL fade in and later slide. The six item boxes each fade in and drop on Y.
	 */
	public RelativeLayout rootcontainer, woodREL, charCoalREL, KeroseneREL, petrolREL, cngREL, lpgREL, solidREL, liquidREL, GaseousREL;
	
	public TextView fuelTxtVw, fuelshadowTxtVw, woodTxtVw, solidTxtVw, charcoalTxTVw, liquidTxTVw, keroseneTxTVw, petrolTxTVw, gaseousTxTVw, lpgTxTVw, cngTxTVw;
	
	public ImageView LineTwoImgVw, LineOneImgVw, woodImgVwsc02, charcoalImgVwsc02, keroseneImgVwsc02, petrolImgVwsc02, cngImgVwsc02, lpgImgVwsc02 ;
	
	public LayoutInflater inflator;

	public CustomView2(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root joins this view only through the addView call
		// that follows.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc02, null);
		addView(rootcontainer);
		
		
		woodREL =(RelativeLayout) rootcontainer.findViewById(R.id.relwoodCOMT2sc02);
		charCoalREL =(RelativeLayout) rootcontainer.findViewById(R.id.relCharcoalCOMT2sc02);
		KeroseneREL =(RelativeLayout) rootcontainer.findViewById(R.id.relKeroseneCOMT2sc02);
		petrolREL =(RelativeLayout) rootcontainer.findViewById(R.id.relPetrolCOMT2sc02);
		cngREL =(RelativeLayout) rootcontainer.findViewById(R.id.relCNGCOMT2sc02);
		lpgREL =(RelativeLayout) rootcontainer.findViewById(R.id.relLPGCOMT2sc02);
		solidREL =(RelativeLayout) rootcontainer.findViewById(R.id.relSolidCOMT2);
		liquidREL =(RelativeLayout) rootcontainer.findViewById(R.id.relLiquidCOMT2);
		GaseousREL =(RelativeLayout) rootcontainer.findViewById(R.id.relGaseousCOMT2);
		
		//Textview
		fuelTxtVw =(TextView) rootcontainer.findViewById(R.id.tvfuelCOMT2sc02);
		fuelshadowTxtVw =(TextView) rootcontainer.findViewById(R.id.tvfuelshadowCOMT2sc02);
		woodTxtVw =(TextView) rootcontainer.findViewById(R.id.tvWoodCOMT2sc02);
		solidTxtVw =(TextView) rootcontainer.findViewById(R.id.tvSolidCOMT2sc02);
		charcoalTxTVw =(TextView) rootcontainer.findViewById(R.id.tvCharcoalCOMT2sc02);
		liquidTxTVw =(TextView) rootcontainer.findViewById(R.id.tvLiquidCOMT2sc02);
		keroseneTxTVw =(TextView) rootcontainer.findViewById(R.id.tvKeroseneCOMT2sc02);
		petrolTxTVw =(TextView) rootcontainer.findViewById(R.id.tvPetrolCOMT2sc02);
		gaseousTxTVw =(TextView) rootcontainer.findViewById(R.id.tvGaseousCOMT2sc02);
		lpgTxTVw =(TextView) rootcontainer.findViewById(R.id.tvLPGCOMT2sc02);
		cngTxTVw =(TextView) rootcontainer.findViewById(R.id.tvCNGCOMT2sc02);
		
		//image view
		LineTwoImgVw =(ImageView) rootcontainer.findViewById(R.id.ivline2sc02);
		LineOneImgVw =(ImageView) rootcontainer.findViewById(R.id.ivline1sc02);
		woodImgVwsc02 =(ImageView) rootcontainer.findViewById(R.id.ivwoodCOMT2sc02);
		charcoalImgVwsc02 =(ImageView) rootcontainer.findViewById(R.id.ivCharcoalCOMT2sc02);
		keroseneImgVwsc02 =(ImageView) rootcontainer.findViewById(R.id.ivKeroseneCOMT2sc02);
		petrolImgVwsc02 =(ImageView) rootcontainer.findViewById(R.id.ivPetrolCOMT2sc02);
		cngImgVwsc02=(ImageView) rootcontainer.findViewById(R.id.ivCNGCOMT2sc02);
		lpgImgVwsc02 =(ImageView) rootcontainer.findViewById(R.id.ivLPGCOMT2sc02);
		
		
		setViewsPositionAndAlpha();
		assignResources();
		startScreenAnimation();

		// When the screen is destroyed, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l06_t02_2");
	}
	
	
	private void assignResources() {


		woodImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_01"));

		charcoalImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_02"));

		keroseneImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_03"));

		petrolImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_04"));

		cngImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_05"));

		lpgImgVwsc02.setImageBitmap(MediaHelper.loadImage("t2_02_06"));
		
		// Both lines load the same bitmap key, so they show one image.
		LineOneImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
		
		LineTwoImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
		
		
	}

	/**
	 * Each start value set here must match the start value given to the same view in
	 * startScreenAnimation; for example, woodREL is set to Y 50 and later slides from 50 to 60. If
	 * the two differ, the view jumps when its animation begins.
	 */
	private void setViewsPositionAndAlpha() {

		//text positions
		fuelshadowTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		fuelTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		LineOneImgVw.setAlpha(0f);
		
		//alpha
		LineTwoImgVw.setAlpha(0f);
		liquidREL.setAlpha(0f);
		GaseousREL.setAlpha(0f);
		solidTxtVw.setAlpha(0f);
		
		woodREL.setAlpha(0f);
		charCoalREL.setAlpha(0f);
		woodTxtVw.setAlpha(0f);
		charcoalTxTVw.setAlpha(0f);
		
		keroseneTxTVw.setAlpha(0f);
		petrolTxTVw.setAlpha(0f);
		KeroseneREL.setAlpha(0f);
		petrolREL.setAlpha(0f);
		
		cngREL.setAlpha(0f);
		lpgTxTVw.setAlpha(0f);
		cngTxTVw.setAlpha(0f);
		lpgREL.setAlpha(0f);
		
		gaseousTxTVw.setAlpha(0f);
		
		//positions
		
		liquidTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
		solidTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
		gaseousTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
		
		//solid views positions
		woodREL.setY(MkWidgetUtil.getDpAsPerResolutionX(50));
		woodTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(175));
		charcoalTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(365));
		charCoalREL.setY(MkWidgetUtil.getDpAsPerResolutionX(233));
		
		//liquid views positions
		KeroseneREL.setY(MkWidgetUtil.getDpAsPerResolutionX(50));
		petrolREL.setY(MkWidgetUtil.getDpAsPerResolutionX(233));
		keroseneTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(175));
		petrolTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(365));
		
		//Gases View Position
		cngREL.setY(MkWidgetUtil.getDpAsPerResolutionX(50));
		lpgREL.setY(MkWidgetUtil.getDpAsPerResolutionX(233));
		cngTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(175));
		lpgTxTVw.setY(MkWidgetUtil.getDpAsPerResolutionX(365));
	}

	private void startScreenAnimation() {

		
		
		// Both start at 1500 ms; the text ends at 0 and the shadow at 10, leaving the shadow 10
		// units below the text.
		runAnimationTrans(fuelTxtVw, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(00));
		
		runAnimationTrans(fuelshadowTxtVw, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(10));
		
		// The header's fade and drop share duration 500 and delay 1800, so they play as one
		// motion.
		runAnimationFade(solidTxtVw, 0f, 1f, 500, 1800);
		runAnimationTrans(solidTxtVw, "y", 500, 1800, MkWidgetUtil.getDpAsPerResolutionX(-10), MkWidgetUtil.getDpAsPerResolutionX(5));
		
		//wood
		runAnimationFade(woodREL, 0f, 1f, 500, 2000);
		runAnimationTrans(woodREL, "y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(60));
		
		runAnimationFade(woodTxtVw, 0f, 1f, 500, 2200);
		runAnimationTrans(woodTxtVw, "y", 500, 2200, MkWidgetUtil.getDpAsPerResolutionX(175), MkWidgetUtil.getDpAsPerResolutionX(185));
		
		//charcoal
		runAnimationFade(charCoalREL, 0f, 1f, 500, 2400);
		runAnimationTrans(charCoalREL, "y", 500, 2400, MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(243));
		
		runAnimationFade(charcoalTxTVw, 0f, 1f, 500, 2600);
		runAnimationTrans(charcoalTxTVw, "y", 500, 2600, MkWidgetUtil.getDpAsPerResolutionX(365), MkWidgetUtil.getDpAsPerResolutionX(375));
		
		//line one
		runAnimationTrans(solidREL, "x", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(220));
		
		runAnimationFade(LineOneImgVw, 0f, 1f, 500, 3200);
		
		// for liquid
		
		
		liquidREL.setVisibility(View.VISIBLE);
		runAnimationFade(liquidREL, 0f, 1f, 500, 3500);
		runAnimationFade(liquidTxTVw, 0f, 1f, 500, 3500);
		runAnimationTrans(liquidTxTVw, "y", 500, 3500, MkWidgetUtil.getDpAsPerResolutionX(-10), MkWidgetUtil.getDpAsPerResolutionX(5));
		
		//kerosene
		
		runAnimationFade(KeroseneREL, 0f, 1f, 500, 3800);
		runAnimationTrans(KeroseneREL, "y", 500, 3800, MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(60));
		
		runAnimationFade(keroseneTxTVw, 0f, 1f, 500, 4000);
		runAnimationTrans(keroseneTxTVw, "y", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(175), MkWidgetUtil.getDpAsPerResolutionX(185));
		
		//petrol
		
		runAnimationFade(petrolREL, 0f, 1f, 500, 4200);
		runAnimationTrans(petrolREL, "y", 500, 4200, MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(243));
		
		runAnimationFade(petrolTxTVw, 0f, 1f, 500, 4400);
		runAnimationTrans(petrolTxTVw, "y", 500, 4400, MkWidgetUtil.getDpAsPerResolutionX(365), MkWidgetUtil.getDpAsPerResolutionX(375));
		
		//solid, line one and liquid view trans
		
		runAnimationTrans(solidREL, "x", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(110));
		runAnimationTrans(LineOneImgVw, "x", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(470), MkWidgetUtil.getDpAsPerResolutionX(320));
		runAnimationTrans(liquidREL, "x", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(390));
		
		//line two view anim
		
		runAnimationFade(LineTwoImgVw, 0f, 1f, 500, 5000);
		
		// for Gases
		
		
		GaseousREL.setVisibility(View.VISIBLE);
		runAnimationFade(GaseousREL, 0f, 1f, 500, 5500);
		runAnimationFade(gaseousTxTVw, 0f, 1f, 500, 5800);
		runAnimationTrans(gaseousTxTVw, "y", 500, 5800, MkWidgetUtil.getDpAsPerResolutionX(-10), MkWidgetUtil.getDpAsPerResolutionX(5));
		
		//cng
		
		runAnimationFade(cngREL, 0f, 1f, 500, 6000);
		runAnimationTrans(cngREL, "y", 500, 6000, MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(60));
		
		runAnimationFade(cngTxTVw, 0f, 1f, 500, 6200);
		runAnimationTrans(cngTxTVw, "y", 500, 6200, MkWidgetUtil.getDpAsPerResolutionX(175), MkWidgetUtil.getDpAsPerResolutionX(185));
		
		//lpg
		
		runAnimationFade(lpgREL, 0f, 1f, 500, 6400);
		runAnimationTrans(lpgREL, "y", 500, 6400, MkWidgetUtil.getDpAsPerResolutionX(233), MkWidgetUtil.getDpAsPerResolutionX(243));
		
		// This label waits 400 ms after its box (6400 to 6800) rather than 200, so it is the last
		// event; the timeline ends at 7300 ms.
		runAnimationFade(lpgTxTVw, 0f, 1f, 500, 6800);
		runAnimationTrans(lpgTxTVw, "y", 500, 6800, MkWidgetUtil.getDpAsPerResolutionX(365), MkWidgetUtil.getDpAsPerResolutionX(375));
		
}

	
	// view functions
	
	
	public void runAnimationFade(View v, float start, float end, int duration,
			int startTime) {
		// Fades the alpha property from start to end over duration ms, starting after startTime ms
		// set through setStartDelay.
		AnimatorSet as = new AnimatorSet();
		as.play(ObjectAnimator.ofFloat(v, "alpha", start, end));
		as.setDuration(duration);
		as.setStartDelay(startTime);
		as.start();
	}
	
	/**
	 * Animates the float property named by type, here "x" or "y", between positions produced by
	 * MkWidgetUtil.getDpAsPerResolutionX; the delayed start is handled by
	 * EditTextUtil.startWithDelay.
	 */
	public void runAnimationTrans(View v, String type, int duration,
			int startTime, float start, float end) {
		AnimatorSet as = new AnimatorSet();
		as.play(ObjectAnimator.ofFloat(v, type, start, end));
		as.setDuration(duration);
		EditTextUtil.startWithDelay(as, startTime);
	}
}
