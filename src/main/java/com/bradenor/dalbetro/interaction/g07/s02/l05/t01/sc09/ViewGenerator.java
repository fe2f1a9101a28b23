/*
 * Supplies this screen's view: getView builds a CustomViewT1_01 around the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity cntx) {
		return new CustomViewT1_01(cntx);
	}


}
