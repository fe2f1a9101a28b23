/*
 * A scene2d group that pairs a picture with a colored name tag. A 150x100 rectangle of the given
 * color sits at x=150, the supplied image actor is added after it, and the label is sized to that
 * same rectangle and centred in it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc13;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class BodySegmentationFrame2a extends Group {

	public BodySegmentationFrame2a(Image imageActor, Label lblName, Color color){
		Image colorImage = new Image(BodySegmentation2a.createPixmap(150, 100, color, 1f));
		colorImage.setPosition(150, 0);
		addActor(colorImage);

		addActor(imageActor);

		lblName.setBounds(150, 0, 150, 100);
		lblName.setAlignment(Align.center);
		addActor(lblName);

		setOrigin(getWidth()/2f, getHeight()/2f);
		// With touch disabled, neither the group nor any of its children receives input events.
		setTouchable(Touchable.disabled);
	}
}
