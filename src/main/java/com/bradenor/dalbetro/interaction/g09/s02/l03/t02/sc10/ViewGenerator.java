/*
 * Supplies the screen browser with a new instance of the custom view screen.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity act) {
		return new Atom_Molecule_CustomViewScreen3e2(act);
	}
}
