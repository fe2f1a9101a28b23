/*
 * Each call builds a fresh CustomViewt3_02_a for the activity, which restarts its audio and timed
 * animations.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity context) {
        return new CustomViewt3_02_a(context);
    }
}
