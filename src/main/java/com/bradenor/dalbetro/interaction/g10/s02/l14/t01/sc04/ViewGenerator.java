/*
 * Returns a new CustomView built around the given browse activity each time it is called.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {

        return new CustomView(activity);
    }

}
