/*
 * Shows a static screen with three pictures and a reference image view: the constructor inflates
 * its layout into this view, animates the heading and its shadow, looks up the image views in the
 * inflated root, fills the Plantae, corn and kidney bean views with bitmaps loaded by name, and
 * then starts the narration. A MediaHelper destroy listener calls disposeAll and releases the main
 * player when the screen is torn down, and triggerRedraw is called last.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc16;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_02_02_01 extends MSView {
	public RelativeLayout rootcontainer,PlantaeRel;
    public LayoutInflater inflator;
    public  ImageView refbuttonwt3_02_02_01,PlantaeImgVw,cornImgVw,kidneyBeanImgVw;
	


	public CustomViewt3_02_02_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_02_01, null);
		addView(rootcontainer);
		HeaderAnimationClass c=new HeaderAnimationClass();
		// The heading lookups go through this view, so they must come after addView.
		c.transObject(findViewById(R.id.heading));
		c.transObject(findViewById(R.id.headingshadow));
		refbuttonwt3_02_02_01=(ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_02_02_01);
		PlantaeImgVw=(ImageView) rootcontainer.findViewById(R.id.ivplantaet3_02_02_01);
		cornImgVw=(ImageView) rootcontainer.findViewById(R.id.ivCorn);
		kidneyBeanImgVw=(ImageView) rootcontainer.findViewById(R.id.ivKidney);
		// These keys must match image names known to MediaHelper.loadImage; the Plantae key is
		// shared with the sibling screens.
		PlantaeImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_04"));
		cornImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_01_02"));
		kidneyBeanImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_01_01"));
		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_02_01");
		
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
