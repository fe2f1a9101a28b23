/*
 * Each call builds a new CustomViewt1_04_a_b from the given activity and returns it as this
 * screen's view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	 public View getView(ScreenBrowseActivity context) {

	        return new CustomViewt1_04_a_b(context);
	    }
}
