/*
 * Supplies this screen's view, returning a new Atom_Molecule_CustomViewT3Screen1a built with the
 * given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new Atom_Molecule_CustomViewT3Screen1a(activity);
	}
}
