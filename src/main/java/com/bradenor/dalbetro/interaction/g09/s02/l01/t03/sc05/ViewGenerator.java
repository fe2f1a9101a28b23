/*
 * Creates a new CustomView for the given activity, passing the activity as the view's Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t03.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{

    public View getView (ScreenBrowseActivity activity)
    {
        return new CustomView(activity);
    }
}
