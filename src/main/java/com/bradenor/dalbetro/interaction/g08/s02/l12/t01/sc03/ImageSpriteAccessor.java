/*
 * Connects Universal Tween Engine tweens to a scene2d Image. The engine reads a property through
 * getValues, interpolates the floats, and writes each step back through setValues, keyed by the
 * same tween-type constant. The two position types finish in one setPosition call. Scale,
 * rotation, opacity and tint are applied directly and return early.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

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
        // Fills returnValues from index 0 and returns how many slots were written, 1 to 3
        // depending on type; an unknown type writes nothing and returns -1.
        switch (tweenType) {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CPOS_XY:
                // Reports the centre, not the lower-left corner: an Image at (100, 50) sized 40×20
                // yields (120, 60).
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
    public void setValues(Image target, int tweenType, float[] newValues) {
        // x and y start at 0 but are read after the switch only by the two position types, and
        // both of those assign them first.
        float x = 0, y = 0;
        Color color;

        switch (tweenType) {
            case POS_XY:
                x = newValues[0];
                y = newValues[1];
                break;
            case CPOS_XY:
                // x is delegated to SpriteHelper.imageWidthOffset2 with the target, 2 and the
                // tweened x, while y subtracts half the height inline: a tweened 60 on a 20-high
                // Image gives 50.
                x = SpriteHelper.imageWidthOffset2(target,2,newValues[0]);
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
                // Only alpha changes; r, g and b come from the current colour, and the same Color
                // object goes back to setColor.
                color.set(color.r, color.g, color.b, newValues[0]);
                target.setColor(color);
                return;
            case TINT:
                color = target.getColor();
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                target.setColor(color);
                return;
            default:
                return;
        }

        target.setPosition(x, y);
    }
}
