/*
 * Creates a new CustomViewT3_2c for the given activity on every call, which starts its animations
 * and audio.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewT3_2c(context);

    }

}
