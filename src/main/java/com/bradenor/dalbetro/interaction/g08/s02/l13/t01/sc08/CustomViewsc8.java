/*
 * Presents two choice panels, solid and liquid, that fade and slide in beside a title while the
 * track handed to MediaHelper.playMusic plays. The panels accept touches only after that track
 * completes. Releasing a panel shows the video overlay and plays that panel's clip. When the clip
 * ends, tapping the overlay hides it and restores both panels' touch listeners, so the user can
 * pick again. A screen-destroy callback releases the main player and clears the handler state.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc08;

import android.content.Context;
import com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc01.MyAnimation;
import android.media.MediaPlayer;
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
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomViewsc8 extends RelativeLayout {

	public LayoutInflater mInflator;
	public RelativeLayout rootContainer;
	public Handler vidHandlev;
	public Runnable audioRunnable;
	public Runnable audioRunnable1;
	public RelativeLayout RELvvsc08;

	public ImageView solidImgVw;
	public ImageView liquidImgVw;
	public VideoView VVSC08;
	public TextView txt;
	public LinearLayout solidLIN;
	public LinearLayout liquidLIN;

	public MediaPlayer myMp = null;

	public MyAnimation animAcces;

	/**
	 * Holds a single entry, so index 0 is the only one setAudioHandler can read.
	 */
	public static String[] audioFileIds = {

	"cbse_g08_s02_l13_t01_sc08_8a" };

	public static void setAudioHandler(int audioNo) {
		MediaHelper.playAudio(audioFileIds[audioNo]);
	}

	public void playAssociatedComponents(int val) {

		switch (val) {
		case 0:
			setAudioHandler(0);
			break;

		case 1:
			setAudioHandler(1);
			break;

		}

	}

	public CustomViewsc8(Context context) {
		super(context);

		mInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflator.inflate(
				R.layout.cbse_g08_s02_l13_t01_sc08, null);
		addView(rootContainer);

		RELvvsc08 = (RelativeLayout) rootContainer.findViewById(R.id.RELvvsc08);
		txt = (TextView) rootContainer.findViewById(R.id.txtsc8);
		VVSC08 = (VideoView) rootContainer.findViewById(R.id.vvsc08);

		animAcces = new MyAnimation();

		solidLIN = (LinearLayout) rootContainer.findViewById(R.id.linSOLIDSC08);
		liquidLIN = (LinearLayout) rootContainer
				.findViewById(R.id.linLIQUIDSC08);
		// Panels and title start fully transparent so nothing shows before its fade begins.
		solidLIN.setAlpha(0f);
		txt.setAlpha(0f);
		solidImgVw = (ImageView) rootContainer.findViewById(R.id.ivsolidsc08);
		liquidImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivliquidsc08);
		solidImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_08_01"));
		liquidImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_08_02"));
		liquidLIN.setAlpha(0f);

		// / animation

		animAcces.runAnimationFade(txt, 0, 1, 500, 500);
		animAcces.runAnimationTrans(txt, "y", 500, 500,
				MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(30));

		// Both panels get identical timing arguments, so they animate in step; their x values move
		// toward each other, solid rising from 60 to 170 and liquid falling from 540 to 486.
		animAcces.runAnimationFade(solidLIN, 0, 1, 500, 2500);
		animAcces.runAnimationTrans(solidLIN, "x", 500, 2500,
				MkWidgetUtil.getDpAsPerResolutionX(60),
				MkWidgetUtil.getDpAsPerResolutionX(170));

		animAcces.runAnimationFade(liquidLIN, 0, 1, 500, 2500);
		animAcces.runAnimationTrans(liquidLIN, "x", 500, 2500,
				MkWidgetUtil.getDpAsPerResolutionX(540),
				MkWidgetUtil.getDpAsPerResolutionX(486));

		vidHandlev = new Handler();

		// Pending posts of both runnables are removed before the fields are nulled, so nothing
		// queued on vidHandlev runs after teardown.
		MediaHelper.setScreenListener(new ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				vidHandlev.removeCallbacks(audioRunnable);
				vidHandlev.removeCallbacks(audioRunnable1);
				new Thread(audioRunnable).interrupt();
				new Thread(audioRunnable1).interrupt();
				audioRunnable = null;
				audioRunnable1 = null;
				vidHandlev = null;
			}
		});

		MediaHelper.triggerRedraw();
		// Touch listeners are attached only in this completion callback, so taps on the panels do
		// nothing while the track is playing.
		MediaHelper.playMusic("cbse_g08_s02_l13_t01_sc08_8a",new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				liquidLIN.setOnTouchListener(LIQUIDCLICKLISTENER);
				solidLIN.setOnTouchListener(SOLIDCLICKLISTENER);
			}
		});
	}

	/**
	 * On press it shrinks the panel to 90 percent and detaches the liquid panel's listener. On
	 * release it restores the scale, shows the overlay with no click listener and starts clip a.
	 * The overlay becomes tappable only when that clip completes.
	 */
	public OnTouchListener SOLIDCLICKLISTENER = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:

				solidLIN.setScaleX(0.9f);
				solidLIN.setScaleY(0.9f);
				liquidLIN.setOnTouchListener(null);
				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:

				solidLIN.setScaleX(1.0f);
				solidLIN.setScaleY(1.0f);
				RELvvsc08.setVisibility(VISIBLE);
				// With no click listener, the overlay cannot be dismissed until the clip's
				// completion callback installs VIDEOVIEWCLICKLISTENER.
				RELvvsc08.setOnClickListener(null);
				MediaHelper.releaseVideoPlayer();
				MediaHelper.playVideoWithListener(VVSC08, "cbse_g08_s02_l13_t01_sc08_a",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						RELvvsc08.setOnClickListener(VIDEOVIEWCLICKLISTENER);
					}
				});
				liquidLIN.setOnClickListener(null);
				solidLIN.setOnClickListener(null);

				break;
			}

			// Consuming every event keeps the gesture on this listener, so the ACTION_UP that
			// starts the video is delivered here.
			return true;
		}
	};
	/**
	 * Mirrors SOLIDCLICKLISTENER but plays clip b, and on press detaches the solid panel's
	 * listener instead.
	 */
	public OnTouchListener LIQUIDCLICKLISTENER = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				liquidLIN.setScaleX(0.9f);
				liquidLIN.setScaleY(0.9f);
				liquidLIN.setOnTouchListener(LIQUIDCLICKLISTENER);
				solidLIN.setOnTouchListener(null);
				MediaHelper.playSfx();
				break;
			case MotionEvent.ACTION_UP:
				liquidLIN.setScaleX(1.0f);
				liquidLIN.setScaleY(1.0f);
				RELvvsc08.setVisibility(VISIBLE);
				RELvvsc08.setOnClickListener(null);

				MediaHelper.releaseVideoPlayer();
				MediaHelper.playVideoWithListener(VVSC08, "cbse_g08_s02_l13_t01_sc08_b",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						RELvvsc08.setOnClickListener(VIDEOVIEWCLICKLISTENER);
					}
				});
				solidLIN.setOnClickListener(null);
				liquidLIN.setOnClickListener(null);
				break;
			}

			return true;
		}
	};

	/**
	 * Returns to the choice state and clears its own listener, so the overlay stays inert until
	 * the next clip finishes.
	 */
	public OnClickListener VIDEOVIEWCLICKLISTENER = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			MediaHelper.playSfx();
			RELvvsc08.setVisibility(INVISIBLE);
			solidLIN.setOnTouchListener(SOLIDCLICKLISTENER);
			liquidLIN.setOnTouchListener(LIQUIDCLICKLISTENER);
			RELvvsc08.setOnClickListener(null);
		}
	};

	

}
