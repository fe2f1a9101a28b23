/*
 * Connects the Tween Engine to MyActor by mapping integer tween types onto actor properties.
 * getValues copies the current values into the array and returns how many there are, which the
 * engine uses as the number of components to interpolate. setValues writes each interpolated
 * result back. The codes only need to be distinct, so X being 3 and Y being 2 has no effect.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc08;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<MyActor> {
	
	public static final int POS_XY = 1;
	public static final int X = 3;
	public static final int Y = 2;
	public static final int SCALE_X = 4;
	public static final int SCALE_Y = 5;

	@Override
	public int getValues(MyActor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			// POS_XY returns two values, so its tweens need two targets.
			return 2;
		case X:
			returnValues[0] = target.getX();
			return 1;
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case SCALE_X:
			returnValues[0] = target.getScaleX();
			return 1;
		case SCALE_Y:
			returnValues[0] = target.getScaleY();
			return 1;
		default:
			// An unknown type returns -1 and sets nothing; setValues likewise ignores unknown
			// types.
			return -1;
		}
	}

	@Override
	public void setValues(MyActor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case X:
			target.setX(newValues[0]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case SCALE_X:
			target.setScaleX(newValues[0]);
			break;
		case SCALE_Y:
			target.setScaleY(newValues[0]);
			break;
		}
		
	}
}
