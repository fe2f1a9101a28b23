/*
 * A tween-engine accessor for scene2d Image. It maps six type ids to position, centre position,
 * scale, rotation, alpha and tint. getValues fills returnValues and returns how many floats it
 * wrote. setValues writes the tweened values back to the image.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc03;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Image> {

	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(Image target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;

		case CPOS_XY:
			// The centre is the corner plus half the size: with x 100 and width 40, the value is
			// 120.
			returnValues[0] = target.getX() + target.getWidth() / 2;
			returnValues[1] = target.getY() + target.getHeight() / 2;
			return 2;

		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;

		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;

		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;

		case TINT:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			return 3;

		default:
			// -1 tells the engine that the type is not supported.
			return -1;
		}
	}

	@Override
	public void setValues(Image target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;

		case CPOS_XY:
			float x = (SpriteHelper.imageWidthOffset2(target, 2, newValues[0]));
			// This is the inverse of the read above: a centre y of 120 with height 40 places the
			// image at 100.
			float y = (newValues[1] - target.getHeight() / 2);
			target.setPosition(x, y);
			break;

		case OPACITY:
			Color c = target.getColor();
			// Only alpha changes; red, green and blue are kept.
			c.set(c.r, c.g, c.b, newValues[0]);
			target.setColor(c);
			break;

		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;

		case ROTATION:
			target.setRotation(newValues[0]);
			break;

		case TINT:
			Color d = target.getColor();
			// Tint changes the three colour channels and keeps alpha, so it can run alongside an
			// opacity tween.
			d.set(newValues[0], newValues[1], newValues[2], d.a);
			target.setColor(d);
			break;
		}
	}

}
