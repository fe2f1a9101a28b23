/*
 * Builds this screen's content by returning a new CustomViewST1_3_b made with the given activity
 * as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity ctx) {
		return new CustomViewST1_3_b(ctx);
	}
}
