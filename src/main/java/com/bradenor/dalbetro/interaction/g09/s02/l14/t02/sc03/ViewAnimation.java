/*
 * Plays a fade and a translation together on one view as a single AnimationSet. Both parts are set
 * to fill after, so the view keeps its end alpha and position.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc03;

import app.helpers.ViewHelper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation 
{
	public void alphaTrans(View v,float falpha,float salpha,float fromX,float toX,float fromY,float toY,int alphaduration,int alphaoffset,int tranduration,int tranoffset)
	{
			
			AlphaAnimation alphaAnima=UiHelper.setAlphaAndNewFade
					(v, 1, falpha, salpha);
			alphaAnima.setDuration(alphaduration);
			alphaAnima.setStartOffset(alphaoffset);
			alphaAnima.setFillAfter(true);
			
			
			TranslateAnimation tranAnima=new TranslateAnimation(fromX, toX, fromY, toY);
			tranAnima.setDuration(tranduration);
			AnimationSet animSet=ViewHelper.createDelayedAnimationSet(tranAnima, tranoffset, true, true);
			
			android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet,alphaAnima,tranAnima,true);
	
			// Callers leave these views INVISIBLE, so the view is made visible before starting, or
			// the fade would not be seen.
			v.setVisibility(View.VISIBLE);	
			v.startAnimation(animSet);

		}
}
