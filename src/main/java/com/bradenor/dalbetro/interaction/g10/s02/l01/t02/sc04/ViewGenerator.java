/*
 * Returns a new CustomViewT1_02L1 built on the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		return new CustomViewT1_02L1(activity);
	}

}
