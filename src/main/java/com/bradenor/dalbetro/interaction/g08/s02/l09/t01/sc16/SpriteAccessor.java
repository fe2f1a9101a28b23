/*
 * Lets the tween engine read and write an Actor's position, scale and alpha. The engine calls
 * getValues to learn the current values and how many there are, then calls setValues with
 * interpolated values. Both methods map each tween type id to the same property and the same array
 * slots.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc16;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Actor> {
	/**
	 * Tween type ids: only their identity matters, and each must map to the same slots in
	 * getValues and setValues.
	 */
	public static final int X = 3;
	public static final int Y = 2;

	public static final int POS_XY = 1;
	public static final int ALPHA = 4;

	public static final int SCALE_XY = 5;
	public static final int SCALE_Y = 6;
	public static final int SCALE_X = 7;

	/**
	 * Returns the number of filled slots for every known type, and -1 for unknown types.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		// Stays -1 when tweenType matches none of the ids, leaving returnValues untouched.
		int value = -1;
		switch (tweenType) {
		case X:
			returnValues[0] = target.getX();
			value = 1;
			break;
		case Y:
			returnValues[0] = target.getY();
			value = 1;
			break;
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			value = 2;
			break;
		// Slot 0 is scale X and slot 1 is scale Y, matching the argument order of setScale below.
		case SCALE_XY:
			returnValues[1] = target.getScaleY();
			returnValues[0] = target.getScaleX();
			value = 2;
			break;
		case SCALE_X:
			returnValues[0] = target.getScaleX();
			value = 1;
			break;
		case SCALE_Y:
			returnValues[0] = target.getScaleY();
			value = 1;
			break;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			value = 1;
			break;
		default:
			break;
		}
		return value;
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case X:
			target.setX(newValues[0]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case SCALE_X:
			target.setScaleX(newValues[0]);
			break;
		case SCALE_Y:
			target.setScaleY(newValues[0]);
			break;
		case ALPHA:
			// Writes into the actor's own Color object, so alpha changes in place.
			target.getColor().a = newValues[0];
			break;
		default:
			break;
		}
	}

}
