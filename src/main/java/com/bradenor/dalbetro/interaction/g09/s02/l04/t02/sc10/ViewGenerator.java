/*
 * Supplies this screen's content by building a new CustomViewT2_02_a7 for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewT2_02_a7(activity);
    }
}
