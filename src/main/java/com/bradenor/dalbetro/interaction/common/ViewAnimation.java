/*
 * Starts ready-made motion, scale, fade and frame animations on Android views, one call per
 * effect. Most methods build view Animation objects (TranslateAnimation, ScaleAnimation,
 * AlphaAnimation, often grouped in an AnimationSet). These only change how the view is drawn, not
 * its real bounds. The methods that take a property name use ObjectAnimator instead, which changes
 * the view's real property. Several methods chain a follow-up animation from an end listener, and
 * one loops by having two animations start each other; the frame animation needs the Context given
 * to the one-argument constructor.
 */
package com.bradenor.dalbetro.interaction.common;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class ViewAnimation {

	public Bitmap bmpFish1, bmpFish2;
	public boolean flipvalue = false;
	/**
	 * Needed by doOverlayAnimatio to build BitmapDrawables; stays null when the no-argument
	 * constructor is used.
	 */
	public Context context;
	public boolean animation;

	/**
	 * Loads named images through MediaHelper and stores the context for later drawable creation.
	 */
	public ViewAnimation(Context c) {
		super();
		bmpFish1 = MediaHelper.loadImage("T1a4");
		bmpFish1 = MediaHelper.loadImage("T1a5");
		context = c;

	}

	/**
	 * Leaves context null, so doOverlayAnimatio cannot be used on an instance built this way.
	 */
	public ViewAnimation() {
	}

	/**
	 * Slides the view by pixel deltas, then returns it along X to its layout position. For
	 * example, X 0→200 over 500 ms after a 100 ms delay holds at 200 because of fill-after. A
	 * second 1000 ms leg then runs X from 200 back to 0 while Y repeats the same from→to range.
	 */
	public void translate(View v, final float fromXDelta,
			final float toXDelta, final float fromYDelta,
			final float toYDelta, int duration, int startOffset) {
		Animation fish1activityAnimation1 = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		fish1activityAnimation1.setDuration(duration); // duration in ms

		fish1activityAnimation1
				.setInterpolator(new AccelerateDecelerateInterpolator());
		fish1activityAnimation1.setStartOffset(startOffset);
		fish1activityAnimation1.setFillAfter(true);
		v.startAnimation(fish1activityAnimation1);

		final View v1 = v;

		// Registering the listener after startAnimation still works because the animation only
		// begins on a later frame, before it can end.
		fish1activityAnimation1
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation ended) {

						// X goes from toXDelta back to 0, the layout position, while Y replays
						// fromYDelta→toYDelta rather than reversing it.
						Animation fish_and_fishtank_anim = new TranslateAnimation(
								toXDelta, 0, fromYDelta, toYDelta);
						fish_and_fishtank_anim.setDuration(1000);
						fish_and_fishtank_anim.setFillAfter(true);
						v1.startAnimation(fish_and_fishtank_anim);

					}
				});

	}

	/**
	 * Animates a named float property such as translationX with ObjectAnimator, which updates the
	 * real property so touch targets move with the view. The name must match a setter on the view;
	 * duration and delay are in milliseconds.
	 */
	public void translate(View v, final float fromXDelta,
			final float toXDelta, String type, int duration, int startOffset) {
		ObjectAnimator move = ObjectAnimator.ofFloat(v, type,
				new float[] { fromXDelta, toXDelta });
		move.setDuration(duration);// duration in ms
		move.setStartDelay(startOffset);
		move.start();
	}

	/**
	 * Scales both axes over the same range, e.g. 1→1.5, for 800 ms. The two animators play
	 * together so width and height grow in step around the view's current pivot.
	 */
	public void scaleObject(final View v, float fromXDelta, float toXDelta) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",
				new float[] { fromXDelta, toXDelta });
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY",
				new float[] { fromXDelta, toXDelta });

		scaleX.setDuration(800);// duration in ms
		scaleY.setDuration(800);// duration in ms
		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.play(scaleY).with(scaleX);

		animSetXY.start();
	}

	/**
	 * Scales only X with a property animator, starting after startDelay ms.
	 */
	public void scaleObject(View v, float fromXDelta, float toXDelta,
			int duration, int startDelay) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",
				new float[] { fromXDelta, toXDelta });
		// Pivot is in pixels from the left edge, so 1 makes the view grow and shrink from its left
		// side; this pivot stays set on the view afterwards.
		v.setPivotX(1);

		scaleX.setDuration(duration);// duration in ms
		scaleX.setStartDelay(startDelay);
		scaleX.start();
	}

	/**
	 * Runs the named property from fromXDelta to toXDelta with a fixed 500 ms duration after a
	 * fixed 500 ms delay.
	 */
	public void scaleObject(View v, float fromXDelta, float toXDelta,
			String type) {
		ViewHelper.animateFloatProperty(v, type,
				new float[] { fromXDelta, toXDelta }, 500L, 500L);
	}

	/**
	 * Pivots are fractions of the view's own size: 0.5, 0.5 scales around the centre and 0, 0
	 * around the top-left corner. Fill-after keeps the final scale, and the view is made visible
	 * first so a scale up from 0 can be seen.
	 */
	public void scaleObject(View v, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, float pivotX, float pivotY,
			int duration, int offset) {

		Animation scale_anim;
		scale_anim = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta,
				toYDelta, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);

		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(offset);
		scale_anim.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scale_anim);

	}

	/**
	 * Same property animation as the string-typed translate, but the view is made visible first so
	 * a hidden view can slide in.
	 */
	public void transObject(View v, float fromXDelta, float toXDelta,
			String type, int duration, int startOffset) {
		ObjectAnimator move = ObjectAnimator.ofFloat(v, type,
				new float[] { fromXDelta, toXDelta });
		v.setVisibility(View.VISIBLE);
		move.setDuration(duration);// duration in ms
		move.setStartDelay(startOffset);

		move.start();
	}

	/**
	 * Moves, scales and fades the view in one AnimationSet, so all three share one clock. Scale
	 * pivots are fractions of the view's size, and the set keeps the final state.
	 */
	public void scaleTranslateObject(View v, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, float fromXDeltaScale,
			float toXDeltaScale, float fromYDeltaScale, float toYDeltaScale,
			float pivotX, float pivotY, float fromAlpha, float toAlpha,
			int duration, int startOffset) {
		Animation scale_anim = new ScaleAnimation(fromXDeltaScale,
				toXDeltaScale, fromYDeltaScale, toYDeltaScale,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);

		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		scale_anim.setInterpolator(new AccelerateDecelerateInterpolator());

		Animation translate_anim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		translate_anim.setDuration(duration);
		translate_anim.setStartOffset(startOffset);
		translate_anim.setFillAfter(true);

		AlphaAnimation fadeInAnimation = ViewHelper.createAlphaAnimation(fromAlpha, toAlpha, duration);

		AnimationSet fadeInSet = DrawHelper.createFadeSet(fadeInAnimation, startOffset, true, true);

		// Setting fill-after on the set keeps the combined end position, size and alpha once the
		// set finishes.
		fadeInSet.addAnimation(translate_anim);
		fadeInSet.addAnimation(scale_anim);
		fadeInSet.addAnimation(fadeInAnimation);
		fadeInSet.setFillAfter(true);
		v.setVisibility(View.VISIBLE);

		v.startAnimation(fadeInSet);

	}

	/**
	 * Scales the view around a relative pivot after startOffset ms with no fill-after, so it snaps
	 * back to its normal size when the animation ends.
	 */
	public void scaleAnimation(View v, float fromXDelta, float toXDelta, float fromYDelta,
		float toYDelta, float pivotX, float pivotY, int duration, int startOffset) {
		 Animation scale_anim = new ScaleAnimation(fromXDelta,
		 toXDelta, fromYDelta, toYDelta, Animation.RELATIVE_TO_SELF, pivotX,
		 Animation.RELATIVE_TO_SELF, pivotY);

		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		scale_anim.setInterpolator(new AccelerateDecelerateInterpolator());
		v.setVisibility(View.VISIBLE);

		v.startAnimation(scale_anim);

	}

	/**
	 * Builds a fade with the given timing and hands it to EditTextUtil.runAnimation to start on
	 * the view.
	 */
	public void alphaAnimation(View v, float fromAlpha, float toAlpha, int duration, int startOffset) {

		AlphaAnimation scale_anim = new AlphaAnimation(fromAlpha, toAlpha);
		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		EditTextUtil.runAnimation(scale_anim, true,v,0,scale_anim);

	}

	/**
	 * Fades and scales together in one AnimationSet whose fill-after keeps the final alpha and
	 * size. Both children share duration and startOffset, so they begin and end together.
	 */
	public void scaleAnimation(View v, float fromAlpha, float toAlpha, float fromXDelta, float toXDelta, float fromYDelta,float toYDelta, float pivotX, float pivotY, int duration, int startOffset) {
	Animation fadeInAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(startOffset);
		fadeInAnimation.setFillAfter(true);

		 Animation scale_anim = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		scale_anim.setInterpolator(new AccelerateDecelerateInterpolator());
		v.setVisibility(View.VISIBLE);

		AnimationSet fadeInSet = new AnimationSet(true);

		fadeInSet.addAnimation(fadeInAnimation);
		fadeInSet.addAnimation(scale_anim);
		fadeInSet.setFillAfter(true);
		v.setVisibility(View.VISIBLE);

		v.startAnimation(fadeInSet);

	}

	/**
	 * Pivots here are ints read as fractions of the view's size, so only whole values are
	 * possible: 0 pins the left or top edge and 1 the right or bottom edge.
	 */
	public void alphaScaleanimation(View v, float fromXDelta, float toXDelta, float fromYDelta,float toYDelta, int pivotX, int pivotY, float fromAlpha, float toAlpha, int duration, int startOffset) {
		AlphaAnimation scale_anim = new AlphaAnimation(fromAlpha, toAlpha);

		Animation scale_ani = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		scale_anim.setFillAfter(true);

		scale_ani.setDuration(duration);
		scale_ani.setStartOffset(startOffset);
		scale_ani.setInterpolator(new AccelerateDecelerateInterpolator());

		AnimationSet FadeInSet = new AnimationSet(true);
		FadeInSet.addAnimation(scale_ani);
		FadeInSet.addAnimation(scale_anim);
		FadeInSet.setFillAfter(true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(FadeInSet);

	}

	/**
	 * Fades and slides the view together, keeping the end alpha and position. startOffset is
	 * passed to app.helpers.ViewHelper.createDelayedAnimationSet along with the translation.
	 */
	public void textAnimation(View v, final float fromAlpha,
	final float toAlpha, float fromXDelta, float toXDelta,float fromYDelta, float toYDelta, int duration, int startOffset) {

		AlphaAnimation scale_anim = new AlphaAnimation(fromAlpha, toAlpha);
		scale_anim.setDuration(duration);
		scale_anim.setStartOffset(startOffset);
		scale_anim.setFillAfter(true);

		TranslateAnimation translate_anim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);

		translate_anim.setDuration(duration);

		AnimationSet FadeInSet = app.helpers.ViewHelper.createDelayedAnimationSet(translate_anim, startOffset, true, true);

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(FadeInSet, scale_anim, translate_anim, true);

		v.setVisibility(View.VISIBLE);
		v.startAnimation(FadeInSet);

		FadeInSet.setAnimationListener(new Animation.AnimationListener() {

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
	 * Same fade as alphaAnimation, started through EditTextUtil.runAnimation.
	 */
	public void headerAnimation(View v, float fromAlpha, float toAlpha,int duration, int startOffset) {

		AlphaAnimation fadeInAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(startOffset);
		EditTextUtil.runAnimation(fadeInAnimation, true,v,0,fadeInAnimation);

	}

	/**
	 * Fades from startAlpha to endAlpha while translating, with both on the same duration. offset
	 * delays the fade and is also passed to the helper that builds the set.
	 */
	public void alphaTrans(View target, float startAlpha, float endAlpha, float fromXDelta, float toXDelta,float fromYDelta, float toYDelta, int duration, int offset) {

		AlphaAnimation fadeInAnimation = new AlphaAnimation(startAlpha, endAlpha);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(offset);
		fadeInAnimation.setFillAfter(true);

		TranslateAnimation translattion = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translattion.setDuration(duration);

		AnimationSet fadeTransSet = app.helpers.ViewHelper.createDelayedAnimationSet(translattion, offset, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(fadeTransSet, fadeInAnimation, translattion, true);

		target.setVisibility(View.VISIBLE);
		target.startAnimation(fadeTransSet);

	}

	/**
	 * Gives the movement its own timing: the fade uses duration and offset, while the translation
	 * uses fadeDuration and fadeOffset. For example, duration 300 with fadeDuration 800 fades
	 * quickly while the slide carries on.
	 */
	public void alphaTrans(View target, float startAlpha, float endAlpha, float fromXDelta, float toXDelta,float fromYDelta, float toYDelta, int duration, int offset, int fadeDuration, int fadeOffset) {

		AlphaAnimation fadeInAnimation = androidx.appcompat.widget.UiHelper.setAlphaAndNewFade(target, 1f, startAlpha,endAlpha);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(offset);
		fadeInAnimation.setFillAfter(true);

		TranslateAnimation translattion = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translattion.setDuration(fadeDuration);

		AnimationSet fadeTransSet = app.helpers.ViewHelper.createDelayedAnimationSet(translattion, fadeOffset, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(fadeTransSet, fadeInAnimation, translattion, true);

		target.setVisibility(View.VISIBLE);
		target.startAnimation(fadeTransSet);

	}

	/**
	 * Fades the view; when content is true and the first fade ends, it fades back and sets a fixed
	 * hint text. With content true the view must be a TextView, or the cast throws
	 * ClassCastException.
	 */
	public void alphaAnim(final View view, float fromAlpha, float toAlpha, int duration, int offset, final boolean content) {

		Animation fadeInAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		fadeInAnimation.setStartOffset(offset);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);

		// Reverse of the first fade with no start offset, so it begins right after the first one
		// ends.
		final Animation fadeout = new AlphaAnimation(toAlpha, fromAlpha);
		fadeout.setDuration(duration);
		fadeout.setFillAfter(true);

		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				if (content) {
					TextView textView = (TextView) view;
					view.startAnimation(fadeout);
					textView
							.setText("Once you have viewed the content\nthe green color changes to yellow");

				}

			}
		});

	}

	/**
	 * Shows the bitmaps as a looping frame animation in the view's background at 60 ms per frame,
	 * so 10 bitmaps make a 600 ms cycle. Needs the context from the one-argument constructor.
	 */
	public void doOverlayAnimatio(View imageView, Bitmap[] tempbmp) {
		imageView.setVisibility(View.VISIBLE);
		AnimationDrawable jelonAnamtion = new AnimationDrawable();
		int sh = 60;
		for (int i = 0; i < tempbmp.length; i++) {
			Drawable frame = new BitmapDrawable(context.getResources(),
					tempbmp[i]);
			jelonAnamtion.addFrame(frame, sh);

		}
		// false makes the frames repeat instead of stopping on the last one.
		jelonAnamtion.setOneShot(false);
		imageView.setBackground(jelonAnamtion);
		jelonAnamtion.start();
	}

	/**
	 * Moves the view back and forth without end. startOffset is applied to both legs, so each pass
	 * waits again: duration 1000 with offset 200 gives a 2400 ms round trip.
	 */
	public void transInfinity(final View v, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, int duration, int startOffset) {
		final TranslateAnimation translate = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		translate.setDuration(duration);
		translate.setStartOffset(startOffset);
		translate.setFillAfter(true);
		v.startAnimation(translate);

		// Runs the Y movement in reverse; the X range is the same
		final TranslateAnimation translateBack = new TranslateAnimation(fromXDelta,
				toXDelta, toYDelta, fromYDelta);
		translateBack.setDuration(duration);
		translateBack.setStartOffset(startOffset);
		translateBack.setFillAfter(true);

		// Each animation starts the other when it ends, so the view keeps moving
		translate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(translateBack);
			}
		});

		translateBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(translate);
			}
		});
	}

	/**
	 * Named-property animation with a fixed 500 ms duration and 500 ms delay, like the
	 * string-typed scaleObject.
	 */
	public void transObject(View v, float fromXDelta, float toXDelta, String type) {
		ViewHelper.animateFloatProperty(v, type,
		new float[] { fromXDelta, toXDelta }, 500L, 500L);
	}

	/**
	 * Moves and fades the view in one AnimationSet with a shared duration and delay, keeping the
	 * final position and alpha.
	 */
	public void translateAlphaObject(View v, float fromXDelta, float toXDelta,
	float fromYDelta, float toYDelta, float fromAlpha, float toAlpha,
								 int duration, int startOffset) {

		Animation translate_anim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		translate_anim.setDuration(duration);
		translate_anim.setStartOffset(startOffset);
		translate_anim.setFillAfter(true);
		AlphaAnimation fadeInAnimation = ViewHelper.createAlphaAnimation(fromAlpha,toAlpha,duration);

		AnimationSet fadeInSet = DrawHelper.createFadeSet(fadeInAnimation,startOffset,true,true);

		fadeInSet.addAnimation(translate_anim);
		fadeInSet.addAnimation(fadeInAnimation);
		fadeInSet.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(fadeInSet);

	}


}
