/*
 * Lets the tween engine read and write six properties of a libGDX Sprite, chosen by an integer
 * mode: position, a helper-converted position, scale, rotation, opacity and RGB tint. getValues
 * copies the current values into the engine's buffer and returns how many it wrote. The engine
 * interpolates that many numbers and hands them back to setValues under the same mode.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    public static final int POS_XY = 1;
    /**
     * Like POS_XY, but the values pass through helper methods with a factor of 2 both when read
     * and when written.
     */
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int TINT = 6;

    @Override
    public int getValues(Sprite sprite, int mode, float[] returnValues) {
        switch (mode) {
            case POS_XY:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                return 2;
            case CPOS_XY:
                returnValues[0] = EditTextUtil.spriteCenterX(sprite, 2.0f, sprite.getX());
                returnValues[1] = EditTextUtil.spriteCenterY(sprite, 2.0f, sprite.getY());
                return 2;
            case SCALE_XY:
                returnValues[0] = sprite.getScaleX();
                returnValues[1] = sprite.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = sprite.getRotation();
                return 1;
            case OPACITY:
                // Only alpha is read; for example, tweening it to 0 hides the sprite and leaves
                // its colour unchanged.
                returnValues[0] = sprite.getColor().a;
                return 1;
            case TINT:
                returnValues[0] = sprite.getColor().r;
                returnValues[1] = sprite.getColor().g;
                returnValues[2] = sprite.getColor().b;
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Sprite sprite, int mode, float[] newValues) {
        switch (mode) {
            case POS_XY:
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            case CPOS_XY:
                // Converts the tweened values back through helper offsets, using the same factor
                // of 2 as when reading.
                sprite.setPosition(DrawHelper.spriteWidthOffset(sprite, 2.0f, newValues[0]),
                                   SpriteHelper.spriteHeightOffset(sprite, 2.0f, newValues[1]));
                break;
            case SCALE_XY:
                sprite.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                sprite.setRotation(newValues[0]);
                break;
            case OPACITY: {
                // In libGDX, changes to the instance from getColor only reach the sprite's
                // vertices after setColor is called, hence the call below.
                Color c0 = sprite.getColor();
                c0.set(c0.r, c0.g, c0.b, newValues[0]);
                sprite.setColor(c0);
            }
            break;
            case TINT: {
                Color c0 = sprite.getColor();
                // Alpha is kept, so tint and opacity tweens can run on the same sprite without
                // overwriting each other.
                c0.set(newValues[0], newValues[1], newValues[2], c0.a);
                sprite.setColor(c0);
            }
            break;
            // Unknown modes are ignored.
            default:
                break;
        }
    }
}
