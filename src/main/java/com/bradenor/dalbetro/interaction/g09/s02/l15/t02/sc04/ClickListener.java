/*
 * Runs a two-level menu screen. A tap on one of the four top buttons (text[1]..text[4]) resets the
 * menu, marks that button purple and reveals its panel. A tap inside an open list changes which
 * detail panel in relative[2]..relative[12] is shown. CustomView fills the arrays in a fixed index
 * order: text[5..7] sit under text[14], text[8..10] under text[15] and text[11..13] under text[4],
 * and text[k] opens relative[k - 3]. Top-level cases run getTimeDelay, defaultColor,
 * firstClickCheck and hideRelativeLay before showing their own panel. Detail cases skip
 * defaultColor, so the open list stays in place.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc04;

import app.helpers.DrawHelper;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public RelativeLayout[] relative;
	public TextView[] text;
	public LinearLayout[] linear;
	public ImageView[] shadow;
	/**
	 * Starts as the value passed to the constructor, and firstClickCheck sets it to true. Java
	 * copies the boolean, so the caller's own variable is not updated.
	 */
	public boolean firstClick;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Delay in ms for the panels that improved and wider reveal. getTimeDelay sets it to 700
	 * before the first top-level tap and to 200 after it.
	 */
	public int timeDelay;
	public MSView msView;
	public boolean dayTap;
	public boolean nightTap;
	public RelativeLayout[] dropRelative;
	public boolean showCheck;

	public ClickListener(MSView msView, RelativeLayout[] relative,
			LinearLayout[] linear, ImageView[] shadow, TextView[] text,
			boolean firstClick) {
		this.msView = msView;
		this.relative = relative;
		this.text = text;
		this.linear = linear;
		this.shadow = shadow;
		this.firstClick = firstClick;
	}

	/**
	 * Hides every detail panel and clears the highlights, so that only the panel chosen by the
	 * current tap ends up visible. relative[0] and relative[1] are left alone because
	 * firstClickCheck slides them.
	 */
	private void hideRelativeLay() {
		for (int i = 2; i < 13; i++) {
			// Clearing the animation first drops the fill-after state that alphaTrans leaves
			// behind, so the next fade starts from zero.
			relative[i].clearAnimation();
			relative[i].setVisibility(View.INVISIBLE);
		}
		// the helper resets the background and returns the next index
		for (int i = 5; i < 14;) {
			i = DrawHelper.setBackgroundAndSum("#4ec4f1", "#9ccc65", 0, text[i],
					i, 1);
		}
		// Every label goes back to black. Each case then makes the labels on its active path white
		// again.
		for (int i = 1; i < 16; i++) {
			text[i].setTextColor(Color.BLACK);

		}
	}

	@Override
	public void onClick(View v) {
		// Every case first calls msView.disposeAll and plays the tap sound, and only then changes
		// the menu.
		switch (v.getId()) {

		// Top-level branch that opens linear[0], the list holding text[14] and text[15].
		case R.id.improved:

			msView.disposeAll();
			MediaHelper.playSfx();
			// getTimeDelay has to run before firstClickCheck, because firstClickCheck sets
			// firstClick to true. In the other order the first tap would get 200 ms instead of 700
			// ms while the side containers are still sliding in.
			getTimeDelay();
			defaultColor();
			firstClickCheck();

			hideRelativeLay();
			text[1].setTextColor(Color.WHITE);
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			text[1].setEnabled(false);
			// Fades linear[0] in while sliding it 10 dp from the left, both after timeDelay. On
			// the first tap that delay is 700 ms, which is past the 550 ms slide in
			// firstClickCheck (50 ms start delay plus 500 ms).
			viewAnimation.alphaTrans(linear[0], 0.0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(-10), 0.0f, 0, 0, 500, timeDelay, 500, timeDelay);
			// defaultColor has just disabled text[14] and text[15], so they get this listener and
			// are enabled again here.
			text[14].setOnClickListener(this);
			text[15].setOnClickListener(this);
			text[14].setEnabled(true);
			text[15].setEnabled(true);
			break;

		case R.id.higher:

			msView.disposeAll();
			MediaHelper.playSfx();
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			text[2].setEnabled(false);
			text[2].setTextColor(Color.WHITE);
			// Unlike improved and wider, this panel always waits a fixed 200 ms, not timeDelay.
			viewAnimation.alphaTrans(relative[11], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.shorter:

			msView.disposeAll();
			MediaHelper.playSfx();
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			text[3].setEnabled(false);
			text[3].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[12], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.wider:

			msView.disposeAll();
			MediaHelper.playSfx();
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			// wider runs after defaultColor, so its enabling of text[11..13] is not undone by the
			// reset that disables them.
			wider();
			text[4].setEnabled(false);
			text[4].setTextColor(Color.WHITE);
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		// The panel reset here leaves the biotic list and its enabled buttons in place; only the
		// detail panels and the highlights change.
		case R.id.insects:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			// The chosen button is disabled so it takes no further taps. Its two siblings are
			// enabled again in case one of them was chosen before.
			text[6].setEnabled(false);
			text[5].setEnabled(true);
			text[7].setEnabled(true);
			// hideRelativeLay turned every label black, so the parent buttons on this path
			// (text[1] and text[14]) are made white again along with the chosen one.
			text[1].setTextColor(Color.WHITE);
			text[14].setTextColor(Color.WHITE);
			text[6].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[3], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.nematodes:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[7].setEnabled(false);
			text[5].setEnabled(true);
			text[6].setEnabled(true);
			text[1].setTextColor(Color.WHITE);
			text[14].setTextColor(Color.WHITE);
			text[7].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[4], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.diseases:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[5].setEnabled(false);
			text[7].setEnabled(true);
			text[6].setEnabled(true);
			text[1].setTextColor(Color.WHITE);
			text[14].setTextColor(Color.WHITE);
			text[5].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[2], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		// Same pattern for the children of text[15], which is the parent label made white again
		// here.
		case R.id.hot:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[8].setEnabled(false);
			text[9].setEnabled(true);
			text[10].setEnabled(true);
			text[1].setTextColor(Color.WHITE);
			text[15].setTextColor(Color.WHITE);
			text[8].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[5], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.drought:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[9].setEnabled(false);
			text[8].setEnabled(true);
			text[10].setEnabled(true);
			text[1].setTextColor(Color.WHITE);
			text[15].setTextColor(Color.WHITE);
			text[9].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[6], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.salinity:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[10].setEnabled(false);
			text[9].setEnabled(true);
			text[8].setEnabled(true);
			text[1].setTextColor(Color.WHITE);
			text[15].setTextColor(Color.WHITE);
			text[10].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[7], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		// Same pattern for the children of text[4]. Here text[4] is the only parent made white
		// again.
		case R.id.duration:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[11].setEnabled(false);
			text[12].setEnabled(true);
			text[13].setEnabled(true);
			text[4].setTextColor(Color.WHITE);
			text[11].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[8], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.soil:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[11].setEnabled(true);
			text[12].setEnabled(false);
			text[13].setEnabled(true);
			text[4].setTextColor(Color.WHITE);
			text[12].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[9], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		case R.id.geographical:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[11].setEnabled(true);
			text[12].setEnabled(true);
			text[13].setEnabled(false);
			text[4].setTextColor(Color.WHITE);
			text[13].setTextColor(Color.WHITE);
			viewAnimation.alphaTrans(relative[10], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 200, 500, 200);
			text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			break;

		// Switches between the two group buttons: the chosen one is disabled and the other
		// enabled, then biotic swaps the visible list.
		case R.id.biotic:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[14].setEnabled(false);
			text[15].setEnabled(true);
			biotic();
			break;

		case R.id.abiotic:

			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[14].setEnabled(true);
			text[15].setEnabled(false);
			abiotic();
			break;
		}

	}

	/**
	 * Puts the menu back to its top-level state. It resets the backgrounds of text[1..4], text[14]
	 * and text[15], hides all four lists and shadow[0..2], and leaves only text[1..4] enabled.
	 * shadow[3] is not touched.
	 */
	public void defaultColor() {
		// the helper resets the background and returns the next index
		for (int i = 1; i < 5;) {

			i = DrawHelper.setBackgroundAndSum("#4ec4f1", "#9ccc65", 0, text[i],
					i, 1);
		}
		text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		text[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));

		for (int i = 0; i < 4; i++) {
			linear[i].clearAnimation();
			linear[i].setVisibility(View.INVISIBLE);
		}

		for (int i = 0; i < 3; i++) {
			shadow[i].clearAnimation();
			shadow[i].setVisibility(View.INVISIBLE);
		}

		for (int i = 1; i < 5; i++) {
			text[i].setEnabled(true);
		}

		// Child buttons keep this listener once it is attached, so disabling them is what stops
		// taps on lists that are now hidden.
		for (int i = 5; i < 16; i++) {
			text[i].setEnabled(false);
		}
	}

	/**
	 * Picks the reveal delay: 700 ms while the side containers have not yet slid in, 200 ms
	 * afterwards.
	 */
	public void getTimeDelay() {
		if (!firstClick) {
			timeDelay = 700;
		} else {
			timeDelay = 200;
		}
	}

	/**
	 * The slide runs once per listener. relative[0] moves along x from 500 dp to -248 dp and
	 * relative[1] from 500 dp to 0, each over 500 ms.
	 */
	public void firstClickCheck() {
		if (!firstClick) {
			viewAnimation.transObject(relative[0],
					MkWidgetUtil.getDpAsPerResolutionX(500),
					MkWidgetUtil.getDpAsPerResolutionX(-248), 500);
			viewAnimation.transObject(relative[1], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 500);
			firstClick = true;
		}

	}

	/**
	 * Hides the biotic list (linear[1] and shadow[0]), marks text[15] in the darker purple and
	 * resets text[14]. It then fades in linear[2], rising from 10 dp below, at 100 ms, and its
	 * shadow at 400 ms.
	 */
	public void abiotic() {
		linear[1].clearAnimation();
		linear[1].setVisibility(View.INVISIBLE);
		shadow[0].clearAnimation();
		shadow[0].setVisibility(View.INVISIBLE);
		text[1].setTextColor(Color.WHITE);
		text[15].setTextColor(Color.WHITE);
		text[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b968c7", "#b968c7", 0));
		text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		viewAnimation.alphaTrans(linear[2], 0.0f, 1.0f, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(10), 0.0f, 500, 100, 500, 100);
		viewAnimation.alphaTrans(shadow[1], 0.0f, 1.0f, 0, 0, 0, 0, 500, 400,
				500, 400);
		// These children get the listener only when the group is first opened, so before that a
		// tap on them does nothing. The other group's children are disabled so that only one list
		// takes taps.
		text[8].setOnClickListener(this);
		text[9].setOnClickListener(this);
		text[10].setOnClickListener(this);
		text[5].setEnabled(false);
		text[6].setEnabled(false);
		text[7].setEnabled(false);
		text[8].setEnabled(true);
		text[9].setEnabled(true);
		text[10].setEnabled(true);

	}

	/**
	 * Same as abiotic with the two groups swapped: linear[1] and shadow[0] are shown, text[5..7]
	 * are wired and enabled, and text[8..10] are disabled.
	 */
	public void biotic() {
		linear[2].clearAnimation();
		linear[2].setVisibility(View.INVISIBLE);
		shadow[1].clearAnimation();
		shadow[1].setVisibility(View.INVISIBLE);
		text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b968c7", "#b968c7", 0));
		text[1].setTextColor(Color.WHITE);
		text[14].setTextColor(Color.WHITE);
		text[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		viewAnimation.alphaTrans(linear[1], 0.0f, 1.0f, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(10), 0.0f, 500, 100, 500, 100);
		viewAnimation.alphaTrans(shadow[0], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 400, 500, 400);
		text[5].setOnClickListener(this);
		text[6].setOnClickListener(this);
		text[7].setOnClickListener(this);
		text[5].setEnabled(true);
		text[6].setEnabled(true);
		text[7].setEnabled(true);
		text[8].setEnabled(false);
		text[9].setEnabled(false);
		text[10].setEnabled(false);
	}

	/**
	 * Reveals linear[3] after timeDelay and shadow[2] 300 ms later. On the first tap that is 700
	 * and 1000 ms; after that it is 200 and 500 ms.
	 */
	private void wider() {
		viewAnimation.alphaTrans(linear[3], 0.0f, 1.0f, 0.0f, 0.0f,
				MkWidgetUtil.getDpAsPerResolutionX(10), 0.0f, 500, timeDelay, 500, timeDelay);
		viewAnimation.alphaTrans(shadow[2], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, timeDelay + 300, 500, timeDelay + 300);
		text[11].setOnClickListener(this);
		text[12].setOnClickListener(this);
		text[13].setOnClickListener(this);
		text[11].setEnabled(true);
		text[12].setEnabled(true);
		text[13].setEnabled(true);
	}
}
