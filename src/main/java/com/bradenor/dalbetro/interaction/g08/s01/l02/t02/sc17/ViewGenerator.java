/*
 * Builds this screen's view by passing the activity and a fixed key string to a new
 * CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l02.t02.sc17;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity){
		return new CustomViewSleave(activity, "module01:78");
	}
}
