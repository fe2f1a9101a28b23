package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * One tile of the scrolling ground: the shared platform sprite and the x it is drawn at (its y
 * is always 0). The game moves x left each frame and replaces a tile that leaves the screen.
 */
public class Plateform {
	/** Shared by all tiles; render draws it at (x, 0). */
	public Sprite sprite;
	public float x;

	public Plateform(Sprite sprite, float x) {
		this.sprite = sprite;
		this.x = x;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}
}
