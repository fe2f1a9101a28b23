/*
 * Builds a lesson screen with seven images by inflating and attaching its layout, passing the
 * heading and shadow views to HeaderAnimationClass, looking up seven ImageViews and filling each
 * with a bitmap loaded by name. It then requests a named audio clip and registers a destroy
 * callback that calls disposeAll before releasing the main player. The redraw request comes last,
 * once every bitmap has been set.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc40;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_04  extends MSView
{
	
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public RelativeLayout PlantaeRel;
	public ImageView refbuttont3_03_04_01_01_04;
	public ImageView PeacockImgVw;
	public ImageView PenguinImgVw;
	public ImageView OstrichImgVw;
	public ImageView WoodpeckerImgVw;
	public ImageView DuckImgVw;
	

	public ImageView SparrowImgVw;
	public ImageView OwlImgVw;
	 
	public CustomViewt3_03_04_01_01_04(final Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_04, null);

		final HeaderAnimationClass classObj=new HeaderAnimationClass();
		
		// Attaching rootcontainer first is what lets findViewById on this view reach the heading
		// ids in the next two lines.
		addView(rootcontainer);
		classObj.transObject(findViewById(R.id.heading));
		classObj.transObject(findViewById(R.id.headingshadow));
		//initialize
		refbuttont3_03_04_01_01_04=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_04_01_01_04);
		
		// All seven casts need the ids to be ImageViews in the layout. A missing id gives a null
		// field, and the matching setImageBitmap then throws.
		PeacockImgVw=(ImageView)rootcontainer.findViewById(R.id.ivPeacock);
		PenguinImgVw=(ImageView)rootcontainer.findViewById(R.id.ivPenguin);
		OstrichImgVw=(ImageView)rootcontainer.findViewById(R.id.ivOstrich);
		WoodpeckerImgVw=(ImageView)rootcontainer.findViewById(R.id.ivWoodpecker);
		 DuckImgVw=(ImageView)rootcontainer.findViewById(R.id.ivDuck);
		SparrowImgVw=(ImageView)rootcontainer.findViewById(R.id.ivSparrow);
		 OwlImgVw=(ImageView)rootcontainer.findViewById(R.id.ivOwl);
		
		
		// Each suffix from _01 to _07 is used exactly once, in a fixed pairing: ivPeacock gets
		// _04, ivDuck gets _01 and ivWoodpecker gets _07. Changing a layout id means keeping its
		// asset name here.
		PeacockImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_04"));
		 PenguinImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_05"));
		 OstrichImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_02"));
		 WoodpeckerImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_07"));
		 DuckImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_01"));
		 SparrowImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_06"));
		 OwlImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_04_03"));
		 
		 MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_04");
		 
		 // The callback captures this view. When it fires, disposeAll runs before the main player
		 // is released.
		 MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				@Override
				public void onScreenDestroy() {
					disposeAll();
					// reset screen specific data on screen exit
					
					MediaHelper.releaseMainPlayer();
				}
			});

		// The redraw is requested only after all seven bitmaps, the audio and the listener are in
		// place.
		MediaHelper.triggerRedraw();

	}
}
