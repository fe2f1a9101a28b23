/*
 * Groups a colored caption strip, a picture and a centered label into one display-only frame.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc19;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class BodySegmentationFrameT3c extends Group{

	public BodySegmentationFrameT3c(Image image, Label headerLabel, Color color) {
		
		
		Image background = new Image(BodySegmentationT3c.createPixmap(130, 30, color, 1));
		// The strip spans y -58 to -28, so the image placed at -28 sits directly on top of it.
		background.setPosition(0, -58);
		this.addActor(background);
		
		
		image.setPosition(0, -28);
		image.setOrigin(image.getWidth()/2, image.getHeight()/2);
		addActor(image);
		
		// The label bounds match the strip exactly, so the centered text sits in the middle of the
		// strip.
		headerLabel.setBounds(0, -58, 130, 30);
		headerLabel.setAlignment(Align.center);
		addActor(headerLabel);
		setOrigin(getWidth()/2, getHeight()/2);
		
		// With touch disabled, neither the frame nor any of its children receive touch events.
		setTouchable(Touchable.disabled);
	}
}
