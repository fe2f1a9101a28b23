/*
 * Builds a 902 by 687 scene2d group holding a column of eight element-name labels at x = 0, each
 * 128 wide and 85 tall. The labels are placed from the top down in libGDX's y-up coordinates with
 * a step of 86, from Iron at y = 601 to Bromine at y = -1. That leaves a one-unit gap between rows
 * and puts Iron's top edge at 686, just inside the group's height. Every label is set to
 * Touchable.disabled, so hit detection skips it and touches go to other actors instead.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t01.sc09;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

public class GroupContainer extends Group {
	@SuppressWarnings("deprecation")
	public GroupContainer(LabelStyle labelStyle) {
		setSize(902, 687);
		Label iron = new Label("Iron", labelStyle);
		// The top row covers y from 601 to 686. Each following row starts 86 lower, for example
		// Sulphur at 515.
		iron.setBounds(0, 601, 128, 85);
		iron.setAlignment(Align.center);
		addActor(iron);
		iron.setTouchable(Touchable.disabled);
		
		Label sulphur = new Label("Sulphur", labelStyle);
		sulphur.setBounds(0, 515, 128, 85);
		sulphur.setAlignment(Align.center);
		addActor(sulphur);
		sulphur.setTouchable(Touchable.disabled);
		
		Label zinc = new Label("Zinc", labelStyle);
		zinc.setBounds(0, 429, 128, 85);
		zinc.setAlignment(Align.center);
		addActor(zinc);
		zinc.setTouchable(Touchable.disabled);
		
		Label copper = new Label("Copper", labelStyle);
		copper.setBounds(0, 343, 128, 85);
		copper.setAlignment(Align.center);
		addActor(copper);
		copper.setTouchable(Touchable.disabled);
		
		Label phosporous = new Label("Phosphorus", labelStyle);
		phosporous.setBounds(0, 257, 128, 85);
		phosporous.setAlignment(Align.center);
		addActor(phosporous);
		phosporous.setTouchable(Touchable.disabled);
		
		Label aluminimum = new Label("Aluminium", labelStyle);
		aluminimum.setBounds(0, 171, 128, 85);
		aluminimum.setAlignment(Align.center);
		addActor(aluminimum);
		aluminimum.setTouchable(Touchable.disabled);
		
		Label carbon = new Label("Carbon", labelStyle);
		carbon.setBounds(0, 85, 128, 85);
		carbon.setAlignment(Align.center);
		addActor(carbon);
		carbon.setTouchable(Touchable.disabled);
		
		Label bromine = new Label("Bromine", labelStyle);
		// Starts one unit below the group's origin, so the bottom row reaches y = 84 and keeps the
		// same 86 step as the rows above.
		bromine.setBounds(0, -1, 128, 85);
		bromine.setAlignment(Align.center);
		addActor(bromine);
		bromine.setTouchable(Touchable.disabled);
	}

}
