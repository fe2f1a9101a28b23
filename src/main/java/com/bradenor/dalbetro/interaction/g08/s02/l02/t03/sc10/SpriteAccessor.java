/*
 * Lets the Universal Tween Engine animate scene2d Actor properties. A tween type constant picks
 * which properties getValues copies into the engine's array and which ones setValues writes back.
 * The count that getValues returns tells the engine how many slots to interpolate.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Actor> {
	/**
	 * Tween type ids passed when building tweens; each must stay distinct so that the switches
	 * below pick one case.
	 */
	public static final int POS_XY = 1;
	public static final int Y = 2;
	public static final int X = 3;
	public static final int ALPHA = 4;
	public static final int SCALE_XY = 5;
	public static final int SCALE_Y = 6;
	public static final int SCALE_X = 7;

	
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			// Returns the number of slots filled, here 2 for x and y, which the engine takes as
			// the component count.
			return 2;
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case X:
			returnValues[0] = target.getX();
			return 1;
		case ALPHA:
			// Alpha comes from the actor's colour; setValues writes the same field back.
			returnValues[0] = target.getColor().a;
			return 1;
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case SCALE_Y:
			returnValues[0] = target.getScaleY();
			return 1;
		case SCALE_X:
			returnValues[0] = target.getScaleX();
			return 1;
		default:
			// Unknown types return -1, and setValues ignores them.
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case X:
			target.setX(newValues[0]);
			break;
		case ALPHA:
			// Changes the colour object returned by getColor in place instead of calling a setter.
			target.getColor().a = newValues[0];
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case SCALE_Y:
			target.setScaleY(newValues[0]);
			break;
		case SCALE_X:
			target.setScaleX(newValues[0]);
			break;
		default:
			break;
		}
	}

}
