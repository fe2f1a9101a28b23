/*
 * Builds the screen by inflating a layout and collecting its views into arrays by id. It styles
 * the buttons as rounded drawables and hands the arrays to a ClickListener that handles every
 * click. Narration plays first, and the opening buttons and the cross view get the listener only
 * when it completes. On screen destroy the view disposes itself and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc30;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private RelativeLayout[] relative = new RelativeLayout[6];
	public TextView[] text = new TextView[9];
	public ImageView periodic;

	public LinearLayout[] linear = new LinearLayout[3];
	public com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation viewAnimation = new com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation();

	/**
	 * The order here defines the text indices: 0 to 2 are the opening buttons, 3 to 5 the tabs, 6
	 * periodic, 7 properties and 8 the panel text. The array must hold at least as many ids as
	 * text has slots, or the fill loop throws; the same holds for relativeid and linearid.
	 */
	public int[] textid = { R.id.metalText, R.id.nonmetalText,
			R.id.metalloids, R.id.metalTextclick,
			R.id.nonmetalTextClick, R.id.metalloidsClick,
			R.id.periodic, R.id.properties, R.id.propertiesText };
	public int[] relativeid = { R.id.clickLayout, R.id.firstLay,
			R.id.middleView, R.id.fullLay, R.id.bottomTab,
			R.id.cross };

	/**
	 * HTML bullet lists built from numeric character entities and <br/> tags; ClickListener
	 * renders them into text[8] through Html.fromHtml.
	 */
	public String metalproperties = new String(
			"&#9679; Have lustre or shine<br/>"
					+ "&#9679; Conduct heat and electricity<br/>"
					+ "&#9679; Are ductile in nature<br/>"
					+ "&#9679; Are malleable<br/>" + "&#9679; Are sonorous");

	public String nonmetalproperties = new String(
			"&#9679; Have dull appearance, no lustre<br/>"
					+ "&#9679; Poor conductors of heat and electricity<br/>"
					+ "&#9679; Are not ductile and malleable<br/>"
					+ "&#9679; Soft solids, liquids or gases and the solids are brittle in nature<br/>"
					+ "&#9679; Are not sonorous");
	public String metalloidsproperties = new String(
			"&#9679; Have some properties of metals and some properties of non-metals");
	public ClickListener click;
	public int[] linearid = { R.id.metalElements,
			R.id.nonmetalElements, R.id.metalloidselements };

	public CustomView(Context context) {
		super(context);

		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) vi.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc05, null);

		addView(rootContainer);

		// findViewById searches this view's children, so it finds the layout's views only because
		// rootContainer was added first.
		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textid[i]);

		for (int i = 0; i < relative.length; i++)
			relative[i] = (RelativeLayout) findViewById(relativeid[i]);

		for (int j = 0; j < linear.length; j++)
			linear[j] = (LinearLayout) findViewById(linearid[j]);
		periodic = (ImageView) findViewById(R.id.periodicImage);

		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#e1c300",
				180f));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#f68f55",
				180f));
		text[2]
				.setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#0077a2",
						180f));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced",
				0f));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced",
				0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced",
				0f));
		text[6]
				.setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#605ca8",
						0f));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#605ca8",
				0f));
		relative[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc",
				"#ffffff", 0f));
		// Built after the arrays are filled, because the listener keeps these same references and
		// every click works through them.
		click = new ClickListener(this, relative, text, metalproperties,
				nonmetalproperties, metalloidsproperties, linear, periodic);

		playAudio("cbse_g09_s02_l02_t01_sc05");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Cross stays disabled until ClickListener's periodic branch enables it, even after
		// enableButton attaches the listener.
		relative[5].setEnabled(false);
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String filename) {
		MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				enableButton();
			}

		});
	}

	/**
	 * Runs from the narration's completion callback. The tabs and side buttons are not attached
	 * here but by ClickListener.hideText.
	 */
	public void enableButton() {

		text[0].setOnClickListener(click);
		text[1].setOnClickListener(click);
		text[2].setOnClickListener(click);
		relative[5].setOnClickListener(click);
	}
}
