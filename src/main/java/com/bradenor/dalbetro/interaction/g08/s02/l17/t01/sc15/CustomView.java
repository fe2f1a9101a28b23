/*
 * Builds a timed slideshow screen. It inflates a layout, gives two image views bitmap backgrounds
 * and starts one audio clip. It then looks up fourteen text views and four layouts by id and
 * schedules every fade and scale at once, each with its own start offset from construction. All
 * timing lives in those offsets, so reordering the calls changes nothing, while changing a number
 * moves that element on the shared clock. On screen destruction the listener calls disposeAll and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc15;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView

{
	public ScreenBrowseActivity activity = null;

	public Context context;
	public ImageView back;
	public ImageView milkyway;
	public ViewAnimation viewAnimation;

	/**
	 * Filled in index order from textId, so text[i] is the view with id textId[i], and textId
	 * needs at least 14 entries.
	 */
	public TextView text[] = new TextView[14];
	public RelativeLayout relative[] = new RelativeLayout[4];

	public int relativeId[] = new int[] { R.id.mars, R.id.earth, R.id.venus, R.id.mercury };

	public int textId[] = new int[] { R.id.neptune, R.id.uranus, R.id.saturn, R.id.jupiter,

	R.id.neptuneVerLine, R.id.neptuneHorLine, R.id.jupiterVerLine, R.id.jupiterHorLine,

	R.id.outerPlanet, R.id.marsVerLine, R.id.marsHorLine, R.id.mercuryVerLine,
	R.id.mercuryHorLine, R.id.innerPlanet };

	public CustomView(Context context)

	{
		super(context);

		this.context = context;

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout relativeBaseLayout = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t01_sc15, null);
		// The inflated tree must be attached before the findViewById calls below, since those
		// search this view's children.
		addView(relativeBaseLayout);

		viewAnimation = new ViewAnimation();

		back = (ImageView) findViewById(R.id.backSkyImage);
		milkyway = (ImageView) findViewById(R.id.milkyway);

		Resources res = getResources();
		Bitmap texture = MediaHelper.loadImage("t1_15_03");
		Drawable drawable = new BitmapDrawable(res, texture);
		back.setBackground(drawable);

		Resources res1 = getResources();
		Bitmap texture1 = MediaHelper.loadImage("t1_03a_01");
		Drawable drawable1 = new BitmapDrawable(res1, texture1);
		milkyway.setBackground(drawable1);

		MediaHelper.playAudio("cbse_g08_s02_l17_t01_f15_all");

		for (int i = 0; i < text.length; i++)

		{
			text[i] = (TextView) findViewById(textId[i]);
		}

		for (int i = 0; i < relative.length; i++)

		{
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}

		// Zooms the milkyway image from 1x to 3x about its centre over 500 ms, starting 7.5 s in,
		// and scaleObject keeps the 3x scale afterwards.
		viewAnimation.scaleObject(milkyway, 1f, 3f, 1f, 3f, 0.5f, 0.5f, 500, 7500);
		viewAnimation.alphaanimation(back, 1200, 0f, 1f, 1, 7900);

		// The "+ 1000" shifts this block by one second. text[9] and text[11] grow down from their
		// top edge (pivot y 0) at 19000 ms. text[10] grows from its right edge and text[12] from
		// its left 400 ms later, as the vertical strokes finish, and text[13] fades in at 19800
		// ms.
		viewAnimation.scaleObject(text[9], 1f, 1f, 0f, 1f, 1f, 0f, 400, 18000 + 1000);
		viewAnimation.scaleObject(text[10], 0f, 1f, 1f, 1f, 1f, 0f, 400, 18400 + 1000);
		viewAnimation.scaleObject(text[11], 1f, 1f, 0f, 1f, 1f, 0f, 400, 18000 + 1000);
		viewAnimation.scaleObject(text[12], 0f, 1f, 1f, 1f, 0f, 1f, 400, 18400 + 1000);
		viewAnimation.alphaanimation(text[13], 800, 0f, 1f, 1, 18800 + 1000);

		// Fades in reverse index order one second apart, from relative[3] at 21200 ms to
		// relative[0] at 24200 ms; until its offset passes, each view shows its animation's start
		// value, so it stays transparent.
		viewAnimation.alphaanimation(relative[3], 800, 0f, 1f, 1, 20200 + 1000);
		viewAnimation.alphaanimation(relative[2], 800, 0f, 1f, 1, 21200 + 1000);
		viewAnimation.alphaanimation(relative[1], 800, 0f, 1f, 1, 22200 + 1000);
		viewAnimation.alphaanimation(relative[0], 800, 0f, 1f, 1, 23200 + 1000);

		// Repeats the line pattern for text[4] to text[8] from 31000 ms, after text[3] to text[0]
		// fade in from 27000 to 30000 ms.
		viewAnimation.scaleObject(text[4], 1f, 1f, 0f, 1f, 1f, 0f, 400, 31000);
		viewAnimation.scaleObject(text[5], 0f, 1f, 1f, 1f, 0f, 1f, 400, 31400);
		viewAnimation.scaleObject(text[6], 1f, 1f, 0f, 1f, 1f, 0f, 400, 31000);
		viewAnimation.scaleObject(text[7], 0f, 1f, 1f, 1f, 1f, 0f, 400, 31400);
		viewAnimation.alphaanimation(text[8], 800, 0f, 1f, 1, 31800);

		viewAnimation.alphaanimation(text[0], 800, 0f, 1f, 1, 30000);
		viewAnimation.alphaanimation(text[1], 800, 0f, 1f, 1, 29000);
		viewAnimation.alphaanimation(text[2], 800, 0f, 1f, 1, 28000);
		viewAnimation.alphaanimation(text[3], 800, 0f, 1f, 1, 27000);
		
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
