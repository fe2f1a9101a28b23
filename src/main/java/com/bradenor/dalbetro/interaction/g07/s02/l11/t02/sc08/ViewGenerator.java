/*
 * Returns a fresh CustomView bound to the given activity on every call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{

	public View getView(ScreenBrowseActivity context){
		return (new CustomView(context));
	}
}
