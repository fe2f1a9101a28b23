/*
 * Builds a touch-ignoring libGDX group for one labelled frame. The caller's image sits beside a
 * solid 150x80 coloured panel at x=150, and the caller's label is centred over that panel.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc22;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class BodySegmentationFrame extends Group {

	public BodySegmentationFrame(Image image, Label label, Color lblColor) {
		
		Actor item = new Image(BodySegmentation.createPixmap(150, 80, lblColor, 1.0f));
		item.setPosition(150, 0);
		addActor(item);
		addActor(image);
		// The label's bounds match the panel exactly (x=150, 150x80), so centre alignment puts the
		// text in the middle of the coloured block.
		label.setBounds(150, 0, 150, 80);
		label.setAlignment(Align.center);
		addActor(label);
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTouchable(Touchable.disabled);
	}
}
