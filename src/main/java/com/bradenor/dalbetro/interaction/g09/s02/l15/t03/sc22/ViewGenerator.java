/*
 * Returns a new CustomView, built with the given activity, on each getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity context) {
        return new CustomView(context);
    }
}
