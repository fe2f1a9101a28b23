/*
 * Builds this screen's view as a new CustomViewSleave for the given activity, keyed by
 * "module01:2".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity context){
		return new CustomViewSleave(context, "module01:2");
	}

}
