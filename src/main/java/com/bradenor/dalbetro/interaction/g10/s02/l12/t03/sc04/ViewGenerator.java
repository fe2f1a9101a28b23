/*
 * Returns a new CustomViewT4_2_a built for the given activity, one per call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t03.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewT4_2_a(activity);
    }
}
