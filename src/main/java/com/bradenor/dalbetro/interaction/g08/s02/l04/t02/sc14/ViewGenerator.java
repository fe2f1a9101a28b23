/*
 * Builds the summary screen for this topic: a SummaryView with a title and an HTML file name,
 * passing false as its last argument.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
        return new SummaryView(activity,
        		"Chemical Properties", "s02_l04_t02_summary.html", false);
	}

}
