/*
 * Supplies this package's screen: each getView call builds a new Atom_Molecule_CustomViewScreen3c1
 * on the activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc07;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new Atom_Molecule_CustomViewScreen3c1(activity);
	}
}
