/*
 * Lets the Universal Tween Engine read and write Sprite properties. Each tween-type constant
 * selects the values getValues copies out and setValues writes back after interpolation.
 * EarthPlanet registers this accessor for Sprite and fades sprites through OPACITY.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc01;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessors implements TweenAccessor<Sprite> {
	public static final int POS_XY = 1;

	public static final int CPOS_XY = 2;

	public static final int SCALE_XY = 3;

	public static final int ROTATION = 4;

	public static final int OPACITY = 5;

	public static final int TINT = 6;

	@Override
	public int getValues(Sprite sprite, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = sprite.getX();
			returnValues[1] = sprite.getY();
			return 2;
		case CPOS_XY:
			// Reads through EditTextUtil with an argument of 2, while setValues maps values back
			// through DrawHelper and SpriteHelper, so the two sides must agree for a round trip to
			// return the same position.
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
		switch (tweenType) {
		case POS_XY:
			sprite.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			float rx = DrawHelper.spriteWidthOffset(sprite, 2, newValues[0]);
			float ry = SpriteHelper.spriteHeightOffset(sprite, 2, newValues[1]);
			sprite.setPosition(rx, ry);
			break;
		case SCALE_XY:
			sprite.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			sprite.setRotation(newValues[0]);
			break;
		case OPACITY:
			// Only alpha changes, and r, g and b are kept; halfway through a fade from 0 to 1,
			// this writes 0.5.
			final Color color = sprite.getColor();
			color.set(color.r, color.g, color.b, newValues[0]);
			sprite.setColor(color);
			break;
		case TINT:
			// Sets r, g and b and keeps alpha, the reverse of OPACITY.
			final Color tcolor = sprite.getColor();
			tcolor.set(newValues[0], newValues[1], newValues[2], tcolor.a);
			sprite.setColor(tcolor);
		default:
			break;
		}
	}
}
