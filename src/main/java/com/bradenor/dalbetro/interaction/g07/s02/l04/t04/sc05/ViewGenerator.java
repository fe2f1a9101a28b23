/*
 * Supplies this package's screen as a new CustomView_t4_05a, which starts its narration as soon as
 * it is constructed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity){
		return new CustomView_t4_05a(activity);
	}

}
