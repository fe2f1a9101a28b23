/*
 * Lets the tween engine animate libGDX sprites. getValues reads a sprite's position, centre
 * position, scale, rotation, opacity or RGB tint into the engine's array and reports how many
 * slots it filled. setValues writes the interpolated values back for the same tween type.
 * ForceEffect registers it for Sprite and animates the hand through POS_XY, ROTATION and OPACITY.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {
    public static final int POS_XY = 1;
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int TINT = 6;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // The return value tells the engine how many components each tween type has: 2 for
        // positions and scale, 1 for rotation and opacity, and 3 for tint. An unknown type returns
        // -1, and setValues ignores it.
        switch (tweenType) {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CPOS_XY:
                // CPOS_XY reads coordinates through helper calls with a factor of 2.0f, and
                // setValues converts them back through matching helpers with the same factor.
                returnValues[0] = EditTextUtil.spriteCenterX(target, 2.0f, target.getX());
                returnValues[1] = EditTextUtil.spriteCenterY(target, 2.0f, target.getY());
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
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case CPOS_XY:
                target.setPosition(
                        DrawHelper.spriteWidthOffset(target, 2.0f, newValues[0]),
                        SpriteHelper.spriteHeightOffset(target, 2.0f, newValues[1]));
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            // Only alpha changes; r, g and b are kept, and the updated colour is passed back
            // through setColor. TINT below does the reverse and leaves alpha unchanged.
            case OPACITY: {
                Color color = target.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                target.setColor(color);
            }
                break;
            case TINT: {
                Color color = target.getColor();
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                target.setColor(color);
            }
                break;
            default:
                break;
        }
    }

}
