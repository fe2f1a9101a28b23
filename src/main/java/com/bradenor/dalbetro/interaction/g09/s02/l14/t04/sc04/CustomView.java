/*
 * Builds the cycle screen: it inflates a layout, fades the heading out after a delay, and looks up
 * twelve views in textid order, giving the first ten the unselected button look. A ClickListener
 * is created on the same text array, so the highlighting and explanation text it writes appear
 * directly on these views. The ten buttons get that listener only when the narration clip finishes
 * playing.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;

	public TextView text[] = new TextView[12];
	/**
	 * The order fixes the indices ClickListener relies on: 0–9 are buttons (for example text[2] is
	 * organicPlants), 10 is the shadow and 11 is the explanation text.
	 */
	public int textid[] = { R.id.co2, R.id.respiration,
			R.id.organicPlants, R.id.combustion,
			R.id.organicAnimals, R.id.inorganic,
			R.id.petroleum, R.id.coal, R.id.limestone,
			R.id.carbonates, R.id.shadow, R.id.rightText };
	public RelativeLayout photosynthesisCircleLay, respirationCircleLay, tapLay;
	private RelativeLayout relative;
	public ClickListener click;

	public CustomView(Context c) {
		super(c);
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l14_t01_sc11, null);
		addView(rootContainer);
		ViewAnimation viewAnimation = new ViewAnimation();
		viewAnimation.alphaAnimation(findViewById(R.id.heading), 1, 0,
				500, 5000);
		viewAnimation.alphaAnimation(findViewById(R.id.headingshadow), 1,
				0, 500, 5000);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
			// Only the ten buttons get the purple look; the shadow is painted black below, and the
			// explanation text keeps its layout style.
			if (i < 10)
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
		}
		tapLay = (RelativeLayout) findViewById(R.id.mainLay);
		relative = (RelativeLayout) findViewById(R.id.rightLay);
		text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6.0f));
		text[0].setText(Html.fromHtml("Carbon dioxide in atmosphere"));
		// Assigned before playAudio so that the field is already set when the completion callback
		// reads it.
		click = new ClickListener(this, relative, tapLay, text);
		playAudio("cbse_g09_s02_l14_3_02_60");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

		MediaHelper.triggerRedraw();
	}

	public void playAudio(String filename) {
		MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Only the ten buttons are wired; the shadow and the explanation text stay without
				// a listener.
				for (int i = 0; i < 10; i++)
					text[i].setOnClickListener(click);

			}
		});
	}

}
