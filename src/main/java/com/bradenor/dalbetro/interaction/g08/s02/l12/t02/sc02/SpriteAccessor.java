/*
 * Lets the tween engine read and write a Sprite's position, scaled position, scale, rotation,
 * alpha and tint, chosen by the int constants. getValues fills returnValues and returns how many
 * slots it used. setValues writes the same slots back, so each type must use the same count and
 * order in both methods.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc02;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	public SpriteAccessor(){}

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CPOS_XY:
			// CPOS_XY reads through EditTextUtil with 2f but writes through DrawHelper and
			// SpriteHelper; a tween starts from these values, so the two sides must stay each
			// other's inverse.
			returnValues[0] = EditTextUtil.spriteCenterX(target, 2f, target.getX());
			returnValues[1] = EditTextUtil.spriteCenterY(target, 2f, target.getY());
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
			// Three values fit the tween engine's default limit of three combined attributes; more
			// would need that limit raised.
			return 3;
		default:
			// An unknown type returns -1, and setValues ignores it.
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
			target.setPosition(DrawHelper.spriteWidthOffset(target, 2f, newValues[0]), SpriteHelper.spriteHeightOffset(target, 2f, newValues[1]));
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case OPACITY:
			Color opaColor = target.getColor();
			opaColor.set(opaColor.r, opaColor.g, opaColor.b, newValues[0]);
			// setColor is what pushes the edited Color onto the sprite; red, green and blue are
			// kept and only alpha changes.
			target.setColor(opaColor);
			break;
		case TINT:
			Color tintColor = target.getColor();
			tintColor.set(newValues[0], newValues[1], newValues[2], tintColor.a);
			target.setColor(tintColor);
			break;
		default: break;
		}
	}
}
