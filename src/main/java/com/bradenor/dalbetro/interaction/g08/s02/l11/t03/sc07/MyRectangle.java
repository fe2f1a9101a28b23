package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import com.badlogic.gdx.math.Rectangle;

/**
 * The box of one water drop: its position and size, moved along the drop's arc by the screen.
 */
public class MyRectangle extends Rectangle {

	public MyRectangle() {
		super();
	}
}
