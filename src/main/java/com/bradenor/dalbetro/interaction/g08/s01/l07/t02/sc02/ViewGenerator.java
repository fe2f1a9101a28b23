/*
 * Supplies the view for one browse screen as a CustomViewSleave bound to the fixed key
 * "module01:12".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public ViewGenerator() {}
	
	/**
	 * The activity serves as the view's context, and each call returns a separate new instance.
	 */
	public View getView(ScreenBrowseActivity context){
		return new CustomViewSleave(context, "module01:12");
	}

}
