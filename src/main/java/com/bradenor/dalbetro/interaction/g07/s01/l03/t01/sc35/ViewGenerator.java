/*
 * Builds screen 35 as a new CustomView from its header, stats and hint strings and two int arrays
 * in resources, followed by the literals "750" and "5"; CustomView resolves to this package's
 * class since none is imported.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc35;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity browseActivity)
    {
        return new CustomView(browseActivity,
                browseActivity.getString(R.string.t1_screen35_header),
                browseActivity.getString(R.string.statsnumber_screen35),
                browseActivity.getResources().getIntArray(R.array.input_table_num_sc_35),
                browseActivity.getResources().getIntArray(R.array.answer_sc_35),
                browseActivity.getString(R.string.solution_hint),
                "750","5");
    }
}
