/*
 * Creates a new CustomViewT3_1_2 on each call, using the host activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity mainActivity)
    {
                
        return new CustomViewT3_1_2(mainActivity);
    }

}
