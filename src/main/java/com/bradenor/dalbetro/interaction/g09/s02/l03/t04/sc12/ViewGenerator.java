/*
 * Builds the screen's view by creating a new Atom_Molecule_CustomViewT2Screen3a3 from the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    
	public View getView(ScreenBrowseActivity ctx){
		return new Atom_Molecule_CustomViewT2Screen3a3(ctx);		
	}
}
