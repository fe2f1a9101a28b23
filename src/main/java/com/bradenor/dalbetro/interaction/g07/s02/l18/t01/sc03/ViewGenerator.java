/*
 * Factory that builds a new CustomView, and so a new matching game, on each getView call.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {

        return new CustomView(activity);
    }
}
