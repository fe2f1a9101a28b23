/*
 * Returns a new CustomView hosting the ElectricPower app for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t04.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
