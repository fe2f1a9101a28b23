/*
 * Builds the drag-and-drop sorting screen view for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context)
	{
		return new CustomView_l15_t02_sc03_02(context);
	}
}
