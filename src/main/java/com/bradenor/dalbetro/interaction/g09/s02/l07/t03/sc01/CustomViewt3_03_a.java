/*
 * Another narrated still screen. The layout is inflated and attached, and the heading and its
 * shadow get the header animation. One bitmap is loaded and narration starts. A redraw is
 * requested before the destroy listener is registered.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc01;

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

public class CustomViewt3_03_a extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView refbuttont3_03_a,PlantaeImgVw;

	public CustomViewt3_03_a(Context appContext) {
		super(appContext);			
		inflator = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_a_a,null);
		addView(rootcontainer);
		
		final HeaderAnimationClass hc=new HeaderAnimationClass();
		// Found through this view's tree, which holds the heading only after the addView above.
		View hdr=findViewById(R.id.heading);
		hc.transObject(hdr);
		View hdrshadow=findViewById(R.id.headingshadow);
		hc.transObject(hdrshadow);

		refbuttont3_03_a=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_a);
		PlantaeImgVw=(ImageView)rootcontainer.findViewById(R.id.ivPlantaet3_03_a);
		PlantaeImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_03_a"));

		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_0a");
		MediaHelper.triggerRedraw();
		
		MediaHelper
		.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				// On destroy, screen resources are disposed first, then the main player is
				// released.
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

	}

}
