/*
 * Builds a 160x50 composite option: a button at the origin, a centred text label over its left 80
 * px, and a coloured 67x10 strip at (80, 20); the button and strip are named so creators can find
 * them with findActor.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc12;

import textures.TextureFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ButtonGroupTxtFactor extends Group
{
	public ButtonGroupTxtFactor(Button.ButtonStyle btnStyle, String label, Label.LabelStyle labelStyle,Color c)
	{
		setSize(160, 50);

		Button btn = new Button(btnStyle);
		btn.setPosition(0, 0);
		btn.setName("Btn");
		addActor(btn);

		Label lavelTxt = new Label(label, labelStyle);
		lavelTxt.setBounds(0, 0, 80, 50);

		// The label and the strip ignore touches, so presses on them pass through to the button
		// beneath.
		lavelTxt.setTouchable(Touchable.disabled);

		lavelTxt.setAlignment(Align.center);
		addActor(lavelTxt);

		Image wire = new Image(TextureFactory.createColorTexture(67, 10, c, 1.0f));
		wire.setName("Wire");
		wire.setPosition(80, 20);

		wire.setTouchable(Touchable.disabled);
		addActor(wire);

	}
}
