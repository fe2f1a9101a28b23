/*
 * Returns a new CustomView from the sc05 package, built from the activity, the number 112 and the
 * string resource g08_prac_ques_t1screen12. Each call creates a fresh view.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05.CustomView;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mActivity) {
		CustomView customView = new CustomView(mActivity, 112, R.string.g08_prac_ques_t1screen12);
		return customView;
	}

}
