/*
 * Builds one animated screen from an inflated layout. Two images get bitmaps from MediaHelper, two
 * caption groups are moved to starting heights, and three views are hidden. A timeline of delayed
 * animators then slides and fades them in while one audio clip plays. Every animator is started
 * from the constructor, so all delays count from construction. A MediaHelper screen-destroy
 * listener calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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

public class CustomView13 extends MSView {
	public AnimationSet animSetCNPsc01;
	public ScaleAnimation scaleCNPsc01;
	public TranslateAnimation transCNPsc01;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, turnedtXTREL, carbonisationtXTREL;
	public TextView coalCapTxtVw, compromisesTxtvw;
	public ImageView backImgVw, arrowcoalImgVw;

	public CustomView13(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's own layout attributes are not applied by
		// inflate; addView then attaches it to this view. Each findViewById cast below throws
		// ClassCastException if the layout declares a different widget type for that id.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc15, null);
		addView(rootcontainer);

		turnedtXTREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relturnedintosc10CnPT1);
		carbonisationtXTREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcarbonisationsc10CnPT1);

		coalCapTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvcoalcapsc10CnPT1);
		compromisesTxtvw = (TextView) rootcontainer
				.findViewById(R.id.tvcomprisessc10CnPT1);

		backImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivframe2sc10CnPT1);
		arrowcoalImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrowanthracitesc10CnPT1);

		backImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_06_09"));
		arrowcoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_09aa"));

		// Starting heights and zero alphas are set before the animators are scheduled, so these
		// views don't show at their layout positions during the start delays. The animators' start
		// values match them, so nothing jumps when an animator begins.
		turnedtXTREL
				.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		carbonisationtXTREL
				.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
		arrowcoalImgVw.setAlpha(0.0f);
		compromisesTxtvw.setAlpha(0.0f);
		coalCapTxtVw.setAlpha(0.0f);

		// The slide runs from 4000 to 4500 ms, so the two fades with delay 4500 begin just as it
		// lands. The second caption fades in at 6000 ms, and the lower group slides up from 12000
		// to 12500 ms.
		runAnimationTrans(turnedtXTREL, "y", 500, 4000,
				MkWidgetUtil.getDpAsPerResolutionX(-200),
				MkWidgetUtil.getDpAsPerResolutionX(20));
		runAnimationFade(arrowcoalImgVw, 0.0f, 1.0f, 500, 4500);
		runAnimationFade(coalCapTxtVw, 0.0f, 1.0f, 500, 4500);

		runAnimationFade(compromisesTxtvw, 0.0f, 1.0f, 500, 6000);

		runAnimationTrans(carbonisationtXTREL, "y", 500, 12000,
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(440));

		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {

						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t01_6a6_01");

	}

	// animator to fade out and fade in;
	public void runAnimationFade(View view, float alphaini, float alphaend,
			int duration, int startDelay) {
		// The duration set on the AnimatorSet applies to its single child. The delay counts from
		// this call, which returns at once while the fade runs later.
		AnimatorSet fadeSet = new AnimatorSet();
		ObjectAnimator fade_ = ObjectAnimator.ofFloat(view, "alpha", alphaini,
				alphaend);
		fadeSet.play(fade_);
		fadeSet.setDuration(duration);
		fadeSet.setStartDelay(startDelay);
		fadeSet.start();
	}

	public void runAnimationTrans(View view, String transType, int duration,
			int startDelay, float transIni, float transEnd) {
		// transType names a float property that ObjectAnimator drives through the view's setter,
		// such as "y" here. The view is set to transIni when the animator starts and reaches
		// transEnd after duration ms.
		AnimatorSet transSet = new AnimatorSet();
		ObjectAnimator trans_ = ObjectAnimator.ofFloat(view, transType,
				transIni, transEnd);
		transSet.play(trans_);
		transSet.setDuration(duration);
		transSet.setStartDelay(startDelay);
		transSet.start();
	}

}
