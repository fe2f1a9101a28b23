package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc07;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Makes the air bubbles of the screen rise and fade, over and over. Each numbered animation is
 * one kind of bubble: they differ in how far and how fast they rise, so a row of bubbles does not
 * move in step.
 */
public class BubbleAnimation {

	/** The context the bubbles are shown in; the animations need nothing from it. */
	public BubbleAnimation(Context context) {
	}

	/** The large bubbles: a slow rise over the whole height of their area. */
	public void bubbleAnimation(View bubble) {
		rise(bubble, 120, 4000, 0);
	}

	public void bubble4Animation(View bubble) {
		rise(bubble, 60, 2600, 0);
	}

	public void bubble5Animation(View bubble) {
		rise(bubble, 70, 3000, 300);
	}

	public void bubble6Animation(View bubble) {
		rise(bubble, 80, 3400, 600);
	}

	public void bubble7Animation(View bubble) {
		rise(bubble, 90, 3800, 900);
	}

	public void bubble8Animation(View bubble) {
		rise(bubble, 65, 2800, 1200);
	}

	public void bubble9Animation(View bubble) {
		rise(bubble, 75, 3200, 1500);
	}

	public void bubble10Animation(View bubble) {
		rise(bubble, 85, 3600, 1800);
	}

	/**
	 * Shows the bubble and moves it up by {@code heightDp} (scaled to the screen) while it fades
	 * out, starting after {@code offset} ms and then repeating without end.
	 */
	private void rise(View bubble, int heightDp, long duration, long offset) {
		bubble.setVisibility(View.VISIBLE);
		TranslateAnimation up = new TranslateAnimation(0, 0, 0, -MkWidgetUtil.getDpAsPerResolutionX(heightDp));
		up.setInterpolator(new LinearInterpolator());
		AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(up);
		set.addAnimation(fade);
		set.setDuration(duration);
		set.setStartOffset(offset);
		for (int i = 0; i < set.getAnimations().size(); i++) {
			Animation animation = set.getAnimations().get(i);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.RESTART);
		}
		bubble.startAnimation(set);
	}
}
