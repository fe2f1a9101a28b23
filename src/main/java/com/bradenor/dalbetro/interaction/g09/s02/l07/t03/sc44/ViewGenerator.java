/*
 * Factory whose getView builds a new CustomViewt3_03_04_01_01_bfinal for the given activity on
 * every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc44;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity _activity) {
		return new CustomViewt3_03_04_01_01_bfinal(_activity);
	}

}
