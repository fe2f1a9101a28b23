/*
 * Builds a muscle-lesson screen from an inflated layout and collects 17 TextViews into text, in
 * the order of textId. In that order, 0 is the text panel, 1 to 3 are the three muscle tabs, 4 to
 * 6 are submenu buttons, 7 and 8 are table shadows, and 9 to 16 are marker lines. It styles the
 * buttons and fades the content blocks in. It then passes the array to a ClickListener that
 * depends on that index order. It starts narration and registers a destroy hook that disposes the
 * view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc02;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * The size must equal textId.length: the fill loop indexes textId up to text.length.
	 */
	public TextView text[] = new TextView[17];
	public int []textId = {R.id.text1, R.id.skeletalClick, R.id.smoothClick, R.id.cardiacClick, R.id.StructureClick,
			R.id.FunctionClick, R.id.locationClick, R.id.tableShadow, R.id.tableShadowVer, R.id.nucLine,
			R.id.nucLine1, R.id.nucLine2, R.id.nucLine3, R.id.nucLine4, R.id.striationLine, R.id.striationLine2,
			R.id.discLine2};
	
	public CustomView(Context context) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater
				.inflate(R.layout.cbse_g09_s02_l06_t01_sc13, null);

		// findViewById below only finds the layout's views once it has been added as a child here.
		addView(rootContainer);
		
		for (int i = 0; i < text.length; i++ ) {
			text[i] = (TextView) findViewById(textId[i]);
			// For indices 9 to 16, the existing background is cast to GradientDrawable and
			// recolored red with a 1-pixel white stroke. A different drawable type there would
			// throw ClassCastException, and a missing ID would give null.
			if (i > 8) {
				GradientDrawable gd = (GradientDrawable) text[i].getBackground();
				gd.setColor(Color.RED);
				gd.setStroke(1, Color.WHITE);
			}
				
		}
		
		RelativeLayout skeletalBottomLay = (RelativeLayout) findViewById(R.id.skeletalBottomLay);
		LinearLayout table = (LinearLayout) findViewById(R.id.table);
		
		// text[1], the skeletal tab, gets the solid highlight and is disabled below, marking it as
		// the current tab. Tabs 2 and 3 get the normal gradient.
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#146cf1", "#146cf1", 0.0f));
		
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0.0f));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0.0f));
		
		// Submenu options
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		
		// Animations
		alphaTrans(skeletalBottomLay, 0f, 1f, 0f, 0f, 0, 0, 800, 600, 800, 600);
		// Here fromY=200 becomes the translation's starting X delta, so the table slides from 200
		// px right to 0 while fading in. The other calls pass zero deltas and only fade, for 800
		// ms after a 600 ms or 1200 ms offset.
		alphaTrans(table, 0f, 1f, 200, 0f, 0, 0, 800, 600, 800, 600);
				
		alphaTrans(text[7], 0f, 1f, 0f, 0f, 0, 0, 800, 1200, 800, 1200);
		alphaTrans(text[8], 0f, 1f, 0f, 0f, 0, 0, 800, 1200, 800, 1200);
		
		// Handling clicks
		ClickListener clickListener= new ClickListener(this, text, context);
		for (int i = 1; i < 7; i++) {
			text[i].setOnClickListener(clickListener);
		}
		
	 text[1].setEnabled(false);
	 
	 MediaHelper.playAudio("cbse_g09_s02_l06_t02_sc2");
	 
	 // On screen destroy, disposes this view and releases MediaHelper's main player.
	 MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
	      @Override
	      public void onScreenDestroy() {
	        disposeAll();
	        MediaHelper.releaseMainPlayer();
	      }
	    }); 
		 MediaHelper.triggerRedraw();
	}
	
	/**
	 * The parameter names do not match their roles. fromX and toX are alpha values; fromY and toY
	 * are the translation's X deltas; fromScaleX and toScaleX are its Y deltas. dueTime offsets
	 * only the fade. animationStartTime goes to ViewHelper.createDelayedAnimationSet with the
	 * translation.
	 */
	public void alphaTrans(View view, float fromX, float toX, float fromY,
		      float toY, float fromScaleX, float toScaleX, int duration,
		      int dueTime, int animationDuration, int animationStartTime) {
		    AlphaAnimation anim1 = new AlphaAnimation(fromX, toX);
		    anim1.setDuration(duration);
		    anim1.setStartOffset(dueTime);
		    anim1.setFillAfter(true);

		    TranslateAnimation anim2 = new TranslateAnimation(fromY, toY, fromScaleX,
		        toScaleX);
		    anim2.setDuration(animationDuration);

		    AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(anim2,
		        animationStartTime, true, true);

		    CommonHelper.addBothAndSetFillAfter(animationSet, anim1, anim2, true);
		    // The view is made visible before starting, and fillAfter on the fade keeps its final
		    // alpha after the animation ends.
		    view.setVisibility(View.VISIBLE);
		    view.startAnimation(animationSet);
		  }
	
	/**
	 * The completion callback is empty, so nothing happens when the track ends.
	 */
	public void playAudio(String title) {
	    MediaHelper.playMusic(title, new MediaPlayer.OnCompletionListener() {
	      
	      @Override
	      public void onCompletion(MediaPlayer mp) {
	      }
	    });
	  }
}
