/*
 * Supplies the browse activity with a new drag-and-drop screen view on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator 
{
	 public View getView(ScreenBrowseActivity activity)
	  {
		return new CustomView(activity);
	  }
}
