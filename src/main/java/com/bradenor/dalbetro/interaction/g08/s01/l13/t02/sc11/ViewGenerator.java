/*
 * Returns this screen's view, a CustomViewSleave made from the activity and the fixed key
 * "module01:15".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity context)
    {
        return new CustomViewSleave(context, "module01:15");
    }
}
