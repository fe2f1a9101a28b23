/*
 * Handles taps on three selectable buttons, relative[0..2], each paired with its own detail panel
 * at relative[i + 3]. A tap calls the screen's disposeAll, plays a sound, hides every panel and
 * resets all three buttons to a dimmed, clickable state. It then locks the tapped button at full
 * opacity and animates that pair: the button rises while its panel slides down into view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc07;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public RelativeLayout relative[];
	public Context mContext;
	public MSView msView;
	public TextView[] text;
	public boolean[] flag = { false, false, false };
	public ViewAnimation viewAnimation = new ViewAnimation();

	public ClickListener(MSView sv,RelativeLayout[] r, TextView[] t, Context c) {
        mContext = c;
        msView = sv;
		relative = r;
		text = t;
	}
	/**
	 * Stops any running animation on all six views and hides panels 3 to 5, so only the panel that
	 * the following animation makes visible stays shown.
	 */
	public void clearAnimanHide(int j) {
        for (int i = 0; i < 6; i++) {
            relative[i].clearAnimation();
        }
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
	}

	/**
	 * Puts each button back at alpha 0.2, enabled and with this listener, which undoes the lock
	 * placed on the previously chosen button.
	 */
	public void color() {
		for (int i = 0; i < 3; i++) {
			relative[i].setAlpha(0.2f);
			relative[i].setOnClickListener(this);
			relative[i].setEnabled(true);
		}
	}

	/**
	 * Moves button 0 up to getDpAsPerResolutionX(-80) over 800 ms and slides panel 3 from a
	 * getDpAsPerResolutionX(-40) offset into place over 400 ms. Alpha stays 1, and alphaTrans
	 * makes both views visible again.
	 */
	private void chloroplast() {
        relative[0].clearAnimation();
		viewAnimation.alphaTrans(relative[0], 1.0f, 1.0f, 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-80), 800, 0, 800, 0);
		viewAnimation.alphaTrans(relative[3], 1.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0,
				400, 0, 400, 0);
	}

	private void leucoplast() {
		viewAnimation.alphaTrans(relative[1], 1.0f, 1.0f, 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-80), 800, 0, 800, 0);
		viewAnimation.alphaTrans(relative[4], 1.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0,
				400, 0, 400, 0);
	}

	private void chromoplast() {
		viewAnimation.alphaTrans(relative[2], 1.0f, 1.0f, 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-80), 800, 0, 800, 0);
		viewAnimation.alphaTrans(relative[5], 1.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0,
				400, 0, 400, 0);
	}

	/**
	 * Each case removes the tapped button's listener and disables it, so that button cannot be
	 * chosen again until a tap on another button runs color().
	 */
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chloroplastClick:
            msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide(2);
			color();
			relative[2].setEnabled(false);
			relative[2].setOnClickListener(null);
			relative[2].setAlpha(1.0f);
			chromoplast();
			break;
		case R.id.leucoplastClick:
            msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide(1);
			color();
			relative[1].setEnabled(false);
			relative[1].setOnClickListener(null);
			relative[1].setAlpha(1.0f);
			leucoplast();
			break;
		case R.id.chromoplastClick:
            msView.disposeAll();
			MediaHelper.playSfx();
			color();
			clearAnimanHide(0);
			relative[0].setEnabled(false);
			relative[0].setOnClickListener(null);
			relative[0].setAlpha(1.0f);
			chloroplast();
			break;
		default:
			break;
		}
	}
}
