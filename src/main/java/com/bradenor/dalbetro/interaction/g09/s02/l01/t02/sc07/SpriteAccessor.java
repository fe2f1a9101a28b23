/*
 * Lets the Universal Tween Engine animate libGDX scene2d actors. Each int constant picks a
 * property group. getValues copies the current values into the engine's array and returns how many
 * it wrote. setValues writes the interpolated values back. For each type, the two methods must
 * agree on both count and order: POS_XY uses index 0 for x and index 1 for y in both.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t02.sc07;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteAccessor implements TweenAccessor<Actor> {


    /**
     * Tweenable values
     */
    public static final int POS_XY = 1;
    /**
     * Each constant must stay distinct, because both switches dispatch on these values.
     */
    public static final int Y = 2;
    public static final int X = 3;
    public static final int ALPHA = 4;
    public static final int SCALE_XY = 5;
    public static final int SCALE_Y = 6;
    public static final int SCALE_X = 7;

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // The return value tells the engine how many slots of returnValues are valid, so it must
        // match the number of values setValues reads for the same type.
        switch (tweenType) {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            case X:
                returnValues[0] = target.getX();
                return 1;
            case ALPHA:
                // Alpha comes from the actor's Color, and libGDX stores alpha in the range 0 to 1.
                returnValues[0] = target.getColor().a;
                return 1;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case SCALE_Y:
                returnValues[0] = target.getScaleY();
                return 1;
            case SCALE_X:
                returnValues[0] = target.getScaleX();
                return 1;
            default:
                // Returns -1 for any tween type not listed above.
                return -1;
        }
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case X:
                target.setX(newValues[0]);
                break;
            case ALPHA:
                // In libGDX, getColor returns the actor's own Color instance, so assigning its
                // alpha changes the actor directly and needs no setter.
                target.getColor().a = newValues[0];
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case SCALE_Y:
                target.setScaleY(newValues[0]);
                break;
            case SCALE_X:
                target.setScaleX(newValues[0]);
                break;
            default:
                // Unknown tween types are ignored, so nothing on the actor changes.
                break;
        }
    }
}
