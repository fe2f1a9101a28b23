/*
 * Shows a static screen: the inflated layout gets a background bitmap and its first child gets a
 * second image, then one narration clip plays. The redraw is triggered right after the layout is
 * attached. On screen destroy the main player is released before disposeAll runs.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc01;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public ImageView gbmicrobe;
	public View tabB, bg;
	public ImageView tabBot;
	public ImageView tabInj;
	public ImageView tabScene;

	public ViewPager myPagerMain;

	public Handler handler = new Handler();
	public Runnable audioThread = null;

	public static MediaPlayer mp;

	public Bitmap img1, img2, img3, img4, img5;
	public static float prevTouch;
	public static boolean childPagePopup;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l02_t03_sc01_activity_main, null);

		rootContainer.setBackground(new BitmapDrawable(context.getResources(),
				MediaHelper.loadJpgBitmap("t01_bg")));
		// Requires the layout to have a first child; the image is set as that child's background,
		// not the root's.
		rootContainer.getChildAt(0).setBackground(
				new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_01_img_03")));

		this.addView(rootContainer);
		MediaHelper.triggerRedraw();

		// The clip starts without a completion listener, so nothing follows it on this screen.
		MediaHelper.playAudio("cbse_g08_s02_l02_t03_sc01_audio25");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});

	}
}
