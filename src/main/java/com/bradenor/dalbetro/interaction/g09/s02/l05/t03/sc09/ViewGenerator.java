/*
 * Supplies this screen's root view, building a new CustomView for the given activity on each
 * getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
 * Custom view generator class.
 */

public class ViewGenerator {

    @SuppressWarnings("unused")
    public View getView(ScreenBrowseActivity context) {
        return new CustomView(context);
    }
}
