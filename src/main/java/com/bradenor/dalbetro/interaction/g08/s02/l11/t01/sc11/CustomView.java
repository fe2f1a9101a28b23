/*
 * Builds a screen that inflates its layout, starts the screen's narration audio and works out a
 * central horizontal band of the display, which it passes to the layout's scroll view with the
 * context and root container. The main player is released in two places: by the screen-destroy
 * listener registered with MediaHelper, and when the view is detached from its window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomView extends RelativeLayout {
	public Context context;
	private final RelativeLayout rootContainer;
	public float screenCenterX1, screenCenterX2;
	public CustomScrollView scrollView;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l11_t01_sc10_main, null);

		addView(rootContainer);

		MediaHelper.playAudio("cbse_g08_s02_l11_t01_sc10");

		// screenWidth / 2 is integer division, so an odd width loses half a pixel: for 1281 the
		// half is 640, giving a band from 384 to 896.
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// central band: 40% of half the screen width on each side of the centre
		screenCenterX1 = ((0) + (screenWidth / 2))
				- ((screenWidth / 2) * 0.4f);
		screenCenterX2 = (screenWidth / 2)
				+ ((screenWidth / 2) * 0.4f);
		
		// The lookup only works after inflation, and the cast needs ScrollView01 to be declared as
		// a CustomScrollView in the layout.
		scrollView = (CustomScrollView) rootContainer
				.findViewById(R.id.ScrollView01);
		scrollView.setScreenCenterArea(screenCenterX1, screenCenterX2,
				this.context, rootContainer);
		
		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		MediaHelper.releaseMainPlayer();

	}
}
