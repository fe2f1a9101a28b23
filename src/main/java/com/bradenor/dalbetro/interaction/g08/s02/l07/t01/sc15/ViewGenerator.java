/*
 * Supplies the summary screen: getView returns a SummaryView that shows the titled HTML page for
 * this activity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.SummaryView;

public class ViewGenerator {
	public ViewGenerator() {
	}
	public View getView(ScreenBrowseActivity ctx) {
		return new SummaryView(ctx, "Deforestation and Reforestation", "s02_l07_t01_summary.html",true);
		
	
	}

}
