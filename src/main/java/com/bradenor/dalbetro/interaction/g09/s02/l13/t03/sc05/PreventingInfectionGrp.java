/*
 * Builds one 390x100 white card with an icon at the caller's position and a centered, 80%-opaque
 * black message label starting 50 px in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class PreventingInfectionGrp extends Group{
	
	public PreventingInfectionGrp(Texture texture, float posX, float posY, Label.LabelStyle listLabelStyle, String msgText) {
		
		Image img = new Image(TextureFactory.createColorTexture(390, 100, Color.WHITE, 1));
		addActor(img);
		
		Image bankIcon = new Image(texture);
		bankIcon.setPosition(posX, posY);
		addActor(bankIcon);
		
		Label bankListLabel = new Label(msgText, listLabelStyle);
		bankListLabel.setBounds(50, 0, 390, 100);
		bankListLabel.setColor(Color.BLACK);
		bankListLabel.getColor().a = 0.8f;
		bankListLabel.setAlignment(Align.center);
		addActor(bankListLabel);
		
		// Starts collapsed to zero height; the origin at the top center (195, 100) means a later Y
		// scale-up unfolds the card downward from its top edge.
		this.setScaleY(0);
		
		setOrigin(195, 100);
	}
}
