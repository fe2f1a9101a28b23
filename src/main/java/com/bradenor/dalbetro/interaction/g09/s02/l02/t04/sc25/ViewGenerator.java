/*
 * Creates the CustomView screen for the activity that browses screens.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}

}
