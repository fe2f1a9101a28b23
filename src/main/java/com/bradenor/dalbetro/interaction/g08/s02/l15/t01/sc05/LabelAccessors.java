/*
 * Lets the tween engine read and write a scene2d Label's position, center, scale, rotation, alpha
 * and RGB tint. The engine calls getValues to capture start values and setValues on each step with
 * interpolated ones. The int returned by getValues is how many array slots the type uses, and the
 * type constants are the IDs passed to Tween.to.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenAccessor;

public class LabelAccessors implements TweenAccessor<Label>
{
	public static final int	POS_XY		= 1;
	public static final int	CPOS_XY		= 2;
	public static final int	SCALE_XY	= 3;
	public static final int	ROTATION	= 4;
	public static final int	OPACITY		= 5;
	public static final int	TINT		= 6;

	@Override
	public int getValues(Label target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			// The center point is position plus half the size: x 100 with width 60 gives 130, and
			// setValues subtracts the half again, so 130 returns x to 100.
			case CPOS_XY:
				returnValues[0] = target.getX() + target.getWidth() /2;
				returnValues[1] = target.getY() + target.getHeight()/2;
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
			// Unknown types fill nothing and return -1, and setValues ignores them.
			default:
				return -1;
		}
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues)
	{
		float cx, cy;
		switch (tweenType)
		{
			case CPOS_XY:
				cx = newValues[0] - target.getWidth()/2;
				cy = newValues[1] - target.getHeight()/2;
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
			// Only alpha changes and the color's RGB is kept, while TINT below keeps alpha, so
			// fades and tints can run on the same label together.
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
