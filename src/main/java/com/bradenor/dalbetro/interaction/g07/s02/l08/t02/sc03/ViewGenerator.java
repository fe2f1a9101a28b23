/*
 * Supplies this screen: each getView call builds a new CustomView_t2_03b using the activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		
		return new CustomView_t2_03b(activity);
	}

}
