/*
 * Shows a static screen of three pictures with narration. It inflates the layout, animates the
 * heading and its shadow, loads a bitmap into each picture view, and plays audio. It then
 * registers a destroy listener and requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc25;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_02 extends MSView {

	public RelativeLayout rootcontainer,PlantaeRel;
	public LayoutInflater inflator;
	public ImageView AsteriasImgVw,HolothuriaImgVw,AntedonImgVw; 
	

	public CustomViewt3_03_04_02(Context context) {
		super(context);
		inflator= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_04_02, null);
		addView(rootcontainer);
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));
		// The views are looked up in the inflated root, which is already attached.
		AsteriasImgVw=(ImageView)rootcontainer.findViewById(R.id.ivAsterias);
		HolothuriaImgVw=(ImageView)rootcontainer.findViewById(R.id.ivHolothuria);
		AntedonImgVw=(ImageView)rootcontainer.findViewById(R.id.ivAntedon);
		
		// The image names do not follow view order. Suffix _02 goes to Asterias, _03 to Holothuria
		// and _01 to Antedon.
		AsteriasImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_02_02"));
		HolothuriaImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_02_03"));
		AntedonImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_02_01"));
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_02");
		// When the screen is destroyed, disposeAll runs and the main player is released, stopping
		// the narration.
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
