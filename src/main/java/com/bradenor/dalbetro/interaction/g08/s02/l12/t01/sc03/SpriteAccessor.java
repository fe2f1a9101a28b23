/*
 * Lets the Universal Tween Engine animate a scene2d Group. getValues exports the property chosen
 * by a tween-type constant as floats, the engine interpolates them, and setValues writes them
 * back. Both position types share the setPosition call at the end.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Group> {

    public static final int POS_XY = 1;
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int TINT = 6;

    @Override
    public int getValues(Group target, int tweenType, float[] returnValues) {
        // Returns the count of floats written (1, 2 or 3), which matches what setValues reads for
        // the same type; an unrecognised type writes nothing and returns -1.
        switch (tweenType) {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CPOS_XY:
                // Centre-based position: a Group at (0, 0) sized 200×100 reports (100, 50).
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

            default:
                return -1;
        }
    }

    @Override
    public void setValues(Group target, int tweenType, float[] newValues) {
        float x = 0, y = 0;
        Color color;

        switch (tweenType) {
            case POS_XY:
                x = newValues[0];
                y = newValues[1];
                break;
            case CPOS_XY:
                // Inverse of the centre read in getValues: a tweened centre of (100, 50) on a
                // 200×100 Group puts its corner back at (0, 0).
                x = newValues[0] - target.getWidth() / 2;
                y = newValues[1] - target.getHeight() / 2;
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                return;
            case ROTATION:
                target.setRotation(newValues[0]);
                return;
            case OPACITY:
                color = target.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                target.setColor(color);
                return;
            case TINT:
                color = target.getColor();
                // Tint replaces r, g and b but keeps the current alpha, and opacity keeps r, g and
                // b, so tint and opacity tweens on one Group do not overwrite each other.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                target.setColor(color);
                return;
            default:
                // Unknown types return here, which leaves the Group where it is instead of moving
                // it to (0, 0).
                return;
        }

        target.setPosition(x, y);
    }
}
