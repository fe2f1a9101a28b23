/*
 * Supplies the view for this screen: each getView call builds a new CustomView_reproduction_t2_1
 * from the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l08.t02.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public ViewGenerator(){
		
	}

	public View getView(ScreenBrowseActivity activity){
        return new CustomView_reproduction_t2_1(activity);
	}

}
