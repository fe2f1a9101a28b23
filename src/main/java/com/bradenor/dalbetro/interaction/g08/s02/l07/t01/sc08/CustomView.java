/*
 * Builds one lesson screen: it inflates a layout, fills two captions, four labelled tiles and two
 * pictures, then runs a timed fade-and-slide sequence while a voice-over plays. The constructor
 * does every step in order. declareAnimation schedules its timeline on this view with postDelayed,
 * so it must run after the image and text arrays are filled. The active flag links playAudio,
 * which sets it when the voice-over completes, to onClick, which ignores taps until then. A
 * screen-destroy listener disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc08;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout parent;
	public ImageView[] image = new ImageView[2];
	public TextView[] text = new TextView[2];
	public boolean active;
	/**
	 * imageId[i] is looked up and given the bitmap named by drawable[i], so both arrays must keep
	 * the same length as image.
	 */
	public int[] imageId = { R.id.floodImage, R.id.landscapeImg };
	public int[] textId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2 };

	public String[] drawable = { "t1_3b_08.fw", "t1_3b_07.fw" };
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * topLayIds, topImgName and topImgTxt are read together by index 0 to 3 in the constructor, so
	 * each must keep four entries to match topRel.
	 */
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
				R.layout.cbse_g08_s02_l07_t01_sc03b2, null);

		addView(view);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}

		// text[0] shows one color while pressed and another otherwise; text[1] gets the same color
		// for both states, so pressing it changes nothing visible.
		text[0].setBackground(convertColorIntoBitmap("#B22D00", "#8C2300"));
		text[1].setBackground(convertColorIntoBitmap("#ffffff", "#ffffff"));

		topRel = new RelativeLayout[4];
		for (int i = 0; i < 4; i++) {
			topRel[i] = (RelativeLayout) findViewById(topLayIds[i]);
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}

		topRel[1].setBackgroundColor(Color.parseColor("#00BFFF"));

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawable[i])));
		}

		declareAnimation();
		topRel[0].setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(4);
			}
			
		});
		topRel[2].setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(2);
			}
			
		});
		topRel[3].setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(3);
			}
			
		});
		MediaHelper.triggerRedraw();
		playAudio("cbse_g08_s02_l07_t01_sc03b2_vo");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
	}

	private void declareAnimation() {
		// Both fade in over 1000 ms after a 1000 ms delay; passing 1 makes each view VISIBLE
		// before its fade starts.
		viewAnimation.alphaanimation(image[0], 1000, 0.0f, 1.0f, 1, 1000);
		viewAnimation.alphaanimation(text[0], 1000, 0.0f, 1.0f, 1, 1000);

		// Runs 5000 ms after setup: image[0] slides vertically by the offset MkWidgetUtil derives
		// from -105 over 5000 ms. text[0] fades out starting 1500 ms later, around 6500 ms
		// overall, and text[1] fades in from 8000 to 8500 ms.
		postDelayed(new Runnable() {

			@Override
			public void run() {

				viewAnimation.transanimation(image[0], 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-105), 5000, 0);
				viewAnimation
						.alphaanimation(text[0], 500, 1f, 0.0f, 2, 1500);
				viewAnimation.alphaanimation(text[1], 500, 0.0f, 1.0f, 1,
						3000);

			}
		}, 5000);

	}

	@Override
	public void onClick(View v) {
		if (active) {
			switch (v.getId()) {

			}
		}
	}

	public void playAudio(String fileName) {
		// Playback starts as soon as the player is prepared; on completion the player is released
		// and then active is set, which unlocks onClick.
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
		// Each tile layout must contain an Img and a Txt view; the helper's result is cast to
		// TextView before the label is made white and given its string.
		ImageView imgview = (ImageView) topRel.findViewById(R.id.Img);
		TextView txtView = (TextView) CommonHelper.setImageAndFindView(drawableName, imgview, topRel,
				R.id.Txt);
		txtView.setTextColor(Color.WHITE);
		txtView.setText(strId);
	}
	/**
	 * Returns a state list rather than a bitmap: while pressed it draws a rounded fill of color1,
	 * in any other state a fill of color2. Color.parseColor throws IllegalArgumentException if
	 * either string is not a valid color.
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
		// Pressed is added before WILD_CARD, which matches every state, so the wildcard only
		// serves as the fallback.
		backgroundDrawable.addState(new int[] { android.R.attr.state_pressed },
				gDGradientNormal1);
		backgroundDrawable.addState(StateSet.WILD_CARD, gDGradient2);

		return backgroundDrawable;
	}

}
