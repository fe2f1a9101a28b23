/*
 * Creates the screen's CustomView with the given activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{

    public View getView(final ScreenBrowseActivity e)
    {

        return new CustomView(e);
    }

}
