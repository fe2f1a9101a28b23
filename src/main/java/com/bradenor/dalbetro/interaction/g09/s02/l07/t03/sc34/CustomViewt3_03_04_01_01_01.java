/*
 * Builds a lesson screen with four images by inflating its layout, attaching it, and handing the
 * heading and its shadow to HeaderAnimationClass. It looks up four ImageViews and fills each with
 * a bitmap that MediaHelper loads by name. After that it asks for a named audio clip and a redraw,
 * and registers a destroy callback that calls disposeAll before releasing the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc34;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_01  extends MSView
{
	
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public RelativeLayout PlantaeRel;
	public ImageView ScolImgVw;
	public ImageView ScoliodonImgVw;
	public ImageView ExocoetusImgVw;
	public ImageView refbuttont3_03_04_01_01_01;
	public ImageView LabeoImgVw;
	public CustomViewt3_03_04_01_01_01(final Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_01, null);

		final HeaderAnimationClass classObj=new HeaderAnimationClass();
		
		// Attaching the inflated tree first lets the findViewById calls on this view reach the
		// heading ids inside it.
		addView(rootcontainer);
		classObj.transObject(findViewById(R.id.heading));
		classObj.transObject(findViewById(R.id.headingshadow));
		//initialize
		refbuttont3_03_04_01_01_01=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_04_01_01_01);
		
		
		// Each lookup is cast to ImageView, so the layout must hold these ids as ImageViews. A
		// missing id leaves the field null, and its setImageBitmap call below then throws.
		ScoliodonImgVw=(ImageView)rootcontainer.findViewById(R.id.ivScoliodon);
		ScolImgVw=(ImageView)rootcontainer.findViewById(R.id.ivScol);
		ExocoetusImgVw=(ImageView)rootcontainer.findViewById(R.id.ivExocoetus);
		LabeoImgVw= (ImageView)rootcontainer.findViewById(R.id.ivLabeo);
		
		// The pairing of view and asset name is fixed here, not by lookup order: ivExocoetus gets
		// the name ending _01, and ivScol gets the one ending _03.
		ExocoetusImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_01_01"));
		LabeoImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_01_02"));
		ScolImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_01_03"));
		ScoliodonImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_01_04"));
		

		
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_01");
		
		MediaHelper.triggerRedraw();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				// reset screen specific data on screen exit
				
				MediaHelper.releaseMainPlayer();
			}
		});

	}
}
