/*
 * Runs a slideshow driven by one animation listener. A cross-fade between two image views steps
 * through a series of bitmaps. Then one image fades to partial opacity while the other shrinks and
 * fades away, line images grow in, and a caption fades in. animCtr is the shared state: each end
 * callback from an animation that registers this class runs the step for the current value and
 * then advances it, so steps happen strictly in order. Two voice-over tracks play one after the
 * other.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends RelativeLayout implements Animation.AnimationListener {

	private final RelativeLayout rootContainer;
	public AlphaAnimation fadeInAnim, fadeOutAnim, fadeInReproOrgan,
			fadeInReproOrganii, fadeOutReproOrganAnim;
	public ScaleAnimation zoomOutAnim, scaleVerticleLine, scaleHorizontalLine;
	public AnimationSet scaleFadeSet;
	public Context context;

	public ImageView animImg1, animImg2, wLine1, bLine1, wLine2, bLine2;
	public TextView embryoTxt;
	/**
	 * Step index for onAnimationEnd, running from 0 to 8, where it stays.
	 */
	public int animCtr;

	public CustomViewScreen4(Context context) {
		super(context);
		this.context = context;
		// Inflate the main layout file for this screen type.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc04, null);

		// Add the main view to this container.
		addView(rootContainer);
		animCtr = 0;
		// The animations must exist before the views are animated below.
		defineAnims();

		// Get ui elements
		animImg1 = (ImageView) findViewById(R.id.imageViewAnim1);
		animImg2 = (ImageView) findViewById(R.id.imageViewAnim2);
		wLine1 = (ImageView) findViewById(R.id.imageViewWLine1);
		bLine1 = (ImageView) findViewById(R.id.imageViewBline1);
		wLine2 = (ImageView) findViewById(R.id.imageViewWLine2);
		bLine2 = (ImageView) findViewById(R.id.imageViewBLine2);
		embryoTxt = (TextView) findViewById(R.id.textViewEmbryo);

		// The caption and the four lines stay hidden until their steps in onAnimationEnd make them
		// visible.
		embryoTxt.setVisibility(View.INVISIBLE);
		wLine1.setVisibility(View.INVISIBLE);
		bLine1.setVisibility(View.INVISIBLE);
		wLine2.setVisibility(View.INVISIBLE);
		bLine2.setVisibility(View.INVISIBLE);

		// Load bitmaps
		animImg1.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
		animImg2.setImageBitmap(MediaHelper.loadImage("t1_04_01"));

		// Opening cross-fade. Only fadeInAnim reports its end, and that end runs step 0.
		animImg1.startAnimation(fadeOutAnim);
		animImg2.startAnimation(fadeInAnim);

		// Trigger Redraw method
		MediaHelper.triggerRedraw();

		// play audio
		MediaHelper.playMusic("cbse_g08_s02_l09_t01_sc04_4a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						MediaHelper.releaseMainPlayer();
						// The second voice-over starts once the first has finished and its player
						// is released.
						MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc04_4b");

					}
				});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();

			}
		});

	}

	public void defineAnims() {
		// Reports to onAnimationEnd and is reused for every cross-fade and for the caption, ending
		// 1500 ms after each start, so each use moves the sequence on.
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(1000);
		fadeInAnim.setStartOffset(500);
		fadeInAnim.setAnimationListener(this);

		// Stops at 0.4 and holds there through fillAfter; fadeInReproOrganii later continues from
		// 0.4 to full opacity.
		fadeInReproOrgan = new AlphaAnimation(0.0f, 0.4f);
		fadeInReproOrgan.setDuration(600);
		fadeInReproOrgan.setStartOffset(500);
		fadeInReproOrgan.setFillAfter(true);
		fadeInReproOrgan.setAnimationListener(this);

		fadeInReproOrganii = new AlphaAnimation(0.4f, 1.0f);
		fadeInReproOrganii.setDuration(600);

		// Has no listener, because the paired fadeInAnim, with the same offset and duration,
		// drives the next step.
		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setStartOffset(500);
		fadeOutAnim.setDuration(1000);

		fadeOutReproOrganAnim = new AlphaAnimation(1.0f, 0.0f);
		// Offset 1500 equals the zoom's offset plus duration, so inside scaleFadeSet the image
		// shrinks from 500 to 1500 ms and then fades from 1500 to 2500 ms.
		fadeOutReproOrganAnim.setStartOffset(1500);
		fadeOutReproOrganAnim.setDuration(1000);
		fadeOutReproOrganAnim.setAnimationListener(this);

		// Shrinks to 12% around the absolute point 140, 170 in the view's own pixels, and
		// fillAfter keeps it small.
		zoomOutAnim = new ScaleAnimation(1f, 0.12f, 1f, 0.12f, 140f, 170f);
		zoomOutAnim.setDuration(1000);
		zoomOutAnim.setStartOffset(500);
		zoomOutAnim.setFillAfter(true);

		// Grows from zero size out of the view's top-left corner, the default pivot.
		scaleVerticleLine = new ScaleAnimation(0f, 1f, 0f, 1f);
		scaleVerticleLine.setDuration(500);
		scaleVerticleLine.setAnimationListener(this);

		scaleHorizontalLine = new ScaleAnimation(0f, 1f, 0f, 1f);
		scaleHorizontalLine.setDuration(500);
		scaleHorizontalLine.setAnimationListener(this);

		// Passing false lets each child keep its own interpolator.
		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomOutAnim);
		scaleFadeSet.addAnimation(fadeOutReproOrganAnim);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Steps 0 to 2 each cross-fade from the bitmap just shown to the next; for example, step 0
		// goes from t1_04_01 to t1_04_02.
		if (animCtr == 0) {
			animImg1.setImageBitmap(MediaHelper.loadImage("t1_04_01"));
			animImg2.setImageBitmap(MediaHelper.loadImage("t1_04_02"));
			animImg1.startAnimation(fadeOutAnim);
			animImg2.startAnimation(fadeInAnim);
		} else if (animCtr == 1) {
			animImg1.setImageBitmap(MediaHelper.loadImage("t1_04_02"));
			animImg2.setImageBitmap(MediaHelper.loadImage("t1_04_03"));
			animImg1.startAnimation(fadeOutAnim);
			animImg2.startAnimation(fadeInAnim);
		} else if (animCtr == 2) {
			animImg1.setImageBitmap(MediaHelper.loadImage("t1_04_03"));
			animImg2.setImageBitmap(MediaHelper.loadImage("t1_04_04"));
			animImg1.startAnimation(fadeOutAnim);
			animImg2.startAnimation(fadeInAnim);
		} else if (animCtr == 3) {
			// The fifth bitmap fades in to 0.4 on animImg1 while animImg2 still shows the fourth.
			animImg1.setImageBitmap(MediaHelper.loadImage("t1_04_05"));
			animImg1.startAnimation(fadeInReproOrgan);
		} else if (animCtr == 4) {
			animImg2.startAnimation(scaleFadeSet);
		} else if (animCtr == 5) {
			animImg1.startAnimation(fadeInReproOrganii);
			wLine1.startAnimation(scaleVerticleLine);
			bLine1.startAnimation(scaleVerticleLine);
			// The shrunken image is hidden as the vertical lines start to grow.
			animImg2.setVisibility(View.INVISIBLE);
		} else if (animCtr == 6) {
			// The grow animations have no fillAfter, so the lines are set visible to stay shown
			// after growing.
			wLine1.setVisibility(View.VISIBLE);
			bLine1.setVisibility(View.VISIBLE);
			wLine2.startAnimation(scaleHorizontalLine);
			bLine2.startAnimation(scaleHorizontalLine);
		} else if (animCtr == 7) {
			wLine2.setVisibility(View.VISIBLE);
			bLine2.setVisibility(View.VISIBLE);
			// Reuses fadeInAnim; the counter becomes 8 below, so its end runs the final step.
			embryoTxt.startAnimation(fadeInAnim);
		} else if (animCtr == 8) {
			// Last step: the counter is not advanced any further.
			embryoTxt.setVisibility(View.VISIBLE);
			return;
		} else {
			// The counter never passes 8, so this branch only guards and leaves it unchanged.
			return;
		}
		animCtr++;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
