/*
 * Builds this section's screen, always a new Atom_Molecule_CustomViewScreen3d for the activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator{

	public View getView(ScreenBrowseActivity SBA) {
        return new Atom_Molecule_CustomViewScreen3d(SBA);
	}
}
