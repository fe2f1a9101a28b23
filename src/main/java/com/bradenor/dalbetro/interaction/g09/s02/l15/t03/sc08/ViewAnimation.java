/*
 * Provides entrance animations for views, either by combining fade, translate and scale animations
 * into one AnimationSet or by animating the translationX property. The set-based methods make the
 * target visible before starting it, so a view hidden in its layout still shows the animation.
 * Translate deltas are in pixels, measured from the view's laid-out position. Fill-after keeps the
 * end state once a set finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc08;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

import static com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation;

public class ViewAnimation {

/**
 * The fade and the move have separate durations and start offsets, so callers can stagger them;
 * for example, 500 ms with offset 1000 fades the view in from 1 s to 1.5 s.
 */
public void alphaTrans(View root, float startAlpha, float endAlpha, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int alphaDur, int alphastOffset, int transDur, int transStOffset){
		
		//fade animation
		AlphaAnimation fadeAnim = UiHelper.setAlphaAndNewFade(root, 1, startAlpha, endAlpha); 
		fadeAnim.setDuration(alphaDur); 
		fadeAnim.setStartOffset(alphastOffset); 
		fadeAnim.setFillAfter(true); 
		
		//trans animation
		TranslateAnimation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta); 
		transAnim.setDuration(transDur); 
		
		//set group animation
		AnimationSet groupAnim = ViewHelper.createDelayedAnimationSet(transAnim, transStOffset,true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(groupAnim, fadeAnim, transAnim, true); 
		
		// Visibility is set before starting because an animation on a view that is not visible is
		// never seen.
		root.setVisibility(View.VISIBLE); 
		root.startAnimation(groupAnim);

}

public void scaleTranslateObject(View root, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, float scalefromXDelta, float scaletoXDelta, 
		float scalefromYDelta, float scaletoYDelta, float pivotX, float pivotY, 
		float startAlpha, float endAlpha, int duration, int startOffset){
	
	// RELATIVE_TO_SELF makes the pivots fractions of the view's own size; for example, 0.5, 0.5
	// scales about the centre.
	ScaleAnimation scaleAnim = new ScaleAnimation(scalefromXDelta, scaletoXDelta, scalefromYDelta, scaletoYDelta, 
	 		Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY); 
	scaleAnim.setDuration(duration);
	scaleAnim.setStartOffset(startOffset);
	scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	
    TranslateAnimation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta); 
    transAnim.setDuration(duration); 
    transAnim.setStartOffset(startOffset); 
    transAnim.setFillAfter(true); 
    
	// Scale, move and fade all share one duration and one start offset, so they run in step.
	AlphaAnimation alphaAnim = createAlphaAnimation(startAlpha, endAlpha, duration); 
	AnimationSet a = DrawHelper.createFadeSet(alphaAnim, startOffset, true, true); 
	a.addAnimation(transAnim); 
	a.addAnimation(scaleAnim);
	a.addAnimation(alphaAnim); 
	a.setFillAfter(true);
	root.setVisibility(View.VISIBLE); 
	root.startAnimation(a);
	
}

public void transObject(View root, float fromX, float toX){
	SpriteHelper.animateFloat(root,"translationX", new float[] {fromX, toX}, 400, 50);
	
}


}
