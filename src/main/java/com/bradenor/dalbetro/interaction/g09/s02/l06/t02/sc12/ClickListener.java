/*
 * Drives the three tabs of the sc12 screen: structure, function and location. Each tap first
 * resets every tab to its idle look and listener. It then marks the tapped tab orange, detaches
 * that tab's listener and shows its panel. The arrays come from CustomView with fixed indices:
 * relative[0..2] are the buttons, relative[3..5] are their panels in the same order, and text[0]
 * is the bullet text.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc12;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public Context mContext;
	/**
	 * HTML list shown in text[0] when the function tab is chosen; the br tags add space between
	 * items.
	 */
	public String function = new String(
			"<ul><li>Responsible for coordinating and controlling various body activities<br /><br /></li>"
			+ "<li>Stimulate muscle contraction<br /><br /></li>"
			+ "<li>Stimulate reaction to a stimulus<br /><br /></li>"
			+ "<li>Conduct impulses or electric signals between various parts of the body</li></ul>");
	public TextView text[];
	public RelativeLayout relative[];
	public ImageView neuron;
	public int first;
	public MSView msView;

	public ClickListener(MSView msView, TextView[] text,
			RelativeLayout[] relative, ImageView neuron,
			Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.relative = relative;
		this.text = text;
		this.neuron = neuron;
	}

	/**
	 * Restores the idle blue and purple drawable and this listener on all three buttons, and hides
	 * the panels and the neuron image. It must run before a tab is marked, or it would undo that
	 * tab's orange look and detached listener.
	 */
	public void disableTap() {
		
		relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#65b7e7", "#9b39e4", 0));
		relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#65b7e7", "#9b39e4", 0));
		relative[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#65b7e7", "#9b39e4", 0));
		relative[0].setOnClickListener(ClickListener.this);
		relative[1].setOnClickListener(ClickListener.this);
		relative[2].setOnClickListener(ClickListener.this);
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		neuron.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Only the three tab ids are handled. Any other view that shares this listener, such as
		// the cross, falls through and does nothing.
		int id = view.getId();
		if (id == R.id.functionClick) {
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			function();
		} else if (id == R.id.locationClick) {
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			location();
		} else if (id == R.id.structureClick) {
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			structure();
		}
	}

	private void function() {
		// With the listener removed, tapping the active tab again does nothing until another tab
		// is chosen and disableTap reattaches it.
		relative[1].setOnClickListener(null);
		relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#f1770a", "#f1770a", 0));
		relative[4].setVisibility(View.VISIBLE);
		// The tag handler is passed for the tags Html.fromHtml does not handle itself.
		text[0].setText( Html.fromHtml(function, null, new TextViewHtmlTagHandler()) );
	}

	private void location() {
		relative[2].setOnClickListener(null);
		relative[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#f1770a", "#f1770a", 0));
		relative[5].setVisibility(View.VISIBLE);
	}

	private void structure() {
		relative[0].setOnClickListener(null);
		relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#f1770a", "#f1770a", 0));
		relative[3].setVisibility(View.VISIBLE);
	}
}
