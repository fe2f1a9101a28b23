/*
 * Returns a new CustomViewActivityL11 for the activity, given the fixed value 105 and string
 * resource g09_prac_ques_t1screen8.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewActivityL11(activity, 105, R.string.g09_prac_ques_t1screen8);
	}

}
