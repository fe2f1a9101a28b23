/*
 * Handles taps for the water-uses screen, where seven option buttons, indexed 0 to 6 in text, each
 * show one matching panel from relative plus a caption in text[7], while the plant button only
 * records a value. Every option tap stops running media through msView.disposeAll and plays a
 * sound effect. It then resets all seven buttons and panels and disables the chosen button, so
 * that button cannot be tapped again until another is chosen. Finally it sets the caption and
 * animates the panel and caption in. The arrays are shared with the owning view, so changes made
 * here show on screen directly.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc02;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public RelativeLayout relative[];
	public TextView text[];
	public boolean firstClick = true;
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public ClickListener(MSView msView, TextView[] text,
			RelativeLayout[] relative) {
		this.msView = msView;
		this.relative = relative;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transportationClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			// defaultVal re-enables every option, so it must run before the chosen button is
			// disabled; reversing the two calls would leave the chosen button tappable.
			defaultVal();
			this.text[0].setEnabled(false);
			this.text[7].setText("Transportation of food, water and oxygen throughout the body");
			showLayout(0);
			break;
		case R.id.slivaClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[1].setEnabled(false);
			this.text[7]
					.setText("Formation of saliva in the mouth for movement of food down the gullet");
			showLayout(1);
			break;
		case R.id.jointClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[2].setEnabled(false);
			this.text[7]
					.setText("Lubrication of joints for smooth movement");
			showLayout(2);
			break;
		case R.id.shockClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[3].setEnabled(false);
			this.text[7]
					.setText("Absorption of any kind of external shock to the brain and spinal cord");
			showLayout(3);
			break;
		case R.id.foodClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[4].setEnabled(false);
			this.text[7].setText("Digestion of food");
			showLayout(4);
			break;
		case R.id.aquaticClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[5].setEnabled(false);
			this.text[7].setText("Survival of aquatic animals in fresh water as they cannot survive in the salty water of the ocean");
			showLayout(5);
			break;
		case R.id.regulationClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			this.text[6].setEnabled(false);
			this.text[7]
					.setText("Regulation of body temperature through perspiration");
			showLayout(6);
			break;
		// Reached through relative[7] rather than a text view; it leaves the option buttons and
		// panels as they are.
		case R.id.plantClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateLeftValue(1);

			break;

		}
	}

	public void showLayout(int index) {
		text[index].setBackground(MediaHelper.createColoredRoundButtonDrawable("#c41163", "#c41163", 0));
		// The fade and slide share the same duration and offset, so the panel fades in over 500 ms
		// after a 300 ms delay, with no movement.
		viewAnimation.alphaTrans(relative[index], 0f, 1f, 0f, 0f, 0f, 0f, 500, 300, 500, 300);
		// The caption slides horizontally from MkWidgetUtil.getDpAsPerResolutionX(40) to its place
		// while fading in, from 1300 ms to 1800 ms.
		viewAnimation.alphaTrans(text[7], 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0, 0, 500, 1300, 500, 1300); //mid text
		firstClick = false;
	}

	public void defaultVal() {

		// Covers only indexes 0 to 6, so text[7] and relative[7] are never reset here.
		for (int i = 0; i < 7; i++) {
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e42be", "#a162e4", 0));

			text[i].setEnabled(true);
		}

		for (int j = 0; j < 7; j++) {

			// clearAnimation drops any running or fill-after animation before the panel is hidden.
			relative[j].clearAnimation();
			relative[j].setVisibility(View.INVISIBLE);

		}
		
	}

	private void myAnswer() {

	}
}
