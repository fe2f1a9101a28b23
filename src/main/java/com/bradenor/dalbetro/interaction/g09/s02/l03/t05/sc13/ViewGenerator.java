/*
 * Creates a fresh Atom_Molecule_CustomViewT3Screen1d for the given activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
	public View getView(ScreenBrowseActivity activity) {
		return new Atom_Molecule_CustomViewT3Screen1d(activity);
	}
}
