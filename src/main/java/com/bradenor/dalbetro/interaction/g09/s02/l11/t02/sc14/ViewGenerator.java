/*
 * Supplies this screen's view: every getView call constructs a new CustomView from the given
 * browse activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        return new CustomView(screenBrowseActivity);
    }
}
