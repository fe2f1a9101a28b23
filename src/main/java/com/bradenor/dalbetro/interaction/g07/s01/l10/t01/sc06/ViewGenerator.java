/*
 * Each getView call builds a new CustomView, the class from the sc04 package, passing the
 * activity, 106 and the prac_ques_t1screen6 string resource.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04.CustomView;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity,106,R.string.prac_ques_t1screen6);
    }
}
