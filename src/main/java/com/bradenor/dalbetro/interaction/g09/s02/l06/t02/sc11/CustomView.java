/*
 * Builds a screen that shows two coloured labels under a heading and reveals them through a timed
 * animation sequence. The left branch of lines and its arrow appear before text[0], and the right
 * branch appears before text[1]. It starts a narration track in the same constructor. Only when
 * that track completes does enableClick register this view as the touch listener for the two
 * labels. A destroy listener disposes the views and releases the main player when the screen
 * closes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc11;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener{

		private RelativeLayout rootContainer;
		/**
		 * Filled in textId order: 0 and 1 are the labels, 2–4 the left line pieces and arrow, and
		 * 5–7 the right ones.
		 */
		public TextView[] text = new TextView[8];
		public int textId[] = new int[] {R.id.nerveClick, R.id.neurolgiaClick, R.id.leftLine,
										  R.id.leftLine2 , R.id.leftLineArrow, R.id.rightLine,
										  R.id.rightLine2, R.id.rightLineArrow};
		public RelativeLayout header;
		public RelativeLayout scroll;
		
	    public ViewAnimation viewAnimation = new ViewAnimation();

		public CustomView(Context context) {
			super(context);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc16, null);
			addView(rootContainer);

			for (int i = 0; i < text.length; i++) {
				text[i] = (TextView)findViewById( textId[i] );
			}

			RelativeLayout epiTissuHead = (RelativeLayout) findViewById(R.id.epiTissueHeading);
			
			
			text[0].setBackground( MediaHelper.createShapeDrawable("#5d1990"));
			text[1].setBackground( MediaHelper.createShapeDrawable("#3ab54a"));

			epiTissuHead.setBackground( MediaHelper.createColoredRoundButtonDrawable( "#7b2e00", "#7b2e00", 6) );
			MediaHelper.triggerRedraw();
			
			((ScreenBrowseActivity)context).lessonPrefs.isMySwar();
			
			// The x offset is scaled through MkWidgetUtil, so the heading's movement covers a
			// matching distance across screen resolutions.
			viewAnimation.alphaTrans(epiTissuHead, 0,1,0,0, MkWidgetUtil.getDpAsPerResolutionX(-100),0,500,1000,500,1000);

			// The last argument of each call grows in order, 4000, 4500, 5000 and 5100 on the left
			// and 6000 to 7100 on the right, which sets the order in which the parts appear.
			viewAnimation.scaleObject(text[2],0,1,1,1,1,0,500,4000);
			viewAnimation.scaleObject(text[3],1,1,0,1,0,0,500,4500);

			viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 100, 5000, 100, 5000);
			viewAnimation.alphaTrans(text[0],0,1,0,0, MkWidgetUtil.getDpAsPerResolutionX(100),0,500,5100,500,5100);
            

			viewAnimation.scaleObject(text[5],0,1,1,1,0,0,500,6000);
			viewAnimation.scaleObject(text[6],1,1,0,1,0,0,500,6500);

			viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, 0, 0, 100, 7000, 100, 7000);
			viewAnimation.alphaTrans(text[1],0,1,0,0, MkWidgetUtil.getDpAsPerResolutionX(100),0,500,7100,500,7100);
			
			// The label matches the inflated layout's name, and its completion callback is what
			// turns on touch handling for the labels.
			playAudio("cbse_g09_s02_l06_t01_sc16");
			
			MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
				@Override
				public void onScreenDestroy() {
					disposeAll();
				    MediaHelper.releaseMainPlayer();
				}
				});
		}

		/**
		 * Returning true marks every touch on the labels as handled, so those events do not reach
		 * the labels' own touch handling.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			return true;
		}
		
		/**
		 * Only called from the audio completion callback, so the labels consume touches only after
		 * the narration finishes.
		 */
		public void enableClick(){
			text[0].setOnTouchListener(this);
			text[1].setOnTouchListener(this);	
		}
		
		public void playAudio(String audioLabel) {
	        MediaHelper.playMusic(audioLabel, new MediaPlayer.OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mediaPlayer) {
			        enableClick();
	            }
	        });
		}
}
