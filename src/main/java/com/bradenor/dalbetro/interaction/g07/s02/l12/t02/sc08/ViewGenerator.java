package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import android.view.View;

public class ViewGenerator {

	/**
	 * Builds a new CustomView, and with it a new game, on every call.
	 */
	public View getView(com.bradenor.dalbetro.activity.ScreenBrowseActivity activity) {
		return new CustomView(activity);
	}

}
