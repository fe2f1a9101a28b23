/*
 * Lets the Universal Tween Engine animate a libGDX Sprite. The engine calls getValues with one of
 * the type codes below to read the sprite's current numbers into an array. It then interpolates
 * those numbers and calls setValues with the same code to write them back. Each type must
 * therefore read and write the same count of values, in the same order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    /**
     * Tween type codes; each selects which sprite properties getValues reads and setValues writes,
     * and the engine passes the same code to both.
     */
    public static final int POS_XY = 1;
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int TINT = 6;


    /**
     * Returns how many slots of returnValues were filled: 2 for the position pairs and scale, 1
     * for rotation and opacity, and 3 for tint; an unknown type fills nothing and returns -1.
     */
    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues){

        switch(tweenType)
        {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;

            case CPOS_XY:

                // CPOS_XY reads its pair through these helpers, while setValues writes it through
                // two other helpers, so both sides must agree for a tween to begin where the
                // sprite already is.
                returnValues[0] = EditTextUtil.spriteCenterX(target, 2, target.getX());
                returnValues[1] = EditTextUtil.spriteCenterY(target, 2, target.getY());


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
    public void setValues(Sprite target, int tweenType, float[] newValues){

        Color cColor;

        switch(tweenType)
        {
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;

            case CPOS_XY:
                target.setPosition
                        (
                                DrawHelper.spriteWidthOffset(target,      2, newValues[0]),
                                SpriteHelper.spriteHeightOffset(target,     2, newValues[1])
                        );
                break;

            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;

            case ROTATION:
                target.setRotation(newValues[0]);
                break;

            // Only alpha changes here; r, g and b are kept, and setColor applies the edited colour
            // to the sprite.
            case OPACITY:
                cColor = target.getColor();
                cColor.set(cColor.r, cColor.g, cColor.b, newValues[0]);
                target.setColor(cColor);
                break;

            // Mirrors the three-slot tint read: r, g and b come from newValues and the current
            // alpha is kept, so opacity and tint tweens touch separate channels.
            case TINT:
                cColor = target.getColor();
                cColor.set(newValues[0], newValues[1], newValues[2], cColor.a);
                target.setColor(cColor);
                break;

            // Unknown types are ignored, matching the -1 count returned by getValues.
            default:
                break;
        }
    }
}
