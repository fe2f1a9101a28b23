/*
 * Builds this screen's view by passing the activity and the fixed key "module01:44" to a new
 * CustomViewSleave on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l10.t01.sc44;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity activity)
    {
        return new CustomViewSleave(activity,"module01:44");
    }
}
