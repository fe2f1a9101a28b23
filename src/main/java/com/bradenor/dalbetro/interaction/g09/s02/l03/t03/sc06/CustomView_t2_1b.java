/*
 * A screen view that plays a timed sequence after inflating its layout. Two atom images scale in,
 * slide in opposite directions, then fade out as the molecule image fades in. The molecule then
 * shifts left, and labels and a compound image fade in later. All times count from construction:
 * some are animation delays and some are delayed runnables. Narration starts at once, and when the
 * screen is destroyed the view disposes its resources and releases the player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc06;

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

public class CustomView_t2_1b extends MSView {

	// Context
	public Context context;

	// TextView
	public TextView element, compound;

	// ImageView
	public ImageView hydrogenSingle1,hydrogenSingle2,hydrogenElement,compoundMolecule;


	/**
	 * This one instance drives every step, including those run later by the posted runnables.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView_t2_1b(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t02_sc_t2_1b,
				null);

		// The layout is inflated without a parent and then added as a child, so the findViewById
		// calls below can reach its views.
		addView(relativeLayout);

		element = (TextView) findViewById(R.id.element);
		compound = (TextView) findViewById(R.id.compound);

		hydrogenSingle1 = (ImageView) findViewById(R.id.hydrogenSingle1);
		hydrogenSingle2 = (ImageView) findViewById(R.id.hydrogenSingle2);

		hydrogenElement = (ImageView) findViewById(R.id.hydrogenElement);

		compoundMolecule = (ImageView) findViewById(R.id.compoundMolecule);

		// Hydrogen atoms scale up
		viewAnimation.scaleAnimation(hydrogenSingle1,0,1,0.5f,1,0.5f,1,0.5f,0.5f,1500,1000);
		// Both atoms grow from zero around their centres, starting at 1000 ms and reaching full
		// size at 2500 ms.
		viewAnimation.scaleAnimation(hydrogenSingle2,0,1,0.5f,1,0.5f,1,0.5f,0.5f,1500,1000);
	
		// 2 hydrogen atoms integrate to form hydrogen molecules
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// At 5000 ms the two atoms move in opposite X directions by 210, scaled to the
				// screen width, over 1000 ms.
				viewAnimation.translate(hydrogenSingle1,0,MkWidgetUtil.getDpAsPerResolutionX(210),"translationX",1000,0);
				viewAnimation.translate(hydrogenSingle2,0,MkWidgetUtil.getDpAsPerResolutionX(-210),"translationX",1000,0);
			}
		}, 5000);

		// The hydrogen atoms then disappears and only hydrogen molecule remains.

		viewAnimation.alphaTrans(hydrogenElement, 0f, 1f, 0,0,0,0, 500, 5000+1000);//Integration animation

		// At 6000 ms, right as the slide ends, both atoms fade out while the molecule image's
		// fade-in begins.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(hydrogenSingle1, 1f, 0f, 0,0,0,0, 500, 0);//Element disappear
				viewAnimation.alphaTrans(hydrogenSingle2, 1f, 0f, 0,0,0,0, 500, 0);//Element disappear
			}
		}, 5000+1000);
		
		// Hydrogen molecule moves to the left
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Alpha goes from 1 to 1, so only the leftward move of 180 (scaled) takes effect,
				// at 15000 ms.
				viewAnimation.alphaTrans(hydrogenElement, 1f, 1f, 0,MkWidgetUtil.getDpAsPerResolutionX(-180),0,0, 1000, 0);//Hydrogen molecule animation
			}
		}, 15000);
		
		// H2 tag
		viewAnimation.alphaTrans(element, 0f, 1f, 0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-60), 500, 16000);
		
		// H2O appears
		viewAnimation.alphaTrans(compoundMolecule, 0f, 1f, 0,0,0,0, 500, 22000);
		
		// H2O tag
		viewAnimation.alphaTrans(compound, 0f, 1f, 0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-60), 500, 24000);

		MediaHelper.playAudio("cbse_g09_s02_l03_sct2_1b");
		// On screen destroy, the view disposes of its resources first and then releases the main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	    MediaHelper.triggerRedraw();

	}

}
