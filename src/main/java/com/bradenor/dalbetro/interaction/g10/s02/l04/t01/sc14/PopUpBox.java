package com.bradenor.dalbetro.interaction.g10.s02.l04.t01.sc14;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

/**
 * A fact bubble of the covalent-bond scene: a pointer (the given sprite, child "ARROW") and a
 * white box holding an optional bold title and the fact text (child "GRP"). The screen's tweens
 * grow both from zero scale, so each one scales about the side where the pointer joins the box.
 */
public class PopUpBox extends Group {

	private static final int PADDING = 12;

	/**
	 * @param pointer     pointer sprite (already flipped for a box that opens to the left)
	 * @param pointerX    x of the pointer inside the bubble
	 * @param boxToRight  true when the box opens to the right of the pointer, false to its left
	 * @param pointerY    y of the pointer inside the bubble
	 * @param titleStyle  style of the title
	 * @param textStyle   style of the fact text
	 * @param title       title; empty for none
	 * @param text        fact text
	 */
	public PopUpBox(Sprite pointer, float pointerX, boolean boxToRight, float pointerY,
			Label.LabelStyle titleStyle, Label.LabelStyle textStyle, String title, String text) {
		Image arrow = new Image(new SpriteDrawable(pointer));
		arrow.setName("ARROW");
		arrow.setPosition(pointerX, pointerY);

		Label textLabel = new Label(text, textStyle);
		Label titleLabel = new Label(title, titleStyle);
		// The title sits at the top left of the box; the text may start with spaces to leave
		// room for it on its first line.
		float textWidth = textLabel.getPrefWidth();
		float textHeight = textLabel.getPrefHeight();
		int boxWidth = (int) (textWidth + 2 * PADDING);
		int boxHeight = (int) (textHeight + 2 * PADDING);

		Group box = new Group();
		box.setName("GRP");
		box.setSize(boxWidth, boxHeight);
		Image background = new Image(TextureFactory.createColorTexture(boxWidth, boxHeight, Color.WHITE, 1f));
		box.addActor(background);
		textLabel.setPosition(PADDING, PADDING);
		box.addActor(textLabel);
		if (title != null && title.length() > 0) {
			titleLabel.setPosition(PADDING, boxHeight - PADDING - titleLabel.getPrefHeight());
			box.addActor(titleLabel);
		}

		float pointerWidth = pointer.getWidth();
		float boxY = pointerY + pointer.getHeight() / 2f - boxHeight / 2f;
		if (boxToRight) {
			box.setPosition(pointerX + pointerWidth, boxY);
			box.setOrigin(0, boxHeight / 2f);
			arrow.setOrigin(0, pointer.getHeight() / 2f);
		} else {
			box.setPosition(pointerX - boxWidth, boxY);
			box.setOrigin(boxWidth, boxHeight / 2f);
			arrow.setOrigin(pointerWidth, pointer.getHeight() / 2f);
		}
		textLabel.setAlignment(Align.left);

		addActor(box);
		addActor(arrow);
	}
}
