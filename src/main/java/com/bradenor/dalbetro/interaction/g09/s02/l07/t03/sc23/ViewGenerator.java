/*
 * Factory that builds the timed-reveal CustomView, passing the activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc23;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity parentActivity) {
		return new CustomView(parentActivity);
	}
}
