/*
 * Builds a screen by inflating its layout into this MSView, starting the header animation on the
 * heading and its shadow, setting bitmaps on two images and starting the screen's audio. All of
 * this runs once, in the constructor. The only later work is the destroy callback, which calls
 * disposeAll and then MediaHelper.releaseMainPlayer.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc01;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt2_01 extends MSView{

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView MoneraImgVw,PlantaegreyImgVw;
	
	public CustomViewt2_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t2_01, null);
		addView(rootcontainer);
		
		HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
		// The heading views are found through this view rather than rootcontainer, which works
		// only because rootcontainer was already added as a child above.
		headerAnimationClass.transObject(findViewById(R.id.heading));
		headerAnimationClass.transObject(findViewById(R.id.headingshadow));
		
		MoneraImgVw=(ImageView)rootcontainer.findViewById(R.id.ivMonera);
		PlantaegreyImgVw=(ImageView)rootcontainer.findViewById(R.id.ivPlantaegrey);
		PlantaegreyImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		MoneraImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_05"));
		MediaHelper.playAudio("cbse_g09_s02_l07_2_01");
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
