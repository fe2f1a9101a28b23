/*
 * Supplies this screen's content view by building the named custom view for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity context)
	{
		return new Atom_Molecule_CustomViewScreen3b1(context);
	}
}
