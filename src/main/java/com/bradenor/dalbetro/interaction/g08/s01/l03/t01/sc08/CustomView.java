/*
 * Shows a screen that plays one named video clip. The constructor inflates the layout into this
 * view and asks MediaHelper for a redraw. It then finds the VideoView and starts the clip. The
 * lookup has to come after addView, because findViewById searches only this view's own children.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public VideoView					screenVideoVw;
	private RelativeLayout				rootContainer;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc08, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		
		screenVideoVw = (VideoView) findViewById(R.id.videoView);
		MediaHelper.playVideo(screenVideoVw, "cbse_g08_s01_l03_t01_08_01" );		
	}
}
