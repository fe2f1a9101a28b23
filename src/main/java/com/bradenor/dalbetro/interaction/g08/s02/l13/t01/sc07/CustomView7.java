/*
 * Inflates its layout into this view, registers a screen-destroy callback that calls
 * MediaHelper.releaseMainPlayer, and then passes the layout's VideoView and a clip id to
 * MediaHelper.playVideo.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc07;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView7 extends RelativeLayout{
	public LayoutInflater mInflator;
	public RelativeLayout rootContainer;
	
	public RelativeLayout RELvvsc07;
	public VideoView VVSC07;
	
	
	public CustomView7(Context context) {
		super(context);
		
		mInflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With a null parent the layout root's own layout_ attributes are not applied, so addView
		// gives it this RelativeLayout's default parameters.
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc07, null);
		addView(rootContainer);
		
		VVSC07 = (VideoView) rootContainer.findViewById(R.id.vvsc07);
		
		MediaHelper.setScreenListener(new ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				
			}
		});
		
		MediaHelper.triggerRedraw();
		MediaHelper.playVideo(VVSC07, "cbse_g08_s02_l13_t01_07");

	}

	
}
