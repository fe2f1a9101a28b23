/*
 * Creates a new CustomView for the given activity on each getView call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity){
		return new CustomView(activity);
	}
}
