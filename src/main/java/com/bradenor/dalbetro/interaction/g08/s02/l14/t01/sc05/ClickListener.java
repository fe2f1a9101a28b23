/*
 * Handles taps for a spinner quiz with four option panels. Submit colours each of the eight answer
 * fields by comparing its spinner with the expected value; checkCorrectNess then either slides in
 * a success text and locks the spinners, or slides up the bottom bar. Try again clears the fields
 * and slides the bar away, and show answer fills in the key. Tapping an option dims it and swaps
 * the two images, and on the first option tap only, the second image scales in. All arrays come
 * from the caller and are read at fixed positions.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public Context mContext;
	public Spinner[] spinner;
	public LinearLayout bottom;
	public TextView[] text;
	public  Drawable[] drawable;
	/**
	 * Starts at 1 and becomes 2 on the first option tap, never going back, so the scale-in runs
	 * once.
	 */
	public int first = 1;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout[] relative;
	public ImageView[] image;
	public MSView msView;

	public ClickListener(MSView v, TextView[] text2, ImageView[] image,
			RelativeLayout[] relative, LinearLayout bottom, Drawable[] drawable, Spinner[] s, Context context) {
		this.mContext = context;
		this.msView = v;
		this.relative = relative;
		this.image = image;
		this.bottom = bottom;
		this.spinner = s;
		this.text = text2;
		this.drawable=drawable;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tryAgain:
			MediaHelper.playSfx();
			refresh();
			break;
		case R.id.submit:
			MediaHelper.playSfx();

			spinnerText();
			break;
		case R.id.showAnswer:
			MediaHelper.playSfx();
			showAnswer();
			break;
		// Each option restores all four panels with hide() before dimming its own. Copper is the
		// only option that uses drawable[4], and distilled the only one that uses drawable[1].
		case R.id.copper:
			hide();
			MediaHelper.playSfx();
			relative[3].setAlpha((float) 0.5);
			image[1].setBackground(drawable[2]);
			image[0].setBackground(drawable[4]);
			if (first == 1) {
				first = 2;
				viewAnimation.scaleObject(image[1], 0f, 1f, 0f, 1f, 0.5f,
						0.5f, 500, 0);
			}
			break;
		case R.id.distilled:
			hide();
			MediaHelper.playSfx();
			relative[1].setAlpha((float) 0.5);
			image[1].setBackground(drawable[1]);
			image[0].setBackground(drawable[3]);
			if (first == 1) {
				first = 2;
				viewAnimation.scaleObject(image[1], 0f, 1f, 0f, 1f, 0.5f,
						0.5f, 500, 0);
			}
			break;
		case R.id.sodium:
			hide();
			MediaHelper.playSfx();
			relative[2].setAlpha((float) 0.5);
			image[1].setBackground(drawable[2]);
			image[0].setBackground(drawable[3]);
			if (first == 1) {
				first = 2;
				viewAnimation.scaleObject(image[1], 0f, 1f, 0f, 1f, 0.5f,
						0.5f, 500, 0);
			}
			break;
		case R.id.sulphuric:
			hide();
			MediaHelper.playSfx();
			relative[0].setAlpha((float) 0.5);
			image[1].setBackground(drawable[2]);
			image[0].setBackground(drawable[3]);
			if (first == 1) {
				first = 2;
				viewAnimation.scaleObject(image[1], 0f, 1f, 0f, 1f, 0.5f,
						0.5f, 500, 0);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * spinner[i] is paired with text[i + 3]. Only spinners 2 and 3 use mode 2, which matches the
	 * two No answers in checkCorrectNess and showAnswer.
	 */
	public void spinnerText() {
		checkSpinner(spinner[0], text[3], 1);
		checkSpinner(spinner[1], text[4], 1);
		checkSpinner(spinner[2], text[5], 2);
		checkSpinner(spinner[3], text[6], 2);
		checkSpinner(spinner[4], text[7], 1);
		checkSpinner(spinner[5], text[8], 1);
		checkSpinner(spinner[6], text[9], 1);
		checkSpinner(spinner[7], text[10], 1);
		checkCorrectNess();

	}

	// mode 1 expects "Yes", mode 2 expects "No"; an empty choice resets the colour
	public void checkSpinner(Spinner s, TextView t, int a) {

		if (a == 1) {
			// Each spinner must have a selected item, because toString is called on it. A value
			// other than Yes, No or a single space leaves the colour as it is, and so does a mode
			// other than 1 or 2.
			if (s.getSelectedItem().toString().equals("Yes")) {
				t.setBackgroundColor(Color.parseColor("#8cc24a"));
			} else if (s.getSelectedItem().toString().equals("No")) {
				t.setBackgroundColor(Color.parseColor("#e57275"));

			} else if (s.getSelectedItem().toString().equals(" ")) {
				t.setBackgroundColor(Color.parseColor("#dddddd"));
			}
		} else if (a == 2) {
			if (s.getSelectedItem().toString().equals("Yes")) {

				t.setBackgroundColor(Color.parseColor("#e57275"));
			} else if (s.getSelectedItem().toString().equals("No")) {
				t.setBackgroundColor(Color.parseColor("#8cc24a"));

			} else if (s.getSelectedItem().toString().equals(" ")) {
				t.setBackgroundColor(Color.parseColor("#dddddd"));
			}
		}

	}

	private void showAnswer() {
		// Marks all eight fields as correct with Yes, then overrides text[5] and text[6], the
		// fields for spinners 2 and 3.
		for (int i = 3; i < 11; i++) {
			text[i].setBackgroundColor(Color.parseColor("#8cc24a"));
			text[i].setText("Yes");
		}
		text[5].setText("No");
		text[6].setText("No");
		// Routes taps on text[0] and text[1] back through the id switch in onClick.
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);

	}

	public void checkCorrectNess() {

		// All eight spinners must match the key Yes, Yes, No, No, Yes, Yes, Yes, Yes; a single
		// mismatch takes the else branch.
		if (spinner[0].getSelectedItem().toString().equals("Yes")
				&& spinner[1].getSelectedItem().toString().equals("Yes")
				&& spinner[2].getSelectedItem().toString().equals("No")
				&& spinner[3].getSelectedItem().toString().equals("No")
				&& spinner[4].getSelectedItem().toString().equals("Yes")
				&& spinner[5].getSelectedItem().toString().equals("Yes")
				&& spinner[6].getSelectedItem().toString().equals("Yes")
				&& spinner[7].getSelectedItem().toString().equals("Yes")) {
			// Alpha stays at 1, so this is only a slide: text[11] rises from 200 dp below to its
			// place over 800 ms, after a 500 ms delay.
			viewAnimation.alphaTrans(text[11], 1, 1, 0,
					0, MkWidgetUtil.getDpAsPerResolutionX(200), 0,
					0, 0, 800,
					500);
			for (int i = 0; i < 8; i++) {
				spinner[i].setEnabled(false);
			}

		} else {
			viewAnimation.alphaTrans(bottom, 1, 1, 0,
					0, MkWidgetUtil.getDpAsPerResolutionX(200), 0,
					0, 0, 800,
					500);
			text[0].setOnClickListener(this);
			text[1].setOnClickListener(this);
		}
	}

	/**
	 * Clears the eight fields to grey and a blank, then slides bottom from its place down by 200
	 * dp. Spinner selections and their enabled state are not touched.
	 */
	public void refresh() {
		for (int i = 3; i < 11; i++) {
			text[i].setBackgroundColor(Color.parseColor("#dddddd"));
			text[i].setText(" ");
		}

		viewAnimation.alphaTrans(bottom, 1, 1, 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(200), 0,
				0, 800, 500);

	}

	/**
	 * Restores full opacity on all four option panels, so only the next chosen one appears dimmed.
	 */
	public void hide() {
		relative[0].setAlpha((float) 1);
		relative[1].setAlpha((float) 1);
		relative[2].setAlpha((float) 1);
		relative[3].setAlpha((float) 1);

	}
}
