/*
 * Builds the Android view for this screen by wrapping the activity in a CustomView.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
