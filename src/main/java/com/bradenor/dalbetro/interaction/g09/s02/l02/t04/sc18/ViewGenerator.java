/*
 * Builds this screen's view by constructing a CustomviewT2_3_8 bound to the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomviewT2_3_8(context);
	}
}
