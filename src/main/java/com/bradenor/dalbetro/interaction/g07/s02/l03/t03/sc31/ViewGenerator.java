/*
 * Creates this screen's view: the five-drop-down quiz, using the passed activity as its context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc31;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

            public View getView(ScreenBrowseActivity screenBrowseActivity)
            {
             return new CustomViewT3_05(screenBrowseActivity);
            }

    }
