/*
 * getView builds a fresh CustomView for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity){
        return new CustomView(activity);
    }
}
