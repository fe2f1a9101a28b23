/*
 * Creates the view for this section: each getView call returns a new
 * Atom_Molecule_CustomViewScreen3b2 built with the activity as its Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc06;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
*
* Central class which creates new views
**/
public class ViewGenerator {

	public View getView(ScreenBrowseActivity activity) {

		View v = null;
		 v = new Atom_Molecule_CustomViewScreen3b2(activity);
		return v;
	}
}
