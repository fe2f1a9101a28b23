/*
 * Groups a sprite image at the group's origin with a label showing the text passed to
 * SpriteHelper.concat together with " m". The label sits at (x, y) in group coordinates, tinted
 * with color. The group starts at scale 0, so it draws at zero size until something scales it up.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc05;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class GroupWithText extends Group{
	
	public GroupWithText(Sprite sprite, String text,
                         float x, float y, Label.LabelStyle labelStyle, Color color) {

		final Image box = new Image(sprite);
		addActor(box);
		
		Label label = new Label(SpriteHelper.concat(text," m"), labelStyle);
		label.setPosition(x, y);
		label.setColor(color);

		addActor(label);
		setScale(0);
		
	}
	
}
