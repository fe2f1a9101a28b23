/*
 * Builds a 902 by 687 scene2d group holding a column of eight element-name labels, all sharing the
 * one style the caller passes in. Each label is 128 by 85, centred, placed at x 0 and made
 * untouchable.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc09;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GroupContainer extends Group {
	public GroupContainer(Label.LabelStyle ls) {

		setSize(902.00f, 687.00f);
		Label.LabelStyle labelTitleStyle = ls;
		Label label = new Label("Iron", labelTitleStyle);
		// Rows step down by 86 while each label is 85 tall, which leaves a 1 pixel gap. The y
		// values run 601, 515, 429, 343, 257, 171, 85, -1, and the top label ends at 686, inside
		// the 687 height.
		label.setPosition(0,601);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		// Disabling touch lets input pass through the labels to whatever lies beneath them in the
		// stage.
		label.setTouchable(Touchable.disabled);

		label = new Label("Sulphur", labelTitleStyle);
		label.setPosition(0,515);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Zinc", labelTitleStyle);
		label.setPosition(0,429);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Copper", labelTitleStyle);
		label.setPosition(0,343);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Iodine", labelTitleStyle);
		label.setPosition(0,257);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Aluminium", labelTitleStyle);
		label.setPosition(0,171);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Carbon", labelTitleStyle);
		label.setPosition(0,85);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);

		label = new Label("Bromine", labelTitleStyle);
		// At -1 this last label spans -1 to 84, so it reaches one pixel below the group's origin.
		label.setPosition(0,-1);
		label.setSize(128, 85);
		label.setAlignment(Align.center);
		addActor(label);
		label.setTouchable(Touchable.disabled);
	}

}
