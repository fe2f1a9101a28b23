/*
 * Builds one item card as a libGDX group. A black 150x20 strip sits under a texture image, and a
 * header at the top right has up to four bulleted text rows below it. A button covers the image.
 * The image, header and button are named so code can look them up in the group by name.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc22;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemProperties extends Group {

	/**
	 * The caller's identifier for this card, stored unchanged.
	 */
	public int id;

	public ItemProperties(Texture tex, Label header, Label label1, Label label2, Label label3, Label label4, int id) {

		// The strip's y=22 starts 2 px below the image at y=24, so only its lower edge shows under
		// the picture.
		Image item = new Image(BodySegmentation.createPixmap(150, 20, Color.BLACK, 1.0f));
		item.setPosition(0, 22);
		addActor(item);

		Image image = new Image(tex);
		image.setPosition(0, 24);
		image.setName("IMAGE");
		addActor(image);

		header.setName("HEADER");
		
		header.setPosition(190, 96);
		addActor(header);

		Image item1 = new Image(BodySegmentation.createPixmap(6, 6, Color.valueOf("fac030"), 1.0f));
		item1.setPosition(190, 78);
		// Each row puts a 6x6 amber square at x=190 and its label 6 px lower at x=208. Rows step
		// down 19 px: 78, 59, 40, 21.
		label1.setPosition(208, 72);
		addActor(label1);
		addActor(item1);

		Image item2 = new Image(BodySegmentation.createPixmap(6, 6, Color.valueOf("fac030"), 1.0f));
		item2.setPosition(190, 59);
		label2.setPosition(208, 53);
		addActor(label2);
		addActor(item2);
		
		Image item3 = new Image(BodySegmentation.createPixmap(6, 6, Color.valueOf("fac030"), 1.0f));
		item3.setPosition(190, 40);
		label3.setPosition(208, 34);
		addActor(label3);
		addActor(item3);
		
		// A null fourth label gives a card with only three bullet rows.
		if(label4 != null) {
			Image item4 = new Image(BodySegmentation.createPixmap(6, 6, Color.valueOf("fac030"), 1.0f));
			item4.setPosition(190, 21);
			label4.setPosition(208, 15);
			addActor(label4);
			addActor(item4);
		}

		// The button takes its drawables from the shared short-button style. Its position matches
		// the image, and it is added last, so it draws on top and is hit first for touches.
		ImageButton button = new ImageButton(BodySegmentation.shortButtonStyle.imageUp, BodySegmentation.shortButtonStyle.imageDown, BodySegmentation.shortButtonStyle.imageChecked);
		button.setName("BUTTON");
		button.setPosition(0, 24);
		addActor(button);

		this.id = id;
	}
}
