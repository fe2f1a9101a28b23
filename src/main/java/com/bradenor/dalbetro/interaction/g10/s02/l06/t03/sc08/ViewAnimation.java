/*
 * Offers two kinds of Android animation: one-shot tweens that fade, move or scale a view, and a
 * step sequencer built on ObjectAnimator. For sequences, animProps holds a list of steps per
 * sequence, where each step is an array of AnimationProperty. animSet, animObjs, flags and anims
 * are indexed by the same sequence number and shared by prepareSeqAnimation, the listeners from
 * getAnim, and cancelSeqAnim. A sequence needs the animProps constructor and a slot, of which
 * there are two by default or tot after loadNoOfAnimComp, before prepareSeqAnimation starts it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc08;

import app.helpers.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class ViewAnimation{
	public ObjectAnimator scaleDownY,scaleDownY1,scaleDownY2,scaleDownY3,animObj1;
    /**
     * Stays null with the no-argument constructor, so only the tween methods work on such an
     * instance.
     */
    public ArrayList<ArrayList<AnimationProperty[]>> animProps = null;
	/**
	 * Per sequence, holds the extra animators of the current step so they can be cancelled. The
	 * two initial lists match the two default slots.
	 */
	public ArrayList<ArrayList<ObjectAnimator>> anims = new ArrayList<ArrayList<ObjectAnimator>>();
	{
		anims.add(new ArrayList<ObjectAnimator>());
		anims.add(new ArrayList<ObjectAnimator>());
	}
	public AnimatorSet[] animSet = new AnimatorSet[2];
	/**
	 * Set true when a sequence starts and false on cancel. Each step checks it before starting,
	 * which is how a cancel stops the chain.
	 */
	public boolean[] flags = new boolean[2];
	public ObjectAnimator[] animObjs = new ObjectAnimator[2];

	public ViewAnimation() {

	}
	public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps) {
		this.animProps = animProps;

	}
	/**
	 * Fades alpha from a to b over m ms after n ms, and moves from (c,e) to (d,f) over o ms. p
	 * goes to ViewHelper with the translation. For example, (1,0,0,-960,0,0,1500,500,...) fades
	 * out over 1500 ms after 500 ms while sliding 960 left. The view is made visible first so
	 * hidden views can animate in.
	 */
	public void alphaTrans(View view, float a, float b, float c, float d,
                                  float e, float f, int m, int n, int o, int p) {
		 AlphaAnimation alphaAnimation = new AlphaAnimation(a, b);
		alphaAnimation.setDuration(m);
		alphaAnimation.setStartOffset(n);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation translateAnimation = new TranslateAnimation(c, d, e,
				f);
		translateAnimation.setDuration(o);

		AnimationSet delayedAnimationSet = ViewHelper.createDelayedAnimationSet(
				translateAnimation, p, true, true);

		CommonHelper.addBothAndSetFillAfter(delayedAnimationSet, alphaAnimation,translateAnimation, true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(delayedAnimationSet);
	}

	/**
	 * Scales x from a to b and y from c to d about a pivot at fractions e and f of the view's
	 * size, over m ms after n ms, holding the end state.
	 */
	public void scaleAnimationInflate(View view, float a, float b, float c,
                                      float d, float e, float f, int m, int n) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(a, b, c, d,
				Animation.RELATIVE_TO_SELF, e, Animation.RELATIVE_TO_SELF, f);
		scaleAnimation.setDuration(m);
		scaleAnimation.setStartOffset(n);
		scaleAnimation.setFillAfter(true);

		view.startAnimation(scaleAnimation);
	}

	/**
	 * Chains five ScaleAnimations of m ms each. y goes c to d, then d to e, e to f, f to g and g
	 * to h, while x replays a to b in every stage, pivoted at fractions x and y. Only the first
	 * stage waits n ms.
	 */
	public void scaleAnimationRelease(final View view, float a, float b,
                                      float c, float d, float e, float f, float g, float h,
                                      float x,float y,int m, int n) {
		ScaleAnimation scale1 = new ScaleAnimation(a, b, c, d,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		final ScaleAnimation scale2 = new ScaleAnimation(a, b, d, e,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		final ScaleAnimation scale3 = new ScaleAnimation(a, b, e, f,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		final ScaleAnimation scale4 = new ScaleAnimation(a, b, f, g,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		final ScaleAnimation scale5 = new ScaleAnimation(a, b, g, h,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);

		scale2.setDuration(m);
		scale2.setFillAfter(true);
		scale3.setDuration(m);
		scale3.setFillAfter(true);
		scale4.setDuration(m);
		scale4.setFillAfter(true);
		scale5.setDuration(m);
		scale5.setFillAfter(true);

		scale1.setDuration(m);
		scale1.setStartOffset(n);
		scale1.setFillAfter(true);

		view.startAnimation(scale1);

		// Each listener starts the next stage when its own ends. scale5 has no listener, so the
		// chain stops there.
		scale1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(scale2);
			}
		});

		scale2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(scale3);
			}
		});

		scale3.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(scale4);
			}
		});

		scale4.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(scale5);
			}
		});
	}
	/**
	 * Both axes go from a to b and start together, but y finishes in 100 ms and x in 500 ms.
	 */
	public  void scaleObject(View view,float a,float b){
		ObjectAnimator objX= ObjectAnimator.ofFloat(view,"scaleX",a,b);
		ObjectAnimator objY= ObjectAnimator.ofFloat(view,"scaleY",a,b);
		objX.setDuration(500);
		objY.setDuration(100);
		AnimatorSet	animSet = new AnimatorSet();

		animSet.play(objY).with(objX);
		animSet.start();
	}

	/**
	 * Swaps in tot fresh slots. Animators held by the old arrays are dropped without being
	 * cancelled.
	 */
	public void loadNoOfAnimComp(int tot) {
		animSet = new AnimatorSet[tot];
		animObjs = new ObjectAnimator[tot];
		flags = new boolean[tot];
		anims = new ArrayList<ArrayList<ObjectAnimator>>();
		for (int i = 0; i < tot; i++) {
			anims.add(new ArrayList<ObjectAnimator>());
		}
	}
	/**
	 * Builds step 0 of sequence animIdx. The first property becomes animObjs[animIdx]; any further
	 * ones join it in an AnimatorSet and are recorded in anims. The next step is chained to
	 * animObjs alone, so it begins when that first animator ends, not when the whole set ends.
	 */
	public void prepareSeqAnimation(final View view, final int animIdx) {
		flags[animIdx] = true;
		animObjs[animIdx] = ObjectAnimator.ofFloat(view,
				animProps.get(animIdx).get(0)[0].type, new float[] {
						animProps.get(animIdx).get(0)[0].from,
						animProps.get(animIdx).get(0)[0].to });
		setInterpolator(animObjs[animIdx],
				animProps.get(animIdx).get(0)[0].interpType);
		animObjs[animIdx].setDuration(animProps.get(animIdx).get(0)[0].duration);
		animObjs[animIdx].setStartDelay(animProps.get(animIdx).get(0)[0].delay);
		// Cleared so a one-animator step starts the bare animator instead of a set left from an
		// earlier run.
		animSet[animIdx] = null;
		if (animProps.get(animIdx).get(0).length > 1) {
			AnimatorSet.Builder builder;
			animSet[animIdx] = new AnimatorSet();
			builder = animSet[animIdx].play(animObjs[animIdx]);
			for (int i = 1; i < animProps.get(animIdx).get(0).length; i++) {
				ObjectAnimator tempAnim = ObjectAnimator.ofFloat(view,
						animProps.get(animIdx).get(0)[i].type, new float[] {
								animProps.get(animIdx).get(0)[i].from,
								animProps.get(animIdx).get(0)[i].to });
				setInterpolator(tempAnim,
						animProps.get(animIdx).get(0)[i].interpType);
				tempAnim.setDuration(animProps.get(animIdx).get(0)[i].duration);
				tempAnim.setStartDelay(animProps.get(animIdx).get(0)[i].delay);
				anims.get(animIdx).add(tempAnim);
				if (i == animProps.get(animIdx).get(0).length - 1) {
					builder.with(tempAnim);
				} else {
					builder = builder.with(tempAnim);
				}
			}
		}
		// A one-step sequence gets no listener and ends after step 0.
		if (1 < animProps.get(animIdx).size()) {
			animObjs[animIdx].addListener(getAnim(view, 1, animIdx));
		}

		// flags was just set true, so this always starts here. The check matters in getAnim after
		// a cancel.
		if (flags[animIdx]) {
			if (animSet[animIdx] != null) {
				animSet[animIdx].start();
			} else {
				animObjs[animIdx].start();
			}
		}
	}

	/**
	 * flags is cleared first, so an end callback fired by cancel or end may build the next step
	 * but will not start it.
	 */
	public void cancelSeqAnim(int animIdx) {
		flags[animIdx] = false;
		animObjs[animIdx].cancel();
		animObjs[animIdx].end();
		animObjs[animIdx] = null;
		for (ObjectAnimator anim : anims.get(animIdx)) {
			anim.cancel();
			anim.end();
		}
		anims.get(animIdx).clear();
	}

	/**
	 * Returns a listener that, when the previous step's first animator ends, builds step index the
	 * same way step 0 is built and chains to index+1. For example, with three steps, the end of
	 * step 1's first animator starts step 2. Then 3 is not below size 3, so no further listener is
	 * added.
	 */
	public Animator.AnimatorListener getAnim(final View view, final int index,
                                     final int animIdx) {
		return new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animObjs[animIdx] = ObjectAnimator.ofFloat(view,
						animProps.get(animIdx).get(index)[0].type, new float[] {
								animProps.get(animIdx).get(index)[0].from,
								animProps.get(animIdx).get(index)[0].to });
				// Linear is the fallback, because setInterpolator changes it only for types 0 to
				// 4.
				animObjs[animIdx].setInterpolator(new LinearInterpolator());
				setInterpolator(animObjs[animIdx],
						animProps.get(animIdx).get(index)[0].interpType);
				animObjs[animIdx].setDuration(animProps.get(animIdx)
						.get(index)[0].duration);
				animObjs[animIdx].setStartDelay(animProps.get(animIdx).get(index)[0].delay);
				animSet[animIdx] = null;
				// The last step's extras are cancelled and cleared before this step's extras are
				// added, so anims holds only this step's animators.
				for (ObjectAnimator anim : anims.get(animIdx)) {
					anim.cancel();
					anim.end();
				}
				anims.get(animIdx).clear();
				if (animProps.get(animIdx).get(index).length > 1) {
					AnimatorSet.Builder builder;
					animSet[animIdx] = new AnimatorSet();
					builder = animSet[animIdx].play(animObjs[animIdx]);
					for (int i = 1; i < animProps.get(animIdx).get(index).length; i++) {
						ObjectAnimator tempAnim = ObjectAnimator.ofFloat(view,
								animProps.get(animIdx).get(index)[i].type,
								new float[] {
										animProps.get(animIdx).get(index)[i].from,
										animProps.get(animIdx).get(index)[i].to });
						setInterpolator(tempAnim,
								animProps.get(animIdx).get(index)[i].interpType);
						tempAnim.setDuration(animProps.get(animIdx).get(index)[i].duration);
						tempAnim.setStartDelay(animProps.get(animIdx).get(index)[i].delay);
						anims.get(animIdx).add(tempAnim);
						if (i == animProps.get(animIdx).get(index).length - 1) {
							builder.with(tempAnim);
						} else {
							builder = builder.with(tempAnim);
						}
					}
				}
				if (index + 1 < animProps.get(animIdx).size()) {
					animObjs[animIdx].addListener(getAnim(view, index + 1,
							animIdx));
				}
				if (flags[animIdx]) {
					if (animSet[animIdx] != null) {
						animSet[animIdx].start();
					} else {
						animObjs[animIdx].start();
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		};
	}
	/**
	 * Types 0 to 4 map to linear, two-cycle, bounce, accelerate-decelerate and decelerate. Any
	 * other value leaves the interpolator unchanged.
	 */
	public void setInterpolator(ObjectAnimator animObj, int interpType) {
		switch (interpType) {
			case 0:
				animObj.setInterpolator(new LinearInterpolator());
				break;
			case 1:
				animObj.setInterpolator(new CycleInterpolator(2f));
				break;
			case 2:
				animObj.setInterpolator(new BounceInterpolator());
				break;
			case 3:
				animObj.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 4:
				animObj.setInterpolator(new DecelerateInterpolator());
				break;

		}

	}

}
