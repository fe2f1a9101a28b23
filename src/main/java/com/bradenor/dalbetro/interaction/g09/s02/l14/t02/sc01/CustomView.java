/*
 * Builds a screen that inflates its layout, picks up five text views and two containers, and
 * colours the two round choice buttons and their black shadows. It then staggers the entrance
 * animations: the animal group scales up from its centre at 500 ms, the plant group at 800 ms, and
 * the bottom text fades and slides in at 1300 ms. Narration starts right away, and only when it
 * completes does callClick attach this view as the click listener, so the choices cannot be tapped
 * during the audio. Each tap highlights the chosen circle, restores the other and reports a value
 * through a helper. On screen destroy, disposeAll runs before the main player is released.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc01;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public RelativeLayout plant,animal;
	/**
	 * Order matters here: text[i] is looked up from textid[i], so index 0 is the animal circle, 1
	 * the plant circle, 2 and 3 their shadows, and 4 the bottom text; the two arrays must stay the
	 * same length.
	 */
	public int[] textid = { R.id.animalcircle,
			R.id.plantcircle, R.id.animalcircleShadow,R.id.plantcircleShadow,R.id.bottomText};
	public TextView text[] = new TextView[5];

	public CustomView( Context context ) {
		super( context );

		inflator = ( LayoutInflater ) context
				.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		rootContainer = ( RelativeLayout ) inflator.inflate(
				R.layout.cbse_g09_s02_l14_t01_sc06, null );
		addView( rootContainer );

		for ( int i = 0; i < text.length; i++ ) {

			text[i] = ( TextView ) findViewById( textid[i] );

		}
	
		plant = (RelativeLayout) findViewById(R.id.plant);
		animal = (RelativeLayout) findViewById(R.id.animal);
		
		// This is the unselected look: both circles share a first colour and each has its own
		// second colour, while indexes 2 and 3 get plain black for the shadows.
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#58d1f6", "#8b675b", 180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#58d1f6", "#1a5f20", 180));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		
		// The offsets stagger the entrance: the animal starts at 500 ms and the plant at 800 ms,
		// each growing from 0 to full size about its centre over 500 ms.
		scaleObject(plant, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 500, 800);
		scaleObject(animal, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 500, 500);
		
		// Only y moves: the text starts MkWidgetUtil.getDpAsPerResolutionX(20) below its place and
		// rises to it while fading in, from 1300 ms to 1800 ms, after both circles have appeared.
		alphaTrans(text[4], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0f, 500, 1300);
		
		MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();				
				MediaHelper.releaseMainPlayer();
			}
		});
		// This has to come after the initial setup, because its completion callback is what
		// enables the circles.
		playAudio("cbse_g09_s02_l14_t01_6");
		
		MediaHelper.triggerRedraw();
	}
	
	public void scaleObject(final View view,float fromXScale,float toXScale,float fromYScale,float toYScale,float pivotX,float pivotY, int duration,int offset)
	{
		Animation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,Animation.RELATIVE_TO_SELF,pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(offset);
		scaleAnimation.setFillAfter(true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(scaleAnimation);

	}
	
	public void alphaTrans(final View view, float alphaFrom, float alphaTo,float xFrom,float xTo,float yFrom,float yTo,int duration,int offset)
	{
		AlphaAnimation anim1=new AlphaAnimation(alphaFrom, alphaTo);
		anim1.setDuration(duration);
		anim1.setStartOffset(offset);
		anim1.setFillAfter(true);

		TranslateAnimation transAnim=new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		transAnim.setDuration(duration);
		final AnimationSet as3 = ViewHelper.createDelayedAnimationSet( transAnim, offset, true, true );

		CommonHelper.addBothAndSetFillAfter(as3, anim1, transAnim, true);

		view.setVisibility(View.VISIBLE);
		view.startAnimation(as3);
	}

	@Override
	public void onClick( View v ) {
		// Each choice restores the other circle's unselected drawable, so only one circle is
		// highlighted at a time; repeated taps on the same circle just redo the same calls.
		switch(v.getId()){
		case R.id.animalcircle:
			androidx.appcompat.widget.UiHelper.setLeftValueAndPlaySfx(1);
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#36ade6", 180));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#58d1f6", "#1a5f20", 180));
			
			
			break;
		case R.id.plantcircle:
			
			// The plant choice records 2 and plays the effect in two calls, where the animal case
			// uses one combined helper with 1.
			MediaHelper.updateLeftValue(2);
			MediaHelper.playSfx();
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#58d1f6", "#8b675b", 180));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#36ade6", 180));
			
			
			break;
		}
		
	}
	/**
	 * Called from the narration's completion callback; until then neither circle has a click
	 * listener.
	 */
	public void callClick()
	{
		
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);
			
	}

	public void playAudio(String s){

		MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(final MediaPlayer mp) {
				callClick();
				
			}
		});

	}

}
