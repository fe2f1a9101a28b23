/*
 * Composes a scene2d group from three actors. A solid 145x80 base from createPixmap sits at x=90,
 * and the given image is scaled to 0.59 around its own center at (-18,-28). The label fills the
 * base's bounds with centered text, and the whole group ignores touch input.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc12;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class BodySegmentationFrameT2a extends Group{
	public BodySegmentationFrameT2a(final Image image,final Label label,Color color){
		Image Base = new Image(BodySegmentationT2a.createPixmap(145, 80,
				color, 1));
		Base.setPosition(90, 0);
		this.addActor(Base);
		image.setPosition(-18, -28);
		image.setOrigin(image.getWidth()/2, image.getHeight()/2);
		image.setScale(.59f);
		this.addActor(image);
		// These bounds match the base exactly (x=90, 145x80), so the centered text lands in the
		// middle of the colored box.
		label.setBounds(90, 0, 145, 80);

		label.setAlignment(Align.center);
		this.addActor(label);


		this.setOrigin(this.getWidth()/2, this.getHeight()/2);
		// When a group is disabled for touch, neither the group nor any of its children is
		// returned as a hit target.
		this.setTouchable(Touchable.disabled);

	}
}
