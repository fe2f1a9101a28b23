/*
 * Builds a header-and-description row. On the left sits a pale 200x48 header cell with a centered
 * name and a button drawn over it. To its right is a 740-wide, left-aligned description. Children
 * are named IMAGE, HEADER and BUTTON so other code can look them up, and id is kept for the
 * caller.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t01.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PatientProperties extends Group {

	public int id;

	public PatientProperties(Label headName, Label headDes, int id) {

		// The black 200x20 strip starts at y 32, two pixels below the base at y 34, so only a
		// 2-pixel dark edge shows under the header.
		Image rimmie = new Image(PatientCardGame.createPixmap(200, 20, Color.BLACK, 1));
		rimmie.setPosition(0, 32);
		addActor(rimmie);

		Image base = new Image(PatientCardGame.createPixmap(200, 48,
				Color.valueOf("ede5fb"), 1));
		base.setPosition(0, 34);
		base.setName("IMAGE");
		addActor(base);

		headName.setName("HEADER");
		headName.setBounds(0, 34, 200, 48);
		headName.setAlignment(Align.center);
		addActor(headName);

		// x 218 leaves an 18-pixel gap after the 200-wide header cell.
		headDes.setBounds(218, 8, 740, 100);
		headDes.setAlignment(Align.left);
		addActor(headDes);

		ImageButton.ImageButtonStyle shortButtonStyle = PatientCardGame.shortButtonStyle;
		ImageButton button = new ImageButton(shortButtonStyle.imageUp,
				shortButtonStyle.imageDown, shortButtonStyle.imageChecked);
		// The button is added last, so it draws over the header at the same position.
		button.setName("BUTTON");
		button.setPosition(0, 34);
		addActor(button);

		this.id = id;
	}
}
