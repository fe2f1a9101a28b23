/*
 * Builds this screen's view by constructing CustomViewt2_1final around the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
		
public View getView(ScreenBrowseActivity Activity) {		
		return new CustomViewt2_1final(Activity);		
	}
}
