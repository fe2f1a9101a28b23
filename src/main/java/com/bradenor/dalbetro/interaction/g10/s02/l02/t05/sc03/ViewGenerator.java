/*
 * Builds a new acid-and-base salt matching view for the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomViewAcidT5_02(activity);

	}
}
