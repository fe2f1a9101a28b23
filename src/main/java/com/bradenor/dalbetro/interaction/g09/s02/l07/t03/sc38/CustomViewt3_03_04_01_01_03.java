/*
 * Builds a lesson screen with four images by inflating and attaching its layout, animating the
 * heading and its shadow through HeaderAnimationClass, and filling four ImageViews with bitmaps
 * loaded by name. It then requests a named audio clip. It registers a destroy callback and only
 * after that asks MediaHelper for a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc38;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_03   extends MSView
{
	
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public RelativeLayout PlantaeRel;
	public ImageView refbuttont3_03_04_01_01_03;
	 public ImageView HemiImgVw;
	 public ImageView KingImgVw;
	 public ImageView CrocodileImgVw;
	 public ImageView TurtleImgVw;
	 
	public CustomViewt3_03_04_01_01_03(final Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_03, null);

		final HeaderAnimationClass classObj=new HeaderAnimationClass();
		
		// The heading lookups go through this view, so they depend on the inflated tree already
		// being a child.
		addView(rootcontainer);
		classObj.transObject(findViewById(R.id.heading));
		classObj.transObject(findViewById(R.id.headingshadow));
		//initialize
		refbuttont3_03_04_01_01_03=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_04_01_01_03);
		 // Each id must exist in the layout as an ImageView. Otherwise the cast fails, or a null
		 // field makes the setImageBitmap below throw.
		 HemiImgVw=(ImageView)rootcontainer.findViewById(R.id.ivHemi);
		 KingImgVw=(ImageView)rootcontainer.findViewById(R.id.ivKing);
		 CrocodileImgVw=(ImageView)rootcontainer.findViewById(R.id.ivCrocodile);
		 TurtleImgVw=(ImageView)rootcontainer.findViewById(R.id.ivTurtle);
		// The assets are assigned out of suffix order: ivTurtle gets the name ending _04, and
		// ivCrocodile gets the one ending _01.
		TurtleImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_03_04"));
		CrocodileImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_03_01"));
		KingImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_03_03"));
		HemiImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_03_02"));
		
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_03");
		
		
		
		
		// The anonymous listener holds a reference to this view, so the view stays reachable while
		// MediaHelper keeps the listener. On destroy, disposeAll runs before releaseMainPlayer.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				// reset screen specific data on screen exit
				
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();

	}
}
