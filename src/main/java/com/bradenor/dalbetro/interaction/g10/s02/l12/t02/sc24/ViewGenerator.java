/*
 * Returns a new CustomView, which embeds the MultipleResistances app, on each call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
