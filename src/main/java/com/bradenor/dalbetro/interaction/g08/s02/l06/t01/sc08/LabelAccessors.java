/*
 * Lets the Universal Tween Engine animate a scene2d Label. getValues copies the chosen property
 * into the array and returns how many slots it filled, and setValues writes interpolated values
 * back. Both methods switch on the same six type codes, which tweens pass as their type.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenAccessor;

public class LabelAccessors implements TweenAccessor<Label>{
	/**
	 * Each code fixes how many floats are exchanged: two for positions and scale, one for rotation
	 * and opacity, and three for tint.
	 */
	public static final int POS_XY=1;
	public static final int CPOS_XY=2;
	public static final int SCALE_XY=3;
	public static final int ROTATION=4;
	public static final int OPACITY=5;
	public static final int TINT=6;


	@Override
	public int getValues(Label target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0]=target.getX();
			returnValues[1]=target.getY();
			return 2;
			
		// For the center position, a label at x 100 with width 40 reports 120; setValues subtracts
		// the same half-width, so 120 maps back to 100.
		case CPOS_XY:
			returnValues[0]=target.getX()+target.getWidth()/2;
			returnValues[1]=target.getY()+target.getHeight()/2;
			return 2;
		case SCALE_XY:
			returnValues[0]=target.getScaleX();
			returnValues[1]=target.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0]=target.getRotation();
			return 1;
		case OPACITY:
			returnValues[0]=target.getColor().a;
			return 1;
		case TINT:
			returnValues[0]=target.getColor().r;
			returnValues[1]=target.getColor().g;
			returnValues[2]=target.getColor().b;
			return 3;
		// Unknown types report -1 and fill nothing.
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues) {
		float x, y;
		
		// Only the two position cases break out to the shared setPosition call, and every other
		// case returns early, so x and y are never read unassigned.
		switch (tweenType) {
		case POS_XY:
			x=newValues[0];
			y=newValues[1];
			break;
		case CPOS_XY:
			x=newValues[0]-target.getWidth()/2;
			y=newValues[1]-target.getHeight()/2;
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			return;
		case ROTATION:
			target.setRotation(newValues[0]);
			return;
		case OPACITY:
			// Only alpha is replaced, and the color's red, green and blue stay as they were.
			Color mCol=target.getColor();
			mCol.set(mCol.r, mCol.g, mCol.b, newValues[0]);
			target.setColor(mCol);
			return;
		case TINT:
			Color tCol=target.getColor();
			tCol.set(newValues[0], newValues[1], newValues[2], tCol.a);
			target.setColor(tCol);
			return;
		default:
			return;
		}
		
		target.setPosition(x, y);
	}

}
