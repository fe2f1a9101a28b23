/*
 * Maps the same six tween-type codes onto a scene2d Image for the tween engine. getValues fills
 * returnValues and returns the number of slots used, and setValues writes the interpolated values
 * back onto the actor. Unlike the Sprite version, CPOS_XY computes the centre directly from
 * position and size. Setting it goes through a helper for x and subtracts half the height for y.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc13;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenAccessor;

public class ImageSpriteAccessor implements TweenAccessor<Image> {

	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(Image target, int tweenType, float[] returnValues) {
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
				// The centre is the corner plus half the size. An image at x 540 with width 40
				// would report 560.
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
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
				// Any code without a case reports -1 values.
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
				float x;
				float y;
				x = SpriteHelper.imageWidthOffset2(target, 2f, newValues[0]);
				// This undoes the centre computation for y. A centre of 360 with height 20 gives a
				// y of 350.
				y = newValues[1] - target.getHeight() / 2;
				target.setPosition(x, y);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			// OPACITY changes only alpha and TINT changes only r, g and b, so a fade and a tint do
			// not overwrite each other.
			case OPACITY:
				Color color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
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
