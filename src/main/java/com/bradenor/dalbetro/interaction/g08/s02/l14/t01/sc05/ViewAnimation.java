/*
 * Provides view animation helpers used by the quiz listener: a fade-and-slide set that keeps its
 * end state, a plain fade with an optional visibility change, a looping fade-then-rise, a property
 * slide to the right, and a scale about a pivot. The alpha and scale fields hold the latest
 * animations built by alphaTrans, alphaanimation and scaleObject, so each call replaces them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc05;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {
	public ScaleAnimation scale;
	public AlphaAnimation alpha, alpha1;
	public TranslateAnimation translate, translate1;

	public void alphaTrans(View view, float alphafrom, float alphato,
			float polfrom, float polto, float tolfrom, float tolto,
			int alphaduration, int startalpha, int translatedur, int startTrans) {

		alpha = new AlphaAnimation(alphafrom, alphato);
		alpha.setDuration(alphaduration);
		alpha.setStartOffset(startalpha);
		// Fill-after keeps the final opacity once the fade finishes.
		alpha.setFillAfter(true);
		TranslateAnimation translate = new TranslateAnimation(polfrom, polto, tolfrom, tolto);
		translate.setDuration(translatedur);
		// The slide's start delay is passed to the helper that builds the set, rather than set on
		// translate.
		AnimationSet as = ViewHelper.createDelayedAnimationSet(translate,
				startTrans, true, true);
		CommonHelper.addBothAndSetFillAfter(as, alpha, translate, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
	}

	public void alphaanimation(View view, int duration, float alphafrom,
			float alphato, int lastVisibility, int offset) {
		alpha = new AlphaAnimation(alphafrom, alphato);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);

		// A value of 1 makes the view visible and 2 makes it invisible before the fade starts; any
		// other value leaves visibility as it is.
		if (lastVisibility == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (lastVisibility == 2) {
			view.setVisibility(View.INVISIBLE);
		}

		view.startAnimation(alpha);
	}

	public void bubbleAnimation(final View v, int durationalpha,
			int startingalpha, int delay) {
		final AlphaAnimation alpha1 = new AlphaAnimation(0, 1);
		alpha1.setDuration(durationalpha);
		alpha1.setStartOffset(startingalpha);
		alpha1.setFillAfter(true);
		// The view rises 20 dp over 700 ms, and fill-after holds the raised position until the
		// fade starts again.
		final TranslateAnimation translate1 = new TranslateAnimation(0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-20));
		translate1.setDuration(700);
		translate1.setFillAfter(true);

		// The listeners below are attached in this same call, before this fade can end, so the
		// chain begins when it first ends.
		v.startAnimation(alpha1);

		// fade in and float up alternately, without end
		alpha1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				v.startAnimation(translate1);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
		translate1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				v.startAnimation(alpha1);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});

	}

	public void Translate(View view) {
		// Animates the real translationX property from 0 to 240 dp over 500 ms. Unlike the view
		// animations here, this moves the view itself, and a later call starts again from 0.
		ObjectAnimator move = ObjectAnimator
				.ofFloat(
						view,
						"translationX",
						0,
						MkWidgetUtil.getDpAsPerResolutionX(240));
		move.setDuration(500);
		move.start();
	}

	public void scaleObject(View view, float fromx, float tox, float fromy,
			float toy, float pivotx, float pivoty, int duration, int startTime) {
		// Pivot values are fractions of the view's own size, so 0.5, 0.5 scales about its centre.
		scale = new ScaleAnimation(fromx, tox, fromy, toy,
				Animation.RELATIVE_TO_SELF, pivotx,
				Animation.RELATIVE_TO_SELF, pivoty);
		scale.setDuration(duration);
		scale.setStartOffset(startTime);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}

}
