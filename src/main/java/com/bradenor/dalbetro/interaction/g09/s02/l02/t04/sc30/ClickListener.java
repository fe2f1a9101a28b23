/*
 * Drives the screen's interactions. The three opening buttons reveal one element list, its bullet
 * text and the bottom tab bar. The tab buttons switch between lists, and two side buttons toggle a
 * properties panel and a periodic-table image, which the cross view closes. Every branch works on
 * the arrays CustomView passes in, so each index means the view at that position in CustomView's
 * id arrays. hideText attaches this listener to the tabs and side buttons, so they respond only
 * after an opening button or a tab has been clicked.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc30;

import android.text.Html;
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

	public LinearLayout[] linear;
	public RelativeLayout[] relative;

	public TextView[] text;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public String metal, nonmetal, metalloids;
	public LinearLayout tabLay;
	public ImageView[] dragimage;
	public MSView msView;
	public ImageView periodic;
	/**
	 * Toggle flags. Index 0 records whether the properties panel is open and decides which way the
	 * next properties click goes. Index 1 is set by the periodic branch and cleared by the cross
	 * branch.
	 */
	public boolean[] clickItem = { false, false, false, false, false, false };

	public ClickListener(MSView msView, RelativeLayout[] relative, TextView[] text, String metalproperties, String nonmetalproperties, String metalloidsproperties, LinearLayout[] linear,
			ImageView periodic) {
		super();
		this.msView = msView;
		this.relative = relative;
		this.text = text;
		this.periodic = periodic;
		this.metal = metalproperties;
		this.nonmetal = nonmetalproperties;
		this.metalloids = metalloidsproperties;
		this.linear = linear;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.metalText:
			MediaHelper.playSfx();
			// hideText must run before metal(). It resets all three tab backgrounds and metal()
			// then greys the chosen one; in the reverse order the selection mark would be wiped.
			hideText();
			metal();
			// All scale arguments are 1, so the two alphaScaleanimation calls only cross-fade:
			// relative[0] fades in and relative[1] fades out after 400 ms. Meanwhile relative[4]
			// fades in while rising from 100 dp below its place.
			viewAnimation.alphaTrans(relative[4], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 400, 500, 400);
			viewAnimation.alphaScaleanimation(relative[0], 1, 1, 1, 1, 1, 1, 0, 1, 600, 400);
			viewAnimation.alphaScaleanimation(relative[1], 1, 1, 1, 1, 1, 1, 1f, 0, 600, 400);
			break;
		case R.id.nonmetalText:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			nonmetal();
			viewAnimation.alphaTrans(relative[4], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 400, 500, 400);
			viewAnimation.alphaScaleanimation(relative[0], 1, 1, 1, 1, 1, 1, 0, 1, 600, 400);
			viewAnimation.alphaScaleanimation(relative[1], 1, 1, 1, 1, 1, 1, 1f, 0, 600, 400);
			break;
		case R.id.metalloids:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			metalloids();
			viewAnimation.alphaTrans(relative[4], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 400, 500, 400);
			viewAnimation.alphaScaleanimation(relative[0], 1, 1, 1, 1, 1, 1, 0, 1, 600, 400);
			viewAnimation.alphaScaleanimation(relative[1], 1, 1, 1, 1, 1, 1, 1f, 0, 600, 400);
			break;
		case R.id.metalTextclick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			metal();
			// The tab just chosen is disabled so clicking it again does nothing; hideText has
			// already re-enabled the other two.
			text[3].setEnabled(false);
			break;
		case R.id.nonmetalTextClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			nonmetal();
			text[4].setEnabled(false);
			break;
		case R.id.metalloidsClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			metalloids();
			text[5].setEnabled(false);
			break;
		case R.id.periodic:
			msView.disposeAll();
			MediaHelper.playSfx();
			// Shows the periodic image and makes the cross view visible and enabled. It also hides
			// relative[1] and relative[3] and locks the tabs and both side buttons until cross is
			// clicked.
			relative[5].setVisibility(View.VISIBLE);
			relative[5].setEnabled(true);
			relative[1].setAlpha(0);
			viewAnimation.alphaTrans(periodic, 0f, 1f, 0f, 0f, 0f, 0f, 400, 0, 400, 0);
			clickItem[1] = true;
			relative[3].setVisibility(View.INVISIBLE);
			text[3].setEnabled(false);
			text[4].setEnabled(false);
			text[5].setEnabled(false);
			text[7].setEnabled(false);
			text[6].setEnabled(false);
			text[6].setAlpha(0.5f);
			break;

		case R.id.properties:
			msView.disposeAll();
			MediaHelper.playSfx();
			// The first click opens the panel: text[8] fades in while rising 300 dp, and the tabs
			// and periodic button are disabled. The properties button stays enabled but half
			// transparent so a second click can close it. Example: clickItem[0] is false, so the
			// panel opens and the flag becomes true; the next click takes the else branch, closes
			// it and sets the flag back to false.
			if (!clickItem[0]) {
				relative[2].setAlpha(0.2f);
				viewAnimation.alphaTrans(text[8], 0f, 1f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(300), 0f, 500, 50, 500, 50);
				clickItem[0] = true;
				text[3].setEnabled(false);
				text[4].setEnabled(false);
				text[5].setEnabled(false);
				text[6].setEnabled(false);
				text[7].setAlpha(0.5f);
			} else {
				relative[2].setAlpha(1f);
				viewAnimation.alphaTrans(text[8], 1f, 0f, 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(300), 500, 50, 500, 50);
				clickItem[0] = false;
				text[3].setEnabled(true);
				text[4].setEnabled(true);
				text[5].setEnabled(true);
				text[6].setEnabled(true);
				text[7].setEnabled(true);
				text[7].setAlpha(1f);
			}
			break;
		// Undoes the periodic branch: hides the image, disables cross again, and restores alpha
		// and enabled state on the tabs and both side buttons.
		case R.id.cross:
			msView.disposeAll();
			MediaHelper.playSfx();
			relative[5].setEnabled(false);
			relative[2].setAlpha(1f);
			relative[3].setVisibility(View.VISIBLE);
			periodic.setVisibility(View.INVISIBLE);
			text[7].setAlpha(1f);
			text[6].setAlpha(1f);
			clickItem[1] = false;
			text[3].setEnabled(true);
			text[4].setEnabled(true);
			text[5].setEnabled(true);
			text[7].setEnabled(true);
			text[6].setEnabled(true);
			break;
		}

	}

	/**
	 * Shows the first element list, paints text[3] grey as the selected tab, and renders the HTML
	 * in the metal string into text[8].
	 */
	public void metal() {
		linear[0].setVisibility(View.VISIBLE);
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0f));
		text[8].setText(Html.fromHtml(metal));
	}

	public void nonmetal() {
		linear[1].setVisibility(View.VISIBLE);
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0f));
		text[8].setText(Html.fromHtml(nonmetal));
	}

	public void metalloids() {
		linear[2].setVisibility(View.VISIBLE);
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0f));
		text[8].setText(Html.fromHtml(metalloids));
	}

	/**
	 * Resets to no selection by hiding all three lists and attaching this listener to text[3]
	 * through text[7]. It also disables the opening buttons text[0] to text[2] so they stop
	 * responding, and re-enables the three tabs with their unselected colours.
	 */
	public void hideText() {
		linear[0].setVisibility(View.INVISIBLE);
		linear[1].setVisibility(View.INVISIBLE);
		linear[2].setVisibility(View.INVISIBLE);
		text[3].setOnClickListener(this);
		text[4].setOnClickListener(this);
		text[5].setOnClickListener(this);
		text[6].setOnClickListener(this);
		text[7].setOnClickListener(this);

		text[0].setEnabled(false);
		text[1].setEnabled(false);
		text[2].setEnabled(false);
		text[3].setEnabled(true);
		text[4].setEnabled(true);
		text[5].setEnabled(true);
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0f));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0f));
	}

}
