/*
 * Click handler that dims the tapped icon: each click first resets every icon in the array to full
 * opacity, then sets the clicked view to half opacity if its id matches one of the three icon ids.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc04;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class Listener implements View.OnClickListener {

	public ImageView[] icons;

	public Listener(RelativeLayout rl, ImageView[] icons) {
		this.icons = icons;
	}

	private void setColor(float alpha) {
		for (int i = 0; i < icons.length; i++) {
			icons[i].setAlpha(alpha);
		}
	}

	private void biosphere(View v) {
		v.setAlpha(0.5f);

	}

	private void wildLife(View v) {
		v.setAlpha(0.5f);
	}

	private void nationalPark(View v) {
		v.setAlpha(0.5f);
	}

	@Override
	public void onClick(View v) {
		// Resetting before the switch means a click with any other id only clears the dimming.
		setColor(1);
		switch (v.getId()) {
		case R.id.biosphereIcon:
			setColor(1);
			biosphere(v);
			break;

		case R.id.wildLifeIcon:
			setColor(1);
			wildLife(v);
			break;

		case R.id.NationalParkIcon:
			setColor(1);
			nationalPark(v);
			break;
		}
	}

}
