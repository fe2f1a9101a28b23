/*
 * Shows two map images with a draggable layout between them. The voice-over plays first, and
 * touches on the middle layout take effect only after it finishes. The first accepted touch fades
 * the instructions out. Each move event then drags the touched layout horizontally and shifts the
 * second map in the opposite direction, so the two move as mirror images.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen1 extends MSView implements View.OnTouchListener
{

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public RelativeLayout middleSubLay;
	public ImageView imgMap1, imgMap2;
	public RelativeLayout instructScreen1Lay;

	public RelativeLayout light, dark;

	/**
	 * Counts touch events accepted after the voice-over; only its first value, 1, is used, to hide
	 * the instructions.
	 */
	public int touchNo = 0;
	/**
	 * Set by the voice-over completion callback; until then onTouch consumes every event without
	 * acting on it.
	 */
	public boolean touched = false;

	public CustomViewScreen1(Context mContext)
	{
		super(mContext);

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t01_sc01, null);
		this.addView(rootContainer);

		getComponentIds();
		middleSubLay.setOnTouchListener(this);
		MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				touched = true;
			}
		};
		MediaHelper.triggerRedraw();
		MediaHelper
				.playMusic("cbse_g08_s02_l07_t01_sc01_vo", completionListener);

	}

	/**
	 * The alphas are ints, so only fully opaque or fully transparent are possible; setFillAfter
	 * keeps the end alpha drawn after the animation finishes.
	 */
	private void fadeOut(View viewId, int startAlpha, int finallAlpha,
			int duration, int delay)
	{
		Animation fadeOut = new AlphaAnimation(startAlpha, finallAlpha);
		fadeOut.setDuration(duration);
		fadeOut.setStartOffset(delay);
		fadeOut.setFillAfter(true);
		viewId.startAnimation(fadeOut);
	}

	private void getComponentIds()
	{
		middleSubLay = (RelativeLayout) rootContainer
				.findViewById(R.id.middleSubLay);
		instructScreen1Lay = (RelativeLayout) rootContainer
				.findViewById(R.id.instructScreen1Lay);

		imgMap2 = (ImageView) rootContainer.findViewById(R.id.imgMap2);
		imgMap1 = (ImageView) rootContainer.findViewById(R.id.imgMap1);
		imgMap1.setImageBitmap(MediaHelper.loadJpgBitmap("t1_01_02"));
		imgMap2.setImageBitmap(MediaHelper.loadJpgBitmap("t1_01_01"));

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event)
	{
		if (touched)
		{
			touchNo++;
			if (touchNo == 1)
			{
				fadeOut(instructScreen1Lay, 1, 0, 200, 0);
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				// Raw screen X is clamped to the scaled range 28..920; the touched view is then
				// placed 4 to its right and imgMap2 at 30 minus it. With a scale of 1, a touch at
				// 500 puts the view at 504 and imgMap2 at -470.
				int xCoord = (int) event.getRawX();
				if (xCoord > MkWidgetUtil.getDpAsPerResolutionX(920))
				{
					xCoord = MkWidgetUtil.getDpAsPerResolutionX(920);
				}
				if (xCoord < MkWidgetUtil.getDpAsPerResolutionX(28))
				{
					xCoord = MkWidgetUtil.getDpAsPerResolutionX(28);
				}
				arg0.setX(xCoord + MkWidgetUtil.getDpAsPerResolutionX(4));
				imgMap2.setX(-xCoord + MkWidgetUtil.getDpAsPerResolutionX(30));
			}
		}
		return true;
	}
}
