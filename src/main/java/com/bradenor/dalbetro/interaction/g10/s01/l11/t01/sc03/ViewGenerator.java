/*
 * Supplies this screen's view: each getView call passes the activity, the number 103 and the
 * question string resource to a new CustomViewActivityL11.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {
		return new CustomViewActivityL11(activity, 103, R.string.g10_prac_ques_t1screen3);
	}

}
