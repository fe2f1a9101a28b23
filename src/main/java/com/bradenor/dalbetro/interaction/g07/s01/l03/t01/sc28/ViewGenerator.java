/*
 * Builds screen 28 as a new CustomView, reading three strings and two int arrays from the
 * activity's resources and passing the literal "49" last; every call to getView creates a fresh
 * view.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity)
    {
        return new CustomView(browseActivity,
                browseActivity.getString(R.string.t1_screen28_header),
                browseActivity.getString(R.string.statsnumber_screen28),
                browseActivity.getResources().getIntArray(R.array.input_table_num_sc_28),
                browseActivity.getResources().getIntArray(R.array.answer_sc_28),
                browseActivity.getString(R.string.solution_hint),
                "49");
    }
}
