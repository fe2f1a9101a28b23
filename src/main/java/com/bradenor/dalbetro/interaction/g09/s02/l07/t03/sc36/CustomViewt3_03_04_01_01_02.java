/*
 * Builds a lesson screen with three images. After inflating and attaching its layout, it passes
 * the heading and shadow views to HeaderAnimationClass, looks up three ImageViews and fills them
 * with bitmaps loaded by name. An audio request, a redraw request and a destroy callback that runs
 * disposeAll before releasing the main player finish the set-up.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc36;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_02  extends MSView
{
	
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public RelativeLayout PlantaeRel;
	public ImageView refbuttont3_03_04_01_01_02;
	
	
	public ImageView RanaImgVw;
	public ImageView SalamanderImgVw;
	public ImageView ToadImgVw;
	public CustomViewt3_03_04_01_01_02(final Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_02, null);

		final HeaderAnimationClass classObj=new HeaderAnimationClass();
		
		addView(rootcontainer);
		classObj.transObject(findViewById(R.id.heading));
		classObj.transObject(findViewById(R.id.headingshadow));
		//initialize
		refbuttont3_03_04_01_01_02=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_04_01_01_02);
	
		// These casts need the ids to be ImageViews in the layout. A missing id leaves the field
		// null, and the matching setImageBitmap call throws.
		ToadImgVw=(ImageView)rootcontainer.findViewById(R.id.ivToad);
		SalamanderImgVw=(ImageView)rootcontainer.findViewById(R.id.ivSalamander);
		RanaImgVw=(ImageView)rootcontainer.findViewById(R.id.ivRana);
		
		ToadImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_02_03"));
		SalamanderImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_02_02"));
		// The audio clip is requested before ivRana gets its bitmap. For the pairing, ivToad takes
		// the name ending _03 and ivRana the one ending _01.
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_02");
		RanaImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_02_01"));
		
		
		
		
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
