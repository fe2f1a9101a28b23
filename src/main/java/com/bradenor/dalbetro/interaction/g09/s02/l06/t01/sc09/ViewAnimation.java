/*
 * Builds and starts view animations for the screen: a plain fade, a fade combined with a slide,
 * and a scale with or without a fade. Each method creates new animation objects per call and
 * starts them on the view right away, which replaces any animation already running there.
 * alphaTrans and both scaleObject methods also make the view visible first.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc09;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	public void alphaanimation(View object, int Alphaduration,
			float alphafrom, float alphato, int visibility, int duration) {
		/* Fading; visibility 1 shows the view, 2 hides it */

		AlphaAnimation fade = new AlphaAnimation(alphafrom, alphato);
		// Alphaduration is the fade length and duration is its start delay; with no fillAfter, the
		// alpha does not persist after the fade ends.
		fade.setDuration(Alphaduration);
		fade.setStartOffset(duration);
		if (visibility == 1) {
			object.setVisibility(View.VISIBLE);
		} else if (visibility == 2) {
			object.setVisibility(View.INVISIBLE);
		}
		object.startAnimation(fade);

	}

	public void alphaTrans(View object, float alphaFrom, float alphaTo,
			float ax, float bx, float ay, float by, int Alphaduration,
			int alphaStartOffset, int translateDuration, int translateOffset) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
		alphaAnimation.setDuration(Alphaduration);
		alphaAnimation.setStartOffset(alphaStartOffset);
		alphaAnimation.setFillAfter(true);

		// Deltas are absolute pixels from the layout position; for example, ax −80 to bx 0 starts
		// the view 80 px to the left and ends it in place.
		TranslateAnimation translate = new TranslateAnimation(ax, bx, ay, by);
		translate.setDuration(translateDuration);

		// translateOffset is passed only to ViewHelper, while the alpha carries its own
		// alphaStartOffset; every caller here passes equal values for both.
		AnimationSet objectTranslate = ViewHelper.createDelayedAnimationSet(
				translate, translateOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(objectTranslate, alphaAnimation, translate, true);
		object.setVisibility(View.VISIBLE);
		object.startAnimation(objectTranslate);
	}

	public void scaleObject(View object, float alphaFrom, float alphaTo,
			float scaleXfrom, float scaleXto, float scaleYfrom, float scaleYto,
			float xpivotPoint, float ypivotPoint, int scaleDuration,
			int scaleDelay) {
		// Pivots are fractions of the view's own size, so 0.5f, 0.5f scales about the centre.
		ScaleAnimation scaleAnim = new ScaleAnimation(scaleXfrom, scaleXto,
				scaleYfrom, scaleYto, Animation.RELATIVE_TO_SELF, xpivotPoint,
				Animation.RELATIVE_TO_SELF, ypivotPoint);
		scaleAnim.setDuration(scaleDuration);
		scaleAnim.setStartOffset(scaleDelay);
		scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
		// The fade shares the scale duration; the delay is set on the scale and passed to
		// DrawHelper, not on the alpha itself.
		alphaAnimation.setDuration(scaleDuration);
		AnimationSet objectScaling = DrawHelper.createFadeSet(alphaAnimation,
				scaleDelay, true, true);
		objectScaling.addAnimation(alphaAnimation);
		objectScaling.addAnimation(scaleAnim);
		// fillAfter keeps the final alpha and scale, which is how cross() leaves the panel at zero
		// size until it is cleared.
		objectScaling.setFillAfter(true);

		object.setVisibility(View.VISIBLE);
		object.startAnimation(objectScaling);
	}

	public void scaleObject(View object, float scaleXfrom, float scaleXto,
			float scaleYfrom, float scaleYto, float xpivotPoint,
			float ypivotPoint, int scaleDuration, int scaleDelay) {
		// There is no fillAfter here, so the view returns to its unscaled size after the
		// animation; callers end at scale 1, so nothing visibly changes. For example, going from 0
		// to 1 on X with pivot 0, 1 widens the view from its left edge.
		ScaleAnimation scaleAnim = new ScaleAnimation(scaleXfrom, scaleXto,
				scaleYfrom, scaleYto, Animation.RELATIVE_TO_SELF, xpivotPoint,
				Animation.RELATIVE_TO_SELF, ypivotPoint);
		scaleAnim.setDuration(scaleDuration);
		scaleAnim.setStartOffset(scaleDelay);
		scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		object.setVisibility(View.VISIBLE);
		object.startAnimation(scaleAnim);
	}

}
