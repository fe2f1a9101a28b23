/*
 * Supplies this exercise screen: each getView call builds a fresh CustomView on the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity) {
        return new CustomView(browseActivity);
    }
}
