package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import com.badlogic.gdx.Gdx;

/**
 * The layout size the kaleidoscope screen is drawn for, and the factors that take a length in that
 * layout to the device's screen.
 */
public final class AssetsHelper {

	/** Width and height of the layout the screen is laid out in. */
	public static float assumedWidth = 960f;
	public static float assumedHeight = 540f;

	/** Device pixels to one layout pixel across and down; set by {@link #load()}. */
	private static float scaleX = 1f;
	private static float scaleY = 1f;

	private AssetsHelper() {
	}

	/** Reads the screen size; must run on the render thread before the first {@link #getX}. */
	public static void load() {
		scaleX = Gdx.graphics.getWidth() / assumedWidth;
		scaleY = Gdx.graphics.getHeight() / assumedHeight;
	}

	/** A horizontal length in the layout, in device pixels. */
	public static float getX(float layoutX) {
		return layoutX * scaleX;
	}

	/** A vertical length in the layout, in device pixels. */
	public static float getY(float layoutY) {
		return layoutY * scaleY;
	}
}
