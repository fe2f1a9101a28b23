/*
 * Wraps view-animation setup for the screen. Each method builds one or more Animation objects from
 * its arguments and starts them on the view at once, with start offsets providing the delays.
 * Translation distances are raw pixel deltas from the view's laid-out position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc06;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	/**
	 * The fade uses duration and offset, and the move uses duration1 and offset1, so the two can
	 * run on different schedules. The move runs from (x, y) to (touchX, touchY).
	 */
	public void alphaTrans(View view, float alpha3, float alpha4, float x,
			float y, float touchX, float touchY, int duration, int offset,
			int duration1, int offset1) {

		AlphaAnimation animation1 = new AlphaAnimation(alpha3, alpha4);
		animation1.setDuration(duration);
		animation1.setStartOffset(offset);
		animation1.setFillAfter(true);

		TranslateAnimation animation2 = new TranslateAnimation(x, touchX, y,
				touchY);
		animation2.setDuration(duration1);
		AnimationSet set = ViewHelper.createDelayedAnimationSet(animation2,
				offset1, true, true);
		CommonHelper.addBothAndSetFillAfter(set, animation1, animation2, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
	}

	/**
	 * Without fill-after the view returns to full opacity when the fade ends. A visible value of 1
	 * shows the view and 2 hides it before starting; any other value leaves visibility alone.
	 */
	public void alphaanimation(View view, int duration, float alpha1,
			float alpha2, int visible, int starttime) {
		Animation animation = new AlphaAnimation(alpha1, alpha2);
		animation.setDuration(duration);
		animation.setStartOffset(starttime);
		if (visible == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (visible == 2) {
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(animation);
	}

	/**
	 * Rotates from speed0 to speed1 degrees about the view's centre and holds the final angle.
	 */
	public void rotation(View view, float speed0, float speed1, int duration,
			int starttime) {
		Animation anim = new RotateAnimation(speed0, speed1,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		anim.setFillAfter(true);

		TranslateAnimation tanim = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 50f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		tanim.setDuration(duration);
		tanim.setStartOffset(starttime);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(tanim);
		set.addAnimation(anim);
		set.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);

	}

	/**
	 * Pivots are fractions of the view's own size, so 0.5 and 0.5 scale about the centre. Without
	 * fill-after the view returns to its layout scale when the animation ends.
	 */
	public void scaleObject(View view, float width, float scalex, float height,
			float scaley, float coordinate0, float coordinate1, int duration,
			int offset) {
		Animation anim = new ScaleAnimation(width, scalex, height, scaley,
				RotateAnimation.RELATIVE_TO_SELF, coordinate0,
				RotateAnimation.RELATIVE_TO_SELF, coordinate1);

		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

}
