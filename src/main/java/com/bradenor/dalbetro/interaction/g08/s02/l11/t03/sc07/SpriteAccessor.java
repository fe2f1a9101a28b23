/*
 * Maps tween type ids onto a Group's position, centre, scale, rotation, alpha and RGB tint so the
 * tween engine can animate whole groups. getValues fills the array and returns the count the
 * engine interpolates over. setValues writes the interpolated values back on every step, so both
 * methods must agree on slot order for each id.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for scene2d groups.
 */
public class SpriteAccessor implements TweenAccessor<Group>
{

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
	public int getValues( Group actor, int type, float[] returnValues )
	{
		// Returns -1 for an unknown id, otherwise the number of slots filled, up to three for
		// TINT.
		switch ( type )
		{
			case POS_XY:
				returnValues[0] = actor.getX();
				returnValues[1] = actor.getY();
				return 2;

			case CPOS_XY:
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
	public void setValues( Group actor, int type, float[] newValues )
	{
		switch ( type )
		{
			case POS_XY:
				actor.setPosition(newValues[0], newValues[1]);
				break;

			case CPOS_XY:
				// This is the inverse of the CPOS_XY read: centre 120 with width 40 puts x at 100,
				// and y works the same way with height.
				actor.setPosition( newValues[0] - actor.getWidth()/2 , newValues[1] - actor.getHeight() / 2 );
				break;

			case SCALE_XY:
				actor.setScale(newValues[0], newValues[1]);
				break;

			case ROTATION:
				actor.setRotation(newValues[0]);
				break;

			case OPACITY:
				Color color_o = actor.getColor();
				color_o.set( color_o.r, color_o.g, color_o.b, newValues[0] );
				actor.setColor( color_o );
				break;

			case TINT:
				Color color_t = actor.getColor();
				// Writes the three colour channels and keeps the current alpha, so tinting and
				// fading can run together.
				color_t.set( newValues[0], newValues[1], newValues[2], color_t.a );
				actor.setColor( color_t );
				break;

			default:
				break;
		}
	}
}
