/*
 * Lays out one selectable item row: a black backing strip, the item texture, a header label and a
 * description label. An image button sits over the texture, and the item's id is kept on the
 * group.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc19;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemPropertiesT3c extends Group
{
	public int id;//unique id of the item
	
	public ItemPropertiesT3c(Texture tex, Label headerLabel, Label descLabel ,int id)
	{
		
		
		// The 20-pixel strip covers y 25 to 45, and the texture starts two pixels above its bottom
		// edge, at 27.
		Image texRegion0 = new Image(BodySegmentationT3c.createPixmap(130, 20, Color.BLACK, 1));
		texRegion0.setPosition(0, 25);		
		addActor(texRegion0);
	
		Image texRegion = new Image(tex);
		texRegion.setPosition(0,27);
		texRegion.setName("IMAGE");
		addActor(texRegion);
		
		// The children are named IMAGE, HEADER and BUTTON so that they can be looked up by name
		// with findActor.
		headerLabel.setName("HEADER");
		headerLabel.setPosition(154, 106);
		addActor(headerLabel);
		descLabel.setPosition(154, 72);
		addActor(descLabel);
		
		// BodySegmentationT3c.shortButtonStyle must be set before any item is built. The button is
		// added last, at the texture's position, so it draws over the texture.
		ImageButton button = new ImageButton(BodySegmentationT3c.shortButtonStyle.imageUp,BodySegmentationT3c.shortButtonStyle.imageDown,BodySegmentationT3c.shortButtonStyle.imageChecked);
		button.setName("BUTTON");
		button.setPosition(0, 27);
		addActor(button);
		
		this.id = id;
	}
}
