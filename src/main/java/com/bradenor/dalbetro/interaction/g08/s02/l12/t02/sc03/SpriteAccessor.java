/*
 * Lets the tween engine read and write a Sprite's position, centre position, scale, rotation,
 * opacity or tint, chosen by an integer tween type. getValues fills the array with current values
 * and returns how many it wrote. The engine interpolates those values and hands them back through
 * setValues for the same type.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {
	public static final int POS_XY = 1, CPOS_XY = 2, SCALE_XY = 3,
			ROTATION = 4, OPACITY = 5, TINT = 6;

	@Override
	public int getValues(Sprite sprite, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = sprite.getX();
			returnValues[1] = sprite.getY();
			return 2;
		case CPOS_XY:
			// CPOS_XY reports a point derived from the sprite's position by helper calls, and
			// setValues turns it back into a position through other offset helpers before
			// setPosition.
			returnValues[0] = EditTextUtil.spriteCenterX(sprite, 2, sprite.getX());
			returnValues[1] = EditTextUtil.spriteCenterY(sprite, 2, sprite.getY());
			return 2;
		case SCALE_XY:
			returnValues[0] = sprite.getScaleX();
			returnValues[1] = sprite.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = sprite.getRotation();
			return 1;
		case OPACITY:
			returnValues[0] = sprite.getColor().a;
			return 1;
		case TINT:
			returnValues[0] = sprite.getColor().r;
			returnValues[1] = sprite.getColor().g;
			returnValues[2] = sprite.getColor().b;
			return 3;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Sprite sprite, int tweenType, float[] newValues) {
		float x, y;
		Color color;
		switch (tweenType) {
		case POS_XY:
			x = newValues[0];
			y = newValues[1];
			sprite.setPosition(x, y);
			break;

		case CPOS_XY:
			x = DrawHelper.spriteWidthOffset(sprite, 2, newValues[0]);
			y = SpriteHelper.spriteHeightOffset(sprite, 2, newValues[1]);
			sprite.setPosition(x, y);
			break;
		case SCALE_XY:
			sprite.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			sprite.setRotation(newValues[0]);
			break;
		case OPACITY:
			color = sprite.getColor();
			// Only alpha changes; the existing red, green and blue are kept, and the edited colour
			// is written back with setColor.
			color.set(color.r, color.g, color.b, newValues[0]);
			sprite.setColor(color);
			break;
		case TINT:
			color = sprite.getColor();
			color.set(newValues[0], newValues[1], newValues[2], color.a);
			sprite.setColor(color);
			break;
		default:
			break;
		}
	}
}
