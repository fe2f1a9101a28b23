/*
 * Gives libGDX Sprites the same tween contract as labels, with identical type IDs. The engine
 * chooses the accessor by target class, so the shared numbers do not clash. Position, scale,
 * rotation, alpha and tint map straight onto Sprite getters and setters.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessors implements TweenAccessor<Sprite>
{
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		// Center conversion is handed to helper methods, given the sprite, the factor 2.0 and the
		// current coordinate. setValues uses different helpers for the reverse step, and the two
		// must stay inverses of each other or a CPOS_XY tween would jump when it starts.
		case CPOS_XY:
			returnValues[0] = EditTextUtil.spriteCenterX(target, 2.0F,	target.getX());
			returnValues[1] = EditTextUtil.spriteCenterY(target, 2.0F,	target.getY());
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
			return 3;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues)
	{
		float cx, cy;
		switch (tweenType)
		{
		case CPOS_XY:
			cx = DrawHelper.spriteWidthOffset(target, 2.0F, newValues[0]);
			cy = SpriteHelper.spriteHeightOffset(target, 2.0F, newValues[1]);
			target.setPosition(cx, cy);
			break;
		case POS_XY:
			cx = newValues[0];
			cy = newValues[1];
			target.setPosition(cx, cy);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		// Alpha is replaced in the sprite's own color and RGB is kept; TINT keeps alpha.
		case OPACITY:
			Color c = target.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			target.setColor(c);
			break;
		case TINT:
			Color d = target.getColor();
			d.set(newValues[0], newValues[1], newValues[2], d.a);
			target.setColor(d);
			break;
		default:
			break;
		}
	}

}
