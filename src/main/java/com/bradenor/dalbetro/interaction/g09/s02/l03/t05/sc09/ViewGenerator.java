package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator() {
    }

    /**
     * Builds a new screen view on every call, with the activity as its context.
     */
    public View getView(ScreenBrowseActivity obj) {
        return new CustomViewT3_1(obj);
    }

}
