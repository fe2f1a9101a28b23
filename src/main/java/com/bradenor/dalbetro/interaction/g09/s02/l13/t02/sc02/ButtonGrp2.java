/*
 * Builds a scene2d group of two text buttons in one row at x 0 and 140. Each has its own style
 * copy, black label text, size w by h, and a name of the prefix plus 1 or 2. Both buttons start
 * fully transparent, and the group sits at x 280.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ButtonGrp2 extends Group{

	public ButtonGrp2(String s1, String s2, 
			String name, TextButton.TextButtonStyle style, int w, int h) {
		TextButton b1 = new TextButton(s1, new TextButton.TextButtonStyle(style));
		b1.setPosition(0, 0);
		b1.getLabel().getColor().set(Color.BLACK);
		b1.setSize(w, h);
		b1.setName(name+"1");
		b1.getColor().a = 0f;
		addActor(b1);
		
		TextButton b2 = new TextButton(s2, new TextButton.TextButtonStyle(style));
		b2.setPosition(140, 0);
		b2.getLabel().getColor().set(Color.BLACK);
		b2.setSize(w, h);
		b2.setName(name+"2");
		b2.getColor().a=0f;
		addActor(b2);
		
		
		setPosition(280,0);
	}

}
