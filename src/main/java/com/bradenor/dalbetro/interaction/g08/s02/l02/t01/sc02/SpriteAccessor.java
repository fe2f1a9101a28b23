/*
 * Adapts scene2d Actors to the tween engine: getValues copies the actor's current alpha, x/y pair,
 * x or y into the engine's buffer and returns how many slots it filled, and setValues applies
 * interpolated values for the same tween-type ids.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc02;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Actor> {
	
	/**
	 * Returns the number of slots written, e.g. 2 for POS_XY with x in slot 0 and y in slot 1, or
	 * -1 for an id not listed here.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		
		case X:
			returnValues[0] = target.getX();
			return 1;
		
		case Y:
			returnValues[0] = target.getY();
			return 1;
		
		default:
			return -1;
		}
	}
	
	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ALPHA:
			// alpha is read but never written back
			break;
		
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		
		case X:
			target.setX(newValues[0]);
			break;
		
		case Y:
			target.setY(newValues[0]);
			break;
		}
	}
	
	/**
	 * The ids only need to be distinct from each other, since both switches match on them.
	 */
	public static final int POS_XY = 1, X = 3, Y = 2, ALPHA = 4;
	
}
