/*
 * Builds this screen's view on each call by passing the activity and the fixed key "module01:52"
 * to CustomViewSleave.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l15.t01.sc52;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity ctx) 
	{
		return new CustomViewSleave(ctx, "module01:52");
	}

}
