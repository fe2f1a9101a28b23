/*
 * Maps six integer tween-type codes onto Sprite properties for the tween engine. getValues writes
 * the current values into returnValues and returns how many slots it filled: 2 for position,
 * centre and scale, 1 for rotation and opacity, and 3 for tint. The engine interpolates that many
 * values and hands them back through setValues, which applies them to the sprite. CPOS_XY goes
 * through helper methods in both directions rather than reading or setting the corner position
 * directly.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc12;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	/**
	 * These codes are what callers pass to Tween.to, so each must stay distinct and match a case
	 * in both methods.
	 */
	public static final int POS_XY 		= 1;
	public static final int CPOS_XY 	= 2;
	public static final int SCALE_XY 	= 3;
	public static final int ROTATION 	= 4;
	public static final int OPACITY 	= 5;
	public static final int TINT		= 6;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {

			case SCALE_XY:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;

			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;

			case CPOS_XY:
				returnValues[0] = EditTextUtil.spriteCenterX(target, 2f, target.getX());
				returnValues[1] = EditTextUtil.spriteCenterY(target, 2f, target.getY());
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
			default:
				// Any code without a case reports -1 values instead of filling the array.
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;

			case CPOS_XY:
				float x;
				float y;
				// Both helpers receive 2f and the interpolated coordinate, and the sprite's
				// position is then set from their results.
				x = DrawHelper.spriteWidthOffset(target, 2f, newValues[0]);
				y = SpriteHelper.spriteHeightOffset(target, 2f, newValues[1]);
				target.setPosition(x, y);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case OPACITY:
				// OPACITY keeps r, g and b and changes only alpha, while TINT changes only r, g
				// and b. This lets a fade and a tint run on the same sprite without overwriting
				// each other.
				Color color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
				// After editing the colour returned by getColor, setColor must be called so the
				// sprite's vertex colours take the new value.
				target.setColor(color);
				break;


			case TINT:
				Color color1 = target.getColor();
				color1.set(newValues[0], newValues[1], newValues[2], color1.a);
				target.setColor(color1);
				break;

			default:
				break;

		}
	}
}
