/*
 * Builds screen 37 as a new CustomView from three resource strings and two resource int arrays
 * plus the literals "55" and "5"; with no import, CustomView resolves to the class in this same
 * package.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc37;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity)
    {
        return new CustomView(browseActivity,
                browseActivity.getString(R.string.t1_screen37_header),
                browseActivity.getString(R.string.statsnumber_screen37),
                browseActivity.getResources().getIntArray(R.array.input_table_num_sc_37),
                browseActivity.getResources().getIntArray(R.array.answer_sc_37),
                browseActivity.getString(R.string.solution_hint),
                "55","5");
    }
}
