/*
 * Builds a static screen entirely in its constructor: it inflates a layout into this MSView,
 * animates the heading and its shadow, and fills four image views with bitmaps loaded by name
 * through MediaHelper. Both text views get the same rounded yellow background. It then starts the
 * screen's audio and requests a redraw. Finally it registers a destroy listener that runs
 * disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc27;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_02 extends MSView {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public ImageView refbuttont3_03_04_01_02;


	public RelativeLayout PlantaeRel;
	public ImageView Balanoglossus,Amphioxus,Herdmania,Seasquirt;
	public TextView yellow6TxtVw , yellow7TxtVw ;
	
	public CustomViewt3_03_04_01_02(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null parent, the XML root's layout attributes are not applied; addView attaches
		// the root with default params instead.
		rootcontainer = (RelativeLayout) inflator.inflate( R.layout.cbse_g09_s02_l07_t3_03_04_01_02, null);
		addView(rootcontainer);

		HeaderAnimationClass test = new HeaderAnimationClass();
		// This lookup runs on this view rather than on rootcontainer, so it only finds the
		// headings after the addView above.
		test.transObject(findViewById(R.id.heading));
		test.transObject(findViewById(R.id.headingshadow));

		refbuttont3_03_04_01_02 = (ImageView) rootcontainer
				.findViewById(R.id.ivrefbuttont3_03_04_01_02);
		yellow6TxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow6Runs);
		yellow7TxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow7Separates);
		Balanoglossus = (ImageView) rootcontainer.findViewById(R.id.ivBalanoglossus);
		Amphioxus = (ImageView) rootcontainer.findViewById(R.id.ivAmphioxus);
		Herdmania = (ImageView) rootcontainer.findViewById(R.id.ivHerdmania);
		Seasquirt = (ImageView) rootcontainer.findViewById(R.id.ivSeasquirt);
		
		
		// The asset suffix decides the picture, not the field order: Balanoglossus shows _02 and
		// Amphioxus shows _01.
		Balanoglossus.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_02_02"));
		Amphioxus.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_02_01"));
		Herdmania.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_02_03"));
		Seasquirt.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_02_04"));
		
		yellow6TxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		yellow7TxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		

		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_02");
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() 
		{
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}
	
}
