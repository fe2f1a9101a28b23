/*
 * Builds a fresh CustomView for the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);

    }
}
