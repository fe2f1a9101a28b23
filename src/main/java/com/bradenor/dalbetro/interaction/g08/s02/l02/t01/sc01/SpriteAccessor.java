/*
 * Lets the tween engine read and write a Brick's position. getValues copies x, y or both into
 * returnValues and returns how many values it wrote. setValues applies tweened values back with
 * setX, setY or setPosition. Type ids are POS_XY 1, Y 2 and X 3.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Brick> {

	public static final int X = 3;
	public static final int Y = 2;
	public static final int POS_XY = 1;
	
	
	@Override
	public int getValues(Brick target, int tweenType, float[] returnValues) {
		switch (tweenType) {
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

        // Unknown types report -1 here, and setValues ignores them.
        default: return -1;
    }
	}

	@Override
	public void setValues(Brick target, int tweenType, float[] newValues) {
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
}
	}

}
