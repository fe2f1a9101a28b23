/*
 * Builds a libGDX group of four text buttons in a two-by-two grid, each with its own copy of the
 * caller's style and named btName plus 1 to 4, all tied into one ButtonGroup that starts with none
 * checked.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ButtonGrp extends Group {

	public ButtonGrp(String text1, String text2, String text3, String text4, String btName, TextButton.TextButtonStyle style1, int width, int height) {

		TextButton btn11, btn12, btn13, btn14;

		// create bt's & set them to cus pos. n size.

		btn11 = new TextButton(text1, new TextButton.TextButtonStyle(style1));
		// Columns sit at x 0 and 180 and rows at y 131 and 0, so a width above 180 or a height
		// above 131 makes neighbours overlap.
		btn11.setPosition(0, 131);
		btn11.setSize(width, height);
		btn11.setName(btName + "1");
		addActor(btn11);

		btn12 = new TextButton(text2, new TextButton.TextButtonStyle(style1));
		btn12.setPosition(180, 131);
		btn12.setSize(width, height);
		btn12.setName(btName + "2");
		addActor(btn12);

		btn13 = new TextButton(text3, new TextButton.TextButtonStyle(style1));
		btn13.setPosition(0, 0);
		btn13.setSize(width, height);
		btn13.setName(btName + "3");
		addActor(btn13);

		btn14 = new TextButton(text4, new TextButton.TextButtonStyle(style1));
		btn14.setPosition(180, 0);
		btn14.setSize(width, height);
		btn14.setName(btName + "4");
		addActor(btn14);

		// add into button grp
		ButtonGroup btngroup1 = new ButtonGroup();
		btngroup1.add(btn11, btn12, btn13, btn14);
		// Adding buttons to a ButtonGroup, whose default minimum check count is one, checks the
		// first button; uncheckAll clears that, so no choice shows as made at start.
		btngroup1.uncheckAll();

		setPosition(599, 88);

	}
}
