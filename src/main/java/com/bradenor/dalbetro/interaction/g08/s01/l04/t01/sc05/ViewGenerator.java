/*
 * Builds this screen's view as a new CustomView from the same package, passing the activity, the
 * number 105 and the string resource g08_prac_ques_t1screen5.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity mActivity) {
		CustomView customView = new CustomView(mActivity, 105, R.string.g08_prac_ques_t1screen5);
		return customView;
	}

}
