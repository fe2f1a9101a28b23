/*
 * An Image actor that also keeps its own Rectangle; setWidthHight changes only the rectangle's
 * size and setXY moves both, so moving or resizing the actor any other way leaves the rectangle
 * behind.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc12;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorBounds extends Image {

	public Rectangle bounds;

	public ActorBounds() {
		bounds = new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setWidthHight(float w, float h) {
		bounds.setSize(w, h);
	}

	public void setXY(float x, float y) {
		setPosition(x, y);
		// The casts drop the fraction, so for x = 12.7 the actor sits at 12.7 but the rectangle at
		// 12.
		bounds.setX((int) x);
		bounds.setY((int) y);
	}

}
