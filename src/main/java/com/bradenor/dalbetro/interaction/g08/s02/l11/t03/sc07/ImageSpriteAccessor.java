/*
 * Lets the tween engine animate a scene2d Image by reading and writing one of several properties,
 * picked by an int type id: position, centre position, scale, rotation, alpha or RGB tint. The
 * engine calls getValues to learn the start values and their count. It then calls setValues on
 * each step with interpolated values in the same order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenAccessor;

public class ImageSpriteAccessor implements TweenAccessor<Image>
{

	/**
	 * These are the type ids the engine passes back to getValues and setValues. For an unknown id,
	 * getValues returns -1 and setValues does nothing.
	 */
	public static final int POS_XY   = 1;
	public static final int CPOS_XY  = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY  = 5;
	public static final int TINT     = 6;

	/**
	 * Non-api access. Used by Tween Engine.
	 */
	@Override
	public int getValues( Image actor, int type, float[] returnValues )
	{
		// Each case returns how many slots it filled, and the engine interpolates that many. The
		// array needs at least three slots, since TINT writes three.
		switch ( type )
		{
			case POS_XY:
				returnValues[0] = actor.getX();
				returnValues[1] = actor.getY();
				return 2;

			case CPOS_XY:
				// Reports the centre: x 100 with width 40 gives 120.
				returnValues[0] = actor.getX() + actor.getWidth() / 2;
				returnValues[1] = actor.getY() + actor.getHeight() / 2;
				return 2;

			case SCALE_XY:
				returnValues[0] = actor.getScaleX();
				returnValues[1] = actor.getScaleY();
				return 2;

			case ROTATION:
				returnValues[0] = actor.getRotation();
				return 1;

			case OPACITY:
				returnValues[0] = actor.getColor().a;
				return 1;

			case TINT:
				returnValues[0] = actor.getColor().r;
				returnValues[1] = actor.getColor().g;
				returnValues[2] = actor.getColor().b;
				return 3;

			default:
				return -1;
		}
	}

	/**
	 * Non-api access. Used by Tween Engine.
	 */
	@Override
	public void setValues( Image actor, int type, float[] newValues )
	{
		switch ( type )
		{
			case POS_XY:
				actor.setPosition(newValues[0], newValues[1]);
				break;

			case CPOS_XY:
				// Y is turned from centre back to bottom edge by subtracting half the height. X
				// comes from SpriteHelper.imageWidthOffset2 called with the argument 2.
				actor.setPosition( SpriteHelper.imageWidthOffset2(actor, 2, newValues[0] ) , newValues[1] - (actor.getHeight() / 2) );
				break;

			case SCALE_XY:
				actor.setScale(newValues[0], newValues[1]);
				break;

			case ROTATION:
				actor.setRotation(newValues[0]);
				break;

			case OPACITY:
				Color color_o = actor.getColor();
				// Only alpha changes; r, g and b are kept.
				color_o.set( color_o.r, color_o.g, color_o.b, newValues[0] );
				actor.setColor( color_o );
				break;

			case TINT:
				Color color_t = actor.getColor();
				color_t.set( newValues[0], newValues[1], newValues[2], color_t.a );
				actor.setColor( color_t );
				break;

			default:
				break;
		}
	}
}
