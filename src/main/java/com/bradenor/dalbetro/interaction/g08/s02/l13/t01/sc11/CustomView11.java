/*
 * Shows one inflated layout and plays a single video clip in it as soon as the view is built. The
 * constructor adds the layout to this view, registers a MediaHelper callback whose only step
 * releases the main player, triggers a redraw and then starts playback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc11;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView11 extends RelativeLayout {
	public RelativeLayout RELvvsc04;
	public VideoView VVSC11;
	public RelativeLayout rootContainer;
	public LayoutInflater mInflator;

	public CustomView11(Context context) 
	{
		super(context);
		mInflator = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc11, null);
		addView(rootContainer);
		VVSC11 = (VideoView) rootContainer.findViewById(R.id.vvsc11);
		
		/****** code for common functionality *******/
		
		MediaHelper.setScreenListener(new ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		// Playback is the constructor's last step, so it begins only after the view tree and the
		// release callback are in place.
		MediaHelper.playVideo(VVSC11, "cbse_g08_s02_l13_t01_sc11a");
	}
}
