/*
 * Each call returns a new CustomView for the activity; nothing is reused between calls.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity)
    {
        return new CustomView(activity);
    }
}
