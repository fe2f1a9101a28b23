/*
 * Shows the final-choice screen by inflating the layout named for sc04 and rewriting it. The
 * dry-cell card becomes a magnetic compass; several labels, the shadows and the dry cell image are
 * hidden; and the captions get new text. The two text panels then slide in from the sides, and the
 * two tick images fade in later. Nothing here waits for taps or for the narration to end; the only
 * listener is the screen-destroy one, which disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc05;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Filled from textId by index. text[3], text[6], text[8] and text[9] are hidden below, text[0]
	 * becomes the compass caption, and text[7] holds the heading.
	 */
	public TextView[] text = new TextView[10];
	public int[] textId = { R.id.dryCaption, R.id.batteryCaption,
			R.id.dryText1, R.id.dryText2, R.id.batteryText1,
			R.id.batteryText2, R.id.batteryText3, R.id.heading,
			R.id.top1, R.id.top2, };
	private RelativeLayout dryLay, batteryLay;
	public boolean active;
	public ImageView shadow1, shadow2, tick1, tick2;

	public CustomView(Context context) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc04, null);
		addView(rootContainer);
		MediaHelper.playAudio("cbse_g08_s02_l14_t01_f05");
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);

		}

		shadow1 = (ImageView) findViewById(R.id.shadow1);
		shadow2 = (ImageView) findViewById(R.id.shadow2);
		tick1 = (ImageView) findViewById(R.id.tick1);
		tick2 = (ImageView) findViewById(R.id.tick2);
		ImageView dryCell = (ImageView) findViewById(R.id.dryCell);
		ImageView magneticCompass = (ImageView) findViewById(R.id.magneticCompass);
		dryLay = (RelativeLayout) findViewById(R.id.DryLay);
		batteryLay = (RelativeLayout) findViewById(R.id.batteryLay);
		RelativeLayout dryText = (RelativeLayout) findViewById(R.id.DryTextLay);
		RelativeLayout batteryText = (RelativeLayout) findViewById(R.id.batteryTextLay);
		// Hides the shadows, the second dry text, the third battery text and both top labels, so
		// only the rewritten items show.
		shadow1.setVisibility(View.INVISIBLE);
		shadow2.setVisibility(View.INVISIBLE);
		text[6].setVisibility(View.INVISIBLE);
		text[3].setVisibility(View.INVISIBLE);
		text[8].setVisibility(View.INVISIBLE);
		text[9].setVisibility(View.INVISIBLE);
		dryCell.setVisibility(View.INVISIBLE);
		magneticCompass.setVisibility(View.VISIBLE);
		// Swaps the dry cell for the compass: the caption changes, and the image is loaded by name
		// into a bitmap drawable.
		text[0].setText("Magnetic compass");
		magneticCompass.setBackground(new BitmapDrawable(getResources(),MediaHelper
				.loadImage("t1_05_01")));
		// the helper returns the next index to style
		for (int i = 0; i < 2; i = DrawHelper.setBackgroundAndSum("#546f7a",
				"#546f7a", 6F, text[i], i, 1)) {
		}
		dryLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF",
				"#016064", 6));
		batteryLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF",
				"#016064", 6));
		text[2].setText("Deviates even with the weakest current");
		text[4].setText("Generates a higher voltage");
		text[5].setText("Useful for detecting even poor conductors of electricity");
		text[7].setText("The Final Choice of Equipment");
		// The battery panel slides in from 80 dp to the right at 1300 ms and the dry panel from 80
		// dp to the left at 1000 ms, each fading in over 500 ms.
		alphaTrans(batteryText, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 0, 500, 1300, 500, 1300);
		alphaTrans(dryText, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 1000,500, 1000);
		// The ticks only fade, because both their X and Y offsets are 0. tick2 appears at 3000 ms
		// and tick1 at 4000 ms; the translate delays change nothing visible.
		alphaTrans(tick2, 0,1, 0, 0,0, 0,500, 3000, 500, 2000);
		alphaTrans(tick1, 0,1, 0, 0,0, 0,500, 4000, 500, 2600);
		



		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	/**
	 * Builds the same fade-and-slide set as the sc04 screen: X moves from polfrom to polto and Y
	 * from tolfrom to tolto, each part with its own duration and delay. The view is made visible
	 * before the set starts.
	 */
	public void alphaTrans(View view, float alphafrom, float alphato,
			float polfrom, float polto, float tolfrom, float tolto,
			int alphaduration, int startalpha, int translatedur, int startTrans) {

		AlphaAnimation alpha = new AlphaAnimation(alphafrom, alphato);
		alpha.setDuration(alphaduration);
		alpha.setStartOffset(startalpha);
		TranslateAnimation translate = new TranslateAnimation(polfrom, polto,
				tolfrom, tolto);
		translate.setDuration(translatedur);
		translate.setStartOffset(startTrans);
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(alpha);
		as.addAnimation(translate);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
	}

}
