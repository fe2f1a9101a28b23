/*
 * Supplies this screen's view as a CustomViewSleave built from the given activity and the key
 * "module01:18".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity comp){
		
		return new CustomViewSleave(comp,"module01:18");
		
	}
}
