/*
 * Lets the Universal Tween Engine read and write six ScrollPane properties, chosen by an integer
 * tween type. getValues fills the array and returns how many values it wrote, and setValues
 * applies values in that same order.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc09;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import aurelienribon.tweenengine.TweenAccessor;

public class ScrollPaneAccessors implements TweenAccessor<ScrollPane> {
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(ScrollPane target, int tweenType, float[] returnValues) {
		switch(tweenType) {
			case POS_XY:
				// POS_XY tweens the scroll offsets, not the actor's place on screen;
				// HumanEvolutionTree uses it to move the content inside the pane.
				returnValues[0] = target.getScrollX();
				returnValues[1] = target.getScrollY();
				return 2;
			case CPOS_XY:
				// CPOS_XY works on the centre point, so setValues takes half the size away again
				// to get back the lower-left corner.
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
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
			// An unknown type writes nothing and reports -1.
			default: return -1;
		}
	}

	@Override
	public void setValues(ScrollPane target, int tweenType, float[] newValues) {
		switch(tweenType) {
			case POS_XY:
				target.setScrollX(newValues[0]);
				target.setScrollY(newValues[1]);
				break;
			case CPOS_XY:
				target.setPosition(
						newValues[0] - target.getWidth() / 2,
						newValues[1] - target.getHeight() / 2);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case OPACITY:
				Color c = target.getColor();
				// Only alpha changes here. TINT below likewise keeps the current alpha and
				// replaces red, green and blue.
				c.set(c.r, c.g, c.b, newValues[0]);
				target.setColor(c);
				break;
			case TINT:
				c = target.getColor();
				c.set(newValues[0], newValues[1], newValues[2], c.a);
				target.setColor(c);
				break;
			default: break;
		}
	}
}
