/*
 * Builds a screen that inflates a layout, gives its three bullet image views the same loaded image
 * and starts a narration clip while the view is still being constructed. A screen-destroy listener
 * registered with MediaHelper disposes the view and releases the main player, so the audio started
 * here is cleaned up with the screen. The redraw request comes last, after every image has been
 * set.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc22;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewSound9 extends MSView {

	public RelativeLayout playRel;
	public RelativeLayout stopRel;
	public TextView v1TxtVw;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public ImageView bullet1t1_3_1bImgVw,bullet2t1_3_1bImgVw,bullet3t1_3_1bImgVw;

	public CustomViewSound9(Context context) {
		super(context);
		inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g09_s02_l12_t1_03_1b, null);

		addView(rootContainer);

		bullet1t1_3_1bImgVw = (ImageView) rootContainer.findViewById(R.id.tvbullet1t1_3_1);
		bullet2t1_3_1bImgVw = (ImageView) rootContainer.findViewById(R.id.tvbullet2t1_3_1);
		bullet3t1_3_1bImgVw = (ImageView) rootContainer.findViewById(R.id.tvbullet3t1_3_1);

		bullet1t1_3_1bImgVw.setImageBitmap(MediaHelper.loadImage("t1_3_1_g"));
		bullet2t1_3_1bImgVw.setImageBitmap(MediaHelper.loadImage("t1_3_1_g"));
		bullet3t1_3_1bImgVw.setImageBitmap(MediaHelper.loadImage("t1_3_1_g"));

		MediaHelper.playAudio("cbse_g09_s02_l12_t1_3_1b");

		// The listener is registered after playback has started, and its disposeAll call runs
		// before the player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

}
