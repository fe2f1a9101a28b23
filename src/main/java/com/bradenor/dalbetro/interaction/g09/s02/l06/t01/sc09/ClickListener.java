/*
 * Responds to taps on the four part labels and the close control of the phloem screen built by
 * CustomView. A label tap grows the description panel from nothing to full size, fills in that
 * part's title, description and big image, and reveals its extra labels. A close tap shrinks the
 * panel away and hides every per-part view. The view arrays are CustomView's own, so every index
 * here follows its id tables. Each branch calls msView.disposeAll() and plays a sound effect
 * before changing views, and disableTap switches which views carry this listener so that only one
 * of the two states accepts taps.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc09;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	/**
	 * These are references to CustomView's arrays, not copies: relative[0] is the close control,
	 * relative[1] the description panel and relative[2] the headerClick view, while text and image
	 * follow the positions in textId and imageId.
	 */
	public RelativeLayout[]	relative;
	public TextView[]			text;
	public ImageView[]			image, arrow;
	public ViewAnimation		viewAnimation	= new ViewAnimation();
	public Context				mContext;
	public MSView				msView;

	public ClickListener(MSView msView, RelativeLayout[] relative,
			TextView[] text, ImageView[] image, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// The ids are those of text[0..3] and relative[0]; taps on any other view fall through to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.vesselClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			vessel();
			disableTap(1);
			break;
		case R.id.tubeClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(1);
			tube();
			break;
		case R.id.cellClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(1);
			cell();
			break;
		case R.id.parenchymaClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(1);
			parenchyma();
			break;
		case R.id.cross:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(2);
			cross();
			break;
		default:
			break;
		}
	}

	private void vessel() {
		// Clearing first drops the filled-after zero scale left by cross(), so the grow animation
		// starts from scale 0 at the centre pivot.
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f,
				500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		text[11].setText("Phloem Vessel");
		text[16].setVisibility(View.VISIBLE);
		image[5].setVisibility(View.VISIBLE);
		// text[13..16] are the four vessel labels and text[20..23] their underlines; the other
		// parts show only their own subsets.
		for (int i = 13; i < 17; i++) {
			text[i].setVisibility(View.VISIBLE);
		}
		for (int i = 20; i < 24; i++) {
			text[i].setVisibility(View.VISIBLE);
		}
		text[12].setText("Transports food and nutrients");
		// The description fades from 0 to 1 over 500 ms after an 800 ms delay, while moving on the
		// Y axis from the offset MkWidgetUtil returns for 40 back to 0.
		viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(40), 0,
				500, 800, 500, 800);
	}

	private void tube() {
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f,
				500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		text[11].setText("Sieve Tube");
		image[6].setVisibility(View.VISIBLE);
		text[12].setText("Transports organic compounds");
		viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(40), 0,
				500, 800, 500, 800);
	}

	private void cell() {
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f,
				500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		text[11].setText("Companion Cells");
		image[7].setVisibility(View.VISIBLE);
		text[12].setText("Regulates the metabolic activities ");
		viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(40), 0,
				500, 800, 500, 800);
		// cellText and its underline sit at 17 and 24, inside the 13..26 range that cross() hides.
		text[17].setVisibility(View.VISIBLE);
		text[24].setVisibility(View.VISIBLE);
	}

	private void parenchyma() {
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f,
				500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		text[11].setText("Phloem Parenchyma");
		image[8].setVisibility(View.VISIBLE);
		text[12].setText("Stores compounds and gives strength");
		viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(40), 0,
				500, 800, 500, 800);
		// The parenchyma labels are text[18] and text[19], and their underlines are text[25] and
		// text[26].
		text[18].setVisibility(View.VISIBLE);
		text[19].setVisibility(View.VISIBLE);
		text[25].setVisibility(View.VISIBLE);
		text[26].setVisibility(View.VISIBLE);
	}

	private void cross() {
		relative[1].clearAnimation();
		text[10].clearAnimation();
		// This reverses the open animation: alpha and scale go from 1 to 0 over 500 ms, and the
		// set's fillAfter keeps the panel shrunk until the next open clears it.
		viewAnimation.scaleObject(relative[1], 1, 0, 1, 0, 1, 0, 0.5f, 0.5f,
				500, 0);
		relative[2].setVisibility(View.INVISIBLE);
		// Hiding all per-part labels and underlines (indexes 13 to 26) and all four big images
		// means closing needs no record of which part was opened.
		for (int i = 13; i < 27; i++) {
			text[i].setVisibility(View.INVISIBLE);
		}
		text[10].setVisibility(View.INVISIBLE);
		image[8].setVisibility(View.INVISIBLE);
		image[7].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
	}

	// 1: only the close button reacts; 2: only the four part labels react
	public void disableTap(int flag) {
		// Any flag other than 1 or 2 leaves every listener as it is. Removing the labels' listener
		// while a panel is open keeps another part from being opened over it.
		if (flag == 1) {
			text[0].setOnClickListener(null);
			text[1].setOnClickListener(null);
			text[2].setOnClickListener(null);
			text[3].setOnClickListener(null);
			relative[0].setOnClickListener(this);

		} else if (flag == 2) {
			text[0].setOnClickListener(this);
			text[1].setOnClickListener(this);
			text[2].setOnClickListener(this);
			text[3].setOnClickListener(this);
			relative[0].setOnClickListener(null);
		}
	}
}
