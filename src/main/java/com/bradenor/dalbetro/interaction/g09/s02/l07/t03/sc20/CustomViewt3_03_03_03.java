/*
 * Builds a static screen with three pictures. The constructor inflates the layout into this
 * MSView, animates the heading and its shadow through HeaderAnimationClass, and loads one bitmap
 * each for the mussel, octopus and snail image views. It then requests a redraw and starts
 * narration. A screen-destroy listener disposes this view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc20;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_03_03 extends MSView {
    
	public LayoutInflater inflator;
    public RelativeLayout rootcontainer, PlantaeRel;
	public ImageView MusselImgVw, OctopusImgVw, SnailImgVw,refbuttont3_03_01_02;
	

    public CustomViewt3_03_03_03(Context context) {
        super(context);
		inflator = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_03_03,null);
        addView(rootcontainer);

        HeaderAnimationClass h1 = new HeaderAnimationClass();
		h1.transObject(findViewById(R.id.heading));
		h1.transObject(findViewById(R.id.headingshadow));
		refbuttont3_03_01_02=(ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_03_01_02);
		
		MusselImgVw=(ImageView) rootcontainer.findViewById(R.id.ivMussel);
		
		OctopusImgVw=(ImageView) rootcontainer.findViewById(R.id.ivOctopus);
		
		SnailImgVw=(ImageView) rootcontainer.findViewById(R.id.ivSnail);
		// The bitmaps are set in reverse view order, but the key suffixes still pair _01 with the
		// mussel, _02 with the octopus and _03 with the snail.
		SnailImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_03_03_03"));
		OctopusImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_03_03_02"));
		MusselImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_03_03_01"));
		
        MediaHelper.triggerRedraw();

		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_03_03");
		// Clean up when the screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});    
    }
}
