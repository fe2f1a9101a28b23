/*
 * Helpers that start one animation on a given view: a fade with an optional visibility change, a
 * scale-up, and a vertical slide. They keep no state, so one instance serves every view on the
 * screen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc06;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {
	/**
	 * con sets visibility before the fade: 1 makes v visible, 2 makes it invisible, and any other
	 * value leaves it alone. offset delays the start by that many ms. For example, alpha 0 to 1
	 * with con 1 shows a hidden view as it fades in.
	 */
	public void alphaanimation(View v, int duration, float fromalpha,
			float toalpha, int con, int offset) {
		Animation alph = new AlphaAnimation(fromalpha, toalpha);
		alph.setDuration(duration);
		alph.setStartOffset(offset);
		if (con == 1) {
			v.setVisibility(View.VISIBLE);
		} else if (con == 2) {
			v.setVisibility(View.INVISIBLE);
			
		}
		v.startAnimation(alph);
	}
	
	public void scaleObject(View view, int scaleOffset) {
		float startX = 1;
		float startY = 1;
		float endX = 1.2f;
		float endY = 1.2f;
		ScaleAnimation scaleanim;
		Animation translateanim, scaleBackAnim;
		AnimationSet animationset;

		// Scales from 1x to 1.2x around the top-left corner, since no pivot is given, over 600 ms
		// with timing from StyleHelper, starting after scaleOffset ms.
		scaleanim = new ScaleAnimation(startX, endX, startY, endY);
		StyleHelper.setDurationEaseInOut(scaleanim, 600L);
		scaleanim.setStartOffset(scaleOffset);

		scaleBackAnim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
		scaleBackAnim.setDuration(600);
		scaleBackAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		translateanim = new TranslateAnimation(0f, 0f, 0f, -40.0f);
		translateanim.setDuration(400);

		animationset = new AnimationSet(true);
		animationset.addAnimation(scaleanim);
		animationset.addAnimation(translateanim);

		view.startAnimation(scaleanim);
	}
	
	public void transanimation(View v, float fx, float fy, float fz, float tx, int duration, int offset ){
		// ObjectAnimator changes the real translationY property, so v stays moved by tx pixels
		// after the animation instead of snapping back. offset sets the start delay in ms.
		ObjectAnimator mover = ObjectAnimator.ofFloat(v, "translationY",  0, tx);
		mover.setDuration(1000);
		mover.setStartDelay(offset);
		v.setVisibility(v.VISIBLE);
		mover.start();
	}
}
