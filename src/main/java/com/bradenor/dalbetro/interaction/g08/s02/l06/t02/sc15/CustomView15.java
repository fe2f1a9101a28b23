/*
 * Shows a screen with three tappable groups, each pairing an image with a label. The constructor
 * binds the views, moves the title and tap prompt off screen, hides the labels, and starts
 * staggered animations that bring everything into place. If the lessonPrefs flag is set, narration
 * plays and click handlers are attached only after it completes; otherwise they are attached at
 * once. Each click reports a different value to MediaHelper.updateLeftValue and plays a sound
 * effect.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc15;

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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView15 extends MSView {
	public RelativeLayout rootcontainer, FEWaterREL, FECOREL, FEFoamREL;
	public LayoutInflater inflator;
	public TextView tapTxtVwsc15, typesTxtVwsc15, typeShadTxtVwsc15,
			waterBasedTXTVw, CoBasedTxtVW, FoamBasedTXTVw;
	public ImageView waterBasedFEImgVwsc15, CoBasedFEImgVwsc15,
			FoamBasedFEImgVwsc15;

	public CustomView15(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l06_t02_sc15, null);
		addView(rootcontainer);
		tapTxtVwsc15 = (TextView) rootcontainer.findViewById(R.id.tvtapsc15);

		FEWaterREL = (RelativeLayout) rootcontainer.findViewById(R.id.relFExWaterCOMT2sc15);
		FECOREL = (RelativeLayout) rootcontainer.findViewById(R.id.relFExCOCOMT2sc15);
		FEFoamREL = (RelativeLayout) rootcontainer.findViewById(R.id.relFExFoamCOMT2sc15);
		waterBasedFEImgVwsc15 = (ImageView) rootcontainer.findViewById(R.id.ivFEWaterCOMT2sc15);
		CoBasedFEImgVwsc15 = (ImageView) rootcontainer.findViewById(R.id.ivFECoCOMT2sc15);
		FoamBasedFEImgVwsc15 = (ImageView) rootcontainer.findViewById(R.id.ivFEFoamCOMT2sc15);
		waterBasedTXTVw = (TextView) rootcontainer.findViewById(R.id.tvwaterbasedsc15);
		CoBasedTxtVW = (TextView) rootcontainer.findViewById(R.id.tvcarbonbasedsc15);
		FoamBasedTXTVw = (TextView) rootcontainer.findViewById(R.id.tvfoambasedsc15);
		typesTxtVwsc15 = (TextView) rootcontainer.findViewById(R.id.tvtypessc15);
		typeShadTxtVwsc15 = (TextView) rootcontainer.findViewById(R.id.tvtypeshadssc15);

		// Corner radius for the tap prompt's background, which uses the same colour for both
		// colour arguments.
		int rrr = 5;
		String tapColor = "#a62900";
		tapTxtVwsc15.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, tapColor, rrr));
		waterBasedFEImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_01"));
		CoBasedFEImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_02"));
		FoamBasedFEImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_03"));
		// Must run before startScreenAnimations so that each view starts from its off-screen or
		// transparent state during its start delay.
		setAlphaAndPositions();
		startScreenAnimations();
		MediaHelper.setLeftValue(4);
		MediaHelper.triggerRedraw();

		// The flag is set to true by the sc14 CustomView constructor; while it is false the
		// narration is skipped and the groups become clickable at once.
		if (((ScreenBrowseActivity) context).lessonPrefs.isMySwar())
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_15",
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							setButtonsClickable();
						}
					});
		else
			setButtonsClickable();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	// // setting the alpha and positions of views
	private void setAlphaAndPositions() {
		typesTxtVwsc15
				.setY(MkWidgetUtil
						.getDpAsPerResolutionX(-200));
		typeShadTxtVwsc15
				.setY(MkWidgetUtil
						.getDpAsPerResolutionX(-200));
		tapTxtVwsc15
				.setY(MkWidgetUtil
						.getDpAsPerResolutionX(900));
		waterBasedTXTVw.setAlpha(0);
		FoamBasedTXTVw.setAlpha(0);
		CoBasedTxtVW.setAlpha(0);
	}

	// // start all the animations on the screen
	private void startScreenAnimations() {
		// Both the title and its shadow slide from 200 scaled units above down to 0, together,
		// after a one-second delay.
		runAnimationTrans(typesTxtVwsc15, "Y", 500, 1000,
				MkWidgetUtil
						.getDpAsPerResolutionX(-200),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(
				typeShadTxtVwsc15,
				"Y",
				500,
				1000,
				MkWidgetUtil
						.getDpAsPerResolutionX(-200),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		// The pivot is taken from FEWaterREL's size at this moment and reused for all three
		// groups, which start at 2000, 3000 and 2500 ms.
		runScaleCircle(FEWaterREL, 2000, (FEWaterREL.getWidth() / 2),
				(FEWaterREL.getHeight() / 2));
		runScaleCircle(FECOREL, 3000, (FEWaterREL.getWidth() / 2),
				(FEWaterREL.getHeight() / 2));
		runScaleCircle(FEFoamREL, 2500, (FEWaterREL.getWidth() / 2),
				(FEWaterREL.getHeight() / 2));

		// Each label's fade and slide use the same delay as its group's scale-in: water at 2000,
		// foam at 2500, CO at 3000 ms.
		runAnimationFade(waterBasedTXTVw, 0, 1, 500, 2000);
		runAnimationFade(CoBasedTxtVW, 0, 1, 500, 3000);
		runAnimationFade(FoamBasedTXTVw, 0, 1, 500, 2500);
		runAnimationTrans(waterBasedTXTVw, "Y", 500, 2000,
				MkWidgetUtil.getDpAsPerResolutionX(375),
				MkWidgetUtil
						.getDpAsPerResolutionX(365));
		runAnimationTrans(CoBasedTxtVW, "Y", 500, 3000,
				MkWidgetUtil.getDpAsPerResolutionX(375),
				MkWidgetUtil
						.getDpAsPerResolutionX(365));
		runAnimationTrans(FoamBasedTXTVw, "Y", 500, 2500,
				MkWidgetUtil.getDpAsPerResolutionX(375),
				MkWidgetUtil
						.getDpAsPerResolutionX(365));

		// The tap prompt rises from 900 to 470 scaled units at 3000 ms, together with the last
		// group to appear.
		runAnimationTrans(tapTxtVwsc15, "Y", 500, 3000,
				MkWidgetUtil.getDpAsPerResolutionX(900),
				MkWidgetUtil.getDpAsPerResolutionX(470));
	}

	public void runAnimationFade(View target, float fromAlpha, float toAlpha,
			int time, int delay) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator ObjAnimation = ObjectAnimator.ofFloat(target, "alpha",
				fromAlpha, toAlpha);
		animatorSet.play(ObjAnimation);
		animatorSet.setDuration(time);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	/**
	 * Tyep is a property name that ObjectAnimator resolves to a setter on target; "Y" maps to
	 * View.setY, so values are absolute positions, not offsets.
	 */
	public void runAnimationTrans(View target, String Tyep, int time,
			int delay, float startValue, float endValue) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator ObjAnimation = ObjectAnimator.ofFloat(target, Tyep,
				startValue, endValue);
		animatorSet.play(ObjAnimation);
		animatorSet.setDuration(time);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	public void runScaleCircle(View view, int Offset, int pivotX, int pivotY) {

		// Grows the view from zero to full size around (pivotX, pivotY), which are absolute pixel
		// coordinates.
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1, pivotX,
				pivotY);
		// At the same time the view slides in from 100 pixels right and below its place.
		TranslateAnimation transAnim = new TranslateAnimation(100, 0, 100, 0);
		AnimationSet animSet = new AnimationSet(true);
		// Setting the duration on the set applies it to both child animations; fillAfter keeps the
		// end state once the 800 ms finish.
		animSet.setDuration(800);
		animSet.setStartOffset(Offset);
		animSet.setFillAfter(true);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(transAnim);
		view.startAnimation(animSet);
	}

	// // Setting all buttons as clickable
	public void setButtonsClickable() {
		// Calling this again replaces the earlier listeners rather than adding more.
		FEWaterREL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Water reports 1, foam 2 and CO 3; the constructor first sets the value to 4
				// before any click.
				MediaHelper.updateLeftValue(1);
				MediaHelper.playSfx();
			}
		});
		FECOREL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MediaHelper.updateLeftValue(3);
				MediaHelper.playSfx();
			}
		});
		FEFoamREL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MediaHelper.updateLeftValue(2);
				MediaHelper.playSfx();
			}
		});
	}

}
