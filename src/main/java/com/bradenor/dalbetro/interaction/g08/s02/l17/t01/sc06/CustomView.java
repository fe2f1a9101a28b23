/*
 * Builds one screen: inflates its layout, starts a two-clip narration, gives the star image a
 * bitmap background, and schedules two slide animations through ViewAnimation. The slides are
 * timed by start offsets counted from construction. A screen-destroy listener registered with
 * MediaHelper disposes the view and then releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc06;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView extends MSView
{
	public String[] drawable = { "t1_06_01", "", "t1_06_03", "t1_06_04" };

	public ImageView starImage;
	public Animation rotateAnim;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int first = 1;

	private RelativeLayout rootContainer;

	public CustomView(Context context)
	{
		super(context);
		LayoutInflater lStart = (LayoutInflater) context.getSystemService("layout_inflater");
		// Inflated with no parent, so the tree is attached only by the addView call below.
		rootContainer = (RelativeLayout) lStart.inflate(R.layout.cbse_g08_s02_l17_t01_sc06, null);
		this.addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f06a");

		RelativeLayout boxIntro = (RelativeLayout) this.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.bottom);

		starImage = (ImageView) this.findViewById(R.id.Image1);
		starImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_06_02")));

		rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
		// The star slides 600 px left over 15 s, starting 1.6 s in, and stays at the end point.
		viewAnimation.transanimation(starImage, 0, -600, 0, 0, 15000, 1600);

		// The bottom box rises from 100 px below its place over 0.6 s, starting at 11 s.
		viewAnimation.transanimation(boxIntro, 0, 0, 100, 0, 600, 11000);

		MediaHelper.setScreenListener(new ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String audioId)
	{
		MediaHelper.playMusic(audioId, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// first starts at 1, so clip a's completion plays clip b once; b's completion sees
				// 2 and the chain stops.
				if (first == 1)
				{
					first = 2;
					playAudio("cbse_g08_s02_l17_t01_f06b");
				}
			}
		});
	}

}
