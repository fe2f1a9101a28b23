/*
 * Builds a new CustomView for the given browse activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity _context)
	{
		return new CustomView(_context);
	}
}
