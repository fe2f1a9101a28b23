/*
 * Plays looping animation sequences for several views, each identified by an index into animProps,
 * which holds that index's list of steps. loadNoOfAnimComp sizes the per-index arrays, then
 * prepareSeqAnimation starts step 0. The driving animator of each step carries a listener from
 * getAnim; when it ends, the listener builds the next step, wrapping to step 0, and starts it
 * while that index's flag stays true. cancelSeqAnim clears the flag and cancels the current
 * animators. animObjs, animSet, anims and flags are shared by index across these methods.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Runs a looping sequence of steps for each component index. A step is an AnimationProperty[]:
 * entry 0 drives the step, and any further entries play alongside it in an AnimatorSet.
 */
public class ViewAnimation {


    /**
     * Indexed by component, then by step; it must be set through the constructor before any
     * sequence is prepared.
     */
    public ArrayList<ArrayList<AnimationProperty[]>> animProps = null;
    /**
     * Per index, the companion animators of the current step, kept so they can be cancelled when
     * the step changes or the sequence stops.
     */
    public ArrayList<ArrayList<ObjectAnimator>> anims =new ArrayList<ArrayList<ObjectAnimator>>();
    public AnimatorSet animSet[] = new AnimatorSet[2];
    /**
     * Checked before every start; false stops the loop at the next step boundary.
     */
    public boolean[] flags = new boolean[2];
    public ObjectAnimator[] animObjs = new ObjectAnimator[2];

    public ViewAnimation() {

    }

    public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps) {
        this.animProps = animProps;
    }

    /**
     * The flag is cleared before cancel because cancelling a started animator fires
     * onAnimationEnd, whose listener then builds the next step without starting it. The animObjs
     * entry is nulled, so a second cancel for the same index needs a prepareSeqAnimation in
     * between.
     */
    public void cancelSeqAnim(int animObjIdx) {
        flags[animObjIdx] = false;

        animObjs[animObjIdx].cancel();
        animObjs[animObjIdx].removeAllListeners();
        animObjs[animObjIdx] = null;
        for (ObjectAnimator anim : anims.get(animObjIdx)) {
            anim.cancel();
            anim.removeAllListeners();
        }
        anims.get(animObjIdx).clear();
    }

    /*
     * Returns a listener that, when the current step ends, builds the next step
     * of the sequence (wrapping to the first one) and starts it.
     */
    public Animator.AnimatorListener getAnim(final View view, final int idx,
                                    final int animObjIdx) {
        return new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animObjs[animObjIdx] = ObjectAnimator.ofFloat(view, animProps
                        .get(animObjIdx).get(idx)[0].type,
                        animProps.get(animObjIdx).get(idx)[0].from,
                        animProps.get(animObjIdx).get(idx)[0].to);
                // Linear survives only when interpType is outside 0-3, since setInterpolator has
                // no default case. prepareSeqAnimation sets no such fallback, so an unknown type
                // on step 0 keeps the animator's default interpolator.
                animObjs[animObjIdx].setInterpolator(new LinearInterpolator());
                setInterpolator(animObjs[animObjIdx],
                        animProps.get(animObjIdx).get(idx)[0].interpType);
                animObjs[animObjIdx]
                        .setDuration(animProps.get(animObjIdx).get(idx)[0].duration);
                animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(idx)[0].delay);
                animSet[animObjIdx] = null;
                // Companions of the step that just ended are cancelled here, so one whose delay
                // plus duration outlasts entry 0 is cut short.
                for (ObjectAnimator anim : anims.get(animObjIdx)) {
                    anim.cancel();
                    anim.removeAllListeners();
                }
                anims.get(animObjIdx).clear();
                if (animProps.get(animObjIdx).get(idx).length > 1) {
                    animSet[animObjIdx] = new AnimatorSet();
                    AnimatorSet.Builder abc = animSet[animObjIdx]
                            .play(animObjs[animObjIdx]);
                    for (int k = 1; k < animProps.get(animObjIdx).get(idx).length; k++) {
                        ObjectAnimator animNew = ObjectAnimator.ofFloat(
                                view,
                                animProps.get(animObjIdx).get(idx)[k].type,
                                animProps.get(animObjIdx).get(idx)[k].from,
                                animProps.get(animObjIdx).get(idx)[k].to);
                        setInterpolator(animNew,
                                animProps.get(animObjIdx).get(idx)[k].interpType);
                        animNew.setDuration(animProps.get(animObjIdx).get(idx)[k].duration);
                        animNew.setStartDelay(animProps.get(animObjIdx).get(idx)[k].delay);
                        anims.get(animObjIdx).add(animNew);
                        // with() starts each companion together with entry 0, each after its own
                        // delay.
                        abc.with(animNew);
                    }
                }
                animProps.get(animObjIdx).size();
                // Wraps around: with three steps, the listener on step 2 is built with idx 0, so
                // the sequence repeats until the flag is cleared.
                if (idx + 1 < animProps.get(animObjIdx).size()) {
                    animObjs[animObjIdx].addListener(getAnim(view, idx + 1,
                            animObjIdx));
                } else {
                    animObjs[animObjIdx].addListener(getAnim(view, 0,
                            animObjIdx));
                }

                if (flags[animObjIdx]) {
                    if (animSet[animObjIdx] != null)
                        animSet[animObjIdx].start();
                    else
                        animObjs[animObjIdx].start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        };
    }

    /**
     * Must run before any index is cancelled or given a multi-entry step, because the default
     * anims list has no per-index entries. It replaces the arrays without cancelling whatever is
     * running from the old ones.
     */
    public void loadNoOfAnimComp(int val) {
        animSet = new AnimatorSet[val];
        animObjs = new ObjectAnimator[val];
        flags = new boolean[val];
        anims =new ArrayList<ArrayList<ObjectAnimator>>();
        for (int i = 0; i < val; i++) {
            anims.add(new ArrayList<ObjectAnimator>());
        }
    }

    public void prepareSeqAnimation(final View view, final int animObjIdx) {

        flags[animObjIdx] = true;
        animObjs[animObjIdx] = ObjectAnimator.ofFloat(view,
                animProps.get(animObjIdx).get(0)[0].type,
                animProps.get(animObjIdx).get(0)[0].from,
                animProps.get(animObjIdx).get(0)[0].to);
        setInterpolator(animObjs[animObjIdx],
                animProps.get(animObjIdx).get(0)[0].interpType);
        animObjs[animObjIdx].setDuration(animProps.get(animObjIdx).get(0)[0].duration);
        animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(0)[0].delay);
        animSet[animObjIdx] = null;
        if (animProps.get(animObjIdx).get(0).length > 1) {
            animSet[animObjIdx] = new AnimatorSet();
            AnimatorSet.Builder abc = animSet[animObjIdx].play(animObjs[animObjIdx]);
            for (int i = 1; i < animProps.get(animObjIdx).get(0).length; i++) {
                ObjectAnimator animNew = ObjectAnimator.ofFloat(view,
                        animProps.get(animObjIdx).get(0)[i].type,
                        animProps.get(animObjIdx).get(0)[i].from,
                        animProps.get(animObjIdx).get(0)[i].to);
                setInterpolator(animNew, animProps.get(animObjIdx).get(0)[i].interpType);
                animNew.setDuration(animProps.get(animObjIdx).get(0)[i].duration);
                animNew.setStartDelay(animProps.get(animObjIdx).get(0)[i].delay);
                anims.get(animObjIdx).add(animNew);
                abc.with(animNew);
            }
        }
        // A sequence with only one step gets no listener, so it plays once instead of looping.
        if (1 < animProps.get(animObjIdx).size()) {
            animObjs[animObjIdx].addListener(getAnim(view, 1, animObjIdx));
        }

        if (flags[animObjIdx]) {
            if (animSet[animObjIdx] != null)
                animSet[animObjIdx].start();
            else
                animObjs[animObjIdx].start();
        }

    }

    public void setInterpolator(ObjectAnimator animator, int interp) {
        switch (interp) {
            case 0:
                animator.setInterpolator(new LinearInterpolator());
                break;
            case 1:
                // Two sine cycles swing the property past from on both sides: from 0 to 10 ranges
                // between -10 and 10 and ends back at 0.
                animator.setInterpolator(new CycleInterpolator(2f));
                break;
            case 2:
                animator.setInterpolator(new BounceInterpolator());
                break;
            case 3:
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
        }
    }

}
