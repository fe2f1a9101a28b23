/*
 * Lays out one item's detail panel as a scene2d group at fixed coordinates: a picture with a
 * button at the same origin on top of it, a header label, and three to five bulleted property
 * labels. The children named IMAGE, HEADER and BUTTON can be looked up by name later, and id
 * records which item the panel belongs to.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc13;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemProperties2a extends Group {
	public int id;

	/**
	 * This group contains all the extra information, like 
	 * Image, buttons, etc.
	 */
	public ItemProperties2a(Texture texture, final Label itemName, 
			final Label property1, final Label property2, 
			final Label property3, final Label property4, 
			final Label property5, int id){

		// The picture starts at y=24 and is added after this strip, so only the strip's lowest two
		// units show below it.
		Image whiteActor = new Image(BodySegmentation2a.createPixmap(150, 20, Color.BLACK, 1f));
		whiteActor.setPosition(0, 22);
		addActor(whiteActor);

		//for the Image
		Image image1 = new Image(texture);
		image1.setPosition(0, 24);
		image1.setName("IMAGE");
		addActor(image1);


		addActor(itemName);
		itemName.setName("HEADER");
		itemName.setPosition(190, 116);

		// Rows step down by 19: bullets sit at y=98, 79, 60, 41 and 22, and each label is 18 units
		// right of its bullet and six units lower.
		Image bullet1 = new Image(BodySegmentation2a.createPixmap(6, 6, Color.valueOf("fac030"), 1f));
		bullet1.setPosition(190, 98);
		property1.setPosition(208, 92);
		addActor(property1);
		addActor(bullet1);

		Image bullet2 = new Image(BodySegmentation2a.createPixmap(6, 6, Color.valueOf("fac030"), 1f));
		bullet2.setPosition(190, 79);
		property2.setPosition(208, 73);
		addActor(property2);
		addActor(bullet2);

		Image bullet3 = new Image(BodySegmentation2a.createPixmap(6, 6, Color.valueOf("fac030"), 1f));
		bullet3.setPosition(190, 60);
		property3.setPosition(208, 54);
		addActor(property3);
		addActor(bullet3);

		// Properties four and five are optional; a null label leaves its row empty.
		if(property4 != null){
			Image bullet4 = new Image(BodySegmentation2a.createPixmap(6, 6, Color.valueOf("fac030"), 1f));
			bullet4.setPosition(190, 41);
			property4.setPosition(208, 35);
			addActor(property4);
			addActor(bullet4);
		}
		if(property5 != null){
			Image bullet5 = new Image(BodySegmentation2a.createPixmap(6, 6, Color.valueOf("fac030"), 1f));
			bullet5.setPosition(190, 22);
			property5.setPosition(208, 16);
			addActor(property5);
			addActor(bullet5);
		}

		// The button is added last at the picture's origin, so it is drawn above the picture and
		// is hit first.
		ImageButton button = new ImageButton(BodySegmentation2a.shortButtonStyle.imageUp, BodySegmentation2a.shortButtonStyle.imageDown, BodySegmentation2a.shortButtonStyle.imageChecked);
		button.setName("BUTTON");
		button.setPosition(0, 24);
		addActor(button);

		this.id = id;
	}
}
