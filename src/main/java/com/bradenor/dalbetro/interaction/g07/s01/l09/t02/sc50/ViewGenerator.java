/*
 * Each getView call creates a new CustomViewSleave for the given activity and this screen's key.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l09.t02.sc50;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewSleave(activity,
                SCREEN_NUM);
    }

    /**
     * Constant key passed unchanged to CustomViewSleave on every call.
     */
    private static final String SCREEN_NUM = "module01:50";
}
