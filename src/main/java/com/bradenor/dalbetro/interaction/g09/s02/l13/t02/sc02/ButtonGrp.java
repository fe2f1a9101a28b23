/*
 * Builds a scene2d group of four text buttons in a two-by-two grid, with rows at y 201 and 0 and
 * columns at x 0 and 280. Each button gets black label text, the size w by h, and a name made of
 * the prefix followed by its index 1 to 4.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ButtonGrp extends Group{

	public ButtonGrp(String s1, String s2, String s3, String s4, String name,
			TextButton.TextButtonStyle style, int w, int h) {
		// Each button is built on a fresh copy of the given style, so the style object itself is
		// not shared between buttons.
		TextButton b1 = new TextButton(s1, new TextButton.TextButtonStyle(style));
		b1.setPosition(0, 201);
		b1.getLabel().getColor().set(Color.BLACK);
		b1.setSize(w, h);
		b1.setName(name+"1");
		addActor(b1);
		
		TextButton b2 = new TextButton(s2, new TextButton.TextButtonStyle(style));
		b2.setPosition(280, 201);
		b2.getLabel().getColor().set(Color.BLACK);
		b2.setSize(w, h);
		b2.setName(name+"2");
		addActor(b2);
		
		TextButton b3 = new TextButton(s3, new TextButton.TextButtonStyle(style));
		b3.setPosition(0, 0);
		b3.getLabel().getColor().set(Color.BLACK);
		b3.setSize(w, h);
		b3.setName(name+"3");
		addActor(b3);
		
		TextButton b4 = new TextButton(s4, new TextButton.TextButtonStyle(style));
		b4.setPosition(280, 0);
		b4.getLabel().getColor().set(Color.BLACK);
		b4.setSize(w, h);
		b4.setName(name+"4");
		addActor(b4);
		
		setPosition(0,0);
	}

}
