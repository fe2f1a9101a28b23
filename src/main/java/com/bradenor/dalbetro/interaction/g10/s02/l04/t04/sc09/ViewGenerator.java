/*
 * Supplies the screen by creating a CustomView bound to the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context) {
		return new CustomView(context);
	}

}
