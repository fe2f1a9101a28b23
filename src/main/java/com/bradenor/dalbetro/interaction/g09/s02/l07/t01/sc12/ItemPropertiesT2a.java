/*
 * Assembles one list-style entry as a scene2d group. It stacks a thin black 136x20 strip, the
 * texture image, a header label, a body label and an ImageButton, and stores the caller's id. The
 * image, header and button are named IMAGE, HEADER and BUTTON, so other code can find them with
 * findActor.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc12;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemPropertiesT2a extends Group{
	public int id;
	public ItemPropertiesT2a(Texture image,final Label header,final Label body,int id){
		Image Base1 = new Image(BodySegmentationT2a.createPixmap(136, 20, Color.BLACK, 1));
		Base1.setPosition(0, 10);
		this.addActor(Base1);

		Image Img = new Image(image);
		Img.setPosition(0, 12);
		Img.setName("IMAGE");
		this.addActor(Img);
		header.setName("HEADER");
		header.setPosition(160, 116);
		this.addActor(header);
		
		body.setPosition(160, 72);

		this.addActor(body);

		// The button reuses the three drawables of the shared static shortButtonStyle. It is
		// placed at (0,12), the same spot as the image. Because it is added last, it draws on top
		// of the image and receives touches before it.
		Actor blackButton = new ImageButton(BodySegmentationT2a.shortButtonStyle.imageUp,BodySegmentationT2a.shortButtonStyle.imageDown,BodySegmentationT2a.shortButtonStyle.imageChecked);
		blackButton.setName("BUTTON");
		blackButton.setPosition(0, 12);
		this.addActor(blackButton);
		this.id = id;
	}
}
