package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Reads and writes tweenable values of a ScrollPane.
 */
public class ScrollPaneAccessors implements TweenAccessor<ScrollPane> {
    /**
     * Tween type ids. getValues and setValues must agree on each id and on how many values it
     * uses.
     */
    public static final int POS_XY = 1;
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int TINT = 6;

    /**
     * Get target values from the scroll pane
     * @param target ScrollPane
     * @param tweenType type of tween i.e. POS_XY (scroll position), CPOS_XY, SCALE_XY, ROTATION, OPACITY and TINT
     * @param returnValues values returned from the scroll pane
     * @return number of values, or -1 for an unknown type
     */
    @Override
    public int getValues(ScrollPane target, int tweenType, float[] returnValues) {
        // returnValues must hold at least 3 floats, because TINT writes three.
        switch (tweenType) {
            case POS_XY:
                // POS_XY is the scroll offset of the content, not the actor's position.
                returnValues[0] = target.getScrollX();
                returnValues[1] = target.getScrollY();
                return 2;
            case CPOS_XY:
                // This gives the centre point: at x 100 with width 300 it returns 250. setValues
                // subtracts the same half-size, so the two round-trip.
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
                // Only alpha is read here; TINT covers the rgb channels.
                returnValues[0] = target.getColor().a;
                return 1;
            case TINT:
                returnValues[0] = target.getColor().r;
                returnValues[1] = target.getColor().g;
                returnValues[2] = target.getColor().b;
                return 3;

            default:
                // -1 marks an unknown type; setValues ignores unknown types.
                return -1;
        }
    }

    /**
     * @param target ScrollPane
     * @param tweenType Type of tween i.e. POS_XY (scroll position), CPOS_XY, SCALE_XY, ROTATION, OPACITY and TINT.
     * @param newValues new values to apply to the scroll pane
     */
    @Override
    public void setValues(ScrollPane target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                target.setScrollX(newValues[0]);
                target.setScrollY(newValues[1]);
                break;
            case CPOS_XY:
                target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case OPACITY:
                Color c = target.getColor();
                // Only alpha changes; rgb is kept from the current colour.
                c.set(c.r, c.g, c.b, newValues[0]);
                target.setColor(c);
                break;
            case TINT:
                Color c1 = target.getColor();
                // Only rgb changes; alpha is kept, so TINT and OPACITY can run on the same pane
                // together.
                c1.set(newValues[0], newValues[1], newValues[2], c1.a);
                target.setColor(c1);
                break;
            default:
                break;
        }
    }
}
