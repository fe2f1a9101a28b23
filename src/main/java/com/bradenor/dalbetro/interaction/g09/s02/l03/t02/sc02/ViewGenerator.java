/*
 * Returns a new Atom_Molecule_CustomViewScreen3 built on the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc02;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	


	public View getView(ScreenBrowseActivity screenBrowseActivity) {
		return new Atom_Molecule_CustomViewScreen3(screenBrowseActivity);
	}

}
