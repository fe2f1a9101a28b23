/*
 * Builds a screen entirely in its constructor: it inflates a layout into itself, shows a JPEG
 * bitmap in the layout's ImageView and starts narration audio. Before the audio starts, it
 * registers a screen-destroy listener with MediaHelper. That listener calls disposeAll and
 * releases the main player when the screen is torn down. A redraw is requested last, once the
 * content is in place.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t03.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout rootContainer;
	public RelativeLayout relativeLayoutExplanation, relativeLayoutFormula,
			relativeLayoutGraph;
	public ImageView ivmain;

	public CustomView(Context context) {
		super(context);
		LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) infalInflater.inflate(
				R.layout.cbse_g09_s02_l11_t01_sc03, null);
		addView(rootContainer);
		ivmain = (ImageView) rootContainer.findViewById(R.id.ivmain);
		ivmain.setImageBitmap(MediaHelper.loadJpgBitmap("t1_1_o"));

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.playAudio("cbse_g09_s02_l11_t01_sc04");

		MediaHelper.triggerRedraw();

	}
}
