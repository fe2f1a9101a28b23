/*
 * Supplies this screen's view by building a new CustomView_l02_t4_04 for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView_l02_t4_04(ctx);
    }
}
