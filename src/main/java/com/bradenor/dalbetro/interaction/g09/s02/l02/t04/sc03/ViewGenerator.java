/*
 * Builds the evaporation screen's view, a new CustomviewT2_3, for the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomviewT2_3(context);
	}

}
