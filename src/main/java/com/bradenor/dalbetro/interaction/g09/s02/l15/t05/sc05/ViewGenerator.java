/*
 * Supplies this screen: getView creates a new CustomView_l15_t02_sc01_01 with the activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
    public ViewGenerator()
    {}

    public View getView(ScreenBrowseActivity car)
    {
        return new CustomView_l15_t02_sc01_01(car);
    }
}
