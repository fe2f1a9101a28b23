/*
 * Creates the CustomView that shows the electric-current screen for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
