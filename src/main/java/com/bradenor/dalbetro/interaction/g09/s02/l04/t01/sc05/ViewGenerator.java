/*
 * Supplies this screen's view: getView builds a new CustomViewT1_04_b for the given activity on
 * each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity currentActivityContext) {
        return new CustomViewT1_04_b(currentActivityContext);
    }
}
