/*
 * Supplies the drag-and-drop sorting screen by wrapping the calling activity in a new CustomView.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t01.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity callerActivity) {

		return new CustomView(callerActivity);
	}
}
