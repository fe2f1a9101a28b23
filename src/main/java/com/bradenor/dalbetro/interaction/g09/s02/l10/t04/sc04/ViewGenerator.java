/*
 * Supplies this step's screen by creating the custom view with the activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t04.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{

	public View getView(ScreenBrowseActivity context) {

		return new CustomView_l10_t02_02(context);
	}

}
