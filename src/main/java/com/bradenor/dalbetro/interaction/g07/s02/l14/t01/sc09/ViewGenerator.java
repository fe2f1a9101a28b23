/*
 * Supplies this screen's view by building a new CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity act) {
        return new CustomView(act);
    }
}
