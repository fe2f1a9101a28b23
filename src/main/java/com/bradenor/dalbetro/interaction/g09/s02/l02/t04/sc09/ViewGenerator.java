/*
 * Hands the browse activity a newly constructed CustomviewT2_3_4 each time getView is called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity context)
	{
		return new CustomviewT2_3_4(context);
	}

}
