/*
 * Builds the screen and wires it to ClickListener. It inflates the layout and looks up each view
 * by index from the id arrays, so relative[i] is the view for relativeId[i], and likewise for
 * image and text. ClickListener receives these same arrays, so both classes share one set of views
 * and indexes. The three choice buttons get their click listener only when the intro narration
 * finishes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc06;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Holds 16 entries; each loop runs to the view array's length, so an id array shorter than its
	 * view array throws ArrayIndexOutOfBoundsException.
	 */
	public RelativeLayout[] relative = new RelativeLayout[16];
	public int[] relativeId = { R.id.experiment1,
			R.id.experiment2, R.id.experiment3,
			R.id.experimentLayout, R.id.experiment1Layout,
			R.id.experiment2Layout, R.id.experiment3Layout,
			R.id.view1, R.id.view2,
			R.id.balloonimage1, R.id.balloonimage2,
			R.id.balloonimage3, R.id.combimage1,
			R.id.combimage2, R.id.combimage3,
			R.id.combTap };

	public TextView[] text = new TextView[15];
	public ImageView[] image = new ImageView[10];

	public int[] imageId = { R.id.cross,
			R.id.crossCover, R.id.exp1Image1,
			R.id.exp1Image2, R.id.exp1Image3,
			R.id.exp1Image12, R.id.exp1Image22,
			R.id.exp1Image32, R.id.exp2Image1,
			R.id.exp3Image1 };
	public ClickListener click;

	public int[] textId = { R.id.experiment1Click,
			R.id.experiment2Click, R.id.experiment3Click,
			R.id.tapText, R.id.experimentText,
			R.id.exp1text1, R.id.exp1text2,
			R.id.exp1text3, R.id.exp1text12,
			R.id.exp1text22, R.id.exp1text32,
			R.id.exp2text1, R.id.exp2text2,
			R.id.exp3text1, R.id.exp3text2 };

	public CustomView(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc06, null);
		// Views are looked up from this container after it is added, so the layout must hold every
		// listed id; a missing id leaves a null entry.
		this.addView(rootContainer);

		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) this
					.findViewById(relativeId[i]);
		}

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) this.findViewById(imageId[i]);
		}

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) this.findViewById(textId[i]);
		}

		// Choice buttons get a translucent fill with a transparent second colour, while the tap
		// target at 319 uses a solid second colour.
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000",
				0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000",
				0));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#00000000",
				0));
		relative[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF",
				"#36474f", 0));

		// Created after the lookups because it keeps the filled arrays rather than reading views
		// itself.
		click = new ClickListener(this, relative, text, image, context);
		playAudio("cbse_g08_s02_l15_t02_f06");

		// Choices grow from zero to full size about their centres at 1000, 1300 and 1500 ms.
		viewAnimation.scaleObject(relative[0], 0, 1, 0, 1, 0.5f, 0.5f, 400,
				1000);
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0.5f, 0.5f, 500,
				1300);
		viewAnimation.scaleObject(relative[2], 0, 1, 0, 1, 0.5f, 0.5f, 500,
				1500);
		// Fades the prompt from 0 to 1 while moving it from 0 to 100 raw pixels right, since this
		// value is not passed through the dp scaler.
		viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, 100, 0, 500, 2000, 500,
				2000);
		// On screen destroy, pending work is disposed and the main player released, so narration
		// callbacks do not fire on a closed screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}


	/**
	 * Only the intro uses this method; re-running it attaches the same listener again.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				text[0].setOnClickListener(click);
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);

			}
		});

	}
}
