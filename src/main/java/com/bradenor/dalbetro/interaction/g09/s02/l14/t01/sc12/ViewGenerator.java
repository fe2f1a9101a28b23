package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
 * <code>ViewGenerator</code> creates the screen's view for the given <code>ScreenBrowseActivity.</code>
 */
public class ViewGenerator {
    /**
     * Builds a new CustomView on every call; no instance is reused.
     */
    public View getView( ScreenBrowseActivity activity ) {
        return new CustomView( activity );
    }
}
