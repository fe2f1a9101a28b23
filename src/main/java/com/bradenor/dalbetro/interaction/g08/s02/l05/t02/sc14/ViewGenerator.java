/*
 * Supplies this topic's summary screen as a SummaryView, given a fixed title and one HTML file
 * name.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity act) {
        return new SummaryView(act, "Formation and Application of Oil & Natural Gas", "s02_l05_t02_summary.html", false);
    }


}
