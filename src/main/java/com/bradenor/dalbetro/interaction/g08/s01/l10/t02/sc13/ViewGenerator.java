/*
 * Creates this screen's view as a CustomViewSleave bound to the given browse activity and a fixed
 * key string.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public ViewGenerator(){}
	
	public View getView(ScreenBrowseActivity ob) {
		return new CustomViewSleave(ob, "module01:15");
	}
	
	
}
