/*
 * Builds this screen's view by wrapping the calling activity in a CustomViewSleave with a fixed
 * key.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity act) {

        // Each call returns a new, separate instance.
        return new CustomViewSleave(act, "module01:4");
    }
}
