/*
 * Builds a timed two-phase screen. The first phase inflates a layout into this view, colors six
 * rounded boxes, and schedules box recolors and text and arrow changes at fixed delays while the
 * first voice-over plays. Six of the twenty-two labels slide and fade in after five seconds, and
 * the rest stay hidden. When that voice-over completes, the layout fades toward 0.1 alpha and is
 * replaced by a second layout. A SeekBarClass is then built on the new layout with this view as
 * its owner, and a second voice-over starts. rootContainer is the shared handle: it refers to the
 * first layout until the swap and to the second one afterwards.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen5 extends MSView {
	/**
	 * Holds this view so the anonymous runnables and listeners below can hand the outer view to
	 * SeekBarClass.
	 */
	public MSView msView;
	public Context context;

	public LayoutInflater minflator;
	/**
	 * Reassigned at the layout swap; view fields looked up before that still point into the first
	 * layout.
	 */
	private RelativeLayout rootContainer;

	public ImageView primaryArrow;
	public ImageView mentalArrow;
	public TextView[] ostDetais;
	public ImageView secondaryArrow, leftArrow, rightArrow;
	public TextView secondaryBracketTxts;
	public TextView secondaryTxts;

	/**
	 * Six box ids. Indexes 0 and 1 are recolored at 4000 ms, and indexes 2 to 5 at 14000 ms.
	 */
	public int[] layoutIds = { R.id.ppLay1, R.id.ppLay2, R.id.ppLay3,
			R.id.ppLay4, R.id.ppLay5, R.id.ppLay6 };
	public RelativeLayout[] roundedRectangleArray;
	/**
	 * Twenty-two label ids. Only indexes 0 to 5 are animated; the rest are hidden in the loop
	 * below.
	 */
	public int[] textIds = { R.id.primaryLeftOSTa,
			R.id.primaryLeftOSTb, R.id.primaryLeftOSTc,
			R.id.primaryRightOSTa, R.id.primaryRightOSTb,
			R.id.primaryRightOSTc, R.id.secondaryLeftOSTa,
			R.id.secondaryLeftOSTb, R.id.secondaryLeftOSTc,
			R.id.secondaryMiddleOSTa, R.id.secondaryMiddleOSTb,
			R.id.secondaryMiddleOSTc, R.id.secondaryRightOSTa,
			R.id.secondaryRightOSTb, R.id.secondaryRightOSTc,
			R.id.secondaryRightOSTd, R.id.mentalOSTa,
			R.id.mentalOSTb, R.id.mentalOSTc, R.id.mentalOSTd,
			R.id.mentalOSTe, R.id.mentalOSTf };

	public SeekBar seekbar;
	public RelativeLayout lineback1;

	public CustomViewScreen5(Context context) {
		super(context);
		this.context = context;
		msView = this;
		minflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) minflator.inflate(
				R.layout.cbse_g08_s02_l10_t01_sc03, null);
		this.addView(rootContainer);
		RelativeLayout newView = (RelativeLayout) rootContainer
				.findViewById(R.id.categoriesLayout);

		newView.setBackgroundColor(Color.parseColor("#383838"));

		secondaryArrow = (ImageView) findViewById(R.id.secondaryArrow);
		secondaryBracketTxts = (TextView) findViewById(R.id.secondaryBracketTxts);
		secondaryTxts = (TextView) findViewById(R.id.secondaryTxts);
		// Every box starts with the same light fill in both the pressed and the normal state.
		roundedRectangleArray = new RelativeLayout[layoutIds.length];
		for (int i = 0; i < layoutIds.length; i++) {
			roundedRectangleArray[i] = (RelativeLayout) findViewById(layoutIds[i]);
			roundedRectangleArray[i].setBackground(convertColorIntoBitmap(
					"#EEEEEE", "#EEEEEE"));
		}

		// Each delay counts in milliseconds from construction, not from the previous step. The
		// steps fire at 4, 11, 12, 13 and 14 seconds whatever the voice-over is doing.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 2; i++) {
					roundedRectangleArray[i].setBackground(convertColorIntoBitmap(
							"#1C8268", "#1C8268"));
				}

			}
		}, 4000);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				secondaryTxts.setTextColor(Color.parseColor("#1DE9B6"));
			}
		}, 11000);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				secondaryBracketTxts.setTextColor(Color.parseColor("#1DE9B6"));
			}
		}, 12000);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				secondaryArrow.setImageBitmap(MediaHelper
						.loadImage("arrow_orange"));
			}
		}, 13000);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Starts at 2 because boxes 0 and 1 were already recolored at 4000 ms. Index 3
				// gets an accent color, while 2, 4 and 5 get gray.
				for (int i = 2; i < layoutIds.length; i++) {
					String color = "#898989";
					if (i == 3) {
						color = "#1DE9B6";
					}
					roundedRectangleArray[i].setBackground(convertColorIntoBitmap(
							color, color));
				}
			}
		}, 14000);

		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		leftArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		rightArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

		// The side arrows get fixed horizontal positions, scaled through getDpAsPerResolutionX.
		leftArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(114));
		rightArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(569));

		primaryArrow = (ImageView) findViewById(R.id.primaryArrow);
		primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

		mentalArrow = (ImageView) findViewById(R.id.mentalArrow);
		mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

		ostDetais = new TextView[textIds.length];

		// Only the first six labels animate in; the rest stay hidden
		for (int i = 0; i < textIds.length; i++) {
			ostDetais[i] = (TextView) findViewById(textIds[i]);
			if (i >= 6) {
				ostDetais[i].setVisibility(View.INVISIBLE);
			} else {
				// Each visible label moves from 10 px above its place down to it over 400 ms while
				// fading in, and both motions start 5000 ms after this call.
				transFadeView(ostDetais[i], -10, 0, 0, 1, 400, 5000);
			}

		}

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

			}
		}, 16000);
		MediaHelper.triggerRedraw();
		// The completion listener drives the second phase, so nothing from that phase runs until
		// the first voice-over has finished playing.
		MediaHelper.playMusic("cbse_g08_s02_l10_t01_sc05_vo",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Fades the current layout from full to 0.1 alpha over 500 ms; this call
						// does not remove the layout.
						fade(rootContainer,
								R.layout.cbse_g08_s02_l10_t01_sc03, 1f, .1f,
								500, 0, false);
						// Swap in the seek bar layout once the first voice-over ends
						postDelayed(new Runnable() {
							@Override
							public void run() {
								// Runs 100 ms after the fade-out starts. It removes the old
								// layout, inflates and adds the second one, and fades the new
								// layout from 0.1 up to full alpha.
								removeView(rootContainer);
								rootContainer = (RelativeLayout) minflator
										.inflate(
												R.layout.cbse_g08_s02_l10_t01_sc05a,
												null);
								addView(rootContainer);
								fade(rootContainer,
										R.layout.cbse_g08_s02_l10_t01_sc03,
										0.1f, 1f, 500, 0, true);
								// SeekBarClass wires itself to the new layout inside its
								// constructor; the instance is not kept here.
								new SeekBarClass(rootContainer, msView);
								MediaHelper
										.playAudio("cbse_g08_s02_l10_t01_sc05_vo2");

							}
						}, 100);

					}
				});

	}

	private void fade(RelativeLayout layout, final int layoutId, float from,
			float to, int duration, int transitionDelay, boolean flag) {
		// ObjectAnimator on the "alpha" property changes the view's real alpha, so the end value
		// stays once the animation finishes.
		ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(layout, "alpha",
				from, to);

		fadeAnimation.setStartDelay(transitionDelay);
		fadeAnimation.setDuration(duration);
		fadeAnimation.start();
		fadeAnimation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

		});

	}

	/**
	 * Combines a vertical slide and a fade in one AnimationSet. The translate uses absolute pixel
	 * deltas, waits delayTime and keeps its end position. The 200 ms alpha is handed with
	 * delayTime to DrawHelper.createFadeSet, and the returned set receives both animations.
	 * Example: -10, 0, 400, 5000 slides 10 px down over 400 ms after a 5 s wait.
	 */
	private void transFadeView(View toFading, int fromYDelta, int toYDelta,
			int startTransparencyFactor, int endTransparencyFactor,
			int duration, int delayTime) {
		Animation translateAnimation = new TranslateAnimation(0, 0, fromYDelta,
				toYDelta);

		translateAnimation.setDuration(duration);
		translateAnimation.setStartOffset(delayTime);
		translateAnimation.setFillAfter(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(
				startTransparencyFactor, endTransparencyFactor);
		alphaAnimation.setDuration(200);
		AnimationSet animationSet = DrawHelper.createFadeSet(alphaAnimation,
				delayTime, true, false);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);

		toFading.startAnimation(animationSet);

	}

	/**
	 * Builds a StateListDrawable with a pressed fill and a default fill. Each GradientDrawable is
	 * created with gradient colors and configured through ViewHelper, then setColor replaces those
	 * colors with one solid color parsed from the hex string. Every caller in this class passes
	 * the same string twice, so the pressed and normal states look alike.
	 */
	public StateListDrawable convertColorIntoBitmap(String selectedColor,
			String color) {
		GradientDrawable pressed = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { 0xFF0000FF,
						Color.rgb(255, 0, 0), 0xFF0000FF });
		ViewHelper.configureGradient(pressed, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);
		pressed.setColor(Color.parseColor(selectedColor));
		pressed.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable def = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { 0xFF0000FF,
						Color.rgb(255, 0, 0), 0xFF0000FF });
		ViewHelper.configureGradient(def, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);
		def.setColor(Color.parseColor(color));
		StateListDrawable dr = EditTextUtil.createStateList(def, new float[] { 4, 4, 4, 4, 4,
				4, 4, 4, 4 });
		// The pressed entry is added before the wildcard, because a StateListDrawable uses the
		// first entry whose states match and the wildcard matches any state.
		dr.addState(new int[] { android.R.attr.state_pressed }, pressed);
		dr.addState(StateSet.WILD_CARD, def);
		return dr;
	}

}
