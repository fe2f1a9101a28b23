/*
 * Supplies a fixed fifteen-page pager in which each page is a T35Fragment built for the screen
 * type at that index, all sharing the CustomView passed in. The parent adapter records each
 * created fragment by position and reports every item as POSITION_NONE, so a data-set change makes
 * the pager rebuild its pages through getItem.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CustomViewPagerAdapter extends SmartFragmentStatePagerAdapter {
	private Context mContext;

	private CustomView mCustomView;

	public CustomViewPagerAdapter(FragmentManager fragmentManager,
			Context context, CustomView customView) {
		super(fragmentManager);
		mContext = context;
		mCustomView = customView;
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of cases in getItem, because any position past 14 falls
		// into the default branch and gets null.
		return 15;
	}

	@Override
	public Fragment getItem(int position) {
		AppConstants.SCREEN_TYPE mType = null;
		// Position n maps to the enum value numbered n+1, so position 4 gives SCREEN5.
		switch (position) {
		case 0:
			mType = AppConstants.SCREEN_TYPE.SCREEN1;
			break;
		case 1:
			mType = AppConstants.SCREEN_TYPE.SCREEN2;
			break;
		case 2:
			mType = AppConstants.SCREEN_TYPE.SCREEN3;
			break;
		case 3:
			mType = AppConstants.SCREEN_TYPE.SCREEN4;
			break;
		case 4:
			mType = AppConstants.SCREEN_TYPE.SCREEN5;
			break;
		case 5:
			mType = AppConstants.SCREEN_TYPE.SCREEN6;
			break;
		case 6:
			mType = AppConstants.SCREEN_TYPE.SCREEN7;
			break;
		case 7:
			mType = AppConstants.SCREEN_TYPE.SCREEN8;
			break;
		case 8:
			mType = AppConstants.SCREEN_TYPE.SCREEN9;
			break;
		case 9:
			mType = AppConstants.SCREEN_TYPE.SCREEN10;
			break;
		case 10:
			mType = AppConstants.SCREEN_TYPE.SCREEN11;
			break;
		case 11:
			mType = AppConstants.SCREEN_TYPE.SCREEN12;
			break;
		case 12:
			mType = AppConstants.SCREEN_TYPE.SCREEN13;
			break;
		case 13:
			mType = AppConstants.SCREEN_TYPE.SCREEN14;
			break;
		case 14:
			mType = AppConstants.SCREEN_TYPE.SCREEN15;
			break;
		default:
			return null;
		}

		Fragment mFragment = null;
		// Every page receives the same CustomView instance that the constructor stored.
		mFragment = T35Fragment.getInstance(mType, mCustomView);
		return mFragment;
	}
}
