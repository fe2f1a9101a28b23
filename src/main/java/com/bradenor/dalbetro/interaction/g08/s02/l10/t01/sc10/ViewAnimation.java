/*
 * Wraps Android view animations into one-call helpers. Each one builds an animation, sets its
 * duration, applies a start delay, sets the view's visibility and starts the animation at once.
 * Because of this, a caller can queue a whole sequence up front by passing increasing offsets.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc10;

import app.helpers.DrawHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	   public void alphaanimation(View view,int duration,float alpha1,float alpha2,int visibility,int offset)
	   {
		   AlphaAnimation alpha = new AlphaAnimation(alpha1, alpha2);
		   alpha.setDuration(duration);
		   alpha.setStartOffset(offset);
		   
		   // Visibility code 1 shows the view and code 2 hides it before the animation starts; any
		   // other value leaves the visibility unchanged.
		   if(visibility==1)
		   {
			   view.setVisibility(View.VISIBLE);
		   }
		   else if(visibility==2)
		   {
			   view.setVisibility(View.INVISIBLE);
		   }
		   view.startAnimation(alpha);
		   
	   }
	   public void scaleObject(View v,int offset)
	   {
		   // Grows the view from zero to full size around its own centre (pivot 0.5, 0.5) in a
		   // fixed 200 ms, so only the delay is chosen by the caller.
		   ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		   scale.setDuration(200);
		   DrawHelper.scaleAnimate(scale, offset, true);
		   v.setVisibility(View.VISIBLE);
		   v.startAnimation(scale);
	   }
	   public void scaleanimation(View v,float fromScaleX,float toScaleX,float fromScaleY,float toScaleY,int duration,int offset)
	   {
		   // Pivot 1, 1 relative to the view itself puts the scaling origin at the view's
		   // bottom-right corner.
		   ScaleAnimation scale = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		   scale.setDuration(duration);
		   DrawHelper.scaleAnimate(scale, offset, true);
		   v.setVisibility(View.VISIBLE);
		   v.startAnimation(scale);
	   }
	   public void transanimation(View v,float x1,float x2,float y1,float y2,int duration,int offset)
	   {
		   // The four values are pixel deltas from the view's laid-out position, not absolute
		   // coordinates.
		   TranslateAnimation trans = new TranslateAnimation(x1, x2, y1, y2);
		   trans.setDuration(duration);
		   ViewHelper.configureTranslateAnimation(trans, offset, true);
		   v.setVisibility(View.VISIBLE);
		   v.startAnimation(trans);
	   }
}
