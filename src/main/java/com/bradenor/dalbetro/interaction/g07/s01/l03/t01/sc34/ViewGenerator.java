/*
 * Creates a fresh CustomViewSleave on each call, identified only by the key "module01:31" and the
 * browse activity.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc34;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity)
    {
        return new CustomViewSleave(browseActivity,
        		"module01:31");
    }
}
