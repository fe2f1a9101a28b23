/*
 * getView returns a new Atom_Molecule_CustomViewScreen3c2 built on the given activity, one per
 * call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(ScreenBrowseActivity sb) {
		return (new Atom_Molecule_CustomViewScreen3c2(sb));
	}

}
