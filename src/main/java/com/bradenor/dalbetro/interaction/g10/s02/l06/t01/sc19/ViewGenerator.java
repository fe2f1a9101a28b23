/*
 * Creates the sorting screen, passing the activity to CustomView as its Context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity sba) {
        return new CustomView(sba);
    }
}
