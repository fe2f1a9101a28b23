/*
 * Builds a static screen in which a title and four rows (RELsolid, RELliquid, RELgas, RELvaccum)
 * start transparent, then fade in and slide down one after another on staggered delays. After the
 * destroy callback is registered, the clip at index 0 of audioFileIds is passed to
 * MediaHelper.playAudio. The first three rows share one image, the fourth gets another, and the
 * root gets a background bitmap. Two local helpers build each effect from an ObjectAnimator inside
 * an AnimatorSet. A screen-destroy callback releases the main player and calls clearAnimation on
 * each animated view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc09;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomViewsc9 extends RelativeLayout {
	public RelativeLayout rootContainer;

	public LayoutInflater mInflator;
	public ImageView liquidRt, gasRt, solidRt, vaccumRt;
	public TextView txt;
	  public RelativeLayout relrootbg,RELliquid, RELsolid,RELgas,RELvaccum;

	public static String[] audioFileIds = {

	"cbse_g08_s02_l13_t01_sc09_9" };

	public static void setAudioHandler(int audioNo) {
		MediaHelper.playAudio(audioFileIds[audioNo]);
	}

	public void playAssociatedComponents(int val) {
		switch (val) {
		case 0:
			setAudioHandler(0);
			break;

		case 1:
			setAudioHandler(1);
			break;

		}
	}

	public CustomViewsc9(Context context) {
		super(context);

		mInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflator.inflate(
				R.layout.cbse_g08_s02_l13_t01_sc09, null);
		addView(rootContainer);
		
		relrootbg=(RelativeLayout)rootContainer.findViewById(R.id.relsc9);
		RELliquid=(RelativeLayout)rootContainer.findViewById(R.id.RELliquidSC9);
		RELsolid=(RelativeLayout)rootContainer.findViewById(R.id.RELsolidSC9);
		RELgas=(RelativeLayout)rootContainer.findViewById(R.id.RELgasSC9);
		RELvaccum=(RelativeLayout)rootContainer.findViewById(R.id.RELvaccumSC9);
		
		txt = (TextView) rootContainer.findViewById(R.id.tvSC9);
		liquidRt = (ImageView) rootContainer.findViewById(R.id.ivliquidRTSC9);
		gasRt = (ImageView) rootContainer.findViewById(R.id.ivgasRTSC9);
		solidRt = (ImageView) rootContainer.findViewById(R.id.ivsolidRTSC9);
		vaccumRt = (ImageView) rootContainer
				.findViewById(R.id.ivvaccumRTSC9);

		liquidRt.setImageBitmap(MediaHelper
				.loadImage("t2_09_01"));
		solidRt.setImageBitmap(MediaHelper
				.loadImage("t2_09_01"));
		gasRt.setImageBitmap(MediaHelper
				.loadImage("t2_09_01"));
		vaccumRt.setImageBitmap(MediaHelper
				.loadImage("wrong"));
		// Building the BitmapDrawable with this view's Resources sets its density from the screen,
		// so the bitmap is scaled for the display.
		relrootbg.setBackground(new BitmapDrawable(this.getResources(), MediaHelper
				.loadImage("t2_09_03")));
		
		RELliquid.setAlpha(0f);
		RELsolid.setAlpha(0f);
		RELgas.setAlpha(0f);
		RELvaccum.setAlpha(0f);
		txt.setAlpha(0f);

		// / animation

		runAnimationFade(txt, 0, 1, 500, 1000);
		runAnimationTrans(txt, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(60),
				MkWidgetUtil.getDpAsPerResolutionX(80));

		// Delays run 1000, 3000, 3500, 4200 and 5000 ms, and each effect lasts 500 ms. For
		// example, solid is fully shown at 3000 + 500 = 3500 ms, just as liquid starts.
		runAnimationFade(RELsolid, 0, 1, 500, 3000);
		// The y ranges are 100→140, 140→205, 235→270 and 290→335, so each row comes to rest below
		// the one before it.
		runAnimationTrans(RELsolid, "y", 500, 3000,
				MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(140));

		runAnimationFade(RELliquid, 0, 1, 500, 3500);
		runAnimationTrans(RELliquid, "y", 500, 3500,
				MkWidgetUtil.getDpAsPerResolutionX(140),
				MkWidgetUtil.getDpAsPerResolutionX(205));

		runAnimationFade(RELgas, 0, 1, 500, 4200);
		runAnimationTrans(RELgas, "y", 500, 4200,
				MkWidgetUtil.getDpAsPerResolutionX(235),
				MkWidgetUtil.getDpAsPerResolutionX(270));

		runAnimationFade(RELvaccum, 0, 1, 500, 5000);
		runAnimationTrans(RELvaccum, "y", 500, 5000,
				MkWidgetUtil.getDpAsPerResolutionX(290),
				MkWidgetUtil.getDpAsPerResolutionX(335));

		MediaHelper.setScreenListener(new ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				RELsolid.clearAnimation();
				RELliquid.clearAnimation();
				RELgas.clearAnimation();
				RELvaccum.clearAnimation();
				txt.clearAnimation();
			}
		});

		MediaHelper.triggerRedraw();
		playAssociatedComponents(0);

	}
	/**
	 * The duration set on the AnimatorSet is applied to its single child, and the delay counts
	 * from start(). No interpolator is set here, so the animator keeps its default easing.
	 */
	public void runAnimationFade(View view, float initPos, float finPos, int time,
			int delay) {
		AnimatorSet animSet = new AnimatorSet();
		Animator animFade = ObjectAnimator.ofFloat(view, "alpha", initPos,
				finPos);
		animSet.play(animFade);
		animSet.setDuration(time);
		animSet.setStartDelay(delay);
		animSet.start();
	}
	
	/**
	 * The property string names a float View property set through its setter; for example, "y"
	 * drives setY. The AccelerateInterpolator makes the slide start slowly and speed up. Unlike
	 * runAnimationFade, time and delay come before the positions.
	 */
	public void runAnimationTrans(View view, String property, int time,
			int delay, float initPos, float finPos) {
		AnimatorSet animSet = new AnimatorSet();
		Animator animFade = ObjectAnimator.ofFloat(view, property, initPos,
				finPos);
		animSet.play(animFade);
		animSet.setDuration(time);
		animSet.setStartDelay(delay);
		animSet.setInterpolator(new AccelerateInterpolator());
		animSet.start();
	}

}
