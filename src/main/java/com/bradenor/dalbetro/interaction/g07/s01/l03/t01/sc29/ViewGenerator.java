/*
 * Builds screen 29 as a new CustomView from three strings and two int arrays in the activity's
 * resources plus the literal "32"; the explicit import uses the CustomView class from the sc28
 * package, the same class screen 28 uses.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc29;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28.CustomView;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity)
    {
        return new CustomView(browseActivity,
                browseActivity.getString(R.string.t1_screen29_header),
                browseActivity.getString(R.string.statsnumber_screen29),
                browseActivity.getResources().getIntArray(R.array.input_table_num_sc_29),
                browseActivity.getResources().getIntArray(R.array.answer_sc_29),
                browseActivity.getString(R.string.solution_hint),
                "32");
    }
}
