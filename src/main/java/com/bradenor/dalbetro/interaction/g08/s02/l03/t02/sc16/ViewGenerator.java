/*
 * Returns the summary screen for this topic: a SummaryView titled Plastics that shows the named
 * HTML summary file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc16;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity context)
	{
        return new SummaryView(context, "Plastics","s02_l03_t02_summary.html",true);


	}

}
