package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import com.badlogic.gdx.math.Vector2;

/**
 * Sizes the libGDX physics screens of this lesson share: the 960 x 540 layout they draw in, the
 * number of layout pixels to one Box2D unit, the ball's drawn size and the strikers' start
 * velocities.
 */
public final class Constant {

	/** Width of the layout the screens draw in, in pixels. */
	public static final int SCREEN_WIDTH = 960;

	/** Height of the layout the screens draw in, in pixels. */
	public static final int SCREEN_HIGHT = 540;

	/** Layout pixels to one Box2D unit: a position in pixels divided by this is in world units. */
	public static final float LIBGDX_TO_BOX = 30f;

	/** Drawn width and height of the ball, in pixels. */
	public static final float BALL_RADIUS = 42f;

	/**
	 * Start velocities of the left, middle and right strikers, in world units per second: up and
	 * towards the target standing above each of them.
	 */
	public static final Vector2 STRIKER_VELOCITY_LEFT = new Vector2(3f, 6f);
	public static final Vector2 STRIKER_VELOCITY_MID = new Vector2(0f, 7f);
	public static final Vector2 STRIKER_VELOCITY_RIGHT = new Vector2(-3f, 6f);

	private Constant() {
	}
}
