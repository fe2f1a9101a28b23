/*
 * Shows a full-screen image, slides a container in from the left in three equal steps while its
 * first child moves the opposite way, and plays narration after a short delay. The constructor
 * inflates the layout, measures the screen width into width and gap, and starts both animation
 * sets and the audio. It also registers a destroy listener that calls disposeAll and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc06;

import app.helpers.SpriteHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02.CustomScrollView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private LayoutInflater mInflater;

	private RelativeLayout rootContainer;

	public boolean flag = true;

	public float width;
	public float gap;
	public double scale = 1;
	public int count = 0;
	public boolean audioFlag;
	public boolean flagAudio;
	public CustomScrollView scrollView;

	public int animTime[] =
	{ 0, 4000, 4000 };

	public CustomView(Context context)
	{

		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t03_sc05, null);
		this.addView(rootContainer);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;

		// gap is a third of the screen width and is the size of each slide step; for example, a
		// 1080 px wide screen gives 360.
		gap = width / 3;
		View image = rootContainer
				.findViewById(R.id.t35img1);

		image.setBackground(new BitmapDrawable(context.getResources(),
				MediaHelper.loadJpgBitmap("t3_05_img_01")));

		RelativeLayout container = (RelativeLayout) rootContainer
				.findViewById(R.id.container);
		// The container starts one screen to the left and its first child one screen to the right
		// inside it, so the child's on-screen x is -width + width = 0.
		container.setX(-width);
		container.getChildAt(0).setX(width);
		// The two animation sets use mirrored targets, for example container -720, -360, 0 against
		// child 720, 360, 0 for gap 360, so the child's offsets cancel at each step and it stays
		// in place while the container slides in.
		setAnimation(container, -(width - gap));
		count = 0;
		flag = true;
		setAnimation1(container.getChildAt(0), width - gap);
		setAudioHandler("cbse_g08_s02_l01_t02_to3fr5vo1");

		MediaHelper.triggerRedraw();
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener()
				{
					@Override
					public void onScreenDestroy()
					{
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});

	}

	/*************************************************************************************************************************
	 ** AUDIO ************************************************************************************************************
	 *************************************************************************************************************************/

	public void playAudio(final String audioID)
	{
		// Each player is released in its own completion callback, so a finished narration frees it
		// without any further call.
		MediaHelper.playMusic(audioID, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp1)
			{

				mp1.release();
			}
		});

	}

	@SuppressLint("NewApi")
	public void setAnimation(View v, float translate)
	{
		// Queues three x animations on v, toward -2*gap, -gap and 0, passing 500 with 8000, 9000
		// and 10000 respectively.
		SpriteHelper.animateFloat(v, "x",
				new float[] {(-(gap * (2)))}, 500, 8000);
		SpriteHelper.animateFloat(v, "x", new float[] { -gap }, 500, 9000);
		SpriteHelper.animateFloat(v, "x", new float[] { 0 }, 500, 10000);
	}

	@SuppressLint("NewApi")
	public void setAnimation1(View v, float translate)
	{
		SpriteHelper.animateFloat(v, "x",
				new float[] {(gap * (2)) }, 500, 8000);
		SpriteHelper.animateFloat(v, "x", new float[] { gap }, 500, 9000);
		SpriteHelper.animateFloat(v, "x", new float[] { 0 }, 500, 10000);
	}

	public void setAudioHandler(final String id)
	{

		// Releases any current main player before the new narration is queued through
		// postThreadDelayed with 800.
		MediaHelper.releaseMainPlayer();

		postThreadDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				playAudio(id);
			}
		}, 800);
	}
}
