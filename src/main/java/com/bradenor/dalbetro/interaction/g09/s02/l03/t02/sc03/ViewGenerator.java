/*
 * Supplies the screen's view by constructing an Atom_Molecule_CustomViewScreen3a for the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity ctx) {
		return new Atom_Molecule_CustomViewScreen3a(ctx);
	}

}
