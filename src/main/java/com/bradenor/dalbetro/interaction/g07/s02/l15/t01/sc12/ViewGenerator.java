/*
 * Supplies this screen's Android view by constructing a CustomView, which sets up the libGDX
 * mirror scene in its constructor.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }

}
