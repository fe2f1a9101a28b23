/*
 * Builds the screen's Android view by wrapping the given browse activity in a new CustomView on
 * each call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
	}
}
