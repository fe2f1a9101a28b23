/*
 * Drives an interactive screen with three category panels and a video overlay. The constructor
 * hides a caption and the panels, fades and slides them in, and plays narration; the three touch
 * listeners are attached only when that narration completes. Pressing a panel shrinks it and
 * detaches the other two panels' touch listeners. Releasing it shows RELvvsc04 and plays that
 * panel's clip. When the clip ends the overlay becomes clickable; a click shrinks it away,
 * reattaches all three touch listeners and clears the overlay's click listener, so panels and
 * overlay take turns.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewsc4 extends RelativeLayout{

	public LayoutInflater mInflator;
	public RelativeLayout rootContainer,RELvvsc04;
	public VideoView VVSC04;
	public TextView txt;
	public LinearLayout stretchedMemLIN, stretchedStringLIN,aircoulumnLIN;
	public ImageView drum4ImgVw,guitar4ImgVw,flute4ImgVw;
	public MyAnimationsc04 animAcces;
	public Handler vidHandlevsc04;
	public static String audioFileIds[] = { "cbse_g08_s02_l13_t01_sc04_4" };

	public Runnable audioRunnable;

	public CustomViewsc4(Context context) {
		super(context);
		mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc04, null);
		addView(rootContainer);
		
		animAcces=new MyAnimationsc04();
		VVSC04=(VideoView)rootContainer.findViewById(R.id.vvsc04);
		RELvvsc04=(RelativeLayout)rootContainer.findViewById(R.id.RELvvsc04);
		txt=(TextView)rootContainer.findViewById(R.id.txtsc4);
		stretchedMemLIN = (LinearLayout) rootContainer.findViewById(R.id.linStretchedMebraneSC4);
		stretchedStringLIN = (LinearLayout) rootContainer.findViewById(R.id.linStretchedstringSC4);
		aircoulumnLIN = (LinearLayout) rootContainer.findViewById(R.id.linAirColumnSC4);
		
		drum4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivdrumsc04);
		guitar4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivguitarsc04);
		flute4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivflutesc04);
		
		drum4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
		guitar4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
		flute4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
		
		
		// Alpha 0 before the fades below, so the caption and panels start hidden instead of
		// showing at full opacity first.
		txt.setAlpha(0.0f);
		stretchedStringLIN.setAlpha(0.0f);
		aircoulumnLIN.setAlpha(0.0f);
		stretchedMemLIN.setAlpha(0.0f);

		vidHandlevsc04 =new Handler();
		animAcces.runAnimationFade(txt, 0.0f, 1.0f, 500, 1200);
		animAcces.runAnimationTrans(txt, "y", 500, 1000,  MkWidgetUtil.getDpAsPerResolutionX(20) 
							, MkWidgetUtil.getDpAsPerResolutionX(30));

		animAcces.runAnimationFade(stretchedMemLIN, 0.0f, 1.0f, 1000, 2200);
		animAcces.runAnimationTrans(stretchedMemLIN, "x", 500, 2200,  MkWidgetUtil.getDpAsPerResolutionX(14) 
				, MkWidgetUtil.getDpAsPerResolutionX(96));

		animAcces.runAnimationFade(stretchedStringLIN, 0.0f, 1.0f, 500, 2200);
		animAcces.runAnimationTrans(stretchedStringLIN, "y", 500, 2200,  MkWidgetUtil.getDpAsPerResolutionX(250) 
				, MkWidgetUtil.getDpAsPerResolutionX(155));

		animAcces.runAnimationFade(aircoulumnLIN, 0.0f, 1.0f, 500, 2200);
		animAcces.runAnimationTrans(aircoulumnLIN, "x", 500, 2200,MkWidgetUtil.getDpAsPerResolutionX(716)
				, MkWidgetUtil.getDpAsPerResolutionX(624));
		
		MediaHelper
		.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		// The panels ignore touches until this narration finishes, since their listeners are
		// attached only in this callback. Those listeners are instance fields initialized before
		// the constructor body runs, so they are non-null here.
		MediaHelper.playMusic("cbse_g08_s02_l13_t01_sc04_4",
				new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						stretchedMemLIN.setOnTouchListener(STRECHEDMEMBRANEONCLICK);
						stretchedStringLIN.setOnTouchListener(STRECHEDSTRINGONCLICK);
						aircoulumnLIN.setOnTouchListener(AIRCOLUMNONCLICK);

					}

				});
		
	}
	
	/**
	 * Plays narration by index into audioFileIds; only index 0 exists, so other values throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setAudioHandler(int audio_index) {
		MediaHelper.playAudio(audioFileIds[audio_index]);
	}

	public void playAssociatedComponents(int index) {
		switch (index) {
		case 0:
			setAudioHandler(0);
			break;
		}
	}
	public MediaPlayer myMp=null;
	/**
	 * Handler for the membrane panel; the string and air-column handlers below follow the same
	 * steps with their own panel and clip.
	 */
	public OnTouchListener STRECHEDMEMBRANEONCLICK=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Scales the panel to 0.9 as press feedback and removes the other two panels' touch
			// listeners, so no second panel can start a clip; this panel keeps its own listener.
			case MotionEvent.ACTION_DOWN:
				stretchedMemLIN.setScaleX(0.9f);
				stretchedMemLIN.setScaleY(0.9f);
				
				stretchedStringLIN.setOnTouchListener(null);
				aircoulumnLIN.setOnTouchListener(null);
				MediaHelper.playSfx();
				break;
			case MotionEvent.ACTION_UP:
				stretchedMemLIN.setScaleX(1.0f);
				stretchedMemLIN.setScaleY(1.0f);
				// Shows the overlay and clears its click listener, so it cannot be dismissed until
				// the clip's completion callback sets VIDEOVIEWCLICKLISTENER.
				RELvvsc04.setVisibility(VISIBLE);
				RELvvsc04.setOnClickListener( null);
				MediaHelper.playVideoWithListener(VVSC04, "cbse_g08_s02_l13_t01_sc04_4a1", new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						RELvvsc04.setOnClickListener( VIDEOVIEWCLICKLISTENER);
						
					}
				});
				
				
				stretchedMemLIN.setOnClickListener(null);
				stretchedStringLIN.setOnClickListener(null);
				aircoulumnLIN.setOnClickListener(null);
				
				break;
				
			}
			
			// Returning true consumes ACTION_DOWN, which is what makes Android send the later
			// ACTION_UP here; returning false would leave the clip unplayed.
			return true;
		}
	};
	
	public OnTouchListener STRECHEDSTRINGONCLICK=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stretchedStringLIN.setScaleX(0.9f);
				stretchedStringLIN.setScaleY(0.9f);
				
				stretchedMemLIN.setOnTouchListener(null);
				aircoulumnLIN.setOnTouchListener(null);
				MediaHelper.playSfx();
				break;
			case MotionEvent.ACTION_UP:
				stretchedStringLIN.setScaleX(1.0f);
				stretchedStringLIN.setScaleY(1.0f);
				RELvvsc04.setVisibility(VISIBLE);
				RELvvsc04.setOnClickListener( null);
				// Unlike the other two handlers, this one releases the video player before
				// starting its clip.
				MediaHelper.releaseVideoPlayer();
				MediaHelper.playVideoWithListener(VVSC04, "cbse_g08_s02_l13_t01_sc04_c", new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						RELvvsc04.setOnClickListener( VIDEOVIEWCLICKLISTENER);
						
					}
				});
				stretchedMemLIN.setOnClickListener(null);
				stretchedStringLIN.setOnClickListener(null);
				aircoulumnLIN.setOnClickListener(null);
				break;
			}
			
			return true;
		}
	};
	
	public OnTouchListener AIRCOLUMNONCLICK=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				aircoulumnLIN.setScaleX(0.9f);
				aircoulumnLIN.setScaleY(0.9f);
				
				stretchedMemLIN.setOnTouchListener(null);
				stretchedStringLIN.setOnTouchListener(null);
				MediaHelper.playSfx();
				break;
			case MotionEvent.ACTION_UP:
				aircoulumnLIN.setScaleX(1.0f);
				aircoulumnLIN.setScaleY(1.0f);
				RELvvsc04.setVisibility(VISIBLE);
				RELvvsc04.setOnClickListener( null);
				MediaHelper.playVideoWithListener(VVSC04, "cbse_g08_s02_l13_t01_sc04_b", new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						RELvvsc04.setOnClickListener( VIDEOVIEWCLICKLISTENER);
						
					}
				});
			
				stretchedMemLIN.setOnClickListener(null);
				stretchedStringLIN.setOnClickListener(null);
				aircoulumnLIN.setOnClickListener(null);
				
				break;
			}
			
			return true;
		}
	};
	
	/**
	 * Dismisses the overlay after a clip. ZoomtoSmallAnimation shrinks RELvvsc04 with argument
	 * 500, and all three touch listeners are restored. The overlay's own click listener is then
	 * cleared, so further taps on it do nothing until another clip ends.
	 */
	public OnClickListener VIDEOVIEWCLICKLISTENER=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			animAcces.ZoomtoSmallAnimation(RELvvsc04, 500);
			stretchedMemLIN.setOnTouchListener(STRECHEDMEMBRANEONCLICK);
			stretchedStringLIN.setOnTouchListener(STRECHEDSTRINGONCLICK);
			aircoulumnLIN.setOnTouchListener(AIRCOLUMNONCLICK);
			RELvvsc04.setOnClickListener( null);
			
			
		}
	};
	
	

}
