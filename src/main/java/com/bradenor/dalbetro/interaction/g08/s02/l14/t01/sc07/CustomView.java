/*
 * Builds a screen of conductor and non-conductor headings, nine item rows and their labels, all
 * brought in by staggered fade-and-slide animations started in the constructor. Three narration
 * clips play back to back meanwhile. Views are looked up into arrays in id order, and the static
 * convertColorIntoBitmap gives the headings, two rows and the parent their colored, rounded
 * backgrounds. A screen-destroy listener disposes the views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc07;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public TextView[] text = new TextView[11];
	public int[] textId = { R.id.conductors, R.id.nonconductors, R.id.sulphuric, R.id.sodium, R.id.copper, R.id.honey, R.id.water, R.id.lime, R.id.vinegar,
			R.id.milk, R.id.oil };

	public RelativeLayout[] relative = new RelativeLayout[9];
	public int[] relativeId = { R.id.sulphuricParent, R.id.sodiumParent, R.id.copperParent, R.id.honeyParent, R.id.waterParent, R.id.limeParent, R.id.vinegarParent,
			R.id.milkParent, R.id.oilParent };
	/**
	 * Audio step: it is 1 while the first clip plays, then becomes 2 and 3 as playAudio's
	 * completion callback starts each later clip.
	 */
	public int first = 1;

	public boolean active;
	public LinearLayout parent;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l14_t01_sc07, null);
		addView(view);
		playAudio("cbse_g08_s02_l14_t01_f07a");

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		parent = (LinearLayout) findViewById(R.id.parent);
		// The first four radii cover the top-left and top-right corners, so the headings get
		// 6-unit rounding on top only. The rows below get the last four, which round only the
		// bottom corners.
		text[0].setBackground(convertColorIntoBitmap("#e65100", "#e65100", 6, 6, 6, 6, 0, 0, 0, 0));
		text[1].setBackground(convertColorIntoBitmap("#775647", "#775647", 6, 6, 6, 6, 0, 0, 0, 0));

		relative[6].setBackground(convertColorIntoBitmap("#ebeff2", "#ebeff2", 0, 0, 0, 0, 6, 6, 6, 6));
		relative[8].setBackground(convertColorIntoBitmap("#ebeff2", "#ebeff2", 0, 0, 0, 0, 6, 6, 6, 6));
		parent.setBackground(convertColorIntoBitmap("#000000", "#000000", 6, 6, 6, 6, 6, 6, 6, 6));

		alphaTrans(text[0], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 100, 500, 100);
		alphaTrans(text[1], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 300, 500, 300);

		// Each row fades in over 500 ms while rising from 80 scaled units below its place. Rows 0,
		// 1, 2, 5 and 6 start from 700 ms to 1500 ms in 200 ms steps, and rows 3, 4, 7 and 8 run
		// from 700 ms to 1300 ms alongside them.
		alphaTrans(relative[0], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 700, 500, 700);
		alphaTrans(relative[1], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 900, 500, 900);
		alphaTrans(relative[2], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 1100, 500, 1100);
		alphaTrans(relative[5], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 1300, 500, 1300);
		alphaTrans(relative[6], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 1500, 500, 1500);

		alphaTrans(relative[3], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 700, 500, 700);
		alphaTrans(relative[4], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 900, 500, 900);
		alphaTrans(relative[7], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 1100, 500, 1100);
		alphaTrans(relative[8], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 1300, 500, 1300);

		// Labels fade in over 1200 ms without moving, at start times from 2400 ms up to 20800 ms;
		// for example, text[5] starts at 10000 ms.
		alphaTrans(text[2], 0, 1f, 0, 0, 0, 0, 1200, 2400, 1200, 2400);
		alphaTrans(text[3], 0, 1f, 0, 0, 0, 0, 1200, 3000, 1200, 3000);
		alphaTrans(text[4], 0, 1f, 0, 0, 0, 0, 1200, 4600, 1200, 4600);
		alphaTrans(text[5], 0, 1f, 0, 0, 0, 0, 1200, 10000, 1200, 10000);
		alphaTrans(text[6], 0, 1f, 0, 0, 0, 0, 1200, 10800, 1200, 10800);
		alphaTrans(text[7], 0, 1f, 0, 0, 0, 0, 1200, 17000, 1200, 17000);
		alphaTrans(text[8], 0, 1f, 0, 0, 0, 0, 1200, 17800, 1200, 17800);
		alphaTrans(text[9], 0, 1f, 0, 0, 0, 0, 1200, 20000, 1200, 20000);
		alphaTrans(text[10], 0, 1f, 0, 0, 0, 0, 1200, 20800, 1200, 20800);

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
	 * Returns a two-state background: the pressed state shows the pressed color, and every other
	 * state shows the normal one. setColor replaces the gradient colors with a solid fill, and the
	 * eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left.
	 */
	public static StateListDrawable convertColorIntoBitmap(String pressed, String normal, float a, float b, float c, float d, float e, float f, float g, float h) {
		int colors[] = { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };

		GradientDrawable gPressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		ViewHelper.configureGradient(gPressed, GradientDrawable.RADIAL_GRADIENT, 140, 0.0f, 0.45f);
		gPressed.setColor(Color.parseColor(pressed));
		gPressed.setCornerRadii(new float[] { a, b, c, d, e, f, g, h });

		GradientDrawable gNormal = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		ViewHelper.configureGradient(gNormal, GradientDrawable.RADIAL_GRADIENT, 140, 0.0f, 0.45f);
		gNormal.setColor(Color.parseColor(normal));

		StateListDrawable stSelected = EditTextUtil.createStateList(gNormal, new float[] { a, b, c, d, e, f, g, h });
		// The pressed state must be added before the wildcard, because a StateListDrawable uses
		// the first matching state and WILD_CARD matches everything.
		stSelected.addState(new int[] { android.R.attr.state_pressed }, gPressed);
		stSelected.addState(StateSet.WILD_CARD, gNormal);

		return stSelected;
	}

	/**
	 * Each call registers a new completion listener. When f07a ends, first goes from 1 to 2 and
	 * f07b plays; when f07b ends, it goes from 2 to 3 and f07c plays. When f07c ends neither
	 * branch matches, so the chain stops.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				if (first == 1) {
					first = 2;
					playAudio("cbse_g08_s02_l14_t01_f07b");
				} else if (first == 2) {
					first = 3;
					playAudio("cbse_g08_s02_l14_t01_f07c");
				}
			}
		});
	}

	/**
	 * Unlike ViewAnimation.alphaTrans, neither animation fills after, and the move delay is a
	 * plain start offset.
	 */
	public void alphaTrans(View v, float alpha1, float alpha2, float x1, float x2, float y1, float y2, int duration, int delay, int duration1, int delay1) {
		Animation alpha = new AlphaAnimation(alpha1, alpha2);
		alpha.setDuration(duration);
		alpha.setStartOffset(delay);

		Animation translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration1);
		translate.setStartOffset(delay1);

		AnimationSet anSet = new AnimationSet(true);
		anSet.addAnimation(alpha);
		anSet.addAnimation(translate);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anSet);
	}
}
