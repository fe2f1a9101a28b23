/*
 * Each getView call builds a new CustomViewSleave from the activity and this screen's fixed key.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewSleave(activity,
                SCREEN_NUM);
    }

    /**
     * Constant key passed as is to CustomViewSleave each time getView runs.
     */
    private static final String SCREEN_NUM = "module01:1";
}
