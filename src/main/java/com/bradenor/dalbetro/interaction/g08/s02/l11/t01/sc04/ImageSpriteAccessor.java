package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc04;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine read and write `Image` properties, selected by the type constants.
 * `getValues` fills the array and returns how many slots it used; `setValues` writes the same
 * slots back. The trailing comments give those slot counts.
 */
public class ImageSpriteAccessor implements TweenAccessor<Image> {

	public static final int POS_XY = 1; // 2
	public static final int CPOS_XY = 2; // 2
	public static final int SCALE_XY = 3; // 2
	public static final int ROTATION = 4; // 1
	public static final int OPACITY = 5; // 1
	public static final int TINT = 6; // 3

	@Override
	public int getValues(Image image, int type, float[] returnValues) {
		switch (type) {
		case POS_XY:
			returnValues[0] = image.getX();
			returnValues[1] = image.getY();
			return 2;

		case CPOS_XY:
			// Centre position, e.g. x = 100 with width 50 gives 125.
			returnValues[0] = image.getX() + image.getWidth() / 2;
			returnValues[1] = image.getY() + image.getHeight() / 2;
			return 2;

		case SCALE_XY:
			returnValues[0] = image.getScaleX();
			returnValues[1] = image.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = image.getRotation();
			return 1;

		case OPACITY:
			returnValues[0] = image.getColor().a;
			return 1;

		case TINT:
			returnValues[0] = image.getColor().r;
			returnValues[1] = image.getColor().g;
			returnValues[2] = image.getColor().b;
			return 3;

		default:
			// Unknown types report -1 and leave the array untouched.
			return -1;
		}

	}

	@Override
	public void setValues(Image image, int type, float[] newValues) {
		switch (type) {
		case POS_XY:
			image.setPosition(newValues[0], newValues[1]);
			break;

		case CPOS_XY:
			image.setPosition(SpriteHelper.imageWidthOffset2(image, 2,newValues[0]),
					newValues[1] - image.getHeight() / 2);
			break;

		case SCALE_XY:
			image.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			image.setRotation(newValues[0]);
			break;

		case OPACITY:
			// `getColor` returns the actor's own colour object, so `set` changes it in place; only
			// alpha is replaced, leaving the tint alone.
			Color color = image.getColor();
			color.set(color.r, color.g, color.b, newValues[0]);
			image.setColor(color);
			break;

		case TINT:
			Color color2 = image.getColor();
			// Keeps the current alpha, so tint and opacity tweens can run on the same image
			// without overwriting each other.
			color2.set(newValues[0], newValues[1], newValues[2], color2.a);
			image.setColor(color2);
			break;

		}
	}
}
