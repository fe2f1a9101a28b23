/*
 * Builds and returns a new CustomViewT5_2_aDLevelOne for the given ScreenBrowseActivity, typed as
 * a plain View.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator1 {
	
	public View getView(ScreenBrowseActivity screenBrowseActivity){
		return new CustomViewT5_2_aDLevelOne(screenBrowseActivity);
	}

}
