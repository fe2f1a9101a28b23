/*
 * Shows a static screen with four pictures and a reference image view: the constructor inflates
 * its layout into this view, animates the heading and its shadow, looks up the image views in the
 * inflated root, and fills the Plantae, wheat, bamboo and rice views with bitmaps loaded by name,
 * starting the narration before the rice image is set. A MediaHelper destroy listener calls
 * disposeAll and releases the main player when the screen is torn down.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc17;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_02_02_01_01 extends MSView {
	public RelativeLayout rootcontainer,PlantaeRel;
    public LayoutInflater inflator;
    public  ImageView refbuttont3_02_02_01_01,PlantaeImgVw,WheatImgVw,BambooImgVw,RiceImgVw;
	


	public CustomViewt3_02_02_01_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_02_01_01, null);
		addView(rootcontainer);
		HeaderAnimationClass c=new HeaderAnimationClass();
		// Found through this view, so these calls depend on the addView above.
		c.transObject(findViewById(R.id.heading));
		c.transObject(findViewById(R.id.headingshadow));
		refbuttont3_02_02_01_01=(ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_02_02_01_01);
		PlantaeImgVw=(ImageView) rootcontainer.findViewById(R.id.ivPlantaet3_02_02_01_01);
		WheatImgVw=(ImageView)rootcontainer.findViewById(R.id.ivWheat);
		BambooImgVw=(ImageView)rootcontainer.findViewById(R.id.ivBamboo);
		RiceImgVw=(ImageView)rootcontainer.findViewById(R.id.ivRice);
		// Same Plantae image key as the sc14 and sc16 screens.
		PlantaeImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_04"));
		WheatImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_01_01_03"));
		BambooImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_01_01_01"));
		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_02_01_01");
		RiceImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_01_01_02"));
		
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
