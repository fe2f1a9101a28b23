/*
 * Plays chained property animations on views, one chain per component id, read from animProps,
 * where animProps.get(compId).get(step) holds the properties run together in that step.
 * prepareSeqAnimation builds and starts step 0. The animator for a step's first property carries a
 * getAnim listener that builds and starts the next step when it ends, until the steps run out. The
 * per-component arrays and lists are shared by these methods, loadNoOfAnimComp sizes them, and
 * cancelSeqAnim stops a chain. trans and alpha are one-off view animations that touch none of this
 * state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc15;

import app.helpers.EditTextUtil;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BaseInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class ViewAnimation {

	/**
	 * Element 0 of each step array drives the chain, and the rest play alongside it.
	 */
	public ArrayList<ArrayList<AnimationProperty[]>> animProps = null;

	/**
	 * Per component, the animators for properties 1 and up of the current step, kept so they can
	 * be cancelled later.
	 */
	public ArrayList<ArrayList<ObjectAnimator>> anims = new ArrayList<ArrayList<ObjectAnimator>>();

	/**
	 * Null for a component whose current step has a single property.
	 */
	public AnimatorSet animSet[] = new AnimatorSet[2];

	/**
	 * Per component, whether built steps may still start; cancelSeqAnim clears it.
	 */
	public boolean flags[] = new boolean[2];

	public ObjectAnimator animObjs[] = new ObjectAnimator[2];

	/**
	 * Types 0 to 3 give linear, two-cycle, bounce and accelerate-decelerate; any other value
	 * leaves the animator's interpolator unchanged.
	 */
	public void setInterpolator(ObjectAnimator anim, int interpType) {
		BaseInterpolator interpolator = null;

		switch (interpType) {
		case 0:
			interpolator = new LinearInterpolator();
			break;
		case 1:
			interpolator = new CycleInterpolator(2);
			break;
		case 2:
			interpolator = new BounceInterpolator();
			break;
		case 3:
			interpolator = new AccelerateDecelerateInterpolator();
			break;
		}

		if (interpolator != null)
			anim.setInterpolator(interpolator);
	}

	/**
	 * Fill-after holds the end position, and the view is made visible first so a hidden view shows
	 * while it moves.
	 */
	public void trans(View v, float SourceX, float toX, float sourceY,
			float toY, int DURATION, int offset) {

		Animation anim = null;

		anim = new TranslateAnimation(SourceX, toX, sourceY, toY);
		anim.setDuration(DURATION);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);
	}

	public void alpha(View v, float fromValue, float toValue, int DURATION,
			int offset) {

		AlphaAnimation alpha = new AlphaAnimation(fromValue, toValue);
		alpha.setDuration(DURATION);
		alpha.setStartOffset(offset);

		EditTextUtil.runAnimation(alpha, true, v, 0, alpha);

	}

	public ViewAnimation() {
		super();
	}

	public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps) {
		this.animProps = animProps;
	}

	// When the current step ends, builds and starts step i of component compId's sequence.
	public Animator.AnimatorListener getAnim(final View view, final int i,
			final int compId) {
		return new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				animObjs[compId] = ObjectAnimator.ofFloat(view, animProps
						.get(compId).get(i)[0].type, animProps.get(compId)
						.get(i)[0].from, animProps.get(compId).get(i)[0].to);

				// Setting linear first makes an unknown interpType fall back to linear here,
				// unlike step 0 in prepareSeqAnimation.
				animObjs[compId].setInterpolator(new LinearInterpolator());

				setInterpolator(animObjs[compId], animProps.get(compId).get(i)[0].interpType);

				animObjs[compId].setDuration(animProps.get(compId).get(i)[0].duration);

				animObjs[compId].setStartDelay(animProps.get(compId).get(i)[0].delay);

				animSet[compId] = null;

				// The previous step's companion animators are cancelled and detached before this
				// step's are added.
				for (ObjectAnimator a : anims.get(compId)) {
					a.cancel();
					a.removeAllListeners();
				}
				anims.get(compId).clear();
				if (animProps.get(compId).get(i).length > 1) {
					animSet[compId] = new AnimatorSet();
					// Each extra property plays together with the first and keeps its own duration
					// and delay, but the next step waits only on the first property's end.
					AnimatorSet.Builder b = animSet[compId].play(animObjs[compId]);
					for (int j = 1; j < animProps.get(compId).get(i).length; j++) {
						ObjectAnimator anim = ObjectAnimator
								.ofFloat(view, animProps.get(compId).get(i)[j].type,
										animProps.get(compId).get(i)[j].from,
										animProps.get(compId).get(i)[j].to);

						setInterpolator(anim,
								animProps.get(compId).get(i)[j].interpType);

						anim.setDuration(animProps.get(compId).get(i)[j].duration);

						anim.setStartDelay(animProps.get(compId).get(i)[j].delay);

						anims.get(compId).add(anim);
						b.with(anim);
					}
				}

				// With three steps, step 1's animator gets the listener for step 2, and step 2's
				// gets none, which ends the chain.
				if ((animProps.get(compId).size() > (i + 1))) {
					animObjs[compId].addListener(getAnim(view, i + 1, compId));
				}

				// After cancelSeqAnim this step is still built but not started.
				if (flags[compId]) {
					if (animSet[compId] != null) {
						animSet[compId].start();
					} else {
						animObjs[compId].start();
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		};

	}

	/**
	 * Step 0 of compId must be non-empty, and when it has several properties anims must already
	 * hold an entry for compId, which loadNoOfAnimComp provides.
	 */
	public void prepareSeqAnimation(final View view, final int compId) {
		flags[compId] = true;

		animObjs[compId] = ObjectAnimator.ofFloat(view, animProps.get(compId)
				.get(0)[0].type, animProps.get(compId).get(0)[0].from,
				animProps.get(compId).get(0)[0].to);

		setInterpolator(animObjs[compId], animProps.get(compId).get(0)[0].interpType);
		
		animObjs[compId].setDuration(animProps.get(compId).get(0)[0].duration);
		animObjs[compId].setStartDelay(animProps.get(compId).get(0)[0].delay);

		animSet[compId] = null;

		if (animProps.get(compId).get(0).length > 1) {
			animSet[compId] = new AnimatorSet();
			AnimatorSet.Builder b = animSet[compId].play(animObjs[compId]);
			for (int i = 1; i < animProps.get(compId).get(0).length; i++) {
				ObjectAnimator anim = ObjectAnimator
						.ofFloat(view, animProps.get(compId).get(0)[i].type,
								animProps.get(compId).get(0)[i].from,
								animProps.get(compId).get(0)[i].to);

				setInterpolator(anim, animProps.get(compId).get(0)[i].interpType);
				
				anim.setDuration(animProps.get(compId).get(0)[i].duration);

				anim.setStartDelay(animProps.get(compId).get(0)[i].delay);
				
				anims.get(compId).add(anim);

				b.with(anim);
			}
		}

		if ((1 < animProps.get(compId).size())) {
			animObjs[compId].addListener(getAnim(view, 1, compId));
		}

		if (flags[compId]) {
			if (animSet[compId] != null)
				animSet[compId].start();
			else
				animObjs[compId].start();
		}
	}

	public void cancelSeqAnim(int compId) {
		// Clearing the flag first means an end callback fired by cancel() builds the next step
		// without starting it.
		flags[compId] = false;
		if (animObjs[compId] != null) {
			animObjs[compId].cancel();
			animObjs[compId].removeAllListeners();
			animObjs[compId] = null;
		}
		// The size check covers an instance whose lists were never created by loadNoOfAnimComp.
		if (anims.size() > 0) {
			for (ObjectAnimator a : anims.get(compId)) {
				if (a != null) {
					a.cancel();
					a.removeAllListeners();
				}
			}
		}
		if (anims.size() > 0)
			anims.get(compId).clear();
	}

	/**
	 * Replaces all per-component state with fresh storage for ids 0 to i-1.
	 */
	public void loadNoOfAnimComp(int i) {
		animSet = new AnimatorSet[i];
		animObjs = new ObjectAnimator[i];
		flags = new boolean[i];
		anims = new ArrayList<ArrayList<ObjectAnimator>>();
		for (int j = 0; j < i; j++)
			anims.add(new ArrayList<ObjectAnimator>());
	}

}
