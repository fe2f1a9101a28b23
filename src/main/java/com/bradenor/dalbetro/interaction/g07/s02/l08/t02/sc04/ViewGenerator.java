/*
 * Supplies this screen's view by creating a CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView(ctx);
    }
}
