/*
 * getView builds a SummaryView on the given activity with a fixed title, an HTML summary file name
 * and a false flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        return new SummaryView(screenBrowseActivity, "Stars and the Solar System",
                "s02_l17_t01_summary.html", false);
    }
}
