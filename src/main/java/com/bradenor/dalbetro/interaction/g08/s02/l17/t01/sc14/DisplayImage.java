/*
 * Maps a picked week index and month index to a background picture and sets it on the shared image
 * view. Four name arrays, one per week, each hold twelve picture names in month order from January
 * to December. displayImage picks the array by week and the entry by month, then loads that JPEG
 * as the view's background.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc14;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.util2.MediaHelper;

public class DisplayImage {

	public Context context;

	public String weekVal[], monthVal[];
	/**
	 * Each of the four arrays is indexed by month, 0 (Jan) to 11 (Dec). All four must keep twelve
	 * entries in the same order.
	 */
	public String drawableFirst[] = { "t1_14_01_jan_week1", "t1_14_05_feb_week1",
			"t1_14_09_mar_week1", "t1_14_13_apr_week1", "t1_14_17_may_week1",
			"t1_14_21_jun_week1", "t1_14_25_jul_week1", "t1_14_29_aug_week1",
			"t1_14_33_sep_week1", "t1_14_37_oct_week1", "t1_14_41_nov_week1",
			"t1_14_45_dec_week1" };

	public String drawableSecond[] = { "t1_14_02_jan_week2", "t1_14_06_feb_week2",
			"t1_14_10_mar_week2", "t1_14_14_apr_week2", "t1_14_18_may_week2",
			"t1_14_22_jun_week2", "t1_14_26_jul_week2", "t1_14_30_aug_week2",
			"t1_14_34_sep_week2", "t1_14_38_oct_week2", "t1_14_42_nov_week2",
			"t1_14_46_dec_week2" };

	public String drawableThird[] = { "t1_14_03_jan_week3", "t1_14_07_feb_week3",
			"t1_14_11_mar_week3", "t1_14_15_apr_week3", "t1_14_19_may_week3",
			"t1_14_23_jun_week3", "t1_14_27_jul_week3", "t1_14_31_aug_week3",
			"t1_14_35_sep_week3", "t1_14_39_oct_week3", "t1_14_43_nov_week3",
			"t1_14_47_dec_week3" };

	public String drawableFourth[] = { "t1_14_04_jan_week4", "t1_14_08_feb_week4",
			"t1_14_12_mar_week4", "t1_14_16_apr_week4", "t1_14_20_may_week4",
			"t1_14_24_jun_week4", "t1_14_28_jul_week4", "t1_14_32_aug_week4",
			"t1_14_36_sep_week4", "t1_14_40_oct_week4", "t1_14_44_nov_week4",
			"t1_14_48_dec_week4" };

	public ImageView back;

	public DisplayImage(Context context, String weekVal[], String monthVal[],
			ImageView back) {

		this.weekVal = weekVal;
		this.monthVal = monthVal;
		this.back = back;
		this.context = context;
	}

	/**
	 * Week 3 with month 11 loads drawableFourth[11]. A week outside 0 to 3 matches no branch and
	 * leaves the background unchanged. A month outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void displayImage(int week, int month) {

		// The week values are exclusive, so at most one of these branches runs per call.
		if (week == 0) {
			back.setBackground(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap(drawableFirst[month])));
		}
		if (week == 1) {
			back.setBackground(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap(drawableSecond[month])));
		}
		if (week == 2) {
			back.setBackground(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap(drawableThird[month])));
		}
		if (week == 3) {
			back.setBackground(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap(drawableFourth[month])));
		}
	}

}
