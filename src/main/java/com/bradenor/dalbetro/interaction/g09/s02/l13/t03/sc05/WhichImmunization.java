/*
 * Builds a 390x50 white strip with a centered, 80%-opaque black text label, created collapsed to
 * zero height.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class WhichImmunization extends Group{
	
	public WhichImmunization(Label.LabelStyle labelStyle, String text) {
		
		Image img = new Image(TextureFactory.createColorTexture(390, 50, Color.WHITE, 1));
		addActor(img);
		
		Label bankListLabel = new Label(text, labelStyle);
		bankListLabel.setBounds(0, 0, 390, 50);
		bankListLabel.setColor(Color.BLACK);
		bankListLabel.getColor().a = 0.8f;
		bankListLabel.setAlignment(Align.center);
		addActor(bankListLabel);
		
		// The origin at the top center (195, 50) makes a later Y scale-up unfold the strip
		// downward from its top edge.
		this.setScaleY(0);
		
		setOrigin(195, 50);
	}
}
