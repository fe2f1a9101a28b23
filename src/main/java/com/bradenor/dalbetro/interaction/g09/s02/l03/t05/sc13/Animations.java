/*
 * Static helpers that start an animation on a view in one call, pairing alpha with rotation, scale
 * or translation. Only rotateFadeObject uses property animators; the rest use view animations,
 * which change how the view is drawn but not its real position, scale or alpha, so fadeView and
 * transFadeView set visibility themselves. Several pass assembly and start-up to DrawHelper,
 * ViewHelper, SpriteHelper, EditTextUtil and StyleHelper. The two blink helpers repeat by having
 * the end of their fade-out schedule a fresh call with the counter raised by one.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc13;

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
     * Tilts v about its X axis from fromX to toX degrees while fading; the alphas are ints, so
     * only whole values such as 0 and 1 apply. Duration and delay are set on the set, which gives
     * the duration to both animators, so they start and end together.
     */
    public static void rotateFadeObject(View v, int fromX, int toX, float centreX,
            float centreY, int fromAlpha, int toAlpha, int duration, int offSet) {
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(v, "rotationX", fromX, toX);
        androidx.appcompat.widget.UiHelper.setEaseInOut(objAnim);
        
        
        ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);
        
        AnimatorSet objAnimSet = new AnimatorSet();
        objAnimSet.playTogether(objAnim, objAnim2);
        objAnimSet.setDuration(duration).setStartDelay(offSet);
        objAnimSet.start();
    }
	
	/**
	 * Pops v in: it grows from nothing to 110% about its centre over 500 ms after offset and holds
	 * there, then a 250 ms shrink to 85% is handed to ViewHelper with offset + 500, the moment the
	 * first scale ends.
	 */
	public static void animatePopOutEffect(View v, int offset) 
	{
		ScaleAnimation sanim = new ScaleAnimation(		0,
													1.1f,
													0,
													1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
														  ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sanim.setDuration(500);
		sanim.setStartOffset(offset);
		sanim.setFillAfter(true);
		
		ScaleAnimation sanim2 = new ScaleAnimation(		1,
				   										0.85f,
														1,
														0.85f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
														ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sanim2.setDuration(250);
		
		AnimationSet as = ViewHelper.createDelayedAnimationSet(sanim2, offset+500, true, false);
		
		StyleHelper.addAnimationsAndStart(as, sanim, sanim2, v, as);
	}
	
	
	/**
	 * Pivots are fractions of the view's own size, so 0.5, 0.5 scales about its centre. The set
	 * shares one interpolator and its duration applies to both children; the offset goes only to
	 * the alpha through addAlphaToSet, and the scale is given none of its own.
	 */
	public static void scaleFade(View v, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int fromAlpha, int toAlpha, int duration, int offset) 
	{
		ScaleAnimation sanim = new ScaleAnimation(		fromX,
														toX,
														fromY,
														toY, 
														
														ScaleAnimation.RELATIVE_TO_SELF, pivotX,
												  		ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		
		AnimationSet as = new AnimationSet(true);
		as.setDuration(duration);
		
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(as, offset, true, alpha);
		as.addAnimation(sanim);
		
		
	    v.startAnimation(as);

	}
	
	
	/**
	 * Moves the drawn view by pixel deltas from its laid-out position; fillAfter keeps it drawn at
	 * the end point, while its touch area stays where the layout put it.
	 */
	public static void trans(View v, int fromX, int toX, int fromY, int toY, int duration,
	        int offset) 
	{

		
		Animation trans = new TranslateAnimation(fromX, toX, fromY, toY);
        trans.setStartOffset(offset);
        trans.setDuration(duration);
        trans.setFillAfter(true);
        
        
        v.startAnimation(trans);  

	}
	
	/**
	 * Rotation about a pivot given as a fraction of the view's size, plus a translation, both with
	 * the same duration and offset so they run in step; both are passed to
	 * EditTextUtil.startAnimationSet with v.
	 */
	public static void rotateTrans(View v, float fromDegree, float toDegree, float pivotX, float pivotY, int fromX, int toX, int fromY, int toY, int duration, int offset) 
	{
		
		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		trans.setDuration(duration);
		trans.setStartOffset(offset);
		
		RotateAnimation anim = new RotateAnimation(fromDegree, toDegree, 
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		
		EditTextUtil.startAnimationSet(true, anim, trans, true, v);
	}
	
	
    /**
     * Visibility is set straight after the animation starts, not when it ends: endAlpha 1 gives
     * VISIBLE and every other value, 0 included, gives INVISIBLE.
     */
    public static void fadeView(View v, int startAlpha, int endAlpha, int duration, int offset) {
        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        v.startAnimation(alpha);
        
        v.setVisibility((endAlpha == 1) ? View.VISIBLE : View.INVISIBLE);
    }

    
    /**
     * Fades animVw in over time ms, then out over time ms starting at offset + timeDelay, in a set
     * whose children keep their own interpolators. ctrVal counts passes: while ctrVal < maxCount,
     * the end of the fade-out calls this again with ctrVal + 1 and a fixed offset of 400 ms.
     * Example: ctrVal 0 and maxCount 2 give passes 0, 1 and 2, three blinks, as the pass with
     * ctrVal 2 leaves the listener off.
     */
    public static void blinkEffect(final View animVw, int offset, final int ctrVal, final int maxCount, final int time, final int timeDelay) 
    {
        
        AlphaAnimation as1 = new AlphaAnimation(0, 1);
        as1.setDuration(time);
        
        AlphaAnimation as2;
        
        as2 = SpriteHelper.alphaAnimate(as1, offset, 1, 0);
        as2.setDuration(time);
        as2.setStartOffset(offset+timeDelay);
        
        boolean enableListener;
        
        // Computed outside the listener so the anonymous class can capture it as a fixed value.
        final int ctrVal_New = ctrVal+1;
        
        if (ctrVal < maxCount)
            enableListener = true;
        else
            enableListener = false;

        

        as2.setAnimationListener(new Animation.AnimationListener() 
        {
            
            @Override
            public void onAnimationStart(Animation arg0) 
            {

            }
            
            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                
            }
            
            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if(enableListener)
                    blinkEffect(animVw, 400, ctrVal_New, maxCount, time, timeDelay);
            }
        });
        
        AnimationSet reelHeadAnim = new AnimationSet(false);
        reelHeadAnim.addAnimation(as1);
        reelHeadAnim.addAnimation(as2);
        
        animVw.startAnimation(reelHeadAnim);
    }

    
    /**
     * Slides v from (fromX, fromY) to (toX, toY) pixels while fading, both sharing duration and
     * offset; fillAfter decides whether the end state stays drawn. Visibility changes only for
     * endAlpha exactly 1 (VISIBLE) or 0 (INVISIBLE); a value such as 0.5 leaves it as it was.
     */
    public static void transFadeView(View v, final float startAlpha, final float endAlpha, int fromX, int fromY, 
    		int toX, int toY, int duration, int offset, boolean fillAfter) 
    {
        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        
        TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY,toY);
        trans.setDuration(duration);
        trans.setStartOffset(offset);
        
        AnimationSet as = DrawHelper.createAnimationSet(false, trans, alpha);
        
        if(fillAfter)
            as.setFillAfter(true);
        
        v.startAnimation(as);

        if(endAlpha == 1)
            v.setVisibility(View.VISIBLE);
        else if (endAlpha == 0)
            v.setVisibility(View.INVISIBLE);
    }

    
    /**
     * Like blinkEffect, but each pass also moves: the fade-in is paired with a move from (fromX,
     * fromY) to (toX, toY) starting at offset, and the fade-out with the move back starting at
     * offset + timeDelay, so each pass ends at its starting point. Repeats follow the same ctrVal
     * < maxCount rule with a 400 ms offset.
     */
    public static void transBlinkEffect(final View animVw, final int fromX, final int toX, final int fromY, final int toY, int offset,
            final int ctrVal, final int maxCount, final int time, final int timeDelay) 
    {
        
        AlphaAnimation as1 = new AlphaAnimation(0, 1);
        as1.setDuration(time);
        
        AlphaAnimation as2;
        
        as2 = SpriteHelper.alphaAnimate(as1, offset, 1, 0);
        as2.setDuration(time);
        as2.setStartOffset(offset+timeDelay);
        
        Animation trans = new TranslateAnimation(fromX, toX, fromY,toY);
        trans.setDuration(time);
        trans.setStartOffset(offset);
        
        TranslateAnimation trans2 = new TranslateAnimation(toX, fromX, toY,fromY);
        trans2.setDuration(time);
        trans2.setStartOffset(offset+timeDelay);
        
        boolean enableListener;
        
        final int ctrVal_New = ctrVal+1;
        
        if (ctrVal < maxCount)
            enableListener = true;
        else
            enableListener = false;
        

        as2.setAnimationListener(new Animation.AnimationListener() 
        {
            
            @Override
            public void onAnimationStart(Animation arg0) 
            {

            }
            
            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                
            }
            
            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if(enableListener)
                    transBlinkEffect(animVw, fromX, toX, fromY, toY, 400, ctrVal_New, maxCount, time, timeDelay);
            }
        });
        
        AnimationSet reelHeadAnim = new AnimationSet(false);
        reelHeadAnim.addAnimation(as1);
        reelHeadAnim.addAnimation(trans);
        
        
        // The fade-out and the move back go to ViewHelper along with the set that already holds
        // the fade-in and the outbound move.
        ViewHelper.addAnimationsAndStart(reelHeadAnim, as2, trans2, animVw, reelHeadAnim);
    }

}
