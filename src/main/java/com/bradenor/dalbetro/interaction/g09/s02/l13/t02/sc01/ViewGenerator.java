/*
 * Factory that builds the acute and chronic disease view for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	
	public View getView(ScreenBrowseActivity activity){
		return new CustomviewT1_02(activity);
	}

}
