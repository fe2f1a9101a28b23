/*
 * Builds a view that inflates one layout, adds it as its only child and plays a video in that
 * layout's VideoView through MediaHelper. Before playback starts, it registers a destroy listener
 * that releases MediaHelper's main player, and then it asks MediaHelper for a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc03;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView3 extends RelativeLayout
{
	public RelativeLayout				rootContainer, RELvvsc07;
	public VideoView					VVSC03soundT2;
	public LayoutInflater				mInflator;

	public CustomView3(Context context)
	{
		super(context);
		mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent returns the layout's root view itself, so addView attaches
		// it with default layout parameters instead of those in the layout file.
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t02_sc03, null);
		addView(rootContainer);

		VVSC03soundT2 = (VideoView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.vvsc03soundT2);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playVideo(VVSC03soundT2, "cbse_g08_s02_l13_t02_sc03");
	}
}
