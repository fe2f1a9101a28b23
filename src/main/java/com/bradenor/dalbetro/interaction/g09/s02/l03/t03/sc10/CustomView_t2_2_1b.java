/*
 * Builds a screen that inflates one layout, fades its sodium and chlorine images and seven labels
 * into view through a shared ViewAnimation, and starts the screen's narration. All work happens in
 * the constructor in a fixed order: inflate and attach the layout, look up the children, start the
 * animations, then start the audio and register a destroy hook that releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t2_2_1b extends MSView {

	public Context context;
	public ImageView sodium, chlorine;

	public TextView ionNa, ionCl, naAtom, clAtom, compoundCl, compoundNa, ion;

	public ViewAnimation viewAnimation = new ViewAnimation();

	@SuppressWarnings("deprecation")
	public CustomView_t2_2_1b(Context context) {
		super(context);
		this.context = context;

		LayoutInflater layoutInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout_main = (RelativeLayout) layoutInflator.inflate(
				R.layout.cbse_g09_s02_l03_t02_sc_t2_2_1b, null);
		// The inflated layout must be attached before any findViewById call, because those lookups
		// search this view's children and would find nothing otherwise.
		this.addView(layout_main);

		naAtom = (TextView) findViewById(R.id.naAtom);
		compoundNa = (TextView) findViewById(R.id.compoundNa);
		ionNa = (TextView) findViewById(R.id.ionNa);
		

		clAtom = (TextView) findViewById(R.id.clAtom);
		compoundCl = (TextView) findViewById(R.id.compoundCl);
		ionCl = (TextView) findViewById(R.id.ionCl);

		ion = (TextView) findViewById(R.id.ion);
		
		sodium = (ImageView) findViewById(R.id.sodium);		
		chlorine = (ImageView) findViewById(R.id.chlorine);


		// The two images get mirrored values, -60 and 60, converted by
		// MkWidgetUtil.getDpAsPerResolutionX. The labels all share -20 and a final 1000, except
		// ion, which gets 60 and 1500.
		viewAnimation.alphaTrans(sodium, 0f, 1f,
				MkWidgetUtil.getDpAsPerResolutionX(-60), 0f, 0f, 0f, 500, 400);
		viewAnimation.alphaTrans(chlorine, 0f, 1f,
				MkWidgetUtil.getDpAsPerResolutionX(60), 0f, 0f, 0f, 500, 400);
		viewAnimation.alphaTrans(naAtom, 0f, 1f, 0,
				0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(compoundNa, 0f, 1f, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(ionNa, 0f, 1f, 0,
				0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(clAtom, 0f, 1f, 0f,
				0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(compoundCl, 0f, 1f, 0,
				0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(ionCl, 0f, 1f,
				0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0f, 500, 1000);
		viewAnimation.alphaTrans(ion, 0f, 1f,
				0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0f, 500, 1500);


		MediaHelper.playAudio("cbse_g09_s02_l03_sct2_2_1b");
		// Registered right after playAudio, so that destroying the screen releases the main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}
}
