package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05.GameObject;

/**
 * A mine lying on the friction track: it stays where it is put, and the box blows it up when
 * their bounds overlap.
 */
public class Mine extends GameObject {

	public Mine(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
