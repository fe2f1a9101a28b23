/*
 * Tween Engine accessor for libGDX Sprites that uses the same six type codes and value counts as
 * the label accessor. getValues reads a property into the array and returns its slot count, and
 * setValues writes the tweened values back. Position, scale, rotation, opacity and tint are read
 * and set directly on the sprite, but the center-position type goes through helper methods in both
 * directions.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessors implements TweenAccessor<Sprite>{

	public static final int POS_XY=1;
	public static final int CPOS_XY=2;
	public static final int SCALE_XY=3;
	public static final int ROTATION=4;
	public static final int OPACITY=5;
	public static final int TINT=6;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0]=target.getX();
			returnValues[1]=target.getY();
			return 2;
			
		case CPOS_XY:
			// Both center coordinates come from EditTextUtil helpers, each given the sprite, the
			// factor 2.0f and the sprite's current x or y.
			returnValues[0]=EditTextUtil.spriteCenterX(target, 2.0f, target.getX());
			returnValues[1]=EditTextUtil.spriteCenterY(target, 2.0f, target.getY());
			return 2;
			
		case SCALE_XY:
			returnValues[0]=target.getScaleX();
			returnValues[1]=target.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0]=target.getRotation();
			return 1;
		case OPACITY:
			returnValues[0]=target.getColor().a;
			return 1;
		case TINT:
			returnValues[0]=target.getColor().r;
			returnValues[1]=target.getColor().g;
			returnValues[2]=target.getColor().b;
			return 3;
		default:
			// -1 marks an unsupported type, and nothing is written to the array.
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		float x, y;
		
		switch (tweenType) {
		case POS_XY:
			x=newValues[0];
			y=newValues[1];
			break;
		case CPOS_XY:
			// Incoming center values are turned into the position passed to setPosition below
			// through two separate helpers, each again given 2.0f.
			x=DrawHelper.spriteWidthOffset(target, 2.0f, newValues[0]);
			y=SpriteHelper.spriteHeightOffset(target, 2.0f, newValues[1]);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			return;
		case ROTATION:
			target.setRotation(newValues[0]);
			return;
		case OPACITY:
			// Opacity keeps the current red, green and blue and swaps in only the new alpha; tint
			// does the reverse and keeps alpha.
			Color mCol=target.getColor();
			mCol.set(mCol.r, mCol.g, mCol.b, newValues[0]);
			target.setColor(mCol);
			return;
		case TINT:
			Color tCol=target.getColor();
			tCol.set(newValues[0], newValues[1], newValues[2], tCol.a);
			target.setColor(tCol);
			return;
		default:
			return;
		}
		
		// Only the two position cases reach this line; all other cases return first.
		target.setPosition(x, y);
	}

}
