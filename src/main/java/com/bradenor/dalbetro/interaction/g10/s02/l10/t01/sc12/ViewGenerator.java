/*
 * Supplies this screen's content by building a new CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(final ScreenBrowseActivity mContext) {
		return new CustomView(mContext);
	} 
}
