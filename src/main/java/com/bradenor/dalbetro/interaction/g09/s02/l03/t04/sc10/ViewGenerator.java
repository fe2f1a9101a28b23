/*
 * getView returns a new Atom_Molecule_CustomViewT2Screen3a1 built with the given activity as its
 * Context.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity sbActivity) {
        return new Atom_Molecule_CustomViewT2Screen3a1(sbActivity);
    }

}
