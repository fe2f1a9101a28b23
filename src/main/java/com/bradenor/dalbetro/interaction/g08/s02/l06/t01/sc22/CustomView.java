/*
 * Builds a single presentation screen. The constructor inflates the layout, then loadContainer
 * looks up and styles the views; the fade calls must come after it because they use the fields it
 * assigns. Narration starts while the image and three labels fade in together over one second.
 * When the heat label's fade ends, its listener starts animSet on the rounded box, which fades in
 * while rising into place. A screen-destroy listener disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc22;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public class CustomView extends MSView {
	/**
	 * Root of the inflated layout; it is added to this view, and the findViewById calls in
	 * loadContainer search beneath it.
	 */
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private RelativeLayout ost1layout;
	private ImageView fuelimgview;
	private TextView heattxtview;
	private TextView oxytxtview;
	private TextView fueltxtview;
	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc22, null);
		addView(rootContainer);
		loadContainer();
		// Narration and the fades below start together; neither waits for the other.
		playMyAudio(1, "cbse_g08_s02_l06_01_sc22_22");

		fadeInAnim(-1, fuelimgview, 0, 1, 1000, 0);
		fadeInAnim(-1, fueltxtview, 0, 1, 1000, 0);
		fadeInAnim(-1, oxytxtview, 0, 1, 1000, 0);
		// All four fades share a 1000 ms duration and zero offset, so they finish together. Only
		// this call passes 1, the value the end listener checks before it starts the box
		// animation.
		fadeInAnim(1, heattxtview, 0, 1, 1000, 0);
		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades and moves a view at once, with alpha and translation sharing duration and start
	 * offset. The translation goes into a set built by ViewHelper with the start offset, and
	 * CommonHelper receives the set together with both animations before the set is started.
	 */
	private void animSet(final int code, View view, int fromAlpha, int toAlpha,
			int duration, int startOff, float fromX, float toX, float fromY,
			float toY) {
		// Clearing first stops any running animation, so a repeated call starts fresh.
		view.clearAnimation();
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(startOff);
		alpha.setFillAfter(true);
		TranslateAnimation move = new TranslateAnimation(fromX, toX, fromY, toY);
		move.setDuration(duration);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(move,
				startOff, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, alpha, move);
		view.startAnimation(animSet);
		animSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}
	/**
	 * Gives the view a solid rectangle background with corners rounded by 8 pixels.
	 * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on an
	 * unknown string.
	 */
	private void drawRoundcornerRect(View viewID, String color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(color));
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(8.0f);
		viewID.setBackground(drawable);
	}

	private void loadContainer() {
		ost1layout = (RelativeLayout) findViewById(R.id.ost1layout);
		drawRoundcornerRect(ost1layout, "#5f3485");
		fuelimgview = (ImageView) findViewById(R.id.fuelimgview);
		fuelimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_22_01")));
		fueltxtview = (TextView) findViewById(R.id.fueltxtview);
		oxytxtview = (TextView) findViewById(R.id.oxytxtview);
		// oxytxtview is turned 60 degrees counterclockwise and heattxtview 60 degrees clockwise,
		// since a positive rotation is clockwise.
		oxytxtview.setRotation(-60.0f);
		heattxtview = (TextView) findViewById(R.id.heattxtview);
		heattxtview.setRotation(60.0f);

	}

	/**
	 * Fades one view and uses fill-after so it keeps the final alpha; cmd decides what happens
	 * when the fade ends.
	 */
	private void fadeInAnim(final int cmd, final View viewID, int fromAlpha,
			final int toAlpha, final int duration, final int startOff) {
		viewID.clearAnimation();
		final Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(startOff);
		alpha.setFillAfter(true);
		viewID.startAnimation(alpha);
		alpha.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// the last faded view slides the box in
				if (cmd == 1) {
					// Worked timing: the heat fade ends near 1000 ms, and the box then waits its
					// 500 ms offset. Over 1000 ms it goes from transparent to opaque while moving
					// from 100 scaled units below its place up to its place, finishing near 2500
					// ms.
					animSet(101, ost1layout, 0, 1, 1000, 500, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(100), 0);

				}
			}

		});

	}

	/**
	 * Releasing the main player first stops the clip it holds before the new one starts; each
	 * finished player releases itself on completion.
	 */
	private void playMyAudio(final int cmd, final String name) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer m1) {
				m1.release();
			}
		});
	}

	/**
	 * Scales a view between the given factors around a pivot measured in absolute pixels, since
	 * this ScaleAnimation constructor takes pivot coordinates rather than fractions. Fill-after
	 * keeps the final scale.
	 */
	private void zoomInOut(int cmd, View viewID, float from_x, float to_x,
			float from_y, float to_y, float pivot_x, float pivot_y,
			long duration_zoom, long startoff_zoom) {
		Animation myScaling = new ScaleAnimation(from_x, to_x, from_y, to_y,
				pivot_x, pivot_y);

		myScaling.setDuration(duration_zoom);
		myScaling.setStartOffset(startoff_zoom);
		myScaling.setFillAfter(true);
		viewID.startAnimation(myScaling);

		myScaling.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

}
