/*
 * Lets the tween engine read and write a scene2d Label's position, centre, scale, rotation,
 * opacity and tint as float arrays, chosen by the integer constants. MoonRevolution registers it
 * for Label.class and tweens OPACITY and POS_XY through it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc06;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenAccessor;

public class LabelAccessors implements TweenAccessor<Label>{

	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;
	/**
	 * Copies the chosen properties into returnValues and returns how many slots it filled, which
	 * the tween engine takes as the value count; an unknown type returns -1.
	 */
	@Override
	public int getValues(Label target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CPOS_XY:
			// The centre uses the unscaled size, so a label at x 50 with width 100 reports 100.
			returnValues[0] = target.getX() + target.getWidth()/2;
			returnValues[1] = target.getY() + target.getHeight()/2;
			return 2;
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;
		case TINT:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			return 3;
		default : 
			return -1;
		}
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues) {
		Color c;
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0],newValues[1]);
			break;
		case CPOS_XY:
			// This is the inverse of the CPOS_XY read: a target of 120 on that same label puts x
			// at 70.
			target.setPosition(newValues[0] - target.getWidth()/2,newValues[1] - target.getHeight()/2);
			break;
		case SCALE_XY:
			target.setScale(newValues[0],newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case OPACITY:
			// Only alpha changes and red, green and blue are kept; TINT below likewise keeps
			// alpha.
			c = target.getColor();
			c.set(c.r,c.g,c.b,newValues[0]);
			target.setColor(c);
			break;
		case TINT:
			c = target.getColor();
			c.set(newValues[0],newValues[1],newValues[2],c.a);
			target.setColor(c);
			break;
		default : 
			break;
		}

	}
}
