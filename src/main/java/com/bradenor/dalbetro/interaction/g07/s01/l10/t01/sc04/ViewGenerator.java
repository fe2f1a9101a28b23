/*
 * Each getView call builds a new CustomView from this package, passing the activity, the number
 * 104 and a string resource id.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity, 104,
                R.string.prac_ques_t1screen4);
    }
}
