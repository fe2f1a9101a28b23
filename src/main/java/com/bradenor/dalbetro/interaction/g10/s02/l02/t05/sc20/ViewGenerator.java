/*
 * Creates a new CustomView_l02_t4_03 for the given activity on each getView call and returns it as
 * a plain View.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		View view = null;

		view = (View) new CustomView_l02_t4_03(activity);

		return view;

	}
}
