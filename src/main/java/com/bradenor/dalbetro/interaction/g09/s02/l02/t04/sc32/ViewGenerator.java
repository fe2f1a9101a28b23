/*
 * Creates the screen's CustomView for the given activity, which serves as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc32;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView(ctx);
    }
}
