/*
 * Shows a static screen with two pictures: the constructor inflates its layout, adds it to this
 * view, animates the heading and its shadow, loads a bitmap by name into each image view, and
 * starts the narration. A MediaHelper destroy listener then calls disposeAll and releases the main
 * player when the screen is torn down.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc14;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_02_02_02 extends MSView {
	public RelativeLayout rootcontainer,PlantaeRel;
    public LayoutInflater inflator;
    public  ImageView PlantaeImgVw,LarchImgVw;
	


	public CustomViewt3_02_02_02(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_02_02, null);
		addView(rootcontainer);
		HeaderAnimationClass c=new HeaderAnimationClass();
		// These lookups go through this view and so depend on the addView above; the image views
		// below are searched in rootcontainer directly.
		c.transObject(findViewById(R.id.heading));
		c.transObject(findViewById(R.id.headingshadow));
		PlantaeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivOne);
		LarchImgVw=(ImageView) rootcontainer.findViewById(R.id.ivLarch);
		// The Plantae image uses the same key as the sc16 and sc17 screens.
		PlantaeImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_01_01_04"));
		LarchImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_02_02"));
		
		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_02_02");
		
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
