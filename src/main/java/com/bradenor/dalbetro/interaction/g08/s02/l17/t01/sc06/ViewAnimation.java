/*
 * Moves a view by pixel deltas from (from, fromtop) to (to, totop) over duration ms, starting
 * after offset ms; the view is made visible first and keeps its end position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc06;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation
{
	public void transanimation(View view, float from, float to, float fromtop, float totop, int duration, int offset)
	{
		Animation transanimation = new TranslateAnimation(from, to, fromtop, totop);
		transanimation.setDuration(duration);
		transanimation.setStartOffset(offset);
		transanimation.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(transanimation);
	}
}
