/*
 * Builds the next lesson screen: it inflates a layout, fills two captions, four labelled tiles,
 * two frames and two arrows, and plays a timed sequence alongside a voice-over. The constructor
 * casts its context to ScreenBrowseActivity to reach lessonPrefs, so any other context throws
 * ClassCastException. declareAnimation posts two delayed runnables on this view that read the
 * image and text arrays, so those must be filled first. playAudio sets active on completion, which
 * onClick checks before handling taps. A destroy listener disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc09;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout parent;
	public ImageView[] image = new ImageView[4];
	public TextView[] text = new TextView[2];
	public boolean active;
	/**
	 * imageId, drawable and image are read together by index, so all three must keep four entries;
	 * both arrows load the same bitmap name.
	 */
	public int[] imageId = { R.id.frame1, R.id.frame2, R.id.arrow1,
			R.id.arrow2 };
	public int[] textId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2 };

	public String[] drawable = { "t1_3b_09.fw", "t1_3b_10.fw", "t1_3b_11.fw",
			"t1_3b_11.fw" };
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int[] topLayIds = { R.id.DropLay1, R.id.DropLay2,
			R.id.DropLay3, R.id.DropLay4 };
	public String[] topImgName = { "t1_3a_12", "t1_3a_13", "t1_3a_14",
			"t1_3a_15" };
	public int[] topImgTxt = { R.string.carbonEmmission,
			R.string.soilErosion, R.string.habitat, R.string.forestProduct };
	public RelativeLayout[] topRel;

	public CustomView(Context c) {
		super(c);
		LayoutInflater layoutInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g08_s02_l07_t01_sc03b3, null);
		addView(view);
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		// text[0] gets the same color for both states, so pressing it shows no change; text[1]
		// shows one color while pressed and another otherwise.
		text[0].setBackground(convertColorIntoBitmap("#ffffff", "#ffffff"));
		text[1].setBackground(convertColorIntoBitmap("#B22D00", "#8C2300"));

		topRel = new RelativeLayout[4];
		for (int i = 0; i < 4; i++) {
			topRel[i] = (RelativeLayout) view.findViewById(topLayIds[i]);
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}

		topRel[1].setBackgroundColor(Color.parseColor("#00BFFF"));

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawable[i])));
		}
		((ScreenBrowseActivity)c).lessonPrefs.setMySwar(false);
		declareAnimation();
		MediaHelper.triggerRedraw();
		playAudio("cbse_g08_s02_l07_t01_sc03b3_vo");
		// Tile 0 reports 5, and tiles 2 and 3 report 1 and 2, to MediaHelper when tapped; tile 1
		// gets no listener. These work whether or not active is set.
		topRel[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(5);
			}

		});

		topRel[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(1);
			}

		});
		topRel[3].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(2);
			}

		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.setLeftValue(-6);
	}

	private void declareAnimation() {

		// image[0] fades in from 1000 to 2000 ms and text[0] from 2000 to 3000 ms after setup,
		// each made VISIBLE first.
		viewAnimation.alphaanimation(image[0], 1000, 0.0f, 1.0f, 1, 1000);
		viewAnimation.alphaanimation(text[0], 1000, 0.0f, 1.0f, 1, 2000);

		// At 5000 ms image[0] fades out and is set INVISIBLE while image[1] fades in, swapping the
		// frames. text[0] fades out from 5500 to 6000 ms but is left VISIBLE.
		postDelayed(new Runnable() {

			@Override
			public void run() {

				viewAnimation
						.alphaanimation(image[0], 1000, 1.0f, 0.0f, 2, 0);
				viewAnimation.alphaanimation(image[1], 1000, 0.0f, 1.0f, 1, 0);
				viewAnimation.alphaanimation(text[0], 500, 1.0f, 0.0f, 1, 500);
			}
		}, 5000);

		// Fires at 6000 ms, just as the text[0] fade-out ends, so the caption gets new wording and
		// fades back in from zero. Both arrows fade in at once, and text[1] fades in from 8000 to
		// 9000 ms.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				text[0].setText("Groundwater level decreases");
				viewAnimation
						.alphaanimation(text[0], 1000, 0.0f, 1.0f, 1, 0);
				viewAnimation
						.alphaanimation(image[2], 1000, 0.0f, 1.0f, 1, 0);
				viewAnimation
						.alphaanimation(image[3], 1000, 0.0f, 1.0f, 1, 0);
				viewAnimation.alphaanimation(text[1], 1000, 0.0f, 1.0f, 1, 2000);
			}
		}, 6000);

	}

	@Override
	public void onClick(View v) {
		// Taps are ignored until the voice-over has completed and set active.
		if (active) {
			switch (v.getId()) {

			}
		}
	}

	public void playAudio(String fileName) {
		// Playback starts once the player is prepared; on completion the player is released and
		// then active is set, unlocking onClick.
		MediaHelper.playMusicWithListeners(fileName,
				new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();

					}
				}, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						active = true;
					}
				});
	}
	private void drawTopLay(
			RelativeLayout topRel,
			String drawableName,
			int strId) {
		// Each tile must contain an Img and a Txt view; the helper's result is cast to TextView
		// before being given white text and its string resource.
		ImageView imgview = (ImageView) topRel.findViewById(R.id.Img);
		TextView txtView = (TextView) CommonHelper.setImageAndFindView(drawableName, imgview, topRel,
				R.id.Txt);
		txtView.setTextColor(Color.WHITE);
		txtView.setText(strId);
	}
	/**
	 * Returns a state list rather than a bitmap: pressed draws a rounded fill of color1, any other
	 * state a fill of color2. Color.parseColor throws IllegalArgumentException on an invalid color
	 * string.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

		GradientDrawable gDGradientNormal1 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gDGradientNormal1,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		// setColor replaces the three-color gradient passed to the constructor with a solid fill.
		gDGradientNormal1.setColor(Color.parseColor(color1));
		gDGradientNormal1.setCornerRadii(new float[] { 8.0f, 8.0f, 8.0f, 8.0f,
				8.0f, 8.0f, 8.0f, 8.0f, 8.0f });

		GradientDrawable gDGradient2 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gDGradient2,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		gDGradient2.setColor(Color.parseColor(color2));
		StateListDrawable backgroundDrawable = EditTextUtil
				.createStateList(gDGradient2,
						new float[] { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f,
								8.0f });
		// Pressed is added before WILD_CARD, which matches every state, so the wildcard only acts
		// as the fallback.
		backgroundDrawable.addState(new int[] { android.R.attr.state_pressed },
				gDGradientNormal1);
		backgroundDrawable.addState(StateSet.WILD_CARD, gDGradient2);

		return backgroundDrawable;
	}

}
