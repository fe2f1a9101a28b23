/*
 * Supplies the browse activity with a summary view titled "Protected Areas" that shows the named
 * HTML summary file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new SummaryView(activity, "Protected Areas",
				"s02_l07_t02_summary.html", true);
	}

}
