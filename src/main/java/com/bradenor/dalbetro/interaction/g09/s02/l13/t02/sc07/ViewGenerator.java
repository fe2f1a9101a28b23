/*
 * Returns a new CustomView, which hosts the libGDX scene, for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
