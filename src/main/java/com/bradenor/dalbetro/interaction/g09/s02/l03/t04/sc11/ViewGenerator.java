/*
 * getView returns a new CustomViewT23a2 constructed with the given ScreenBrowseActivity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity sbActivity) {
        return new CustomViewT23a2(sbActivity);
    }

}
