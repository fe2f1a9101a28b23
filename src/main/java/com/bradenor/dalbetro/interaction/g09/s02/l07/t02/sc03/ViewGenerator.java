/*
 * Stateless factory: each getView call builds a new CustomViewt3_02_b, with the activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity sba) {
        return new CustomViewt3_02_b(sba);
    }
}
