/*
 * Builds this screen's view by constructing a CustomViewT3_02new for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{
    public View getView(ScreenBrowseActivity ctx){
        return new CustomViewT3_02new(ctx);
    }
}
