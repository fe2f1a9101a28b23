/*
 * Returns a fresh CustomView_T2_02_01_e for the given activity; each call starts that screen's
 * sequence again.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity context)
	{
		return new CustomView_T2_02_01_e(context);
	}
}
