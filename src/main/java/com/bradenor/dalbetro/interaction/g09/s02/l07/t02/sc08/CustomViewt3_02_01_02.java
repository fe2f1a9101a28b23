/*
 * Builds a static screen. It inflates its layout, animates the heading and its shadow, starts this
 * screen's narration and sets two images loaded by name. The Plantae image uses the same asset
 * name as the sc06 and sc10 screens. A destroy listener disposes this view and then releases
 * MediaHelper's main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_02_01_02 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, PlantaeRel;
	public ImageView refbuttont3_02_01_02, Plantaet3_02_01_02, Marchantia;

	public CustomViewt3_02_01_02(Context context) {

		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent and then added, so the heading ids resolve through this view.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_02_01_02, null);
		addView(rootcontainer);
		HeaderAnimationClass haObj = new HeaderAnimationClass();
		haObj.transObject(this.findViewById(R.id.heading));
		haObj.transObject(this.findViewById(R.id.headingshadow));

		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_01_02");

		refbuttont3_02_01_02 = (ImageView) rootcontainer
				.findViewById(R.id.ivrefbuttont3_02_01_02);
		Plantaet3_02_01_02 = (ImageView) rootcontainer
				.findViewById(R.id.ivPlantaet3_02_01_02);
		Marchantia = (ImageView) rootcontainer
				.findViewById(R.id.ivMarchantia);

		Plantaet3_02_01_02.setImageBitmap(MediaHelper
				.loadImage("t3_02_01_01_04"));
		Marchantia
				.setImageBitmap(MediaHelper.loadImage("t3_02_01_02"));

		// destroy media players
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {

						// Disposal runs before the main player is released; both happen only when
						// MediaHelper reports the screen destroyed.
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});

		MediaHelper.triggerRedraw();
	}

}
