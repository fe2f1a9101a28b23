package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Helpers shared by the g10/s01 l14 t04 graph screens (one instance per context).
 */
public class MyCommonMethods {

	private static MyCommonMethods instance;
	private final Context context;

	private MyCommonMethods(Context context) {
		this.context = context;
	}

	public static MyCommonMethods getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new MyCommonMethods(context);
		}
		return instance;
	}

	/**
	 * Gives the view a shadow strip: a linear gradient from the start colour to the end colour
	 * (colours as "#RRGGBB" or "#AARRGGBB") along the given orientation.
	 */
	public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation) {
		GradientDrawable drawable = new GradientDrawable(orientation,
				new int[] { Color.parseColor(startColor), Color.parseColor(endColor) });
		view.setBackground(drawable);
	}
}
