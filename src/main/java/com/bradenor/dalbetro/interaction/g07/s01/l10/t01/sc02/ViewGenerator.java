/*
 * Each getView call returns a fresh CustomViewSleave made from the activity and this screen's key.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity activity)
    {
        return new CustomViewSleave(activity,SCREEN_NUM);
    }

    /**
     * Constant key handed unchanged to CustomViewSleave on every getView call.
     */
    private static final String SCREEN_NUM = "module01:2";
}
