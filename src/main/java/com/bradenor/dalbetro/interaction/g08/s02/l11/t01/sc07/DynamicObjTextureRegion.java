package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture region that carries its own x position, so the scrolling scenes can keep several
 * copies of one bush or object region side by side and move each one on its own.
 */
public class DynamicObjTextureRegion extends TextureRegion {

	/** Where this copy is drawn along the scene, in pixels. */
	public float x;

	public DynamicObjTextureRegion(TextureRegion region) {
		super(region);
	}
}
