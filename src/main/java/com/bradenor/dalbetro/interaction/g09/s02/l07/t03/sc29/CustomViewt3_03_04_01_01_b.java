/*
 * Builds a static picture screen in its constructor. It inflates the layout into this MSView,
 * animates the heading and its shadow, and looks up five image views. Each view then gets a bitmap
 * loaded by asset name through MediaHelper. Afterwards it requests a redraw and starts the screen
 * audio. It also registers a destroy listener that calls disposeAll before releasing the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc29;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_b extends MSView {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;


	public RelativeLayout PlantaeRel;
	public ImageView ReptileImgVw, fishImgVw , BirdsImgVw , MammalsImgVw, AmphibionsImgVw;
	
	public CustomViewt3_03_04_01_01_b(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate( R.layout.cbse_g09_s02_l07_t3_03_04_01_01_b, null);
		addView(rootcontainer);


		HeaderAnimationClass test = new HeaderAnimationClass();
		test.transObject(findViewById(R.id.heading));
		test.transObject(findViewById(R.id.headingshadow));

		// Each lookup casts straight to ImageView, so an id missing from this layout leaves a null
		// field and fails at the setImageBitmap calls below.
		ReptileImgVw = (ImageView) rootcontainer.findViewById(R.id.ivReptile);
		fishImgVw = (ImageView) rootcontainer.findViewById(R.id.ivfish);
		BirdsImgVw =(ImageView) rootcontainer.findViewById(R.id.ivBirds);
		MammalsImgVw =  (ImageView) rootcontainer.findViewById(R.id.ivMammals);
		AmphibionsImgVw =  (ImageView) rootcontainer.findViewById(R.id.ivAmphibions);
		 
		// The suffixes do not follow the field order: reptiles get _05 and birds get _01.
		ReptileImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_b_05"));
		fishImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_b_02"));
		BirdsImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_b_01"));
		MammalsImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_b_03"));
		AmphibionsImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_04_01_01_b_04"));
		

			MediaHelper.triggerRedraw();
		  MediaHelper.playAudio("cbse_g09_s02_l07_3_03_04_01_01_b");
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
