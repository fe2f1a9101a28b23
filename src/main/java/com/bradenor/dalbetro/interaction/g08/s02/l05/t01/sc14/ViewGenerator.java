/*
 * getView builds a SummaryView on the given activity with a fixed title, an HTML summary page name
 * and the flag false.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator 
{

	public ViewGenerator()
	{
		
	}
	public View getView(ScreenBrowseActivity context)
	{
		return new SummaryView(context, "Formation and Application of Coal",
				"s02_l05_t01_summary.html", false);
	}
}
