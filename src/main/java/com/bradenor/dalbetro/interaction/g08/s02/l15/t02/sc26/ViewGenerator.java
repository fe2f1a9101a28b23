/*
 * Supplies this screen's view: a SummaryView titled "Lightning" that shows the named HTML summary
 * page, with its final flag set to true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc26;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new SummaryView(context, "Lightning", "s02_l15_t02_summary.html", true);
    }

}
