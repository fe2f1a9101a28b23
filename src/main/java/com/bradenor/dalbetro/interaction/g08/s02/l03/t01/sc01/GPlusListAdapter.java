/*
 * Adds an entrance animation to list rows that a subclass supplies through getRowView. A position
 * animates once, and only when it lies past the last animated position, so rows animate in while
 * the list moves down but not when revisited. Each row starts tilted, shrunk and shifted down by
 * height, then eases back to normal with a decelerating interpolator.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc01;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract class GPlusListAdapter 
extends GenericBaseAdapter {
    public GPlusListAdapter(Context ctx, SpeedScrollListener scrollListener, List<? extends Object> list) {
    	  super(ctx, scrollListener, list);  
       }

       @Override
       public void defineInterpolator() {
          interpolator = new android.view.animation.DecelerateInterpolator();
       }
       @Override
       public View getAnimatedView(final int position,View convertView,ViewGroup viewGroup){
          v = getRowView(position,convertView,viewGroup);
          if (v != null) {
             if (!positionsMapper.get(position) && position > previousPostition) {
                speed = scrollListener.getSpeed();
                // Duration falls as scroll speed rises: it is 15000 divided by speed, capped at
                // 1000, and 1000 when speed truncates to 0. For example, speed 30 gives 500, while
                // speed 10 gives 1500, which is capped to 1000.
                animDuration = (int) speed == 0 ? 1000 : (long) (1 / speed * 15000);
                if (animDuration > 1000) animDuration = 1000;
                previousPostition = position;
                v.setTranslationX(0.0F);
                v.setTranslationY(height);
                v.setRotationX(45.f);
                v.setScaleX(0.7f);
                v.setScaleY(0.55f);
                v.animate().rotationX(0.0F).rotationY(0.0F).translationX(0.0F).translationY(0.0F).setDuration(animDuration).scaleX(1.0f).scaleY(1.0f).setInterpolator(interpolator).setStartDelay(0).start();
                positionsMapper.put(position, true);
             }
          }
          return v;
       }
       public abstract View getRowView(int position,View v,ViewGroup parent);
}
