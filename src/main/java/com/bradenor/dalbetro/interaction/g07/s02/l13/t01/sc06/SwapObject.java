/*
 * An image that records the slot it occupies now and the slot it must reach.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class SwapObject extends Image {

	public int currentIndex, actualIndex;

	public SwapObject(Texture texture) {
		super(texture);
	}
}
