/*
 * Supplies the view for this screen: a CustomViewSleave built on the given activity with one fixed
 * string.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator 
{	
	public View getView(ScreenBrowseActivity SubActivity)
	{
		// Each call constructs a fresh view, and nothing is cached or shared between calls.
		return new CustomViewSleave(SubActivity, "module01:37");
	}	
}
