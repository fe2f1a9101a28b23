/*
 * Factory that returns a new CustomViewT1_03_01 screen, using the given activity as context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity act) {
        return new CustomViewT1_03_01(act);
    }
}
