/*
 * Builds a narrated still screen. The layout is inflated into this MSView, and the heading and its
 * shadow are animated with HeaderAnimationClass. Three image views get bitmaps from MediaHelper,
 * narration starts, and cleanup is registered for when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc18;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomViewt3_02_02_01_02 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView refbuttont3_02_02_01_02,PlantaeImgVw,almondImgVw,MustardImgVw;

	public CustomViewt3_02_02_01_02(Context appContext) {
		super(appContext);			
		inflator = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null parent, the inflated root's layout_ attributes are not applied, so addView
		// attaches it with default parameters.
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_02_01_02,null);
		addView(rootcontainer);
		
		final HeaderAnimationClass hc=new HeaderAnimationClass();
		// The heading views are looked up through this view's own tree, so the lookup only
		// succeeds after the addView above.
		View hdr=findViewById(R.id.heading);
		hc.transObject(hdr);
		View hdrshadow=findViewById(R.id.headingshadow);
		hc.transObject(hdrshadow);

		refbuttont3_02_02_01_02=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_02_02_01_02);
		PlantaeImgVw=(ImageView)rootcontainer.findViewById(R.id.ivPlantaet3_02_02_01_02);
		almondImgVw=(ImageView)rootcontainer.findViewById(R.id.ivalmond);
		MustardImgVw=(ImageView)rootcontainer.findViewById(R.id.ivmustard);


		// CustomViewt3_02_02_02 also loads this bitmap name, for its first image.
		PlantaeImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_02_01_01_04"));
		almondImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_02_02_01_02_01"));
		MustardImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_02_02_01_02_02"));
		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_02_01_02");

		MediaHelper
		.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				// Screen resources are disposed before the main audio player is released.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

}
