/*
 * Supplies the screen's view by building a CustomViewSleave for the given activity with the fixed
 * key "module01:16".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activ){
        return new CustomViewSleave(activ, "module01:16");
    }

}
