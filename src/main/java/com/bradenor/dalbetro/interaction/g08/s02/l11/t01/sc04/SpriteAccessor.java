package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc04;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Gives the tween engine access to a `Group`'s properties, using the same type numbers and slot
 * counts as the image accessor. `ForcePullRotation` uses only `ROTATION` (4) on its group, which
 * turns around the origin set by `setOrigin`.
 */
public class SpriteAccessor implements TweenAccessor<Group> {

	public static final int POS_XY = 1; // 2
	public static final int CPOS_XY = 2; // 2
	public static final int SCALE_XY = 3; // 2
	public static final int ROTATION = 4; // 1
	public static final int OPACITY = 5; // 1
	public static final int TINT = 6; // 3

	@Override
	public int getValues(Group sprite, int type, float[] returnValues) {
		switch (type) {
		case POS_XY:
			returnValues[0] = sprite.getX();
			returnValues[1] = sprite.getY();
			return 2;

		case CPOS_XY:
			// A `Group`'s size is not computed from its children, so unless its size is set, the
			// centre equals (x, y).
			returnValues[0] = sprite.getX() + sprite.getWidth() / 2;
			returnValues[1] = sprite.getY() + sprite.getHeight() / 2;
			return 2;

		case SCALE_XY:
			returnValues[0] = sprite.getScaleX();
			returnValues[1] = sprite.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = sprite.getRotation();
			return 1;

		case OPACITY:
			returnValues[0] = sprite.getColor().a;
			return 1;

		case TINT:
			returnValues[0] = sprite.getColor().r;
			returnValues[1] = sprite.getColor().g;
			returnValues[2] = sprite.getColor().b;
			return 3;

		default:
			// Unknown types return -1 and write nothing.
			return -1;
		}

	}

	@Override
	public void setValues(Group sprite, int type, float[] newValues) {
		switch (type) {
		case POS_XY:
			sprite.setPosition(newValues[0], newValues[1]);
			break;

		case CPOS_XY:
			// Reverses the centring done in `getValues` by subtracting half the width and height.
			sprite.setPosition(newValues[0] - sprite.getWidth() / 2,
					newValues[1] - sprite.getHeight() / 2);
			break;

		case SCALE_XY:
			sprite.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			// Rotation in degrees around the group's origin; children turn with the group.
			sprite.setRotation(newValues[0]);
			break;

		case OPACITY:
			Color color = sprite.getColor();
			// Replaces only alpha on the group's own colour object; scene2d multiplies a group's
			// colour into its children when drawing.
			color.set(color.r, color.g, color.b, newValues[0]);
			sprite.setColor(color);
			break;

		case TINT:
			Color color2 = sprite.getColor();
			// Keeps alpha so tint and opacity tweens stay independent.
			color2.set(newValues[0], newValues[1], newValues[2], color2.a);
			sprite.setColor(color2);
			break;

		}
	}
}
