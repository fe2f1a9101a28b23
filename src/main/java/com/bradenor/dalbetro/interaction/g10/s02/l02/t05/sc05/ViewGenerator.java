/*
 * Supplies this screen's view: each getView call builds a new CustomViewSleave for the given
 * activity, passing the fixed string "module03:7".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity ctx) {
        return new CustomViewSleave(ctx, "module03:7");

    }
}
