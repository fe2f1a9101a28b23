/*
 * Builds the candle-dragging screen for this section by creating a CustomView_t3_04a on the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView_t3_04a(ctx);
    }

}
