/*
 * Builds a timed screen: inflates its layout, looks up text and image views through id tables, and
 * loads bitmaps into them. It then lays out a sequence of zoom, fade and slide animations through
 * ViewAnimation, set mostly by start offsets from construction and partly by two delayed
 * runnables. A four-clip narration plays alongside, each clip starting the next on completion. On
 * screen destroy the view is disposed and the main player released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView extends MSView
{
	public boolean active;
	public MSView msview;
	private Context context;
	public Drawable drawable[] = new Drawable[22];
	public Drawable ring;

	/**
	 * Order matters: image[i] comes from idImage[i], so 4 to 7 are line1 to line4, 8 is earth and
	 * 9 is earthsun in the calls below.
	 */
	public int idImage[] =
	{ R.id.capri, R.id.sagi, R.id.scorp, R.id.box, com.bradenor.dalbetro.cbse.g09.s02.R.id.line1, R.id.line2,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.line3, R.id.line4, R.id.earth, R.id.earthsun, };
	/**
	 * text[i] comes from idText[i], and the loop runs to text.length, so this table needs at least
	 * 13 entries.
	 */
	public int idText[] =
	{ R.id.capriText, R.id.sagiText, R.id.scorpText, R.id.constellation, R.id.oneText,
			R.id.twoText, R.id.threeText, R.id.fourText, R.id.oneText2, R.id.twoText2,
			R.id.threeText2, R.id.fourText2, R.id.sagiText2, };
	/**
	 * Indexes 0 to 3 feed image[0] to image[3], 5 feeds image[8] and 4 feeds image[9].
	 */
	public String drawableId[] =
	{ "t1_09_02", "t1_09_03", "t1_09_04", "t1_09_05", "t1_09_06", "t1_09_07" };

	public ImageView[] image = new ImageView[10];
	public TextView[] text = new TextView[13];

	private RelativeLayout back;

	public int first = 1;

	private RelativeLayout rootContainer;

	public CustomView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater lStart = (LayoutInflater) context.getSystemService("layout_inflater");
		rootContainer = (RelativeLayout) lStart.inflate(R.layout.cbse_g08_s02_l17_t01_sc09, null);
		addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f09a");
		back = (RelativeLayout) rootContainer.findViewById(R.id.backs);
		for (int i = 0; i < text.length; i++)
		{
			text[i] = (TextView) rootContainer.findViewById(idText[i]);
		}
		for (int i = 0; i < 10; i++)
		{
			image[i] = (ImageView) rootContainer.findViewById(idImage[i]);
		}

		// Only the first four images get bitmaps here; the line images 4 to 7 keep whatever the
		// layout gives them.
		for (int i = 0; i < 4; i++)
		{
			image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableId[i])));
		}

		back.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_09_01")));
		new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_09_01")).toString();
		image[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableId[5])));
		image[9].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableId[4])));

		// Earth zooms from 2.8x to normal about a point half across and 30% down. The backdrop
		// shrinks from 1.5x about its top centre. Both run over 6 s from 0.4 s.
		viewAnimation.scaleanimation(image[8], 2.8f, 1, 2.8f, 1, 6000, 400);
		viewAnimation.scale(back, 1.5f, 1, 1.5f, 1, 6000, 400);

		// The constellation label and four lines fade in together at 7.6 s over 0.8 s.
		viewAnimation.alphaanimation(text[3], 800, 0f, 1f, 1, 7600);
		viewAnimation.alphaanimation(image[4], 800, 0f, 1f, 1, 7600);
		viewAnimation.alphaanimation(image[5], 800, 0f, 1f, 1, 7600);
		viewAnimation.alphaanimation(image[6], 800, 0f, 1f, 1, 7600);
		viewAnimation.alphaanimation(image[7], 800, 0f, 1f, 1, 7600);

		postThreadDelayed(new Runnable()
		{
			public void run()
			{
				viewAnimation.transanimation(text[3], 0f, 0f, 0F, 500F, 2000, 0);
				viewAnimation.transanimation(image[4], 0f, 0f, 0F, 500F, 2000, 0);
				viewAnimation.transanimation(image[5], 0f, 0f, 0F, 500F, 2000, 0);
				viewAnimation.transanimation(image[6], 0f, 0f, 0F, 500F, 2000, 0);
				viewAnimation.transanimation(image[7], 0f, 0f, 0F, 500F, 2000, 0);
			}
		}, 12000);

		viewAnimation.alphaanimation(text[0], 1400, 0f, 1f, 1, 12000);
		viewAnimation.alphaanimation(text[1], 1400, 0f, 1f, 1, 12000);
		viewAnimation.alphaanimation(text[2], 1400, 0f, 1f, 1, 12000);
		// Numbered labels appear half a second apart: 24, 24.5, 25 and 25.5 s.
		viewAnimation.alphaanimation(text[4], 1400, 0f, 1f, 1, 24000);
		viewAnimation.alphaanimation(text[5], 1400, 0f, 1f, 1, 24500);
		viewAnimation.alphaanimation(text[6], 1400, 0f, 1f, 1, 25000);
		viewAnimation.alphaanimation(text[7], 1400, 0f, 1f, 1, 25500);
		viewAnimation.alphaanimation(image[3], 1400, 0f, 1f, 1, 22000);

		postThreadDelayed(new Runnable()
		{
			public void run()
			{
				// The backdrop and earth are set invisible and given fade-outs, while image[9] is
				// shown and faded in over 2 s.
				viewAnimation.alphaanimation(back, 800, 1f, 0f, 2, 300);
				viewAnimation.alphaanimation(image[8], 3000, 1f, 0f, 2, 300);
				viewAnimation.alphaanimation(image[9], 2000, 0f, 1f, 1, 0);
			}
		}, 30000);

		// The second label set staggers by 0.5 s from 32 s to 34 s: text[12] first, then 8 to 11.
		viewAnimation.alphaanimation(text[12], 800, 0f, 1f, 1, 32000);
		viewAnimation.alphaanimation(text[8], 800, 0f, 1f, 1, 32500);
		viewAnimation.alphaanimation(text[9], 800, 0f, 1f, 1, 33000);
		viewAnimation.alphaanimation(text[10], 800, 0f, 1f, 1, 33500);
		viewAnimation.alphaanimation(text[11], 800, 0f, 1f, 1, 34000);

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
				// Each completion advances first by one, so a leads to b, then c, then d; at 4 no
				// branch matches, so d ends the chain.
				if (first == 1)
				{
					first = 2;
					playAudio("cbse_g08_s02_l17_t01_f09b");
				}
				else if (first == 2)
				{
					first = 3;
					playAudio("cbse_g08_s02_l17_t01_f09c");
				}
				else if (first == 3)
				{
					first = 4;
					playAudio("cbse_g08_s02_l17_t01_f09d");
				}
			}
		});
	}

	/**
	 * Declared after the constructor, but Java runs field initializers before the constructor
	 * body, so it is set when the calls above use it.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();

}
