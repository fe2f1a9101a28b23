/*
 * Supplies the screen's view: each getView call builds a new CustomView_l02_t4_01 for the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView_l02_t4_01(activity);
    }
}
