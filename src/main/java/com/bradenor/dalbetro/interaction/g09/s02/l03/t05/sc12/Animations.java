/*
 * Static helpers that build and start Android animations on a given view, mostly with view
 * animations (Animation, AnimationSet) and, in one case, property animators (ObjectAnimator).
 * Nearly every method takes a start offset or delay in milliseconds. blinkEffect and
 * transBlinkEffect call themselves again from the end listener of their fade-out, and raise ctrVal
 * by one each round until it reaches repeatCount. fadeView and transFadeView set the view's
 * visibility right after starting the animation, not when it ends.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc12;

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

public class Animations {

  /**
   * Scales the view about its center from 0 to 1.1 over 500 ms, starting after delay. A 250 ms
   * shrink to 0.85 is built with delay + 500 so it lines up with the end of the grow. For example,
   * with delay 200 the grow runs from 200 to 700 ms.
   */
  public static void animatePopOutEffect(final View vw, final int delay) {

    ScaleAnimation sc1 = new ScaleAnimation(0.f, 1.1f, 0.f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    sc1.setDuration(500);

    sc1.setStartOffset(delay);

    // Keeps the view drawn at the 1.1 end scale instead of snapping back once the grow finishes.
    sc1.setFillAfter(true);

    ScaleAnimation sc2 = new ScaleAnimation(1.f, 0.85f, 1.f, 0.85f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    sc2.setDuration(250);

    AnimationSet scaleDownSet = ViewHelper.createDelayedAnimationSet(sc2,
        delay + 500, true, false);
    StyleHelper.addAnimationsAndStart(scaleDownSet, sc1, sc2, vw, scaleDownSet);

  }

  /**
   * One blink round: al1 fades in from time 0, and al2 fades out starting at ctr + delay. Every
   * later round passes 400 as ctr. With ctrVal 0 and repeatCount 2, the rounds have ctrVal 0, 1
   * and 2, so there are three blinks, and only the last one does not start another round.
   */
  public static void blinkEffect(final View animVw, int ctr, final int ctrVal,
      final int repeatCount, final int duration, final int delay) {

    AlphaAnimation al1 = new AlphaAnimation(0, 1);
    al1.setDuration(duration);

    // Fade-out half of the blink, created after offsetting the fade-in
    AlphaAnimation al2 = SpriteHelper.alphaAnimate(al1,
        ctr, 1f, 0f);
    al2.setDuration(duration);

    // With ctr 400, delay 100 and duration 300, the fade-in runs from 0 to 300 ms and the fade-out
    // from 500 to 800 ms.
    al2.setStartOffset(ctr + delay);

    // Decided once per round, before the listener exists, so the callback sees a fixed value.
    final boolean enableListener = ctrVal < repeatCount;
    al2.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (enableListener) {
          blinkEffect(animVw, 400, ctrVal + 1, repeatCount, duration, delay);
        }

      }
    });

    // Passing false lets each child keep its own interpolator. startAnimation replaces any
    // animation already running on the view.
    AnimationSet set = new AnimationSet(false);
    set.addAnimation(al1);
    set.addAnimation(al2);

    animVw.startAnimation(set);

  }

  /**
   * The int alphas widen to floats. The view becomes VISIBLE only when alph2 is exactly 1, and any
   * other target leaves it INVISIBLE. Without fill-after, the visibility is what holds the end
   * state once the fade finishes.
   */
  public static void fadeView(View vw, int alph1, int alph2, int duration, int ofSet) {
    Animation Animfadein = new AlphaAnimation(alph1, alph2);
    Animfadein.setDuration(duration);
    Animfadein.setStartOffset(ofSet);
    vw.startAnimation(Animfadein);
    vw.setVisibility(alph2 == 1 ? View.VISIBLE : View.INVISIBLE);

  }

  public static void rotateFadeObject(View view, int rot1, int rot2, float pivotX, float pivotY, int alh1, int alh2, int duration, int delay) {

    ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationX", rot1, rot2);
    androidx.appcompat.widget.UiHelper.setEaseInOut(rotation);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", alh1, alh2);
    AnimatorSet animatorSet = new AnimatorSet();
    // Both animators change the real rotationX and alpha properties and start together, because
    // the set's duration and delay apply to each of them.
    animatorSet.playTogether(rotation, alpha);
    animatorSet.setDuration(duration);
    animatorSet.setStartDelay(delay);
    animatorSet.start();
  }

  public static void rotateTrans(View view, float fromDegree, float toDegree, float px, float py,
      int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int ofSet) {

    TranslateAnimation ta = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
    ta.setDuration(duration);
    ta.setStartOffset(ofSet);

    // The pivot is RELATIVE_TO_SELF, so px and py are fractions of the view's own size. Using 0.5
    // for both rotates about the center.
    RotateAnimation ra = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
    ra.setDuration(duration);
    ra.setStartOffset(ofSet);

    EditTextUtil.startAnimationSet(true, ra, ta, true, view);
  }

  public static void scaleFade(View view, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int alh1, int alh2, int dur, int ofSet) {
    ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
    AlphaAnimation alpha = new AlphaAnimation(alh1, alh2);

    // Passing true makes the children share the set's interpolator, and the set's duration is
    // applied to both scale and alpha.
    AnimationSet set = new AnimationSet(true);
    set.setDuration(dur);
    com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, ofSet, true, alpha);
    set.addAnimation(scale);
    view.startAnimation(set);
  }

  /**
   * additiveDuration serves only as the start offset. Fill-after keeps the view drawn at the end
   * offset, but its layout position does not change.
   */
  public static void trans(View view, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration, int additiveDuration) {
    Animation trans = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
    trans.setStartOffset(additiveDuration);
    trans.setDuration(duration);
    trans.setFillAfter(true);
    view.startAnimation(trans);
  }

  /**
   * Same round and recursion scheme as blinkEffect, plus a move forward that starts at ctr and a
   * move back that starts at ctr + delay. With ctr 400, delay 100 and duration 300, the fade-in
   * runs from 0 to 300 ms, the forward move from 400 to 700 ms, and the back move and fade-out
   * from 500 to 800 ms.
   */
  public static void transBlinkEffect(final View animVw, final int fromXDelta,
      final int toXDelta, final int fromYDelta, final int toYDelta, int ctr,
      final int ctrVal, final int repeatCount, final int duration, final int delay) {

    AlphaAnimation al1 = new AlphaAnimation(0, 1);
    al1.setDuration(duration);

    AlphaAnimation al2 = SpriteHelper.alphaAnimate(al1,
        ctr, 1f, 0f);
    al2.setDuration(duration);

    al2.setStartOffset(ctr + delay);

    final Animation animTranslateForward = new TranslateAnimation(fromXDelta, toXDelta,
        fromYDelta, toYDelta);
    animTranslateForward.setDuration(duration);
    animTranslateForward.setStartOffset(ctr);

    // Swapping from and to makes the view retrace the forward path.
    final Animation animTranslateBackward = new TranslateAnimation(toXDelta, fromXDelta,
        toYDelta, fromYDelta);
    animTranslateBackward.setDuration(duration);
    animTranslateBackward.setStartOffset(ctr + delay);

    final boolean enableListener = ctrVal < repeatCount;
    al2.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (enableListener) {
          transBlinkEffect(animVw, fromXDelta, toXDelta, fromYDelta, toYDelta, 400, ctrVal + 1, repeatCount, duration, delay);
        }

      }
    });

    AnimationSet set = new AnimationSet(false);
    set.addAnimation(al1);
    set.addAnimation(animTranslateForward);

    // The set holds the fade-in and the forward move, and the fade-out and back move go to the
    // helper along with it.
    ViewHelper.addAnimationsAndStart(set, al2, (TranslateAnimation) animTranslateBackward, animVw, set);

  }

  public static void transFadeView(View vw, float alpfrom, float alpTo, int fromXDelta, int fromYDelta,
      int toXDelta, int toYDelta, int animationDuration, int startOffset, boolean fillAfter) {
    AlphaAnimation al1 = new AlphaAnimation(alpfrom, alpTo);
    al1.setDuration(animationDuration);
    al1.setStartOffset(startOffset);

    // The parameters arrive as from X, from Y, to X, to Y, and are reordered here to match
    // TranslateAnimation's from X, to X, from Y, to Y.
    TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta,
        toYDelta);
    translateAnim.setDuration(animationDuration);
    translateAnim.setStartOffset(startOffset);

    AnimationSet set = DrawHelper.createAnimationSet(false, translateAnim, al1);

    if (fillAfter) {
      set.setFillAfter(true);
    }
    vw.startAnimation(set);
    // Exact float comparisons, so a target such as 0.5 leaves the visibility unchanged.
    if (alpTo == 1f) {
      vw.setVisibility(View.VISIBLE);
    } else if (alpTo == 0f) {
      vw.setVisibility(View.INVISIBLE);
    }

  }
}
