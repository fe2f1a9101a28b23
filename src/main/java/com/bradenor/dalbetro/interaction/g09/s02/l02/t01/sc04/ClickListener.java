/*
 * Handles taps on the eight item tiles. Each tap calls disposeAll on the owning screen, plays a
 * sound effect and resets every tile and item description. It then shows the tapped item's
 * description and restyles its tile with one color for both drawable arguments. CustomView creates
 * this listener with the same tile and text arrays it uses itself, and attaches it only once the
 * intro narration has finished.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public TextView showtext[];
	public ImageView image[];
	public RelativeLayout dropRelative[];
	public RelativeLayout relative[];
	public TextView text[];
	public MSView msView;
	public TextView []dropText;
	public TextView [] dragText;

	public ClickListener(MSView msView, RelativeLayout relative[],
			ImageView views[], TextView dragText[], TextView[] showtext) {
		this.msView = msView;
		this.relative = relative;
		this.dragText = dragText;
		this.showtext = showtext;
	}

	public ViewAnimation viewAnimation = new ViewAnimation();

	@Override
	public void onClick(View v) {
		// Tile order in relative (salt, water, mud, juice, marble, milk, sugar, tomato) differs
		// from description order in showtext (salt, tomato, milk, juice, water, sugar, mud,
		// marble), so each case pairs two different indices. For example, waterClick shows
		// showtext[4] but colors relative[1].
		switch (v.getId()) {

		case R.id.saltClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			// This call must run before the two lines after it, since it resets all eight tiles
			// and descriptions and would otherwise undo the highlight and hide the text just
			// shown.
			hideText();
			showtext[0].setVisibility(View.VISIBLE);
			relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;

		case R.id.waterClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[4].setVisibility(View.VISIBLE);
			relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;
		
		case R.id.mudClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[6].setVisibility(View.VISIBLE);
			relative[2].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;
	
		case R.id.juiceClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[3].setVisibility(View.VISIBLE);
			relative[3].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;
		
		case R.id.marbleClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[7].setVisibility(View.VISIBLE);
			relative[4].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;

		case R.id.milkClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[2].setVisibility(View.VISIBLE);
			relative[5].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;

		case R.id.sugarClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[5].setVisibility(View.VISIBLE);
			relative[6].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;
	
		case R.id.tomatoClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			showtext[1].setVisibility(View.VISIBLE);
			relative[7].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#2c0546", "#2c0546", 0));
			break;
		}
	}

	/**
	 * Restores the two-color style on tiles 0 to 7 and hides descriptions 0 to 7. The container
	 * labels and well-done text at showtext[8] to showtext[10] are left alone. Both arrays need at
	 * least eight entries.
	 */
	public void hideText() {
		for (int j = 0; j < 8; j++) {
			relative[j].setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#8729bb",
					0));

			showtext[j].setVisibility(View.INVISIBLE);
		}
	}
}
