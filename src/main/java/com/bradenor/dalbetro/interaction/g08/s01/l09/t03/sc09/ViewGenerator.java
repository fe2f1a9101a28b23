/*
 * Supplies the view for this screen: each getView call builds a new CustomViewSleave for the given
 * activity, keyed by the fixed string "module01:38".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t03.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator{

	public ViewGenerator(){
		
	}
	
	public View getView(ScreenBrowseActivity _act){		
		return new CustomViewSleave(_act,"module01:38");
	}

}
