/*
 * Builds the screen by constructing a new CustomView_t1_01, using the given activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public ViewGenerator() {
	}
	
	public View getView(ScreenBrowseActivity activity) {
        View viewToLoad = null;
        viewToLoad = new CustomView_t1_01(activity);        
        return viewToLoad;
    }
}
