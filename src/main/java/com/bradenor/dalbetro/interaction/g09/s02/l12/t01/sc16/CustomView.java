/*
 * Presents two tabs, each of which plays its own video. The tabs only respond once the intro audio
 * has finished. A click highlights the chosen tab, unhooks both tabs and plays that tab's video.
 * When the video completes, only the other tab is re-enabled, so the learner moves back and forth
 * between the two videos. On a tab's first use its hidden video panel fades in and its caption
 * slides 200 scaled units right.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc16;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
	public Context ctx;
	public LayoutInflater mInflater;
	private RelativeLayout rootContainer,tab1,tab2;
	public MediaPlayer mp;

	public VideoView video1, video2;

	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		/**
		 * RootContainer initialisation
		 */
                mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t01_sc03, null);
		addView(rootContainer);
		
		video1 = (VideoView) rootContainer.findViewById(R.id.video1);
		video2 = (VideoView) rootContainer.findViewById(R.id.video2);
		
		// Looked up from this view rather than from rootContainer; this works because
		// rootContainer is already attached.
		tab1 = (RelativeLayout) findViewById(R.id.tab1);
		tab2 = (RelativeLayout) findViewById(R.id.tab2);
		
		// Tabs stay unclickable until the intro audio completes.
		MediaHelper.playMusic("cbse_g09_s02_l12_1_2_1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				tab1.setOnClickListener(CustomView.this);
				tab2.setOnClickListener(CustomView.this);
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	@Override
	public void onClick(View v) {
		// Resets both tabs to the normal colour, then marks the clicked one darker.
		tab1.setBackgroundColor(Color.parseColor("#f29312"));
		tab2.setBackgroundColor(Color.parseColor("#f29312"));
		v.setBackgroundColor(Color.parseColor("#e65100"));

		int id = v.getId();
		if (id == R.id.tab1) {
				// Both tabs are unhooked so no second video can start while this one plays.
				tab1.setOnClickListener(null);
                tab2.setOnClickListener(null);
				
				MediaHelper.playVideoWithListener(video1, "cbse_g09_s02_l12_t01_03_longitudinal", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer arg0) {
						// Only tab2 comes back after video1, and tab1 returns only after video2
						// completes.
						tab2.setOnClickListener(CustomView.this);
					}
				});
				// fadeView sets the panel VISIBLE, so this block runs only the first time this tab
				// is clicked.
				if(findViewById(R.id.videoLay1).getVisibility() == View.GONE){
					Animations.fadeView(findViewById(R.id.videoLay1), 0, 1, 200, 200);
					Animations.fadeView(findViewById(R.id.OST1), 0, 1, 200, 100);
					Animations.trans(findViewById(R.id.OST1), 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 200, 200);
				}
				
		} else if (id == R.id.tab2) {
				tab1.setOnClickListener(null);
                tab2.setOnClickListener(null);
				
				MediaHelper.playVideoWithListener(video2, "cbse_g09_s02_l12_t01_03_transverse", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer arg0) {
						tab1.setOnClickListener(CustomView.this);
					}
				});
				
				if(findViewById(R.id.videoLay2).getVisibility() == View.GONE){
					Animations.fadeView(findViewById(R.id.videoLay2), 0, 1, 200, 200);
					Animations.fadeView(findViewById(R.id.OST2), 0, 1, 200, 100);
					Animations.trans(findViewById(R.id.OST2), 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 200, 200);
				}
		}
	}
}
