/*
 * Supplies the follow-on view, a CustomView_t1_2_1b whose constructor starts its fade-in timeline.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGeneratorNext {
	
	public View getView(ScreenBrowseActivity context){
		return new CustomView_t1_2_1b(context);
	}

}
