/*
 * Gives the screen browser a new CustomView_T2_02_01_b built with the given activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView_T2_02_01_b(activity);
    }
}
