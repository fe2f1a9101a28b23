/*
 * Builds this lesson's summary screen: a titled SummaryView that shows the given HTML summary
 * file, passing the extra true flag.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity context)
	{
		return new SummaryView(context, "External Fertilisation and Asexual Reproduction",
			"s02_l09_t02_summary.html", true);
	}
}
