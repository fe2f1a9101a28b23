/*
 * Shows a two-image screen with no heading animation and no narration. It inflates its layout and
 * loads two bitmaps through MediaHelper into views found there. It then registers the same
 * dispose-then-release cleanup as its sibling screens and asks for a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc18;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomViewt3_02_02_02 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView PlantaeImgVw,LarchImgVw;

	public CustomViewt3_02_02_02(Context appContext) {
		super(appContext);			
		inflator = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_02_02,null);
		addView(rootcontainer);

		// These lookups go through rootcontainer, so they only work on the layout inflated above.
		PlantaeImgVw = (ImageView)rootcontainer.findViewById(R.id.ivOne);
		LarchImgVw=(ImageView)rootcontainer.findViewById(R.id.ivLarch);

		PlantaeImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_02_01_01_04"));		
		LarchImgVw.setImageBitmap(MediaHelper
				.loadImage("t3_02_02_02"));

		MediaHelper
		.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Called last, once both bitmaps and the destroy listener are in place.
		MediaHelper.triggerRedraw();

	}

}
