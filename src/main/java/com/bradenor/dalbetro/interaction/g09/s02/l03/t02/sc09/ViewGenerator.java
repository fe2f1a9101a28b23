/*
 * Supplies this screen by creating a new Atom_Molecule_CustomViewScreen3e1 bound to the given
 * activity on each call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

	public View getView(final ScreenBrowseActivity activity){

		return new Atom_Molecule_CustomViewScreen3e1(activity);
	}
}
