/*
 * Creates a new CustomViewt3_03_04_01_01_aFINAL screen for the given activity on each getView
 * call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc43;

import android.view.View;

public class ViewGenerator 
{
	public boolean viewFlag;
	public View getView(
			com.bradenor.dalbetro.activity.ScreenBrowseActivity sbActivity) {
	
		return new CustomViewt3_03_04_01_01_aFINAL(sbActivity);
	}
}
