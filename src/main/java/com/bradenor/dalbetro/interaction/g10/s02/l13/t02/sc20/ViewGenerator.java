/*
 * Builds this screen's view on request: getView wraps the given activity in a CustomViewSleave
 * created with the tag "module13:6".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	
	public ViewGenerator() {
	}
	
	public View getView(ScreenBrowseActivity activity){
		return new CustomViewSleave(activity,
				"module13:6");
	}

}
