/*
 * Factory that returns a new six-animal picture screen built on the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc42;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{
	public View getView(ScreenBrowseActivity ctx){
		return new CustomViewt3_03_04_01_01_05(ctx);
	}
}
