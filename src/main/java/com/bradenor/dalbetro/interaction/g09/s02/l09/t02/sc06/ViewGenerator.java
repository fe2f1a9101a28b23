/*
 * Factory that gives the browsing activity a new quiz view for this screen.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	public View getView(ScreenBrowseActivity context) 
	{
		return new CustomView_l09_t02_01_01_b(context);
	}
}
