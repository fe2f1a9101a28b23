/*
 * Supplies the screen's root view by building this package's CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
