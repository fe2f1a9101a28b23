/*
 * Supplies the summary screen for this topic: getView returns a SummaryView titled "Fuels", built
 * from an HTML summary asset with the flag false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator
{

	public ViewGenerator()
	{

	}

	public View getView(ScreenBrowseActivity activity)
	{
		return new SummaryView(activity, "Fuels",
				"s02_l06_t02_summary.html", false);
	}

}
