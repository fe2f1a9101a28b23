/*
 * Combines an image with a centred text label as a scene2d group that starts hidden at scale 0.
 * The constructor only stores the parts, and getGroupLabel builds the children and returns this
 * same group.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GroupLabel extends Group {
	public Texture texture;
	public String text;
	public float originX, originY;
	public Label.LabelStyle style;

	public GroupLabel(float originX, float originY, String text, Texture texture, Label.LabelStyle style) {
		this.originX = originX;
		this.originY = originY;
		this.text = text;
		this.texture = texture;
		this.style = style;

	}

	/**
	 * Each call adds another image and label, so call it once. The label is added after the image
	 * and so draws on top, centred in a 459 by 60 box at the group's corner.
	 */
	public Group getGroupLabel() {
		Image image = new Image(texture);
		addActor(image);
		Label label = new Label(text, style);
		label.setBounds(0, 0, 459, 60);
		label.setAlignment(Align.center);
		addActor(label);
		// The stored origin is the pivot for scaling, so a later scale-up grows the group from
		// that point.
		setOrigin(originX, originY);
		setTouchable(Touchable.disabled);
		// Scale 0 keeps the group invisible until something scales it up.
		setScale(0);
		return this;

	}

}
