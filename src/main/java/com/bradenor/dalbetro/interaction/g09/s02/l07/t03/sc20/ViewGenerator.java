/*
 * Supplies this screen's view by building a new CustomViewt3_03_03_03, with the activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewt3_03_03_03(activity);
    }
}
