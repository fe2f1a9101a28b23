/*
 * Supplies the screen's view by constructing a CustomViewT5_2_aD with the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity sbActivity){
		return new CustomViewT5_2_aD(sbActivity);
	}
}
