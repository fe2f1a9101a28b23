/*
 * Supplies the screen's view: a new CustomViewT1_03 built with the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mContext) {
        return new CustomViewT1_03(mContext);
	}

}
