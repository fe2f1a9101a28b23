/*
 * Builds this screen's view as a CustomViewSleave on the browsing activity, using the fixed key
 * "module01:3".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity context)
    {
        return new CustomViewSleave(context, "module01:3");
    }
}
