/*
 * Lets the tween engine read and write a Box2D body's position and rotation, so a tween can move
 * or turn a body over time. getValues copies the current values for the requested tween type into
 * the engine's array and returns how many it filled. setValues writes the interpolated values back
 * through setTransform.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc08;

import com.badlogic.gdx.physics.box2d.Body;

import aurelienribon.tweenengine.TweenAccessor;

public class BodyAccessor implements TweenAccessor<Body> {

    public static final int
    Y      = 0,
    X      = 1,
    XY     = 2,
    RGB    = 3,
    ALPHA  = 4,
    Angle = 5;

    @Override
    public int getValues(Body target, int tweenType, float[] returnValues) {
        // The return value is the number of slots used in returnValues: XY fills two (x then y),
        // and Y, X and Angle fill one. Any other type returns -1.
        switch (tweenType) {
            case Y:
                returnValues[0] = target.getPosition().y;
                return 1;
            case X:
                returnValues[0] = target.getPosition().x;
                return 1;
            case Angle:
                returnValues[0] = target.getAngle();
                return 1;
            case XY:
                returnValues[0] = target.getPosition().x;
                returnValues[1] = target.getPosition().y;
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Body target, int tweenType, float[] newValues) {
        // Each case rebuilds the whole transform from the body's current position and angle, so
        // only the animated component changes. For example, an X tween keeps y and the angle as
        // they are.
        switch (tweenType) {
            case Y:
                target.setTransform(target.getPosition().x, newValues[0], target.getAngle());
                break;
            case Angle:
                target.setTransform(target.getPosition().x, target.getPosition().y, newValues[0]);
                break;
            case X:
                target.setTransform(newValues[0], target.getPosition().y, target.getAngle());
                break;
            case XY:
                target.setTransform(newValues[0], newValues[1], target.getAngle());
                break;
            default:
                break;
        }
    }
}
