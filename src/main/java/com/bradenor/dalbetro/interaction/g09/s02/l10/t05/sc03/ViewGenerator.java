/*
 * Supplies this screen's view by wrapping the given activity in a new CustomView.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity context)
	{
		return new CustomView(context);
	}
}
