/*
 * Creates a new CustomViewSleave for the given activity on every call, always passing the fixed
 * string "module01:83".
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t03.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity context){
		return new CustomViewSleave(context,"module01:83");
	}

}
