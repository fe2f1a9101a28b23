/*
 * Supplies this package's screen by constructing CustomView_t4_04 with the browsing activity as
 * its context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity){
		return new CustomView_t4_04(activity);
	}

}
