/*
 * Supplies this screen's view by building a new CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView(ctx);

    }
}
