/*
 * Lets the Universal Tween Engine read and write an Actor's position, colour, alpha and scale,
 * with the property chosen by the integer tween-type constants below. getValues and setValues keep
 * the same value order for each type, so the values one returns are the ones the other expects.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc07;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class ActorAccessor implements TweenAccessor<Actor>{

	public static final int Y = 0;
	public static final int X = 1;
	public static final int XY = 2;
	public static final int RGB = 3;
	public static final int ALPHA = 4;
	public static final int SCALE_X = 5;
	public static final int SCALE_Y = 6;
	public static final int SCALE_XY = 7;
	
	/**
	 * Fills returnValues with the current values and returns how many it wrote, from 1 to 3; an
	 * unknown type returns -1. RGB needs an array of at least three.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		int index=0;
		switch (tweenType) {
		case Y: returnValues[index++] = target.getY(); return index;
		case X: returnValues[index++] = target.getX(); return index;
		case XY:
			returnValues[index++] = target.getX(); 
			returnValues[index++] = target.getY(); 
			return index;
		case RGB:
			returnValues[index++] = target.getColor().r;
			returnValues[index++] = target.getColor().g;
			returnValues[index++] = target.getColor().b;
			return index;
		case ALPHA: returnValues[index++] = target.getColor().a; return index;
		case SCALE_X: returnValues[index++] = target.getScaleX(); return index;
		case SCALE_Y: returnValues[index++] = target.getScaleY(); return index;
		case SCALE_XY:
			returnValues[index++] = target.getScaleX();
			returnValues[index++] = target.getScaleY();
			return index;
		default: return -1;
		}
	}

	
	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		int index=0;
		switch (tweenType) {
		case Y: target.setY(newValues[index++]); break;
		case X: target.setX(newValues[index++]); break;
		case XY:
			target.setX(newValues[index++]);
			target.setY(newValues[index++]);
			break;
		// Java evaluates arguments left to right, so the three reads map in order to r, g and b,
		// and the existing alpha is kept.
		case RGB: target.setColor(newValues[index++], newValues[index++], newValues[index++],target.getColor().a); break;
		// Alpha is written straight into the actor's own Color object rather than passed through
		// setColor.
		case ALPHA: target.getColor().a = newValues[index++]; break;
		case SCALE_X: target.setScaleX(newValues[index++]); break;
		case SCALE_Y: target.setScaleY(newValues[index++]); break;
		case SCALE_XY: target.setScale(newValues[index++], newValues[index++]); break;
		default: break;
		}
	}

}
