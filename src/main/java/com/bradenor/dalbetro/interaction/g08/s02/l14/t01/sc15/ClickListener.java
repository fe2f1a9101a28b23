package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc15;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

/**
 * Touches on the lemon, orange and potato panels once a first choice has been shown: a tap on
 * another panel makes that fruit the choice and shows its cell again. It also turns the compass
 * needle that shows the current.
 */
public class ClickListener implements View.OnTouchListener {

	/** The first of the three choice panels in the screen's panel array. */
	private static final int FIRST_PANEL = 2;

	private final CustomView customView;
	private final RelativeLayout[] relative;
	private final TextView[] text;
	private final ImageView[] image;
	private final Drawable[] drawable;
	private final int[] textColors;

	public ClickListener(CustomView customView, RelativeLayout[] relative, TextView[] text, ImageView[] image,
			Drawable[] drawable, Context context) {
		this.customView = customView;
		this.relative = relative;
		this.text = text;
		this.image = image;
		this.drawable = drawable;
		// The labels' own colours, to put back when their panel is no longer the choice.
		textColors = new int[3];
		for (int i = 0; i < 3; i++) {
			textColors[i] = text[i].getCurrentTextColor();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int choice = 0;
		for (int i = 0; i < 3; i++) {
			if (v == relative[FIRST_PANEL + i]) {
				choice = i + 1;
			}
		}
		if (choice == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			return true;
		case MotionEvent.ACTION_UP:
			v.setAlpha(1f);
			if (choice != customView.selected) {
				MediaHelper.playSfx();
				select(choice);
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * Turns the compass needle from {@code fromDegrees} to {@code toDegrees} about its middle in
	 * one second; with {@code keep} it stays turned afterwards.
	 */
	public void arrowComapssRotation(float fromDegrees, float toDegrees, boolean keep) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setFillAfter(keep);
		image[10].startAnimation(rotate);
	}

	/** Clears the last choice's highlights and shows the cell of fruit {@code choice} (1 to 3). */
	private void select(int choice) {
		MediaHelper.releaseMainPlayer();
		for (int i = 0; i < 3; i++) {
			relative[FIRST_PANEL + i].setOnTouchListener(null);
			relative[FIRST_PANEL + i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
					"#f9f9f9", 0));
			text[i].setTextColor(textColors[i]);
			image[3 + i].setBackground(drawable[i]);
			// The circuit image of each fruit is hidden; upAnimation fades in the chosen one.
			image[7 + i].clearAnimation();
			image[7 + i].setVisibility(View.INVISIBLE);
		}
		image[10].clearAnimation();
		customView.selected = choice;
		// upAnimation shows the new choice and gives the panels back to this listener.
		customView.upAnimation();
	}
}
