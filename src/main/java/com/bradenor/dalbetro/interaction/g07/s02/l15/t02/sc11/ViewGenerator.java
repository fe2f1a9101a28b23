/*
 * Supplies the view for this section by constructing a CustomView on the given activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomView(ctx);
    }

}
