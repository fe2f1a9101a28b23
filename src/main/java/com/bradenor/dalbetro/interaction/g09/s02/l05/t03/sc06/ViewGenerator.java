/*
 * Builds this screen's root view as a CustomView constructed with the browsing activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }

}
