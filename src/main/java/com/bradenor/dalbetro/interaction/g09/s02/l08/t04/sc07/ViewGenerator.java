/*
 * Supplies the screen's content by building a new CustomviewT1 for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t04.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomviewT1(activity);
    }
}
