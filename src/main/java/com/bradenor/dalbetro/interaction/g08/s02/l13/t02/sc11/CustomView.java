/*
 * Inflates a layout holding a single VideoView and starts a named video in it through MediaHelper
 * as soon as the view is built. It extends RelativeLayout directly, and the screen-destroy
 * listener it registers first releases the main player when the screen is torn down.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc11;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout{

	public RelativeLayout rootContainer;
	public LayoutInflater mInflator;
	public  VideoView VVSC10soundT2;
	public RelativeLayout RELvvsc10;
	public CustomView(Context context) {
		super(context);
		mInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)mInflator.inflate(R.layout.cbse_g08_s02_l13_t02_sc10b, null);
		addView(rootContainer);
		
		VVSC10soundT2 = (VideoView)rootContainer.findViewById(R.id.vvsc10soundT2);
				
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playVideo(VVSC10soundT2, "cbse_g08_s02_l13_t02_sc10a");
		
		
	}

	
}
