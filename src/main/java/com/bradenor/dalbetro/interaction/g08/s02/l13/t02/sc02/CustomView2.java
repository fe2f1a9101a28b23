/*
 * Shows one inflated layout and plays a single video clip in it as soon as the view is built. The
 * constructor adds the layout to this view, registers a MediaHelper callback whose only step
 * releases the main player, triggers a redraw and then starts playback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc02;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView2 extends RelativeLayout {
	public VideoView VVSC02soundT2;
	public RelativeLayout rootContainer, RELvvsc07;
	public LayoutInflater mInflator;

	public CustomView2(Context context) 
	{
		super(context);
		mInflator = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t02_sc02, null);
		addView(rootContainer);
		VVSC02soundT2 = (VideoView) rootContainer.findViewById(R.id.vvsc02soundT2);

		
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
		MediaHelper.playVideo(VVSC02soundT2, "cbse_g08_s02_l13_t02_sc02");
	}
}
