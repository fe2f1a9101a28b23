/*
 * Lets the Universal Tween Engine animate a scene2d ImageButton through its position, center,
 * scale, rotation, alpha or RGB tint. The engine calls getValues to capture start values and
 * setValues on each step, keying both by the same tweenType constant, and each setValues case
 * writes back what the matching getValues case read.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import aurelienribon.tweenengine.TweenAccessor;

public class ImageButtonAccessor implements TweenAccessor<ImageButton>
{
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(ImageButton target, int tweenType, float[] returnValues)
	{
		// Returns how many slots were filled, which the engine uses as the number of values to
		// interpolate; an unknown type writes nothing and gives -1.
		switch(tweenType)
		{
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case CPOS_XY:
				// The center is the lower-left corner plus half the size, ignoring scale and
				// rotation: x 20 with width 100 gives 70.
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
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
				return -1;
		}
	}

	@Override
	public void setValues(ImageButton target, int tweenType, float[] newValues)
	{
		Color color;
		float nx, ny;
		// Both position cases break out to the shared setPosition at the end; every other case
		// applies its value and returns.
		switch(tweenType)
		{
			case POS_XY: nx = newValues[0]; ny = newValues[1]; break;
			// Undoes the center read: center 70 with width 100 puts x back at 20.
			case CPOS_XY: nx = newValues[0] - target.getWidth() / 2; ny = newValues[1] - target.getHeight() / 2; break;
			case SCALE_XY: target.setScale(newValues[0], newValues[1]); return;
			case ROTATION: target.setRotation(newValues[0]); return;
			case OPACITY:
				color = target.getColor();
				// Only alpha changes; the current r, g and b are carried over.
				color.set(color.r, color.g, color.b, newValues[0]);
				target.setColor(color);
				return;
			case TINT:
				color = target.getColor();
				color.set(newValues[0], newValues[1], newValues[2], color.a);
				target.setColor(color);
				return;
			default: return; 
		}
		target.setPosition(nx, ny);
	}
}
