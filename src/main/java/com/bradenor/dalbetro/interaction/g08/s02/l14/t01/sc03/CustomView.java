/*
 * Shows a three-item summary screen. It inflates its layout, starts narration, and styles the
 * three captions and their layouts. It then fades and slides each item's caption and text in
 * pairs. After all six have appeared, the bulb and LED items are dimmed to 40% so only the compass
 * item stays at full strength, and a tick image fades in. Destroying the screen disposes the view
 * and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc03;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private RelativeLayout	rootContainer;

	/**
	 * Indexes 0 to 2 are the captions and 3 to 5 the matching texts, so text[i] and text[i + 3]
	 * belong to the same item; the array is filled by position from textId.
	 */
	public TextView			text[]		= new TextView[6];
	public int				textId[]	= { 
											R.id.bulbCaption,
											R.id.ledCaption, 
											R.id.compassCaption, 
											R.id.bulbText,
											R.id.ledText,
											R.id.compassText,

										};
	
	private RelativeLayout	bulbLay,ledLay,compassLay;

	public CustomView( Context context ) {
		super( context );
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.cbse_g08_s02_l14_t01_sc03, null );
		addView( rootContainer );
		
		// The tick is shown only through the fade at the end of the constructor.
		ImageView tick = (ImageView)findViewById(R.id.tick);

		MediaHelper.playAudio("cbse_g08_s02_l14_t01_f03");
		for ( int i = 0; i < text.length; i++ ) {
			text[i] = (TextView) findViewById( textId[i] );
		}
		
		bulbLay = (RelativeLayout) findViewById( R.id.bulbLay );
		ledLay = (RelativeLayout) findViewById( R.id.LEDLay );
		compassLay = (RelativeLayout) findViewById( R.id.compassLay );

		// the helper sets the background and returns the next index
		for ( int i = 0; i < 3; i = DrawHelper.setBackgroundAndSum( "#546f7a", "#546f7a", 6.0f, text[i], i, 1 ) ) {
		}
		
		bulbLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 6.0f));
		ledLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 6.0f));
		compassLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 6.0f));
		// Each item's caption, then its text, appears in turn, rising from an offset below. Starts
		// are 600, 1200, 1500, 2100, 2400 and 3000 ms, with 500 ms fades and 600 ms slides, so the
		// last slide ends at 3600 ms.
		alphaTrans(text[0], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 600, 600, 600); 
		alphaTrans(text[3], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 1200, 600, 1200); 
		alphaTrans(text[1], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 1500, 600, 1500);
		alphaTrans(text[4], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 2100, 600, 2100); 
		alphaTrans(text[2], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 2400, 600, 2400);
		alphaTrans(text[5], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500, 3000, 600, 3000);
		// Runs at 3600 ms, when the last slide has ended. setAlpha is a lasting property, unlike
		// the animations, so the dimming stays; text[2], text[5] and compassLay keep full alpha.
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				text[0].setAlpha(0.4f);
				text[3].setAlpha(0.4f);
				text[1].setAlpha(0.4f);
				text[4].setAlpha(0.4f);
				bulbLay.setAlpha(0.4f);
				ledLay.setAlpha(0.4f);
			}
		}, 3600L);
		// Zero deltas and a zero-length slide make this a pure 500 ms fade starting at 4000 ms,
		// after the dimming.
		alphaTrans(tick, 0f, 1f, 0f, 0f, 0f, 0f, 500, 4000, 0, 0);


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
	 * Fades and slides v together in one set. The view is made visible first, and the translate
	 * deltas are in pixels.
	 */
	public void alphaTrans(View v, float atFromAlpha, float atToAlpha, float atFromXDelta, float atToXDelta, float atFromYDelta,
			float atToYDelta,  int atDuration, int atOffset , int trDuration, int trOffset ){
		Animation al = new AlphaAnimation(atFromAlpha, atToAlpha);
		al.setDuration(atDuration);
		al.setStartOffset(atOffset);
		Animation tr = new TranslateAnimation(atFromXDelta, atToXDelta, atFromYDelta, atToYDelta);
        tr.setDuration(trDuration);
        tr.setStartOffset(trOffset);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(al);
		as.addAnimation(tr);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(as);
	}
}
