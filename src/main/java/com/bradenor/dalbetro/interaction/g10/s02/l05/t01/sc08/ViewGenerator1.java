/*
 * Creates a new CustomViewT1b screen, with the given activity as its context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator1 {

    public View getView(ScreenBrowseActivity activity){
        return new CustomViewT1b(activity);
    }
}
