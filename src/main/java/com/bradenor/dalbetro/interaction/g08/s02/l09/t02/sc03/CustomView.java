/*
 * An empty RelativeLayout whose constructor only asks MediaHelper to redraw once the view is
 * built.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc03;

import android.content.Context;
import android.widget.RelativeLayout;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public CustomView(Context context) {
		super(context);
		MediaHelper.triggerRedraw();
	}

}
