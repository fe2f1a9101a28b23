/*
 * Returns a new CustomView_T1_1 on each call. The activity is accepted because that constructor
 * takes a Context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView (ScreenBrowseActivity activity)
    {
        return new CustomView_T1_1(activity);
    }
}
