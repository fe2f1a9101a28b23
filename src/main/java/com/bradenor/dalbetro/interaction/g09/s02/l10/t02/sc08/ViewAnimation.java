/*
 * Runs Android animations on views, using both view animations and property animators. Some
 * methods are one-shot: a translate, a fade plus translate, a staggered scale, a small move or
 * scale. floatAnimation builds rotation and translation groups and links them with end listeners.
 * The sequenced mode reads animProps for each component id: prepareSeqAnimation starts step 0, and
 * each getAnim listener builds and starts the following step. These methods share animObjs,
 * animSet, flags and anims by id. loadNoOfAnimComp must size those arrays and lists first, and
 * cancelSeqAnim stops the chain.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t02.sc08;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

import java.util.ArrayList;

public class ViewAnimation {
  public ObjectAnimator rotate, scaleDownY, rotate2, scaleDownY1, scaleDownY2,
      scaleDownY3, transX, transX2, transY, translateBack, translateOriginal,
      translateFinal, translateFinal1, translateFinal2, object, animObj1;
  public AnimatorSet scaleDown, animset2, animset;
  /**
   * Outer index is the component id and inner index is the step; each array holds one step's
   * properties, where element 0 becomes the lead animator and the rest run alongside it.
   */
  public ArrayList<ArrayList<AnimationProperty[]>> animProps = null;

  /**
   * Holds, per id, the non-lead animators of the step now running, so the next step or a cancel
   * can stop them; it starts with no inner lists.
   */
  public ArrayList<ArrayList<ObjectAnimator>> anims = new ArrayList<ArrayList<ObjectAnimator>>();

  /**
   * Default length 2 covers only ids 0 and 1 until loadNoOfAnimComp resizes these arrays.
   */
  public AnimatorSet[] animSet = new AnimatorSet[2];
  public boolean[] flags = new boolean[2];
  public ObjectAnimator[] animObjs = new ObjectAnimator[2];

  public ViewAnimation() {

  }

  public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps)
  {
    this.animProps = animProps;
  }

  /**
   * Does nothing if the id has no lead animator, so a second call is harmless.
   */
  public void cancelSeqAnim(int id) {

    if(animObjs[id] != null)
    {
      // Cleared before cancel and end, because those fire onAnimationEnd on the chained listener,
      // which must return early instead of starting the next step.
      flags[id] = false;
      animObjs[id].cancel();
      // end after cancel leaves the property at the animator's end value rather than wherever the
      // cancel stopped it.
      animObjs[id].end();
      animObjs[id] = null;

      // The step's AnimatorSet itself is not stopped here; its children are, through the lead
      // above and this list.
      for (ObjectAnimator objectAnimator : anims.get(id)) {

        objectAnimator.cancel();
        objectAnimator.end();

      }

      anims.get(id).clear();
    }

  }

  /**
   * This is a view animation, so it moves only what is drawn, not the view's layout position;
   * fillAfter keeps the end offset on screen.
   */
  public void alphaTrans(View view, float fX, float tX, float fY, float tY,
                         int duration, final int startDelay){

    Animation transAnim = new TranslateAnimation(fX, tX, fY, tY);
    transAnim.setDuration(duration);
    transAnim.setStartOffset(startDelay);
    transAnim.setFillAfter(true);

    view.startAnimation(transAnim);


  }

  public void alpha(View view, float ifAlpha, float ftAlpha, int duration, int startDelay) {

    AlphaAnimation alphaAnimation = new AlphaAnimation(ifAlpha, ftAlpha);
    alphaAnimation.setDuration(duration);
    alphaAnimation.setStartOffset(startDelay);
    EditTextUtil.runAnimation(alphaAnimation,true,view,View.VISIBLE,alphaAnimation);

  }

  /**
   * Builds an alpha animation and a translate animation with the same duration and start delay,
   * then runs the pair as one AnimationSet.
   */
  public void alphaTrans(View view, float ifAlpha, float ftAlpha, float fX, float tX,
                         float fY, float tY, int duration, int startDelay) {

    AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(view,1.0f, ifAlpha, ftAlpha);
    alphaAnimation.setDuration(duration);
    alphaAnimation.setStartOffset(startDelay);
    alphaAnimation.setFillAfter(true);

    TranslateAnimation translateAnimation = new TranslateAnimation(fX, tX, fY, tY);
    translateAnimation.setDuration(duration);

    AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translateAnimation,(long) startDelay,true,true);
    android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationSet,alphaAnimation,translateAnimation,true);

    // Made visible before starting so a gone or invisible view shows while it fades and moves.
    view.setVisibility(View.VISIBLE);
    view.startAnimation(animationSet);

  }

  /**
   * Animates scaleY through four stages: Intial to Inter1, then Inter2, then Inter3, then Final,
   * after waiting Start ms.
   */
  public void waterAnimation(View view, float Intial, float Inter1,
                             float Inter2, float Inter3, float Final, int Start) {

    // Every stage lasts 500 ms.
    int duration1 = 500;

    ObjectAnimator rot1 = ObjectAnimator.ofFloat(view, "scaleY",
        new float[]{Intial, Inter1});
    rot1.setDuration(duration1);

    ObjectAnimator rot2 = ObjectAnimator.ofFloat(view, "scaleY",
        new float[]{Inter1, Inter2});
    rot2.setDuration(duration1);
    rot2.setStartDelay(duration1);

    ObjectAnimator rot3 = ObjectAnimator.ofFloat(view, "scaleY",
        new float[]{Inter2, Inter3});
    rot3.setDuration(duration1);
    rot3.setStartDelay(duration1 * 2);

    ObjectAnimator rot4 = ObjectAnimator.ofFloat(view, "scaleY",
        new float[]{Inter3, Final});
    rot4.setDuration(duration1);
    rot4.setStartDelay(duration1 * 3);

    animset = new AnimatorSet();
    // All four play together, but their delays of 0, 500, 1000 and 1500 ms run them one after
    // another, so the whole run takes 2000 ms after Start.
    animset.play(rot1).with(rot2).with(rot3).with(rot4);
    animset.setStartDelay(Start);
    animset.start();

  }

  public void floatAnimation(final View view, float start1, final float end,
                             float end1, float start2, float end2, float inetr, float inetr2,
                             final float original, int delay) {

    // Pivot values are in pixels: rotation turns about the view's left edge, 100 px from its top.
    view.setPivotX(0);
    view.setPivotY(100);

    rotate = ObjectAnimator.ofFloat(view, "rotation", 0,
        -80);
    rotate.setDuration(800);

    // Rotates to -80 degrees right away with the default duration; its end listener then slides
    // translationX from 0 to end.
    object = ObjectAnimator.ofFloat(view, "rotation", 0, -80);
    object.start();

    object.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        object = ObjectAnimator.ofFloat(view, "translationX",
            0, end);
        object.start();

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    });

    scaleDown = new AnimatorSet();

    // transX starts scaleDown through its end listener.
    transX = ObjectAnimator.ofFloat(view, "translationX", 0, end);
    transX.setStartDelay(100);
    transX.setDuration(500);

    transY = ObjectAnimator.ofFloat(view, "translationY", 0, end2);
    transY.setDuration(500);

    transX2 = ObjectAnimator.ofFloat(view, "translationX", end, end1);
    transX2.setDuration(500);

    // scaleDown rotates 0 to -80 over 800 ms while translationY goes 0 to end2 and translationX
    // goes end to end1, each over 500 ms.
    scaleDown.play(rotate).with(transY).with(transX2);

    rotate2 = ObjectAnimator.ofFloat(view, "rotation", -80,
        -90);
    rotate2.setDuration(100);

    // The steps of animset2 play together but use staggered delays: translateBack runs 0-300 ms,
    // then inetr to inetr2 runs 300-800, then three moves between inetr2 and original run
    // 800-1200, 1200-1900 and 1900-2600; rotate2 runs in the first 100 ms.
    translateBack = ObjectAnimator.ofFloat(view, "translationY", end2,
        inetr);
    translateBack.setDuration(300);

    translateOriginal = ObjectAnimator.ofFloat(view, "translationY", inetr,
        inetr2);
    translateOriginal.setDuration(500);
    translateOriginal.setStartDelay(300);

    translateFinal = ObjectAnimator.ofFloat(view, "translationY", inetr2,
        original);
    translateFinal.setDuration(400);
    translateFinal.setStartDelay(800);

    translateFinal1 = ObjectAnimator.ofFloat(view, "translationY", original,
        inetr2);
    translateFinal1.setDuration(700);
    translateFinal1.setStartDelay(1200);

    translateFinal2 = ObjectAnimator.ofFloat(view, "translationY", inetr2,
        original);
    translateFinal2.setDuration(700);
    translateFinal2.setStartDelay(1900);
    animset2 = new AnimatorSet();
    animset2.play(translateBack).with(rotate2).with(translateOriginal)
        .with(translateFinal).with(translateFinal1).with(translateFinal2);

    transX.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        scaleDown.start();

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    });
    scaleDown.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {

        // Starts the settling steps only after the whole scaleDown set ends.
        animset2.start();

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    });

  }

  /**
   * Moves the view in both axes at once over 50 ms.
   */
  public void transObject(View view, float fX, float tX, float fY, float tY) {

    ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX",
        new float[]{fX, tX});
    ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY",
        new float[]{fY, tY});
    transX.setDuration(50);
    transY.setDuration(50);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(transX).with(transY);
    animatorSet.start();

  }

  public void scaleObject(View view, float fS, float tS) {

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
        new float[]{fS, tS});
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
        new float[]{fS, tS});
    scaleX.setDuration(500);
    // scaleY lasts 100 ms and scaleX lasts 500 ms, so height reaches tS long before width.
    scaleY.setDuration(100);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(scaleY).with(scaleX);

    animatorSet.start();

  }

  //allocating per-component animation storage
  public void loadNoOfAnimComp(int totalComponent)
  {
    // Replaces the arrays and lists for every id, dropping references to any running animators
    // without cancelling them.
    animSet = new AnimatorSet[totalComponent];
    animObjs = new ObjectAnimator[totalComponent];
    flags = new boolean[totalComponent];

    anims = new ArrayList<ArrayList<ObjectAnimator>>();

    for (int i = 0; i < totalComponent; i++) {
      anims.add(new ArrayList<ObjectAnimator>());
    }
  }

  /**
   * Starts step 0 of component id. animProps must have an entry for id, and if step 0 has more
   * than one property, loadNoOfAnimComp must have created anims for id.
   */
  public void prepareSeqAnimation(View view, int id) {

    flags[id] = true;

    // The lead animator gets type, from, to, interpolator, duration and delay from element 0. An
    // interpolator code outside 0 to 4 leaves the animator's default.
    animObjs[id] = ObjectAnimator.ofFloat(view, animProps.get(id).get(0)[0].type,
        new float[]{animProps.get(id).get(0)[0].from, animProps.get(id).get(0)[0].to});

    setInterpolator(animObjs[id],animProps.get(id).get(0)[0].interpType);
    animObjs[id].setDuration(animProps.get(id).get(0)[0].duration);

    animObjs[id].setStartDelay(animProps.get(id).get(0)[0].delay);

    // Reset so a set from an earlier run is not started again when this step has only one
    // property.
    animSet[id] = null;

    if(animProps.get(id).get(0).length > 1)
    {
      animSet[id] = new AnimatorSet();
      AnimatorSet.Builder builder = animSet[id].play(animObjs[id]);

      for(int i = 1; i < animProps.get(id).get(0).length; i++)
      {
        ObjectAnimator cAnimObj = ObjectAnimator.ofFloat(view, animProps.get(id).get(0)[i].type,
            new float[]{animProps.get(id).get(0)[i].from, animProps.get(id).get(0)[i].to});

        setInterpolator(cAnimObj,animProps.get(id).get(0)[i].interpType);
        cAnimObj.setDuration(animProps.get(id).get(0)[i].duration);
        cAnimObj.setStartDelay(animProps.get(id).get(0)[i].delay);

        // Tracked so the next step or cancelSeqAnim can stop these extra animators.
        anims.get(id).add(cAnimObj);
        // Both branches add to the same builder, so every extra animator starts with the lead.
        if (i == animProps.get(id).get(0).length - 1)
          builder.with(cAnimObj);
        else
          builder = builder.with(cAnimObj);

      }

    }

    // The chain hangs off the lead animator only. The next step starts when the lead ends, even if
    // a longer companion is still running. Example: lead 300 ms, companion 1000 ms; step 1 starts
    // at 300 ms and ends the companion at its final value.
    if (1 < animProps.get(id).size()) {

      animObjs[id].addListener(getAnim(view, 1, id));

    }

    // flags[id] was just set to true, so the step always starts; a set is started when it exists,
    // otherwise the lone lead.
    if (flags[id])
    {
      if (animSet[id] != null)
        animSet[id].start();
      else
        animObjs[id].start();
    }

  }

  // chains the next animation step of component id once the current one ends
  public Animator.AnimatorListener getAnim(final View view, final int totalAnimComponent,
                             final int id) {
    // totalAnimComponent is the index of the step to build when the previous lead ends.
    return new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {

        // cancelSeqAnim clears this flag, so the chain ends there.
        if (!flags[id])
          return;

        animObjs[id] = ObjectAnimator.ofFloat(view,
            animProps.get(id).get(totalAnimComponent)[0].type,
            new float[]{animProps.get(id).get(totalAnimComponent)[0].from,
                animProps.get(id).get(totalAnimComponent)[0].to});
        // Linear is the fallback: setInterpolator changes it only for codes 0 to 4.
        animObjs[id].setInterpolator(new LinearInterpolator());

        setInterpolator(animObjs[id],animProps.get(id).get(totalAnimComponent)[0].interpType);
        animObjs[id].setDuration(animProps.get(id).get(totalAnimComponent)[0].duration);

        animObjs[id].setStartDelay(animProps.get(id)
            .get(totalAnimComponent)[0].delay);

        animSet[id] = null;

        // Stops the previous step's companion animators at their end values before this step
        // reuses the list.
        for (ObjectAnimator objectAnimator : anims.get(id)) {

          objectAnimator.cancel();
          objectAnimator.end();

        }

        anims.get(id).clear();

        // Builds this step in the same way as step 0 in prepareSeqAnimation.
        if (animProps.get(id).get(totalAnimComponent).length > 1) {
          animSet[id] = new AnimatorSet();
          AnimatorSet.Builder builder = animSet[id].play(animObjs[id]);

          for (int i = 1; i < animProps.get(id)
              .get(totalAnimComponent).length; i++) {
            ObjectAnimator cAnimObj = ObjectAnimator
                .ofFloat(view, animProps.get(id)
                        .get(totalAnimComponent)[i].type,
                    new float[]{
                        animProps.get(id)
                            .get(totalAnimComponent)[i].from,
                        animProps.get(id)
                            .get(totalAnimComponent)[i].to});

            setInterpolator(cAnimObj,animProps.get(id).get(totalAnimComponent)[i].interpType);
            cAnimObj.setDuration(animProps.get(id)
                .get(totalAnimComponent)[i].duration);
            cAnimObj.setStartDelay(animProps.get(id)
                .get(totalAnimComponent)[i].delay);

            anims.get(id).add(cAnimObj);

            if (i == animProps.get(id)
                .get(totalAnimComponent).length - 1)
              builder.with(cAnimObj);
            else
              builder = builder.with(cAnimObj);

          }
        }

        animProps.get(id).size();

        // The last step gets no listener, so the sequence stops after it, and animObjs[id] keeps
        // that step's lead.
        if (totalAnimComponent + 1 < animProps.get(id).size())
          animObjs[id].addListener(getAnim(view, totalAnimComponent + 1, id));

        if (flags[id]) {
          if (animSet[id] != null)
            animSet[id].start();
          else
            animObjs[id].start();

        }

      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }
    };
  }

  //set interpolator...
  public void setInterpolator(ObjectAnimator objecAnim,int a){
    BaseInterpolator cInterType;
    // Codes: 0 linear, 1 two sine cycles, 2 bounce, 3 accelerate then decelerate, 4 decelerate.
    switch(a){
      case 0:
        cInterType = new LinearInterpolator();
        break;
      case 1:
        cInterType = new CycleInterpolator(2);
        break;
      case 2:
        cInterType = new BounceInterpolator();
        break;
      case 3:
        cInterType = new AccelerateDecelerateInterpolator();
        break;
      case 4:
        cInterType = new DecelerateInterpolator();
        break;
      // Other codes leave the animator's interpolator unchanged.
      default:
        return;
    }
    objecAnim.setInterpolator(cInterType);
  }
}
