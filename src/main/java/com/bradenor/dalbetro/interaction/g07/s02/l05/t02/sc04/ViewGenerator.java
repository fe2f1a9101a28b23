/*
 * Supplies this screen's view: getView builds a CustomView_t2_03 around the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity cntx) {
		return new CustomView_t2_03(cntx);
	}


}
