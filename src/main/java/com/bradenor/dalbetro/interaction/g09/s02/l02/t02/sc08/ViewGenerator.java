/*
 * Supplies this screen's view by creating a new CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView(ctx);
    }
}
