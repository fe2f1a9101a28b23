package com.bradenor.dalbetro.interaction.g09.s02.l09.t01.sc01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * One side of the pulley: the hanging weight with the force arrow standing on it. The group is
 * as wide as the wider of the two and as tall as both together, so the screen can pivot it about
 * its bottom centre and tween its position (x, y) and rotation.
 */
public class PullyGroup extends Group {

	public PullyGroup(Texture weightTexture, Sprite forceSprite, float x, float y) {
		Image weight = new Image(weightTexture);
		// The arrow is drawn from the sprite's region, so both groups can share one Sprite.
		Image force = new Image(new SpriteDrawable(forceSprite));

		float width = Math.max(weight.getWidth(), force.getWidth());
		weight.setPosition((width - weight.getWidth()) / 2, 0);
		force.setPosition((width - force.getWidth()) / 2, weight.getHeight());
		addActor(weight);
		addActor(force);

		setSize(width, weight.getHeight() + force.getHeight());
		setPosition(x, y);
	}
}
