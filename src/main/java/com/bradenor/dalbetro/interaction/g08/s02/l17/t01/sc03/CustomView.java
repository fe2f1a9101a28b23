/*
 * Builds a timed screen: it inflates a layout, starts narration, loads four bitmaps into image
 * views and schedules a fixed sequence of fades, zooms and labels through ViewAnimation. Offsets
 * count from construction, except for the zoom in the posted runnable, which starts 6000 ms in.
 * MediaHelper is given a listener that disposes the screen and releases the main player when the
 * screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc03;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

	private Context context;
	private RelativeLayout rootContainer, univers1, universe2;
	public ImageView universeImage1, universeImage2;
	/**
	 * image, imageId and drawable are read together by index, so all three must keep four entries
	 * in matching order.
	 */
	public ImageView image[] = new ImageView[4];
	public TextView text[] = new TextView[7];
	public ViewAnimation viewAnimation;
	public int[] imageId = new int[] { R.id.Image1, R.id.Image2, R.id.Image3,
			R.id.Image4 };
	public int[] textId = new int[] { R.id.solarSystem, R.id.earth, R.id.earthLine,
			R.id.sun, R.id.sunLine, R.id.Orbit, R.id.orbitLine };
	public String[] drawable = new String[]
	{ "t1_03a_01", "t1_15_03", "t1_03c_01", "t1_03d_01" };

	public CustomView(Context context)
	{

		super(context);

		this.context = context;
		viewAnimation = new ViewAnimation();

		/** setup lay-out */
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) factory.inflate(
				R.layout.cbse_g08_s02_l17_t01_sc03, null);
		this.addView(rootContainer);

		playAudio("cbse_g08_s02_l17_t01_f03");

		// The bound 4 is fixed rather than taken from an array length, so it must change along
		// with the three arrays.
		for (int i = 0; i < 4; i++)
		{
			image[i] = (ImageView) findViewById(imageId[i]);
			image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper
					.loadImage(drawable[i])));

		}

		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);

		// The first picture fades in over 1000 ms after 600 ms. At 6000 ms it zooms to 1.6x over
		// 2000 ms around a point 0.5 px right of and 0.2 px below its corner, and it keeps that
		// size afterwards.
		viewAnimation.alphaanimation(image[0], 1000, 0.0f, 1.0f, 1, 600);
		postThreadDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				viewAnimation.scaleObject(image[0], 1.0f, 1.6f, 1.0f, 1.6f, 0.5f, 0.2f, 2000, 0);
			}
		}, 6000L);

		viewAnimation.alphaanimation(image[1], 1000, 0.0f, 1.0f, 1, 8000);
		// Slides the title up from 300 px below its place over 800 ms, starting at 11000 ms.
		viewAnimation.transanimation(text[0], 0.0f, 0.0f, 300.0f, 0.0f, 800, 11000);
		// Each label and its line follow one pattern: the label fades in at its offset and slides
		// 60 px down starting 400 ms later, and its line grows from zero height 1400 ms after the
		// label starts, as at 12300, 12700 and 13700 ms.
		viewAnimation.alphaTrans(text[1], 0f, 1f, 0f, 0f, -60f, 0f, 800, 12300, 1000, 12700);
		viewAnimation.scaleObject(text[2], 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 500, 13700);
		viewAnimation.alphaTrans(text[3], 0f, 1f, 0f, 0f, -60f, 0f, 800, 22300, 1000, 22700);
		viewAnimation.scaleObject(text[4], 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 500, 23800);
		viewAnimation.alphaTrans(text[5], 0f, 1f, 0f, 0f, -60f, 0f, 800, 28400, 1000, 28800);
		viewAnimation.scaleObject(text[6], 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 500, 29900);

		// Set after every animation is queued; disposeAll runs before the player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{

			@Override
			public void onScreenDestroy()
			{
				disposeAll();

				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Plays the named track through MediaHelper; the completion listener is empty, so nothing
	 * follows the end of playback.
	 */
	public void playAudio(String audioName)
	{

		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
			}
		});
	}
}
