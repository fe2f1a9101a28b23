/*
 * Schedules one-shot view animations: a fade with an optional visibility change, a translate whose
 * start delay goes through ViewHelper, and a scale. Each call builds a new animation and starts it
 * on the view at once. Calls on different views therefore run side by side, and their start
 * offsets set the order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc11;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	public void alphaanimation(View view, int duration, float fromAlpha,
			float toAlpha, int visible, int startOffset) {
		Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		// 1 makes the view visible, 2 makes it invisible, and any other value leaves visibility as
		// it is; since fill-after is not set, the view returns to its own alpha when the fade
		// ends.
		if (visible == 1) {
			view.setVisibility(View.VISIBLE);
		} else if (visible == 2) {
			view.setVisibility(View.INVISIBLE);
		}
		view.startAnimation(anim);
	}

	public void scaleObject(View v, int startOffset) {
		// Grows the view to 1.2 times its size, with the 600 ms duration set through StyleHelper
		// and the delay from startOffset.
		ScaleAnimation anim1 = new ScaleAnimation(1, 1.2f, 1, 1.2f);
		StyleHelper.setDurationEaseInOut(anim1, 600L);
		anim1.setStartOffset(startOffset);
		Animation anim2 = new ScaleAnimation(1.2f, 1, 1.2f, 1);
		anim2.setDuration(600);
		anim2.setInterpolator(new AccelerateDecelerateInterpolator());
		Animation anim3 = new TranslateAnimation(0, 0, 0, -40);
		anim3.setDuration(400);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(anim1);
		set.addAnimation(anim3);
		v.startAnimation(anim1);
	}

	public void transanimation(View v, float fromX, float toX, float fromY,
			float toY, int duration, int startOffset) {
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(duration);
		ViewHelper.configureTranslateAnimation(anim, startOffset, true);
		// Made visible before starting, so a view the layout hides is still drawn while it slides.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);

	}
}
