/*
 * Returns the summary screen, built from a fixed title and the name of an HTML summary file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public ViewGenerator() {

	}

	public View getView(final ScreenBrowseActivity context) {
		String title = "Contact and Non-contact Forces";
		String summary = "s02_l11_t02_summary.html";
		return new SummaryView(context, title, summary, true);
	}

}
