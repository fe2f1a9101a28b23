/*
 * Click listener for the lesson name view; its onClick does nothing.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

public final class HexagonMapActivity$LessonNameClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
	}
}
