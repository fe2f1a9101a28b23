/*
 * Returns the summary screen for harmful microorganisms as a SummaryView over the given activity,
 * backed by its HTML summary file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity sba){
        return new SummaryView(sba, "Harmful Microorganisms",
                "s02_l02_t03_summary.html", false);
    }
}
