/*
 * Factory that builds the timed fish fade-in screen for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc21;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mContext) {
		return new CustomView(mContext);
	}

}
