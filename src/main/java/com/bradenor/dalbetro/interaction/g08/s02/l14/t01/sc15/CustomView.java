/*
 * Drives one interactive screen. It inflates its layout, looks up views by id into parallel
 * arrays, and starts the intro audio, whose completion unlocks touches. Releasing one of three
 * pictures sets selected to 1, 2 or 3, disables all three and runs upAnimation. upAnimation slides
 * the panels, reveals the matching circuit picture and text, queues follow-up audio and a later
 * call on the shared ClickListener, and finally hands the three click layouts to that listener.
 * The arrays are passed to ClickListener as they are, so their index order is shared between the
 * two classes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc15;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

	/**
	 * Starts false and becomes true only in the intro audio's completion callback; until then the
	 * three picture listeners return false and ignore touches.
	 */
	public boolean active;

	/**
	 * Indices 0 and 1 are the middleView and upperView panels that upAnimation moves; 2 to 4 are
	 * the lemonClick, orangeClick and potatoClick layouts, in the same order as image[0..2] and
	 * selected 1..3.
	 */
	public RelativeLayout[] relative;
	public int[] relativeId;

	public TextView[] text;
	public int[] textId;

	public ViewAnimation viewAnimation;

	public ClickListener click;

	/**
	 * Indices follow imageId: 0-2 are the touchable pictures, 3-5 their small versions, 6 the
	 * circuit, 7-9 one circuit picture per choice, 10 compassNeedle and 11 bluePotato.
	 */
	public ImageView[] image;
	public int[] imageId;

	public Drawable[] drawable;
	public String[] drawableString;

	/**
	 * Stays 0 until a picture is released, then becomes 1, 2 or 3 for image[0], image[1] or
	 * image[2]; upAnimation chooses its branch from this value.
	 */
	public int selected;

	public CustomView(Context context)
	{
		super(context);
		relative = new RelativeLayout[5];
		relativeId = new int[] { R.id.middleView, R.id.upperView,
				R.id.lemonClick, R.id.orangeClick,
				R.id.potatoClick };

		text = new TextView[4];
		textId = new int[] { R.id.lemonText, R.id.orangeText,
				R.id.potatoText, R.id.bottomText };

		viewAnimation = new ViewAnimation();

		image = new ImageView[12];
		imageId = new int[] { R.id.lemon, R.id.orange,
				R.id.potato, R.id.lemonSmall, R.id.orangeSmall,
				R.id.potatoSmall, R.id.circuit,
				R.id.circuitImageLemon, R.id.circuitImageOrange,
				R.id.circuitImagePotato, R.id.compassNeedle,
				R.id.bluePotato };

		drawable = new Drawable[6];
		drawableString = new String[] { "t1_15_06", "t1_15_07", "t1_15_08",
				"t1_15_09", "t1_15_10", "t1_15_11" };

		selected = 0;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout relativeLayout = (RelativeLayout) layoutInflater
				.inflate(R.layout.cbse_g08_s02_l14_t01_sc15, null);
		// The layout must be added before the findViewById loops below, otherwise those lookups
		// find nothing.
		this.addView(relativeLayout);

		playAudio("cbse_g08_s02_l14_t01_f15");

		for (int i = 0; i < text.length; i++)
		{
			text[i] = (TextView) this.findViewById(textId[i]);
		}

		// These six bitmaps are built once here and only passed on to ClickListener; this class
		// does not draw them itself.
		for (int i = 0; i < drawable.length; i++)
		{
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableString[i]));
		}

		for (int i = 0; i < image.length; i++)
		{
			image[i] = (ImageView) this.findViewById(imageId[i]);
		}

		for (int i = 0; i < relative.length; i++)
		{
			relative[i] = (RelativeLayout) this.findViewById(relativeId[i]);
		}

		// The three click layouts get the same round button background; upAnimation later redraws
		// the chosen one with #05a8f5 as the second argument to mark it.
		relative[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
				"#f9f9f9", 0));
		relative[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
				"#f9f9f9", 0));
		relative[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
				"#f9f9f9", 0));

		// Fades the middle panel from alpha 0 to 1 over 500 ms after a 1600 ms offset, while
		// moving it on Y from 100 to 0 over 500 ms, with 1600 also passed as transOffset.
		viewAnimation.alphaTrans(relative[0], 0, 1, 0, 0, 100, 0, 500, 1600,
				500, 1600);

		// Created only after every array is filled, since it receives the arrays themselves.
		click = new ClickListener(CustomView.this, relative, text, image,
				drawable, context);

		// ACTION_DOWN dims the picture to 0.4 as press feedback, and ACTION_UP restores it,
		// records the choice and starts upAnimation. Disabling all three pictures stops Android
		// from sending them further touches, so only one choice can be made.
		image[0].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// While inactive, returning false leaves the event unconsumed.
				if (active)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						image[0].setAlpha(0.4f);
						return true;
					case MotionEvent.ACTION_UP:
						MediaHelper.playSfx();
						// selected must be set before upAnimation, which reads it to choose its
						// branch.
						selected = 1;
						upAnimation();
						image[0].setAlpha(1f);
						image[0].setEnabled(false);
						image[1].setEnabled(false);
						image[2].setEnabled(false);
						return true;
					}
					return true;
				}
				else
					return false;

			}
		});

		image[1].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (active)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						image[1].setAlpha(0.4f);
						return true;
					case MotionEvent.ACTION_UP:
						MediaHelper.playSfx();
						image[1].setAlpha(1f);
						image[0].setEnabled(false);
						image[1].setEnabled(false);
						image[2].setEnabled(false);
						selected = 2;
						upAnimation();
						return true;
					}
					return true;
				}
				else
					return false;
			}
		});

		image[2].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (active)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						image[2].setAlpha(0.4f);
						return true;
					case MotionEvent.ACTION_UP:
						MediaHelper.playSfx();
						selected = 3;
						image[0].setEnabled(false);
						image[1].setEnabled(false);
						image[2].setEnabled(false);
						upAnimation();
						image[2].setAlpha(1f);
						return true;
					}
					return true;
				}
				else
					return false;
			}
		});

		// When the screen is destroyed, disposeAll runs and the main player is released.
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
	 * Until this runs, the three click layouts have no touch listener from this class; upAnimation
	 * calls it after a choice, so the buttons respond only after a selection.
	 */
	public void clickEnable()
	{
		relative[2].setOnTouchListener(click);
		relative[3].setOnTouchListener(click);
		relative[4].setOnTouchListener(click);
	}

	public void playAudio(String audio)
	{
		// touches are accepted only once the intro audio has finished
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				active = true;
			}
		});
	}

	public void upAnimation()
	{
		// The middle panel keeps alpha 1 and moves on X from 0 to -500 scaled units over 1000 ms.
		// The upper panel moves on Y from -100 scaled units to 0 over 600 ms, with transOffset
		// 600.
		viewAnimation.alphaTrans(relative[0], 1, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500), 100, 0, 1000, 0);
		viewAnimation.alphaTrans(relative[1], 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 100, 0, 600,	600);
		// Type 1 makes the circuit visible, then it fades from 0 to 1 over 1000 ms after a 1400 ms
		// offset.
		viewAnimation.alphaanimation(image[6], 1000, 0, 1, 1, 1400);

		// Each branch follows one pattern with its own indices. text[3] gets the choice's
		// description and the chosen click layout is recoloured. Circuit picture 7, 8 or 9 and the
		// needle fade in, the choice's label turns white, and its small picture gets a new bitmap.
		// Audio is queued at delay 1700, and arrowComapssRotation(0, 40, true) is called later.
		if (selected == 1)
		{
			image[10].setVisibility(View.VISIBLE);
			image[6].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_05")));

			text[3].setText(R.string.lemonTextChemical);

			relative[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
					"#05a8f5", 0));

			viewAnimation.alphaanimation(image[7], 1000, 0, 1, 1, 1400);

			viewAnimation.alphaanimation(image[10], 1000, 0, 1, 1, 1400);

			text[0].setTextColor(Color.WHITE);

			image[3].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_09")));
			
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f15a");
				}
			}, 1700);

			// text[3] keeps full alpha and moves on Y from 100 to 0 over 500 ms; the transOffset
			// differs per choice: 7000 here, 6000 and 8000 in the other branches.
			viewAnimation.alphaTrans(text[3], 1, 1, 0, 0, 100, 0, 100, 0, 500, 7000);
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// The delay before this call differs per choice: 4500 here, 3100 for orange
					// and 6000 for potato.
					click.arrowComapssRotation(0, 40, true);
				}
			}, 4500);
		}
		else if (selected == 2)
		{
			image[10].setVisibility(View.VISIBLE);
			image[6].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_05")));

			text[3].setText(R.string.orangeTextChemical);
			relative[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
					"#05a8f5", 0));
			viewAnimation.alphaanimation(image[8], 1000, 0, 1, 1, 1400);
			viewAnimation.alphaanimation(image[10], 1000, 0, 1, 1, 1400);

			text[1].setTextColor(Color.WHITE);

			image[4].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_10")));

			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f15b");
				}
			}, 1700);

			viewAnimation.alphaTrans(text[3], 1, 1, 0, 0, 100, 0, 100, 0,500, 6000);
			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					click.arrowComapssRotation(0, 40, true);
				}
			}, 3100);
		}
		else if (selected == 3)
		{
			image[10].setVisibility(View.VISIBLE);

			text[3].setText(R.string.potatoTextChemical);

			image[6].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_05")));
			viewAnimation.alphaanimation(image[9], 1000, 0, 1, 1, 1400);
			viewAnimation.alphaanimation(image[10], 1000, 0, 1, 1, 1400);
			relative[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
					"#05a8f5", 0));

			text[2].setTextColor(Color.WHITE);

			image[5].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_15_11")));

			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f15c");
				}
			}, 1700);

			viewAnimation.alphaTrans(text[3], 1, 1, 0, 0, 100, 0, 100, 0,	500, 8000);

			postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					click.arrowComapssRotation(0, 40, true);
				}
			}, 6000);
			// Only the potato branch adds this: bluePotato fades in over 1000 ms after a 20000 ms
			// offset.
			viewAnimation.alphaTrans(image[11], 0, 1, 0, 0, 0, 0, 1000, 20000,	500, 23000);
		}
		// This runs after every branch, so the click layouts get their listener at delay 2400
		// after any choice.
		postThreadDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				clickEnable();
			}
		}, 2400);

	}
}
