package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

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
import app.helpers.ViewHelper;

/**
 * Class containing utility functions to do any animations.
 * */

public class Animations {

	/**
	 * Pops a view out and squeezes it back, with a start offset
	 * 
	 * @param animVw View to be animated
	 * @param startOffset Delay in start of the animation
	 * @return void
	 * */


    public static void animatePopOutEffect(final View animVw, final int startOffset) {
        // Expand grows from nothing to 110% about the centre over the full 500 ms, and fill-after
        // holds it there. The squeeze then shrinks from full size to 85% over 250 ms.
        float initialScale = 0f;
        int totalDuration = 500;
        int compressDuration = 250;
        int expandDuration = totalDuration;
        int delay = startOffset;
        ScaleAnimation animationExpand = new ScaleAnimation(initialScale, 1.1f,
                initialScale, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationExpand.setDuration(expandDuration);
        animationExpand.setStartOffset(delay);
        animationExpand.setFillAfter(true);
        ScaleAnimation animationSqueeze = new ScaleAnimation(1.0f, 0.85f,
                1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSqueeze.setDuration(compressDuration);
        // delay + totalDuration is when the expand ends. For example, startOffset 200 gives 700.
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(animationSqueeze,
                delay +totalDuration, true, false);
        StyleHelper.addAnimationsAndStart(animationSet, animationExpand, animationSqueeze,
                animVw, animationSet);
    }

	/**
	 * Just a blink effect 
	 * 
	 * @param animVw View to be animated
	 * @param startOffset Duration before blinking, in ms
	 * @param i counter
	 * @param blinkNo Number of times to blink
	 * @param blinkTime Time of blinking
	 * @param offsetTimeOfBlink Gap between blinking
	 * @return void 
	 * */

    public static void blinkEffect(final View animVw, int startOffset, final int i,
                                   final int blinkNo, final int blinkTime, final int offsetTimeOfBlink) {
        AlphaAnimation animationFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animationFadeIn.setDuration(blinkTime);

        // Duration and offset are set explicitly below, so they win over whatever alphaAnimate
        // configured.
        Animation animationFadeOut = SpriteHelper
                .alphaAnimate(animationFadeIn, startOffset,
                        1.0f, 0.0f);
        animationFadeOut.setDuration(blinkTime);
        // The fade-out begins offsetTimeOfBlink after startOffset. The set keeps each child's own
        // timing.
        animationFadeOut.setStartOffset(startOffset + offsetTimeOfBlink);

        // Blinks repeat until the counter reaches blinkNo. For example, i = 0 and blinkNo = 3 give
        // four blinks, and any i >= blinkNo gives exactly one. Repeats use a fixed 400 ms offset
        // instead of startOffset.
        final int nxtOffSet = i + 1;
        final boolean checkBounds = i < blinkNo;

        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (checkBounds) {
                    blinkEffect(animVw, 400, nxtOffSet, blinkNo, blinkTime,
                            offsetTimeOfBlink);
                }
            }
        });

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(animationFadeIn);
        animSet.addAnimation(animationFadeOut);

        animVw.startAnimation(animSet);
    }

	/**
	 * Just a fade effect
	 * @param animVw View to be animated
	 * @param a alpha start
	 * @param b alpha end
	 * @param duration duration of fade
	 * @param startOffset duration before fading out 
	 * */
	
    public static void fadeView(View animVw, int a, int b, int duration,
                                int startOffset) {
        // Only 0 and 1 are meaningful alphas here, since the values are ints.
        Animation animationFadeIn = new AlphaAnimation(a, b);
        animationFadeIn.setDuration(duration);
        animationFadeIn.setStartOffset(startOffset);
        animVw.startAnimation(animationFadeIn);
        // Visibility jumps to the end state as the fade starts. Any b other than 1 leaves the view
        // invisible afterwards.
        animVw.setVisibility((b == 1) ? View.VISIBLE: View.INVISIBLE);
    }

	/**
	 * A rotation about the X axis together with a fade
	 * @param rotationA = Angle of rotation at start
	 * @param rotationB = Angle of roatation at end
	 * @param pivotX not used
	 * @param pivotY not used
	 * @param alphaF Alpha at start
	 * @param alphaT Alpha at end
	 * @param duration time of animation
	 * @param start delay before the animation starts
	 * */

    public static void rotateFadeObject(View view, int rotationA,
                                        int rotationB, float pivotX, float pivotY, int alphaF, int alphaT,
                                        int duration, int start) {
        ObjectAnimator animator = null;
        // rotationX tilts the view about its horizontal axis. Both animators share one duration
        // and start delay, so tilt and fade stay in step.
        animator = ObjectAnimator.ofFloat(view, "rotationX",
                rotationA, rotationB);
        androidx.appcompat.widget.UiHelper.setEaseInOut(animator);
        ObjectAnimator animatr= ObjectAnimator.ofFloat(view, "alpha", alphaF, alphaT);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(animator,animatr);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(start);
        animatorSet.start();

    }
	
	/**
	 * A rotation and a translation effect in tandem
	 * @param rotationA = Angle of rotation at start
	 * @param rotationB = Angle of roatation at end
	 * @param px rotation pivot x, relative to the view
	 * @param py rotation pivot y, relative to the view
	 * @param objectAx Translate from X point
	 * @param objectBx Translate to X point
	 * @param objectAy Translate from Y point
	 * @param objectBy Translate to Y point
	 * @param duration rotation
	 * @param start delay before the animation starts
	 * */

    public static void rotateTrans(View animVw, float rotationA,
                                   float rotationB, float px, float py, int objectAx, int objectBx,int objectAy,int objectBy,
                                   int duration, int start) {
        // Translate values are absolute pixel offsets from the view's laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                objectAx, objectBx, objectAy,objectBy);
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(start);

        // The rotation pivot is a fraction of the view's own size; 0.5 and 0.5 is its centre. It
        // shares duration and offset with the translation so both move together.
        RotateAnimation rotateAnimation = new RotateAnimation(rotationA,
                rotationB, Animation.RELATIVE_TO_SELF, px,
                Animation.RELATIVE_TO_SELF, py);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setStartOffset(start);

        EditTextUtil.startAnimationSet(true,  rotateAnimation,
                translateAnimation, true , animVw);
    }

	/**
	 * Scale and Fade effect
	 * @param xStart Scale x at start
	 * @param xEnd Scale x at end
	 * @param yStart Scale y at start
	 * @param yEnd Scale y at end
	 * @param px scale pivot x, relative to the view
	 * @param py scale pivot y, relative to the view
	 * @param fadeStart = Alpha at start
	 * @param fadeEnd Alpha at end
	 * @param duration of animation
	 * @param offset start offset passed along with the fade
     * */

    public static void scaleFade(View view,float xStart,float xEnd,float yStart,float yEnd, float px,float py,int fadeStart,int fadeEnd, int duration,int offset){
        ScaleAnimation scaleAnimation=new ScaleAnimation(xStart, xEnd, yStart, yEnd, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
        AlphaAnimation alphaAnimation=new AlphaAnimation(fadeStart,fadeEnd);

        AnimationSet animationSet=new AnimationSet(true);
        // A duration set on the set replaces each child's duration when the set starts, including
        // the scale added after it.
        animationSet.setDuration(duration);
        com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(animationSet, offset, true, alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);

    }

	/**
	 * Just a translation effect
	 * @param objectAX Translate from X point
	 * @param objectBX Translate to X point
	 * @param objectAY Translate from Y point
	 * @param objectBY Translate to Y point
	 * @param duration time of animation
	 * @param offsetTime Delay before the animation starts
	 * @return void
	 * */

    public static void trans(View objPanelFrame , int objectAX,int objectBX,int objectAY, int objectBY, int duration, int offsetTime){
        Animation translateAnimation=new TranslateAnimation(objectAX, objectBX, objectAY, objectBY);
        translateAnimation.setStartOffset(offsetTime);
        translateAnimation.setDuration(duration);
        // Fill-after keeps the drawn position at the end point. The laid-out position and touch
        // area do not move.
        translateAnimation.setFillAfter(true);
        objPanelFrame.startAnimation(translateAnimation);
    }

	/**
	 * Blinking effect of image along with translate 
	 * 
	 * @param animVw View that is to be animated
	 * @param objectAX Translate from X point
	 * @param objectBX Translate to X point
	 * @param objectAY Translate from Y point
	 * @param objectBY Translate to Y point
	 * @param offset Delay before the animation starts
	 * @param i Counter
	 * @param blinkNo Number of times to blink
	 * @param blinkTime Duration of blinking
	 * @param offsetTimeOfBlink Gap between blinking
	 */

    public static void transBlinkEffect(final View animVw, final int objectAX,final int objectBX,final int objectAY,final int objectBY, int offset, final int i,
    		final int blinkNo,final int blinkTime,final int offsetTimeOfBlink){
    	
        AlphaAnimation animationFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animationFadeIn.setDuration(blinkTime);
        
   
        
        // The fade-out timing is set explicitly below, overriding anything alphaAnimate
        // configured.
        AlphaAnimation animationFadeOut = SpriteHelper.alphaAnimate(animationFadeIn, offset, 1.0f, 0.0f);
        animationFadeOut.setDuration(blinkTime);
        animationFadeOut.setStartOffset(offset + offsetTimeOfBlink);


        // Each blink moves from A to B while fading in, then returns from B to A while fading out,
        // with both halves starting at the same offsets as the fades.
        TranslateAnimation trans1Reverse = new TranslateAnimation(objectAX, objectBX, objectAY, objectBY);
        trans1Reverse.setDuration(blinkTime);
        trans1Reverse.setStartOffset(offset);

        TranslateAnimation trans2Reverse = new TranslateAnimation(objectBX, objectAX, objectBY, objectAY);
        trans2Reverse.setDuration(blinkTime);
        trans2Reverse.setStartOffset(offset+offsetTimeOfBlink);
        

        // The repeat count follows the same rule as blinkEffect: the loop runs until i reaches
        // blinkNo, and repeats start 400 ms in.
        final int nxtOffSet = i + 1;
        final boolean checkBounds = i < blinkNo;


        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (checkBounds) {
                	transBlinkEffect(animVw, objectAX, objectBX, objectAY, objectBY, 400, nxtOffSet, blinkNo, blinkTime, offsetTimeOfBlink);
                }
            }
        });

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(animationFadeIn);
        animSet.addAnimation(trans1Reverse);
        ViewHelper.addAnimationsAndStart(animSet, animationFadeOut, trans2Reverse, animVw, animSet);
    }

	/**
	 * Fade and translation effect of image
	 * 
	 * @param view View to be animated
	 * @param fadeStart Alpha at start
	 * @param fadeEnd Alpha at end
	 * @param translateX1 Translation start at x
	 * @param translateX2 Translation end at x
	 * @param translateY1 Translation start at y
	 * @param translateY2 Translation end at y
	 * @param duration Duration of animation
	 * @param offset Duration before fading
	 * @param visFlag Keep the final state when true
	 */

    public static void transFadeView(View view,float fadeStart,float fadeEnd,int translateX1,int translateY1,int translateX2,int translateY2,int duration,int offset, boolean visFlag){
        AlphaAnimation animA = new AlphaAnimation(fadeStart, fadeEnd);
        animA.setDuration(duration);
        animA.setStartOffset(offset);
        // Arguments arrive as (x1, y1, x2, y2) and are reordered into from-x, to-x, from-y, to-y
        // here. Callers must pass start point then end point.
        TranslateAnimation animT = new TranslateAnimation(translateX1, translateX2, translateY1, translateY2);
        animT.setDuration(duration);
        animT.setStartOffset(offset);
        AnimationSet animS = DrawHelper.createAnimationSet(false, animT, animA);
        // Without visFlag the view snaps back to its unanimated alpha and position when the set
        // ends.
        if (visFlag)
            animS.setFillAfter(true);
        view.startAnimation(animS);
        // Visibility changes only when fadeEnd is exactly 1 or 0. Partial end alphas leave it as
        // it was.
        if(fadeEnd==1.0f)
            view.setVisibility(View.VISIBLE);
        else if(fadeEnd==0.0f)
            view.setVisibility(View.INVISIBLE);
    }
}
