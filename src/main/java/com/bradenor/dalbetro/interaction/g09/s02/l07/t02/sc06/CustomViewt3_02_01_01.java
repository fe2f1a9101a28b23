/*
 * Shows a static screen. It inflates its layout, animates the heading and its shadow, starts the
 * narration audio and fills four image views with bitmaps loaded by name through MediaHelper.
 * Nothing changes after construction until the screen is destroyed; then the registered listener
 * disposes this view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc06;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_02_01_01 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public ImageView tapImgVw;
	public RelativeLayout PlantaeRel;
	public ImageView Plantaet3_02_01_01,refbuttont3_02_01_01,Cladophora,Chara,Spirogyra;
	public CustomViewt3_02_01_01(Context context) {

		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// No parent is given, so the addView below attaches it; the heading lookups on this view
		// depend on that order.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_02_01_01, null);
		addView(rootcontainer);
		HeaderAnimationClass haObj = new HeaderAnimationClass();
		haObj.transObject(this.findViewById(R.id.heading));
		haObj.transObject(this.findViewById(R.id.headingshadow));

		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_01_01");
		
		// Looked up on the inflated root, so these work whether or not the root is attached; an id
		// missing from the layout gives null, and the setImageBitmap calls below would throw.
		Plantaet3_02_01_01 = (ImageView) rootcontainer.findViewById(R.id.ivPlantaet3_02_01_01);
		refbuttont3_02_01_01 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_02_01_01);
		Cladophora = (ImageView) rootcontainer.findViewById(R.id.ivCladophora);
		Chara = (ImageView) rootcontainer.findViewById(R.id.ivChara);
		Spirogyra = (ImageView) rootcontainer.findViewById(R.id.ivSpirogyra);
				
		Plantaet3_02_01_01.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_04"));
	    Cladophora.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_02"));
	    Spirogyra.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_03"));
	    Chara.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_01"));
	    
		// destroy media players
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
