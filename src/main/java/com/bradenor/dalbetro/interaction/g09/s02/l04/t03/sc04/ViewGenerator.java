/*
 * Factory that builds this screen's quiz view for the given browse activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity activity)
    {
		return new CustomViewT3_1_c(activity);
    }
}
