/*
 * Holds a position and a bounding rectangle that both start at the same x and y; Golden keeps
 * bounds.y in step with position.y as it moves.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;
	
	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}
}
