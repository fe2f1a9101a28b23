/*
 * Builds the screen's view by wrapping the given browse activity in a new CustomView on every
 * call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t01.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomView(context);
    }
}
