/*
 * Lets the Universal Tween Engine animate libGDX sprites. getValues copies a sprite's current
 * values for a tween type into the array and returns how many it wrote; setValues writes
 * interpolated values of the same type back to the sprite.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {
	/**
	 * These are the tween type ids, and each must be distinct because both switches branch on
	 * them. The value counts are fixed per type: 2 for position and scale, 1 for rotation and
	 * opacity, and 3 for tint.
	 */
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	// This method returns the values of the object.
	// The number of values will depend on the type
	// of interpolation we want to perform

	@Override
	public int getValues(Sprite object, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = object.getX();
			returnValues[1] = object.getY();
			return 2;
		case CPOS_XY:
			// The value is read here through EditTextUtil but written back through DrawHelper and
			// SpriteHelper, all with 2.0f. Both sides have to stay in step for a CPOS_XY tween to
			// begin at the sprite's current place.
			returnValues[0] = EditTextUtil.spriteCenterX(object,2.0f,object.getX());
			returnValues[1] = EditTextUtil.spriteCenterY(object,2.0f,object.getY());
			return 2;
		case SCALE_XY:
			returnValues[0] = object.getScaleX();
			returnValues[1] = object.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = object.getRotation();
			return 1;
		case OPACITY:
			returnValues[0] = object.getColor().a;
			return 1;
		case TINT:
			returnValues[0] = object.getColor().r;
			returnValues[1] = object.getColor().g;
			returnValues[2] = object.getColor().b;
			return 3;
		default:
			// An unknown type writes nothing and reports -1; setValues ignores it too.
			return -1;
		}

	}

	@Override
	public void setValues(Sprite targetObj, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			targetObj.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			targetObj.setPosition(DrawHelper.spriteWidthOffset(targetObj, 2.0f,
					newValues[0]), SpriteHelper.spriteHeightOffset(
					targetObj, 2.0f, newValues[1]));
			break;
		case SCALE_XY:
			targetObj.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			targetObj.setRotation(newValues[0]);
			break;
		case OPACITY:
			Color color = targetObj.getColor();
			// Keeps r, g and b and replaces only alpha. For example, 0.25 on a white sprite gives
			// (1, 1, 1, 0.25).
			color.set(color.r, color.g, color.b, newValues[0]);
			targetObj.setColor(color);
			break;
		case TINT:
			color = targetObj.getColor();
			// Alpha is kept, so tinting a half-faded sprite to (1, 0, 0) leaves its alpha at 0.5.
			color.set(newValues[0], newValues[1], newValues[2], color.a);
			targetObj.setColor(color);
			break;
		default:
			break;
		}
	}

}
