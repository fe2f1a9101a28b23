/*
 * Builds a new CustomView_t1_07 for the given activity on each call, to supply this screen's view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity act){
        return new CustomView_t1_07(act);
    }
}
