/*
 * Adds a velocity to a GameObject; the velocity starts at zero, and the vector is final but its
 * components can change.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;
	
	public DynamicGameObject (float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
	}
}
