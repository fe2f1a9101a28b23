/*
 * Builds this screen's view by passing the browsing activity and the fixed key "module01:3" to a
 * new CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity baseactivity){
		return new CustomViewSleave(baseactivity, "module01:3");
	}
}
