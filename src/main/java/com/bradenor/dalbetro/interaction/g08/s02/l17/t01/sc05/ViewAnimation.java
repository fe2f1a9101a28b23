/*
 * Stateless animation helpers like those of the earlier screen. Two are extra: a two-stage slide
 * chained through an AnimationListener, and a combined scale-and-move that keeps its end state.
 * Unlike the other version, scaleObject here takes its pivot in pixels. Each helper makes the view
 * visible and starts at once, with timing set by start offsets.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc05;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;


public class ViewAnimation {

	public ViewAnimation() {

	}

	public void transanimation(View view, float fromx, float tox, float fromy,
			float toy, int duration, int offset) {
		TranslateAnimation trans = new TranslateAnimation(fromx, tox, fromy,
				toy);
		trans.setDuration(duration);
		ViewHelper.configureTranslateAnimation(trans, offset, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(trans);
	}

	// slides the view in from the right, then out to the left when it ends
	public void transanimation(final View view, int starttime) {
		// Stage one goes from x = 1200 to 0 while y goes from 0 to -120, over 4000 ms. Stage two
		// starts at y -120, where stage one ended, so the handoff has no jump; with starttime
		// 38500 the stages run from 38500 to 42500 and from 42500 to 46500.
		float fromx = MkWidgetUtil.getDpAsPerResolutionX(1200);
		float toy = MkWidgetUtil.getDpAsPerResolutionX(-120);
		Animation trans = new TranslateAnimation(fromx, 0.0f, 0.0f, toy);
		trans.setDuration(4000);
		trans.setStartOffset(starttime);
		trans.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				float tox = MkWidgetUtil.getDpAsPerResolutionX(-1200);
				float fromy = MkWidgetUtil.getDpAsPerResolutionX(-120);
				Animation transOut = new TranslateAnimation(0.0f, tox, fromy,
						0.0f);
				transOut.setDuration(4000);
				// Keeps the view at its slid-out spot after stage two ends.
				transOut.setFillAfter(true);
				view.startAnimation(transOut);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		view.setVisibility(View.VISIBLE);
		view.startAnimation(trans);
	}

	/**
	 * Fade and slide share one interpolator, but each keeps its own offset and duration.
	 */
	public void alphaTrans(View view, float start, float end, float startX,
			float endX, float startY, float endY, int alphaDuration,
			int alphaStartTime, int duration, int starttime) {
		Animation alpha = new AlphaAnimation(start, end);
		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(alphaStartTime);

		Animation trans = new TranslateAnimation(startX, endX, startY, endY);
		trans.setDuration(duration);
		trans.setStartOffset(starttime);

		AnimationSet as = new AnimationSet(true);
		as.addAnimation(alpha);
		as.addAnimation(trans);
		view.setVisibility(View.VISIBLE);

		view.startAnimation(as);
	}

	/**
	 * Mode 2 hides the view at once, yet it is drawn until the animation ends, so a fade-out
	 * finishes hidden; other values leave visibility unchanged.
	 */
	public void alphaanimation(View view, int alphaDuration, float startValue,
			float endValue, int what, int starttime) {
		Animation alpha = new AlphaAnimation(startValue, endValue);
		alpha.setDuration(alphaDuration);
		alpha.setStartOffset(starttime);
		if (what == 1)
			view.setVisibility(View.VISIBLE);
		else if (what == 2)
			view.setVisibility(View.INVISIBLE);
		view.startAnimation(alpha);
	}

	/**
	 * This constructor takes its pivot in pixels, not fractions, so 1.0 is one pixel from the
	 * view's origin.
	 */
	public void scaleObject(View view, float fromXCor, float toXCor,
			float fromYCor, float toYCor, float PivotX, float PivotY,
			int duration, int starttime) {
		Animation scale = new ScaleAnimation(fromXCor, toXCor, fromYCor,
				toYCor, PivotX, PivotY);
		scale.setDuration(duration);
		scale.setStartOffset(starttime);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(scale);
	}

	/**
	 * The scale uses transDuration and transStartTime, and the translate uses scaleDuration, with
	 * scaleStartTime passed to createDelayedAnimationSet.
	 */
	public void scaleTrans(View view, float fromXCor, float toXCor, float fromYCor,
			float toYCor, float PivotX, float PivotY, float fromTransX,
			float toTransX, float fromTransY, float toTransY,
			int transDuration, int transStartTime, int scaleDuration,
			int scaleStartTime) {
		// Here the pivot is relative to the view, so 0.5 and 0.5 is its centre.
		Animation scale = new ScaleAnimation(fromXCor, toXCor, fromYCor,
				toYCor, Animation.RELATIVE_TO_SELF, PivotX,
				Animation.RELATIVE_TO_SELF, PivotY);
		scale.setDuration(transDuration);
		scale.setStartOffset(transStartTime);

		TranslateAnimation trans = new TranslateAnimation(fromTransX, toTransX,
				fromTransY, toTransY);
		trans.setDuration(scaleDuration);
		AnimationSet as = app.helpers.ViewHelper.createDelayedAnimationSet(
				trans, scaleStartTime, true, false);

		as.addAnimation(scale);
		as.addAnimation(trans);
		// Keeps the shrunken, moved state after the set ends instead of restoring the laid-out
		// view.
		as.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
	}
}
