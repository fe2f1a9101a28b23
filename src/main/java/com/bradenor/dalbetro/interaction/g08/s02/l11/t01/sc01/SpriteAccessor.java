package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for Sprite. For each tween type, getValues returns the number of values it
 * writes, and setValues reads that same count.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	/**
	 * Sprite tweening methods defined as integers in order to access the
	 * getValues and setValues
	 */

	public static final int POS_XY = 1;
	/**
	 * Centre-based position. It is read through EditTextUtil and written through the
	 * DrawHelper/SpriteHelper offsets, so those conversions must mirror each other or a tween will
	 * jump at its start.
	 */
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	/**
	 * returnValues needs room for at least 3 floats (TINT). An unknown tweenType writes nothing
	 * and returns -1.
	 */
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {

		// based on the tweenType, the return value will be set
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CPOS_XY:
			returnValues[0] = EditTextUtil.spriteCenterX(target, 2.0f, target.getX());
			returnValues[1] = EditTextUtil.spriteCenterY(target, 2.0f, target.getY());
			return 2;
			
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;

		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;

		case TINT:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			return 3;

		}

		// Default return if integer not defined in the accessor
		return -1;

	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		// Only the CPOS_XY branch uses these.
		float newX, newY;
		// based on the tweenType, the new values will be set to the target
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			newX = DrawHelper.spriteWidthOffset(target, 2.0f, newValues[0]);
			newY = SpriteHelper.spriteHeightOffset(target, 2.0f, newValues[1]);
			target.setPosition(newX, newY);
			break;
			
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;

		case ROTATION:
			target.setRotation(newValues[0]);
			break;

		case OPACITY:
			// gets the current color of the sprite and changes the opacity
			Color color = target.getColor();
			// Replaces only alpha and keeps the current RGB.
			color.set(color.r, color.g, color.b, newValues[0]);
			target.setColor(color);
			break;

		case TINT:
			// gets the current color of the sprite and changes the RGB Values
			color = target.getColor();
			// Replaces only RGB and keeps the current alpha.
			color.set(newValues[0], newValues[1], newValues[2], color.a);
			target.setColor(color);
			break;

		}
	}

}
