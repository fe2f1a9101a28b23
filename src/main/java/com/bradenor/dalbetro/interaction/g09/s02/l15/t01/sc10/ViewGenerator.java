/*
 * Supplies this screen's content by creating a CustomView for the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity scrnBrowse) {

		return new CustomView(scrnBrowse);
	}

}
