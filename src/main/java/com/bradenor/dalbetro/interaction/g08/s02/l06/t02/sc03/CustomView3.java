/*
 * Builds a classroom screen that sorts fuels into inflammable and non-inflammable groups by
 * inflating a fixed layout and then playing a timed reveal over about 17.5 seconds. The
 * constructor runs the steps in a fixed order: it looks up every view, sets starting positions and
 * alpha, loads bitmaps, and schedules the animations. It then registers cleanup for when the
 * screen is destroyed and plays two narration clips one after the other. The animations are driven
 * only by start delays measured from construction, so no animation waits for another to finish.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc03;

import app.helpers.EditTextUtil;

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

/**
 * Screen view built entirely in its constructor; the public fields below hold the views found in
 * the inflated layout.
 */
public class CustomView3 extends MSView {

	public CustomView3(Context context) {
		super(context);
		// The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this
		// returns the standard inflater.
		inflator = (LayoutInflater) context.getSystemService("layout_inflater");
		// Inflating with a null root means the layout's own root layout params are not applied;
		// addView then attaches it with this view's default params.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc03, null);
		this.addView(rootcontainer);
		// Every lookup must follow the inflate call, because findViewById searches rootcontainer;
		// an id absent from the layout yields null, and the later setAlpha or setImageBitmap call
		// on it would throw.
		woodRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relwoodCOMT2sc03);
		charcoalRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relCharcoalCOMT2sc03);
		KeroseneRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relKeroseneCOMT2sc03);
		petrolRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relPetrolCOMT2sc03);
		cngRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relCNGCOMT2sc03);
		lpgRELsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.relLPGCOMT2sc03);

		inflamableTxtVw=(TextView)rootcontainer.findViewById(R.id.tvinflamablesc03);
		noninflamableTxtVw=(TextView)rootcontainer.findViewById(R.id.tvnoninflamablesc03);
		inflamableshadTxtVw=(TextView)rootcontainer.findViewById(R.id.tvinflamableshadowCOMT2sc03);
		
		solidTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvSolidesc03);
		liquidTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvLiquidsc03);
		gaseousTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvGaseoussc03);
		woodTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvWoodsc03);
		keroseneTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvKerosenesc03);
		petrolTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvPetrolsc03);
		cngTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvCNGsc03);
		lpgTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvLPGsc03);
		

		lineImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivline1sc03);
		charcoalImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivCharcoalCOMT2sc03);
		woodImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivwoodCOMT2sc03);
		keroseneImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivKeroseneCOMT2sc03);
		petrolImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivPetrolCOMT2sc03);
		cngImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivCNGCOMT2sc03);
		lpgImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivLPGCOMT2sc03);
		
		keroseneBlackImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivKeroseneblack111COMT2sc03);
		petrolBlackImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivPetrolblack111COMT2sc03);
		cngBlackImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivCNGblackCOMT2sc03);
		lpgBlackImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivLPGblackCOMT2sc03);
		
		fireKeroseneImgVw = (ImageView) rootcontainer.findViewById(R.id.ivfireKeroCOMT2sc03);
		firePetrolImgVw = (ImageView) rootcontainer.findViewById(R.id.ivfirePETROLCOMT2sc03);
		firelpgImgVw = (ImageView) rootcontainer.findViewById(R.id.ivfireLPGCOMT2sc03);
		firecngImgVw = (ImageView) rootcontainer.findViewById(R.id.ivfireCNGCOMT2sc03);
		
		// Setting positions and alpha for all the views.
		setViewsPositionAndAlpha();
		assignResources();
		// Must run after setViewsPositionAndAlpha: a delayed animator does not apply its start
		// value until its delay ends, so the preset alpha and y are what the user sees during each
		// delay.
		startScreenAnimation();

		// On screen destroy, the superclass's disposeAll runs first and the main player is
		// released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

			// Clip 3b starts only from the completion callback of 3a, so the two never overlap,
			// and 3b does not play if 3a never completes.
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_3a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			
				MediaHelper.playAudio("cbse_g08_s02_l06_t02_3b");
				
			}
		});	
	}

	// assigning resources to drawable Resources Id mentioning in this.
	private void assignResources() {
		// The four flame overlays below all load the same image key, t2_03_07.
		lineImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
		
		fireKeroseneImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
		firePetrolImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
		firelpgImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
		firecngImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
		
		charcoalImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
		woodImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
		
		keroseneImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		// The black variants get bitmaps but no alpha or animation in this class, so they appear
		// at their layout alpha from the first frame.
		keroseneBlackImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_03"));
		
		petrolImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
		petrolBlackImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_04"));
		
		cngImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_05"));
		cngBlackImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05"));
		
		lpgImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_03_06"));
		lpgBlackImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_06"));
		
		
	
	}

	// setting positions and alpha for the views mentioning in this.
	private void setViewsPositionAndAlpha() {

			// Labels start 100 scaled units above the top; startScreenAnimation slides them down
			// to 0. The shadow label is not preset here, so it keeps its layout y until its own
			// slide begins at 500 ms.
			inflamableTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
			noninflamableTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
			
			// Flames and liquid or gas fuel images start fully hidden, while every row is dimmed
			// to half alpha; wood and charcoal have no image-level alpha, so only their rows dim
			// them.
			fireKeroseneImgVw.setAlpha(0.0f);
			firePetrolImgVw.setAlpha(0.0f);
			firelpgImgVw.setAlpha(0.0f);
			firecngImgVw.setAlpha(0.0f);
			keroseneImgVwsc03.setAlpha(0.0f);
			petrolImgVwsc03.setAlpha(0.0f);
			cngImgVwsc03.setAlpha(0.0f);
			lpgImgVwsc03.setAlpha(0.0f);
			woodRELsc03.setAlpha(0.5f);
			charcoalRELsc03.setAlpha(0.5f);
			KeroseneRELsc03.setAlpha(0.5f);
			petrolRELsc03.setAlpha(0.5f);
			cngRELsc03.setAlpha(0.5f);
			lpgRELsc03.setAlpha(0.5f);
			
	}

	// starting animations of the views.
	private void startScreenAnimation() {

			// Each label animates its "y" property from -100 to 0 over 500 ms, starting after a
			// 500 ms delay, so all three arrive together at 1000 ms.
			runAnimationTrans(inflamableTxtVw, "y", 500, 500,
					MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil
							.getDpAsPerResolutionX(0));
			runAnimationTrans(noninflamableTxtVw, "y", 500, 500,
					MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil
							.getDpAsPerResolutionX(0));
			runAnimationTrans(inflamableshadTxtVw, "y", 500, 500,
					MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil
							.getDpAsPerResolutionX(0));

			runAnimationFade(KeroseneRELsc03, 0.5f, 1.0f, 500, 3000);
			runAnimationFade(petrolRELsc03, 0.5f, 1.0f, 500, 1000);
			runAnimationFade(lpgRELsc03, 0.5f, 1.0f, 500, 2000);
			runAnimationFade(cngRELsc03, 0.5f, 1.0f, 500, 4000);
			
			// All four flames fade in together from 8000 ms to 8500 ms, after every fuel row has
			// been shown.
			runAnimationFade(firePetrolImgVw, 0.0f, 1.0f, 500, 8000);
			runAnimationFade(fireKeroseneImgVw, 0.0f, 1.0f, 500, 8000);
			runAnimationFade(firelpgImgVw, 0.0f, 1.0f, 500, 8000);
			runAnimationFade(firecngImgVw, 0.0f, 1.0f, 500, 8000);
			
			// Wood (16200 ms) and charcoal (17000 ms) come last, so the whole timeline ends at
			// 17500 ms.
			runAnimationFade(woodRELsc03, 0.5f, 1.0f, 500, 16200);
			runAnimationFade(charcoalRELsc03, 0.5f, 1.0f, 500, 17000);
			
			runAnimationFade(petrolImgVwsc03, 0.0f, 1.0f, 500, 1000);
			runAnimationFade(keroseneImgVwsc03, 0.0f, 1.0f, 500, 3000);
			runAnimationFade(lpgImgVwsc03, 0.0f, 1.0f, 500, 2000);
			runAnimationFade(cngImgVwsc03, 0.0f, 1.0f, 500, 4000);
	}

	/**
	 * Scales v up to 1.2 times its size about its centre over 500 ms after StartTime, then back to
	 * 1.0 over 1000 ms, and only then fades view2 from 0 to 1. For StartTime 1000, view2 starts
	 * fading at 2600 ms and is fully shown at 2700 ms. The value and notinflamablesc03 parameters
	 * are not read.
	 */
	public void ZoomInOutAnimation(View v, int StartTime, final View view2,
			boolean value, final View notinflamablesc03) {

		Animation animation1 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		v.startAnimation(animation1);
		animation1.setDuration(500);
		animation1.setStartOffset(StartTime);
		animation1.setInterpolator(new AccelerateDecelerateInterpolator());
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// scale back down, then fade in the second view
				Animation animation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f,
						1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				v.startAnimation(animation2);
				animation2.setDuration(1000);

				animation2.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// Fades view2 in over 100 ms after a further 100 ms delay, counted from
						// the end of the shrink.
						runAnimationFade(view2, 0.0f, 1.0f, 100, 100);

					}
				});
			}
		});
	}

	// run animation fade with specific Time and alpha value
	public void runAnimationFade(final View view2, float value1, float value2,
			int duration, int time) {
		// A set holding one alpha animator. For example, the call (0.5f, 1.0f, 500, 3000) keeps
		// the view at its preset alpha for 3000 ms and then reaches full alpha at 3500 ms.
		AnimatorSet animation = new AnimatorSet();
		animation.play(ObjectAnimator.ofFloat(view2, "alpha",
				new float[] { value1, value2 }));
		animation.setDuration(duration);
		animation.setStartDelay(time);
		animation.start();

	}

	// run animation translate with specific Time and property values
	public void runAnimationTrans(final View view, String s, int duration,
			int time, float value, float value2) {
		// ObjectAnimator resolves the property name s to a setter on the view, so "y" drives
		// setY(float); a name with no matching setter leaves the view unchanged.
		AnimatorSet animation = new AnimatorSet();
		animation.play(ObjectAnimator.ofFloat(view, s, new float[] { value,
				value2 }));
		animation.setDuration(duration);

		// This method never calls start itself; the delay and the start are left to
		// EditTextUtil.startWithDelay.
		EditTextUtil.startWithDelay(animation, time);

	}

	/**
	 * All of these are assigned once, in the constructor, from the inflated layout.
	 */
	public ImageView lineImgVwsc03, charcoalImgVwsc03,cngImgVwsc03,cngBlackImgVwsc03,
			woodImgVwsc03, keroseneImgVwsc03,petrolImgVwsc03,lpgImgVwsc03,lpgBlackImgVwsc03,
			keroseneBlackImgVwsc03, fireKeroseneImgVw,firePetrolImgVw,firelpgImgVw,firecngImgVw,
			petrolBlackImgVwsc03;
	public RelativeLayout woodRELsc03, charcoalRELsc03, KeroseneRELsc03,cngRELsc03,lpgRELsc03,
	petrolRELsc03;
	public TextView solidTxtVwsc03,liquidTxtVwsc03,gaseousTxtVwsc03,woodTxtVwsc03,
	keroseneTxtVwsc03,petrolTxtVwsc03,cngTxtVwsc03,lpgTxtVwsc03;

	public TextView inflamableTxtVw,noninflamableTxtVw,charcoalTxtVw,inflamableshadTxtVw;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;

	public boolean val = true;
}
