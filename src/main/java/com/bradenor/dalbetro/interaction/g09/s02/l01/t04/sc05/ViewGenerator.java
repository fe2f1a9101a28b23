/*
 * Creates this screen's view by constructing the CustomView from this package with the given
 * activity as its context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity){
        return  new CustomView(activity);
    }
}
