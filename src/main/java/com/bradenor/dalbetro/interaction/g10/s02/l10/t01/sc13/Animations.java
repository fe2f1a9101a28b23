package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc13;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;


/**
 * Static helpers that start view and property animations. The class holds no state, so every call
 * builds and starts new animations.
 */
public class Animations {

	/**
	 * Pops a view in slightly past full size, then shrinks it back a little.
	 *
	 * @param anim_vw Animated view.
	 * @param delay   Offset before the animation starts.
	 */
	public static void animatePopOutEffect(View anim_vw, final int delay) {
		// Grows from nothing to 110% about the view's centre (0.5 of its own width and height).
		// fillAfter keeps the grown size drawn once it ends.
		ScaleAnimation resize_anim = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		resize_anim.setDuration(500);
		resize_anim.setStartOffset(delay);
		resize_anim.setFillAfter(true);
		ScaleAnimation resize_anim1 = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		resize_anim1.setDuration(250);
		// 500 + delay is when the first scale ends: its offset plus its 500 ms duration. If either
		// changes, keep this value in step with it.
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(resize_anim1, 500 + delay, true, false);
		StyleHelper.addAnimationsAndStart(animSet, resize_anim, resize_anim1, anim_vw, animSet);
	}

	/**
	 * Fades the view in and then out, then starts again from the fade-out's end listener. Each
	 * call that follows uses a fixed 400 ms delay instead of the caller's delay. Example: cnt 0
	 * and max 2 give three blinks (cnt 0, 1 and 2). A cnt already at or above max gives one blink.
	 */
	public static void blinkEffect(final View anim_vw, final int delay, final int cnt, final int max, final int duration,
			final int delay_btwn_two) {
		AlphaAnimation alpha_anim = new AlphaAnimation(0f, 1f);
		alpha_anim.setDuration(duration);
		Animation alpha_anim1 = SpriteHelper.alphaAnimate(alpha_anim, delay, 1f, 0f);
		alpha_anim1.setDuration(duration);
		// The fade-out starts delay + delay_btwn_two after the start, e.g. 400 + 500 = 900 ms.
		alpha_anim1.setStartOffset(delay + delay_btwn_two);
		final int final_cnt = cnt + 1;
		// This is decided once, when the animation is built. A later change to max has no effect
		// on a chain that is already running.
		final boolean should_run = (cnt < max) ? true : false;
		alpha_anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (should_run)
					blinkEffect(anim_vw, 400, final_cnt, max, duration, delay_btwn_two);
			}
		});
		// false means the set shares no interpolator, so each child keeps its own.
		AnimationSet anim_set = new AnimationSet(false);
		anim_set.addAnimation(alpha_anim);
		anim_set.addAnimation(alpha_anim1);
		anim_vw.startAnimation(anim_set);
	}

	/**
	 * Common method for animating an object, to rotate (x-axis) and fade
	 * (alpha).
	 *
	 * @param anim_vw         Animate object.
	 * @param rotationX_start Rotation (x-axis) start-angle.
	 * @param rotationX_end   Rotation (x-axis) end-angle.
	 * @param rotationX_pXcor Pivot X-cordinate (unused).
	 * @param rotationX_pYcor Pivot Y-cordinate (unused).
	 * @param alpha_start     alpha start-value.
	 * @param alpha_end       alpha end-value.
	 * @param duration        animation duration.
	 * @param delay           delay before animation start.
	 */
	public static void rotateFadeObject(final View anim_vw, int rotationX_start, int rotationX_end, float rotationX_pXcor,
			float rotationX_pYcor, int alpha_start, int alpha_end, int duration, int delay) {
		// ObjectAnimator changes the view's real rotationX and alpha. The end values stay on the
		// view after it finishes.
		ObjectAnimator rot_anim = ObjectAnimator.ofFloat(anim_vw, "rotationX",
				rotationX_start, rotationX_end);
		androidx.appcompat.widget.UiHelper.setEaseInOut(rot_anim);

		// The alpha bounds are ints, so only whole values such as 0 or 1 can be given.
		ObjectAnimator alpha_anim = ObjectAnimator.ofFloat(anim_vw, "alpha", alpha_start, alpha_end);

		AnimatorSet anim_set = new AnimatorSet();
		anim_set.playTogether(rot_anim, alpha_anim);

		// The set's duration is applied to both animators and replaces any duration they had.
		anim_set.setDuration(duration);
		anim_set.setStartDelay(delay);
		anim_set.start();
	}

	/**
	 * The pivot is a fraction of the view's own size. The deltas are in pixels from the view's
	 * laid-out position.
	 */
	public static void rotateTrans(View anim_vw, final float fr, final float to,
			final float pXcor, final float pYcor, final int fromXDelta, final int toXDelta,
			final int fromYDelta, final int toYDelta, final int duration, final int delay) {
		TranslateAnimation trans_anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		trans_anim.setDuration(duration);
		trans_anim.setStartOffset(delay);
		RotateAnimation rot_anim = new RotateAnimation(fr, to, Animation.RELATIVE_TO_SELF, pXcor,
				Animation.RELATIVE_TO_SELF, pYcor);
		rot_anim.setDuration(duration);
		rot_anim.setStartOffset(delay);
		EditTextUtil.startAnimationSet(true, rot_anim, trans_anim, true, anim_vw);
	}

	/**
	 * Common animation used to scale an object when selected.
	 *
	 * @param anim_vw    Animated object.
	 * @param from_scale Start-size.
	 * @param to_scale   End-size.
	 */
	public static void scaleObject(View anim_vw, final float from_scale, final float to_scale) {
		// Both axes use the same values over a fixed 800 ms with no delay, so the scale stays
		// uniform.
		ObjectAnimator scalex_anim = ObjectAnimator.ofFloat(anim_vw, "scaleX", from_scale, to_scale);
		ObjectAnimator scaley_anim = ObjectAnimator.ofFloat(anim_vw, "scaleY", from_scale, to_scale);

		scalex_anim.setDuration(800);
		scaley_anim.setDuration(800);

		AnimatorSet anim_set = new AnimatorSet();
		anim_set.play(scaley_anim).with(scalex_anim);
		anim_set.start();
	}

	public static void trans(final View anim_vw, final int from_cor, final int to_cor,
			final int from_y, final int to_y, final int duration, final int delay) {
		// This moves only where the view is drawn, not its layout. With fillAfter it stays drawn
		// at the end point, while its touch area stays where it was laid out.
		Animation anim = new TranslateAnimation(from_cor, to_cor, from_y, to_y);
		anim.setStartOffset(delay);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		anim_vw.startAnimation(anim);
	}

	/**
	 * Common method to make a view fade in or out.
	 *
	 * @param anim_vw  Animatable view.
	 * @param f        Alpha from value.
	 * @param t        Alpha to value.
	 * @param duration Animation duration.
	 * @param offset   Offset before the animation starts.
	 */
	public static void fadeView(View anim_vw, int f, int t, int duration, int offset) {
		// The alpha bounds are ints, so only whole values such as 0 or 1 can be given.
		final Animation alpha_anim = new AlphaAnimation(f, t);
		alpha_anim.setDuration(duration);
		alpha_anim.setStartOffset(offset);
		anim_vw.startAnimation(alpha_anim);
		// Visibility changes at once, before the offset passes, not when the fade ends. Any t
		// other than 1 hides the view.
		if (t == 1)
			anim_vw.setVisibility(View.VISIBLE);
		else
			anim_vw.setVisibility(View.INVISIBLE);
	}

	public static void scale(View anim_vw, final float from_x, final float to_x, final float from_y, final float to_y,
			final float pXcor, final float pYcor, final int duration, final int delay) {
		Animation scale_anim = new ScaleAnimation(from_x, to_x, from_y, to_y, Animation.RELATIVE_TO_SELF, pXcor,
				Animation.RELATIVE_TO_SELF, pYcor);
		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(delay);
		// Keeps the final scale drawn once the animation ends.
		scale_anim.setFillAfter(true);
		anim_vw.startAnimation(scale_anim);
	}

	/**
	 * Common method to scale an object and fade it.
	 *
	 * @param anim_vw  Animatable view.
	 * @param from_x   X-axis size from.
	 * @param to_x     X-axis size to.
	 * @param from_y   Y-axis size from.
	 * @param to_y     Y-axis size to.
	 * @param pXcor    Pivot X-cordinate.
	 * @param pYcor    Pivot Y-cordinate.
	 * @param f        Alpha from value.
	 * @param t        Alpha to value.
	 * @param duration Animation duration.
	 * @param delay    Offset before the animation starts.
	 */
	public static void scaleFade(View anim_vw, final float from_x, final float to_x, final float from_y,
			final float to_y, final float pXcor, final float pYcor, final int f, final int t, final int duration,
			final int delay) {
		ScaleAnimation scale_anim = new ScaleAnimation(from_x, to_x, from_y, to_y, Animation.RELATIVE_TO_SELF, pXcor,
				Animation.RELATIVE_TO_SELF, pYcor);
		final AlphaAnimation alpha_anim = new AlphaAnimation(f, t);
		// true makes both children share the set's interpolator.
		AnimationSet anim_set = new AnimationSet(true);
		// The set's duration is pushed down to the scale and the fade, so neither sets its own.
		anim_set.setDuration(duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(anim_set, delay, true, alpha_anim);
		anim_set.addAnimation(scale_anim);
		anim_vw.startAnimation(anim_set);
	}

	/**
	 * Common method to translate a view forth and back while it blinks,
	 * repeating until the count reaches max.
	 *
	 * @param anim_vw     Animated view.
	 * @param frX         X-axis translate from.
	 * @param toX         X-axis translate to.
	 * @param frY         Y-axis translate from.
	 * @param toY         Y-axis translate to.
	 * @param fr          Start-offset of the animations.
	 * @param to          Current repeat count.
	 * @param max         Maximum repeat count.
	 * @param trans_dur   Duration of each animation.
	 * @param blink_start Delay before the fade-out and translate back.
	 */
	public static void transBlinkEffect(final View anim_vw, final int frX, final int toX,
			final int frY, final int toY, final int fr, final int to, final int max, final int trans_dur,
			final int blink_start) {
		AlphaAnimation alpha_anim = new AlphaAnimation(0f, 1f);
		alpha_anim.setDuration(trans_dur);
		AlphaAnimation alpha_anim1 = SpriteHelper.alphaAnimate(alpha_anim, (long) fr, 1f, 0f);
		alpha_anim1.setDuration(trans_dur);
		// The fade-out and the move back both start at fr + blink_start, e.g. 400 + 600 = 1000 ms.
		alpha_anim1.setStartOffset(fr + blink_start);

		Animation trans_anim = new TranslateAnimation(frX, toX, frY, toY);
		trans_anim.setDuration(trans_dur);
		trans_anim.setStartOffset(fr);

		// The from and to values are swapped, so the view returns along the same path.
		TranslateAnimation back_trans_anim = new TranslateAnimation(toX, frX, toY, frY);
		back_trans_anim.setDuration(trans_dur);
		back_trans_anim.setStartOffset(fr + blink_start);
		final int final_cnt = to + 1;
		// Same stop rule as blinkEffect: repeats go on while the count is below max.
		final boolean should_run = (to < max) ? true : false;
		alpha_anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (should_run)
					transBlinkEffect(anim_vw, frX, toX, frY, toY, 400, final_cnt, max, trans_dur, blink_start);
			}
		});
		// false lets each child keep its own interpolator.
		AnimationSet anim_set = new AnimationSet(false);
		anim_set.addAnimation(alpha_anim);
		anim_set.addAnimation(trans_anim);
		ViewHelper.addAnimationsAndStart(anim_set, alpha_anim1, back_trans_anim, anim_vw, anim_set);
	}

	/**
	 * Common method to make an object translate with alpha animation.
	 *
	 * @param anim_vw      Animatable object.
	 * @param alphaFrom    alpha from-value.
	 * @param alphaTo      alpha to-value.
	 * @param transXFrom   X-axis translate from-value.
	 * @param transYFrom   Y-axis translate from-value.
	 * @param transXTo     X-axis translate to-value.
	 * @param transYTo     Y-axis translate to-value.
	 * @param dur          Animation duration.
	 * @param offset       Animation start-offset.
	 * @param fill_aftr_an if true, animation will retain its final state, else it'll
	 *                     reset to original state.
	 */
	public static void transFadeView(View anim_vw, float alphaFrom, float alphaTo, int transXFrom, int transYFrom,
			int transXTo, int transYTo, int dur, int offset, boolean fill_aftr_an) {
		AlphaAnimation alpha_anim = new AlphaAnimation(alphaFrom, alphaTo);
		alpha_anim.setDuration(dur);
		alpha_anim.setStartOffset(offset);
		TranslateAnimation trans_anim = new TranslateAnimation(transXFrom, transXTo, transYFrom, transYTo);
		trans_anim.setDuration(dur);
		trans_anim.setStartOffset(offset);

		AnimationSet anim_set = DrawHelper.createAnimationSet(false, trans_anim, alpha_anim);
		if (fill_aftr_an)
			anim_set.setFillAfter(true);
		anim_vw.startAnimation(anim_set);
		// This is an exact float comparison. An alphaTo strictly between 0 and 1 leaves visibility
		// as it was.
		if (alphaTo == 1f)
			anim_vw.setVisibility(View.VISIBLE);
		else if (alphaTo == 0f)
			anim_vw.setVisibility(View.INVISIBLE);
	}

	/**
	 * Common method to run (objectAnimator) animation on Translate objects.
	 *
	 * @param anim_vw  Animatable object.
	 * @param property Property to animate.
	 * @param duration Animation duration.
	 * @param offset   Offset before animation start.
	 * @param from     float start-value.
	 * @param to       float end-value.
	 */
	public static void runAnimationTrans_overloaded(View anim_vw, String property, int duration, int offset, float from,
			float to) {
		AnimatorSet anim_set = new AnimatorSet();
		// property must name a float setter on the view, e.g. "translationX". ObjectAnimator finds
		// that setter by name.
		ObjectAnimator anim = ObjectAnimator.ofFloat(anim_vw, property, from, to);
		anim_set.play(anim);

		anim_set.setDuration(duration);
		anim_set.setStartDelay(offset);
		anim_set.start();
	}
}
