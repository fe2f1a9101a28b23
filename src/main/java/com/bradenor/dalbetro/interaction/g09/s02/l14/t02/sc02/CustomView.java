/*
 * Builds the water-uses screen: it inflates the layout, sets and animates the heading, collects
 * sixteen text views and eight containers by id, and fills the labels that need superscripts or
 * subscripts through Html.fromHtml. A single ClickListener receives the same arrays and serves the
 * seven option buttons and the plant container. The screen opens as if the regulation option were
 * chosen, without the sound effect. It then starts narration and registers cleanup for screen
 * destroy.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc02;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public int relativeid[] = { R.id.transportationLay,
			R.id.salivaLay, R.id.jointsLay, R.id.shockLay,
			R.id.foodLay, R.id.fishLay, R.id.regulationLay,
			R.id.plantClick };
	/**
	 * These positions are relied on elsewhere: 0 to 6 are the options, 7 the shared caption and 8
	 * to 15 labels. Each entry pairs with the same index in text, as relativeid does with
	 * relative, so the sizes must match.
	 */
	public int textid[] = { R.id.transportationClick,
			R.id.slivaClick, R.id.jointClick, R.id.shockClick,
			R.id.foodClick, R.id.aquaticClick,
			R.id.regulationClick, R.id.midText, R.id.regText5,
			R.id.regText6, R.id.textO21, R.id.textO22,
			R.id.textCO21, R.id.textCO22, R.id.blueBloodText,
			R.id.redBloodText };
	public RelativeLayout relative[] = new RelativeLayout[8];
	public TextView text[] = new TextView[16];
	public ClickListener click;

	public CustomView(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l14_t01_sc06a, null);
		addView(rootContainer);
		
		TextView mainTitle=(TextView) findViewById(R.id.heading);
		mainTitle.setText("Importance of Water for Animals");
		HeaderAnimationClass class1=new HeaderAnimationClass();
		class1.transObject(findViewById(R.id.heading));
		class1.transObject(findViewById(R.id.headingshadow));

		for (int i = 0; i < text.length; i++) {

			text[i] = (TextView) findViewById(textid[i]);

		}

		for (int i = 0; i < relative.length; i++) {

			relative[i] = (RelativeLayout) findViewById(relativeid[i]);

		}
		
		// Index 11 is not set here and keeps its text from the layout.
		text[8].setText(Html.fromHtml("<sup>0</sup>"));
		text[9].setText(Html.fromHtml("<sup>0</sup>"));
		text[10].setText(Html.fromHtml("O<sub><small><small>2</small></small></sub>"));

		text[12].setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));
		text[13].setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));
		
		text[14].setText(Html.fromHtml("Blood with CO<sub><small><small>2</small></small></sub>"));
		text[15].setText(Html.fromHtml("Blood with O<sub><small><small>2</small></small></sub>"));

		click = new ClickListener(this, text, relative);

		// Only the seven options get the listener; text[7] and the labels stay non-clickable.
		for (int j = 0; j < 7; j++) {

			text[j].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e42be", "#a162e4", 0));
			text[j].setOnClickListener(click);

		}

		relative[7].setOnClickListener(click);
		relative[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#e3e7e8", 0));
		
		// Repeats the regulation branch of ClickListener.onClick without disposeAll and the sound
		// effect: reset everything, disable index 6, set the caption, then animate panel 6.
		click.defaultVal();
		this.text[6].setEnabled(false);
		this.text[7]
				.setText("Regulation of body temperature through perspiration");
		click.showLayout(6);
		
		MediaHelper.playAudio("cbse_g09_s02_l14_t02_sc02");

		MediaHelper.triggerRedraw();
		
		// On destroy, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}


}
