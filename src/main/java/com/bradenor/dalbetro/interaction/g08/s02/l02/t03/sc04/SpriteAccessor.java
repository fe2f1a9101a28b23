/*
 * Lets the Universal Tween Engine read an Actor's position and alpha and write its position, with
 * the tween type constants choosing which values.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc04;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Actor> {

	public static final int POS_XY = 1;
	public static final int Y = 2;
	public static final int X = 3;
	public static final int ALPHA = 4;


	/**
	 * Writes the current values into returnValues and returns how many it wrote: 2 for POS_XY, 1
	 * for the other known types, and -1 for an unknown type.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();

			return 2;

		case Y:
			returnValues[0] = target.getY();
			return 1;

		case X:
			returnValues[0] = target.getX();
			return 1;

		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;

		default:
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {

		// newValues[0] is x and newValues[1] is y, in the same order that getValues fills them.
		case POS_XY:

			target.setPosition(newValues[0], newValues[1]);
			break;

		case Y:
			target.setY(newValues[0]);
			break;

		case X:
			target.setX(newValues[0]);
			break;
			

		default:
			break;
		}

	}

}
