/*
 * Supplies the summary screen for this topic: getView builds a SummaryView with a fixed title and
 * HTML file for the given activity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator
{
    public View getView(ScreenBrowseActivity screenBrowseActivity)
    {
        return new SummaryView(screenBrowseActivity, "Hormones and reproductive health", "s02_l10_t02_summary.html", false);
    }
}
