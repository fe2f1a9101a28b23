/*
 * Inflates the screen layout into this view, gathers its widgets into arrays using parallel id
 * tables, styles the labels and two buttons, and hands the arrays plus one animation sequence to a
 * ClickListener that handles all taps. Two narration clips play back to back from the constructor.
 * Only when the second finishes does clickEnable attach the listener, so the controls cannot be
 * tapped during narration. A screen-destroy callback disposes the view and releases the shared
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc08;

import app.helpers.DrawHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout					rootContainer;
	public ImageView						skater;
	public ViewAnimation					viewAnimation	= new ViewAnimation();

	/**
	 * Each view array is filled from the id array below it at the same index, so the two must keep
	 * the same length and order; for example, text has 21 slots for its 21 ids.
	 */
	public ImageView[]						image			= new ImageView[7];
	public int[]							imageId			= { R.id.mass1_weight_img, R.id.mass2_weight_img, R.id.mass3_weight_img,
			R.id.hole1_weight_img, R.id.hole2_weight_img, R.id.hole3_weight_img, R.id.goClick };
	public TextView[]						text			= new TextView[21];
	public int[]							textId			= { R.id.massThread, R.id.heightClick, R.id.massClick, R.id.mass1, R.id.mass2,
			R.id.mass3, R.id.height1, R.id.height2, R.id.height3, R.id.h1Dot, R.id.h2Dot, R.id.h3Dot, R.id.m1Dot, R.id.m2Dot,
			R.id.m3Dot, R.id.lineMass1, R.id.lineMass2, R.id.lineMass3, R.id.lineHeight1, R.id.lineHeight2, R.id.lineHeight3, };

	public RelativeLayout[]					relative		= new RelativeLayout[6];
	public int[]							relativeId		= { R.id.heightLay, R.id.massLay, R.id.massWeight, R.id.goClickLay, R.id.resetLay,
			R.id.massWeightLayout };

	public LinearLayout[]					linear			= new LinearLayout[2];
	public int[]							linearId		= { R.id.heightClickLay, R.id.massClickLay };

	/**
	 * Thirteen flags passed to ClickListener as shared state; only index 10 starts true.
	 */
	public boolean[]						clickVal		= { false, false, false, false, false, false, false, false, false, false, true, false, false };
	public boolean							check			= false;
	public ClickListener					click;

	/**
	 * Counts finished narration clips across playAudio calls.
	 */
	public int								k				= 0;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l11_t01_sc07, null);
		this.addView(rootContainer);

		for (int id = 0; id < text.length; id++) {
			text[id] = (TextView) findViewById(textId[id]);
		}

		for (int id = 0; id < image.length; id++) {
			image[id] = (ImageView) findViewById(imageId[id]);
		}

		for (int id = 0; id < relative.length; id++) {
			relative[id] = (RelativeLayout) findViewById(relativeId[id]);
		}

		for (int id = 0; id < linear.length; id++) {
			linear[id] = (LinearLayout) findViewById(linearId[id]);
		}

		// The index advances only by the value setBackgroundAndSum returns, so this loop over
		// labels 1 to 8 ends only if that value keeps growing past 8.
		int id = 1;
		while (id < 9) {

			id = DrawHelper.setBackgroundAndSum("#67defc", "#ffffff", 0f, text[id], id, 1);

		}

		id = 9;
		String gradientColorFrom = null;
		String gradientColorTO = null;
		// Labels 9 to 11 get a solid blue fill and labels 12 to 14 a solid green one, since the
		// from and to colours are equal, drawn at 180 degrees.
		while (id < 15) {
			if (id < 12) {
				gradientColorFrom = "#039be5";
				gradientColorTO = gradientColorFrom;
				id = DrawHelper.setBackgroundAndSum(gradientColorFrom, gradientColorTO, 180f, text[id], id, 1);
			} else {
				gradientColorFrom = "#00695c";
				gradientColorTO = gradientColorFrom;
				id = DrawHelper.setBackgroundAndSum(gradientColorFrom, gradientColorTO, 180f, text[id], id, 1);
			}
		}

		relative[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#51caf3", "#ec407a", 180f));
		relative[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#51caf3", "#ec407a", 180f));

		// One sequence of two steps. The first moves translationX from 0 to the resolution-scaled
		// -140. The second rotates from 0 to -80 while translationX continues to -280 and
		// translationY goes to 280. The first property in each array leads its step.
		ArrayList<AnimationProperty[]> props1 = new ArrayList<>();
		props1.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		props1.add(new AnimationProperty[] { new AnimationProperty(0, -80, "rotation", 500), new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-140), MkWidgetUtil.getDpAsPerResolutionX(-280), "translationX", 500),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(280), "translationY", 500) });

		// The outer list is indexed by animation slot; only slot 0 is filled.
		ArrayList<ArrayList<AnimationProperty[]>> animProps1 = new ArrayList<>();
		animProps1.add(props1);
		click = new ClickListener(context, this, text, image, relative, linear, clickVal, animProps1);
		// Starts the first clip; the completion handler in playAudio then chains the second clip
		// and enables clicks.
		playAudio("cbse_g09_s02_l11_2_2_1a_1");
		// The two round buttons are disabled at start.
		relative[3].setEnabled(false);
		relative[4].setEnabled(false);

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
	 * Attaches the shared ClickListener to labels 1 to 8 and to layouts 0, 1, 3 and 4; before this
	 * runs, taps on them do nothing.
	 */
	public void clickEnable() {
		for (int i = 1; i < 9; i++) {
			text[i].setOnClickListener(click);
		}
		relative[3].setOnClickListener(click);
		relative[4].setOnClickListener(click);
		relative[0].setOnClickListener(click);
		relative[1].setOnClickListener(click);
	}

	@Override
	public void onClick(View v) {

	}


	public void playAudio(String path) {
		MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// first clip done: play the second; second clip done: enable the controls
				k++;
				// Because k is a field, the count carries over the nested playAudio call; any
				// completion after the second does nothing.
				if (k == 1) {
					playAudio("cbse_g09_s02_l11_2_2_1a_2");
				} else if (k == 2) {
					clickEnable();
				}
			}
		});
	}

}
