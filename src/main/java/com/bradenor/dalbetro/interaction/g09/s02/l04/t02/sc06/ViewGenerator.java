/*
 * Each getView call builds a new CustomViewT2_02_a3, using the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity mainActivityRef) {
		return new CustomViewT2_02_a3(mainActivityRef);
	}
}
