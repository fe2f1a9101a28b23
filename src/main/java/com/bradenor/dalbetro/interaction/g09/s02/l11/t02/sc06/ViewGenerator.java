/*
 * Factory that builds the interaction's root view, a CustomViewT2_1_1_1 bound to the given browse
 * activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(final ScreenBrowseActivity sba) {
        return new CustomViewT2_1_1_1(sba);
    }

}
