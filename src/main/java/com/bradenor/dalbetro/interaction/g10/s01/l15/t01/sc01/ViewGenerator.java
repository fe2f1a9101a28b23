/*
 * Gives this screen a CustomViewSleave tied to the passed activity and to the constant string
 * "module01:1".
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator 
{	
	public View getView(ScreenBrowseActivity SubActivity)
	{
		// Every call returns a new instance, so repeated calls never hand back the same view
		// object.
		return new CustomViewSleave(SubActivity, "module01:1");
	}	
}
