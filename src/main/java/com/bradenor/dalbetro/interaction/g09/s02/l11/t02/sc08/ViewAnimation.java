/*
 * Plays chained sequences of property animations on views, plus a few one-shot helpers. animProps
 * is indexed by slot: each slot holds a list of steps, and each step an array of
 * AnimationProperty. The first entry of a step drives a lead ObjectAnimator, and the rest join it
 * in an AnimatorSet. prepareSeqAnimation starts step 0 of a slot, and getAnim builds each
 * following step when the previous lead ends. Per-slot state lives in the parallel arrays
 * animObjs, animSet, flags and anims, so loadNoOfAnimComp must size them, and animProps must be
 * set, before a sequence starts.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc08;

import app.helpers.EditTextUtil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewAnimation {

	/**
	 * Null after the no-argument constructor; every sequence method reads it, so use the other
	 * constructor or assign it first.
	 */
	public ArrayList<ArrayList<AnimationProperty[]>>	animProps	= null;
	/**
	 * Holds each slot's companion animators for the current step so they can be cancelled later.
	 * It stays empty until loadNoOfAnimComp adds one list per slot, and get would throw without
	 * those lists.
	 */
	public ArrayList<ArrayList<ObjectAnimator>>		anims		= new ArrayList<ArrayList<ObjectAnimator>>();
	public AnimatorSet[]								animSet		= new AnimatorSet[2];

	/**
	 * When false, a slot still builds its next step but does not start it.
	 */
	public boolean[]									flags		= new boolean[2];
	public ObjectAnimator[]								animObjs	= new ObjectAnimator[2];

	public ViewAnimation() {

	}

	public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps) {
		this.animProps = animProps;
	}

	/**
	 * Builds a fade from fromAlpha to toAlpha, delayed by startOffset, and hands it to
	 * EditTextUtil.runAnimation to run on the view.
	 */
	public void alpha(View view, float fromAlpha, float toAlpha, int duration, int startOffset) {
		AlphaAnimation mAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		mAnimation.setDuration(duration);
		mAnimation.setStartOffset(startOffset);
		EditTextUtil.runAnimation(mAnimation, true, view, 0, mAnimation);
	}

	/**
	 * The flag is cleared first because cancelling a running animator also calls its end listener,
	 * which then finds the flag false and starts no further step. Companion animators are stopped
	 * and the list emptied so the next run starts clean.
	 */
	public void cancelSeqAnim(int animObjIdx) {
		flags[animObjIdx] = false;
		animObjs[animObjIdx].cancel();
		animObjs[animObjIdx].end();
		animObjs[animObjIdx] = null;

		Iterator<ObjectAnimator> iter = anims.get(animObjIdx).iterator();
		ObjectAnimator anim = null;
		while (iter.hasNext()) {
			anim = iter.next();
			anim.cancel();
			anim.end();
		}
		anims.get(animObjIdx).clear();
	}

	/**
	 * Returns a listener that, when the lead animator of the previous step ends, builds step idx
	 * of the slot the same way prepareSeqAnimation builds step 0, then chains itself for idx + 1.
	 * The next step waits only for the lead, not for companions with longer durations or delays.
	 */
	public Animator.AnimatorListener getAnim(final View view, final int idx, final int animObjIdx) {
		return new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animObjs[animObjIdx] = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(idx)[0].type,
						animProps.get(animObjIdx).get(idx)[0].from, animProps.get(animObjIdx).get(idx)[0].to);
				// Linear is the fallback here; setInterpolator replaces it only for codes 0 and 1.
				animObjs[animObjIdx].setInterpolator(new LinearInterpolator());
				setInterpolator(animObjs[animObjIdx], animProps.get(animObjIdx).get(idx)[0].interpType);
				animObjs[animObjIdx].setDuration(animProps.get(animObjIdx).get(idx)[0].duration);
				animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(idx)[0].delay);
				// Reset so that a single-property step plays its lead alone rather than restarting
				// the previous set.
				animSet[animObjIdx] = null;

				Iterator<ObjectAnimator> iter = anims.get(animObjIdx).iterator();
				ObjectAnimator anim = null;
				while (iter.hasNext()) {
					anim = iter.next();
					anim.cancel();
					anim.end();
				}
				anims.get(animObjIdx).clear();

				// Each further property plays together with the lead; the builder is reused, so
				// all of them start with it.
				if (animProps.get(animObjIdx).get(idx).length > 1) {
					animSet[animObjIdx] = new AnimatorSet();
					AnimatorSet.Builder builder = animSet[animObjIdx].play(animObjs[animObjIdx]);
					for (int i = 1; i < animProps.get(animObjIdx).get(idx).length; i++) {
						ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(idx)[i].type, animProps.get(animObjIdx).get(idx)[i].from,
								animProps.get(animObjIdx).get(idx)[i].to);
						setInterpolator(anim1, animProps.get(animObjIdx).get(idx)[i].interpType);
						anim1.setDuration(animProps.get(animObjIdx).get(idx)[i].duration);
						anim1.setStartDelay(animProps.get(animObjIdx).get(idx)[i].delay);
						anims.get(animObjIdx).add(anim1);
						if (i == (animProps.get(animObjIdx).get(idx).length - 1)) {
							builder.with(anim1);
						} else
							builder = builder.with(anim1);
					}
				}

				// Example: with the two-step sequence from CustomView, step 0 attaches getAnim for
				// idx 1; at idx 1, 2 is not less than the size of 2, so no listener is added and
				// the sequence stops.
				int size = animProps.get(animObjIdx).size();
				if ((idx + 1) < size) {
					animObjs[animObjIdx].addListener(getAnim(view, idx + 1, animObjIdx));
				}
				if (flags[animObjIdx]) {
					if (animSet[animObjIdx] != null)
						animSet[animObjIdx].start();
					else
						animObjs[animObjIdx].start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		};
	}

	/**
	 * Call before starting sequences: replaces all per-slot arrays with size fresh slots and one
	 * empty companion list each; animators already running are not cancelled here.
	 */
	public void loadNoOfAnimComp(int size) {
		animSet = new AnimatorSet[size];
		animObjs = new ObjectAnimator[size];
		flags = new boolean[size];
		anims = new ArrayList<ArrayList<ObjectAnimator>>();
		for (int i = 0; i < size; i++) {
			anims.add(new ArrayList<ObjectAnimator>());
		}
	}

	public void prepareSeqAnimation(View component, final int animObjIdx) {
		flags[animObjIdx] = true;
		animObjs[animObjIdx] = ObjectAnimator.ofFloat(component, animProps.get(animObjIdx).get(0)[0].type, animProps.get(animObjIdx).get(0)[0].from,
				animProps.get(animObjIdx).get(0)[0].to);
		setInterpolator(animObjs[animObjIdx], animProps.get(animObjIdx).get(0)[0].interpType);
		animObjs[animObjIdx].setDuration(animProps.get(animObjIdx).get(0)[0].duration);
		animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(0)[0].delay);
		if (animProps.get(animObjIdx).get(0).length > 1) {
			animSet[animObjIdx] = new AnimatorSet();
			AnimatorSet.Builder builder = animSet[animObjIdx].play(animObjs[animObjIdx]);
			for (int i = 1; i < animProps.get(animObjIdx).get(0).length; i++) {
				ObjectAnimator anim = ObjectAnimator.ofFloat(component, animProps.get(animObjIdx).get(0)[i].type, animProps.get(animObjIdx).get(0)[i].from,
						animProps.get(animObjIdx).get(0)[i].to);
				setInterpolator(anim, animProps.get(animObjIdx).get(0)[i].interpType);
				anim.setDuration(animProps.get(animObjIdx).get(0)[i].duration);
				anim.setStartDelay(animProps.get(animObjIdx).get(0)[i].delay);
				anims.get(animObjIdx).add(anim);
				if (i == (animProps.get(animObjIdx).get(0).length - 1)) {
					builder.with(anim);
				} else
					builder = builder.with(anim);
			}
		}

		int size = animProps.get(animObjIdx).size();
		// A listener for step 1 is attached only when the slot has more than one step.
		if ((1) < size) {
			animObjs[animObjIdx].addListener(getAnim(component, 1, animObjIdx));
		}
		if (flags[animObjIdx]) {
			if (animSet[animObjIdx] != null) {
				animSet[animObjIdx].start();
			} else
				animObjs[animObjIdx].start();
		}
	}

	/**
	 * Scales width only, from fromTox to toTox, with height fixed at 1. Pivots are fractions of
	 * the view's own size, so for example 0 and 0.5 grow the view from its left edge. The view is
	 * made visible before the animation starts.
	 */
	public void scaleAnimation(View component, float fromTox, float toTox, float pivotX, float pivotY, int duration, int delay) {
		ScaleAnimation scale = new ScaleAnimation(fromTox, toTox, 1f, 1f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);

		scale.setStartOffset(delay);
		scale.setDuration(duration);

		component.setVisibility(View.VISIBLE);
		component.startAnimation(scale);
	}

	/**
	 * Animates scaleY over a fixed 100 ms after the given delay.
	 */
	public void scaleObject(View component, float fromVal, float toVal, int delay) {
		ObjectAnimator objAnimator = ObjectAnimator.ofFloat(component, "scaleY", fromVal, toVal);
		component.setPivotX(0);

		objAnimator.setDuration(100);
		objAnimator.setStartDelay(delay);
		objAnimator.start();
	}

	/**
	 * Codes other than 0 and 1 leave the animator's interpolator unchanged.
	 */
	public void setInterpolator(ObjectAnimator anim, int idx) {

		switch (idx) {
		case 0:
			// linear
			anim.setInterpolator(new LinearInterpolator());
			break;
		case 1:
			// bounce
			anim.setInterpolator(new BounceInterpolator());
			break;

		}

	}

	/**
	 * direction is the name of the animated property, such as "translationX"; the view is made
	 * visible first so the motion can be seen.
	 */
	public void transObject(View component, float from, float to, String direction, int duration, int delay) {

		ObjectAnimator objAnimator = ObjectAnimator.ofFloat(component, direction, from, to);
		component.setVisibility(View.VISIBLE);
		objAnimator.setDuration(duration);
		objAnimator.setStartDelay(delay);
		objAnimator.start();
	}

}
