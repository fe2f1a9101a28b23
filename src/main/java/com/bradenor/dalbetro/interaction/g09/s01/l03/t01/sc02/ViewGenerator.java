/*
 * Supplies this screen's view by wrapping the activity in a CustomViewSleave with the key
 * "module01:2"; CustomView is not built here.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l03.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mainactivty)
	{
        return new CustomViewSleave(mainactivty, "module01:2");
	}
}
