/*
 * Builds one lesson screen from a layout and fills an eleven-entry TextView array in textId order,
 * so each index matches what ClickListener expects. It gives the buttons their starting
 * backgrounds and fades in the panels and shadows. It then attaches one shared ClickListener to
 * indices 1 to 8 and disables index 5. A destroy listener disposes the views and releases the main
 * player when the screen closes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc10;

import app.helpers.ViewHelper;

import android.content.Context;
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

public class CustomView extends MSView{

		private RelativeLayout rootContainer;
		/**
		 * Its length must equal textId's, because the fill loop indexes textId by text.length; the
		 * positions are relied on by ClickListener (0 panel, 1–4 jumps, 6–8 tabs).
		 */
		public TextView[] text = new TextView[11];
		public int textId[] = new int[] {R.id.text1, R.id.squamusClick, R.id.cuboidalClick, R.id.columnarClick,
				R.id.stratifiedClick, R.id.glandularClick, R.id.StructureClick, R.id.FunctionClick,
				R.id.locationClick, R.id.tableShadow, R.id.tableShadowVer};
		

	
		public CustomView(Context context) {
			super(context);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc07, null);
			// The layout is added first because findViewById only searches views already attached
			// below this one.
			addView(rootContainer);

			for (int i = 0; i < text.length; i++) {
				// Every id, including the two shadow ids, must resolve to a TextView, or the cast
				// throws while the screen is being built.
				text[i] = (TextView)findViewById( textId[i] );
			}
			
			LinearLayout tab = (LinearLayout) findViewById(R.id.table);
			
			RelativeLayout glandularTis = (RelativeLayout) findViewById(R.id.glandularLay);
			
			// text[5] gets a solid colour and is disabled below, so it marks the current topic
			// instead of acting as a link.
			text[5].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#146cf1", "#146cf1", 0) );
			
			text[2].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#78909c", 0) );
			text[3].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#78909c", 0) );
			text[4].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#78909c", 0) );
			text[1].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#78909c", 0) );
			// The three tabs start with the same colours that disableTap restores; ClickListener's
			// constructor then recolours text[6] as selected.
			text[6].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
			text[7].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
			text[8].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
			
			// Each view fades from alpha 0 to 1 over 800 ms after a 600 ms delay; the table also
			// slides from x 200 to 0, and both shadows wait 1200 ms.
			alphaTrans(glandularTis,0, 1,0,0,0,0,800,600,800,600);
			alphaTrans(tab,0, 1,200,0,0,0,800,600,800,600);
			alphaTrans(text[9],0,1,0,0,0,0,800,1200,800,1200);
			alphaTrans(text[10],0,1,0,0,0,0,800,1200,800,1200);
			
			
			// Created after the backgrounds are set, so its initial structure() selection
			// overrides the plain colour given to text[6].
			ClickListener clickListener = new ClickListener(this, text, context);

			// Index 0 (the panel) and indices 9 and 10 (the shadows) get no listener.
			for (int i = 1; i < 9; i++) {
				text[i].setOnClickListener(clickListener);
			}
			
			// A disabled view does not deliver clicks, so the listener registered on text[5] never
			// fires for it.
			text[5].setEnabled(false);
			
			MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
				@Override
				public void onScreenDestroy() {
					disposeAll();
				    MediaHelper.releaseMainPlayer();
				}
				});
			MediaHelper.triggerRedraw();
		}
		
		/**
		 * The alpha part uses duration and startOffset, while the translate part uses tdur and tsO
		 * through the helper; fill-after keeps the final alpha once it ends.
		 */
		public void alphaTrans(View view, float fromAlpha, float toAlpha, float fromXDelta,float toXDelta,
				float fromYDelta, float toYDelta, int duration, int startOffset, int tdur, int tsO){
			AlphaAnimation alphaAnimation = new AlphaAnimation( fromAlpha, toAlpha );
			alphaAnimation.setDuration( duration );
			alphaAnimation.setStartOffset(startOffset);
			alphaAnimation.setFillAfter(true);
			
			TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
			translateAnimation.setDuration( tdur );
			
			AnimationSet animationSet    = ViewHelper.createDelayedAnimationSet(    translateAnimation, tsO, true, true );
			CommonHelper.addBothAndSetFillAfter( animationSet, alphaAnimation, translateAnimation, true);
			// Made visible before starting, so views hidden in the layout can still be shown by
			// the fade.
			view.setVisibility(View.VISIBLE);
			view.startAnimation(animationSet);	
		}

		public void playAudio(String audioLabel) {
	        // The completion callback is empty, so nothing happens after the track finishes.
	        MediaHelper.playMusic(audioLabel, new MediaPlayer.OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mediaPlayer) {
	            	
	            }
	        });
		}
}
