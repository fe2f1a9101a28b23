/*
 * Gives the tween engine the same six tween types for a libGDX Sprite: getValues fills the float
 * array for a type and reports how many values it wrote, and setValues writes them back. The
 * center case is handled by helper calls, each passed the sprite, the divisor 2 and a coordinate,
 * and the read and write sides go through different helpers.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite>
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
		switch(tweenType)
		{
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case CPOS_XY:
				// setValues feeds the center values through DrawHelper and SpriteHelper instead,
				// so a center tween stays in place only if those calls undo these two.
				returnValues[0] = EditTextUtil.spriteCenterX(target,2,target.getX());
				returnValues[1] = EditTextUtil.spriteCenterY(target,2,target.getY());
				return 2;
			case SCALE_XY:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;
			case ROTATION: returnValues[0] = target.getRotation(); return 1;
			case OPACITY:
				returnValues[0] = target.getColor().a;
				return 1;
			case TINT:
				returnValues[0] = target.getColor().r;
				returnValues[1] = target.getColor().g;
				returnValues[2] = target.getColor().b;
				return 3;
			default:
				// -1 marks an unsupported type, with no slots written.
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues)
	{
		Color color;
		float nx, ny;
		switch(tweenType)
		{
			case POS_XY: nx = newValues[0]; ny = newValues[1]; break;
			case CPOS_XY: nx = DrawHelper.spriteWidthOffset(target,2,newValues[0]); ny = SpriteHelper.spriteHeightOffset(target,2,newValues[1]); break;
			case SCALE_XY: target.setScale(newValues[0], newValues[1]); return;
			case ROTATION: target.setRotation(newValues[0]); return;
			case OPACITY:
				color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
				target.setColor(color);
				return;
			case TINT:
				color = target.getColor();
				// Tint keeps the current alpha, so an opacity tween and a tint tween on one sprite
				// do not overwrite each other's channels.
				color.set(newValues[0], newValues[1], newValues[2], color.a);
				target.setColor(color);
				return;
			default: return; 
		}
		target.setPosition(nx, ny);
	}
}
