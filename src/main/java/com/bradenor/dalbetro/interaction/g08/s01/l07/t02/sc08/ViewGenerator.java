/*
 * Supplies the view for one browse screen as a CustomViewSleave bound to the fixed key
 * "module01:17".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public ViewGenerator() {}
	
	/**
	 * Holds no state, so any caller gets a new view built on its own activity.
	 */
	public View getView(ScreenBrowseActivity context){
		return new CustomViewSleave(context, "module01:17");
	}

}
