/*
 * Hosts another screen. It inflates a frame layout into this view, then places the view produced
 * by ViewGenerator1 inside that layout's main container.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc43;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public RelativeLayout container;
	public ViewGenerator1 vg1;
	
	public CustomView(ScreenBrowseActivity screenBrowseCtx) {
		super(screenBrowseCtx);
		inflator = (LayoutInflater) screenBrowseCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_04_01_01, null);
		this.addView(rootContainer);
		// The container lookup runs on this view, so it depends on the frame having been added
		// just above; the generator is kept in vg1.
		container = (RelativeLayout) findViewById(R.id.relmain);
		vg1 = new ViewGenerator1();
		container.addView(vg1.getView(screenBrowseCtx));
	}

}
