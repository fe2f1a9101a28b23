/*
 * Supplies this screen's view: each getView call builds a new CustomViewT3_03_d_new for the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc32;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {

    }

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewT3_03_d_new(context);

    }
}
