/*
 * Shows a video screen: the constructor inflates a RelativeLayout, adds it to this view, then
 * finds its VideoView and starts a named clip through MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc07;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public VideoView screenVideoVw;
	
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc08, null);
		
		addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		// findViewById searches this view's children, so it finds the VideoView only after addView
		// has attached the inflated layout.
		screenVideoVw = (VideoView)findViewById(R.id.videoView);
		MediaHelper.playVideo(screenVideoVw, "cbse_g08_s01_l03_t02_07_01");
		
	}
	
}
