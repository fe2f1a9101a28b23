/*
 * Builds a static screen of six animal pictures. It inflates its layout into this view, then
 * slides in the heading and its shadow. It loads each picture by asset name through MediaHelper
 * and starts the narration. Last, it registers a destroy listener that disposes the views and
 * releases the audio player, then requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc42;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_05 extends MSView{
	public LayoutInflater inflator;
	public RelativeLayout PlantaeRel;
	public RelativeLayout rootcontainer;
	public ImageView refbuttont3_03_04_01_01_05;
	public ImageView ElephantImgVw,whaleImgVw,KangarooImgVw,PlatypusImgVw,Humanbeing,RatImgVw;
	
	public CustomViewt3_03_04_01_01_05(Context context) {
		super(context);
		Context ctx = context;
		inflator = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied; the root is then attached as this view's child.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_04_01_01_05, null);
		this.addView(rootcontainer);
		
		HeaderAnimationClass hanimcls = new HeaderAnimationClass();
		// These lookups search this view's tree, so they find the heading only because the root
		// was added just above.
		hanimcls.transObject(findViewById(R.id.heading));
		hanimcls.transObject(findViewById(R.id.headingshadow));
		
		refbuttont3_03_04_01_01_05=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_04_01_01_05);
		
		ElephantImgVw = (ImageView)rootcontainer.findViewById(R.id.ivElephant);
		whaleImgVw = (ImageView)rootcontainer.findViewById(R.id.ivwhale);
		KangarooImgVw = (ImageView)rootcontainer.findViewById(R.id.ivKangaroo);
		PlatypusImgVw = (ImageView)rootcontainer.findViewById(R.id.ivPlatypus);
		Humanbeing = (ImageView)rootcontainer.findViewById(R.id.ivHumanbeing);
		RatImgVw = (ImageView)rootcontainer.findViewById(R.id.ivRat);
		
		// The asset suffixes do not follow the field order (the whale uses 06 and the human 02),
		// so changing one picture means checking its own line rather than counting.
		ElephantImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_01"));
		whaleImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_06"));
		KangarooImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_03"));
		PlatypusImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_04"));
		Humanbeing.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_02"));
		RatImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_05_05"));
		
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_05");
		// When the screen is destroyed, the views are disposed first and the main player is
		// released after them.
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
