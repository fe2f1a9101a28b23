/*
 * Creates this screen's content as a SummaryView over the browse activity, with a title, an HTML
 * page name and a true flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator{

    public View getView(ScreenBrowseActivity context) {
        return new SummaryView(context, "Sexual Reproduction and Internal Fertilisation", "s02_l09_t01_summary.html", true);
    }
}
