/*
 * Image that keeps its own Rectangle for overlap tests; only setXY and setWidthHight update it, so
 * it follows the actor only through those calls.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc03;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorBounds extends Image {
    public Rectangle bounds = new Rectangle(getX(), getY(),
            getWidth(), getHeight());

    public Rectangle getBounds() {
        return bounds;
    }

    public void setWidthHight(float width, float height) {
        bounds.setWidth(width);
        bounds.setHeight(height);
    }

    public void setXY(float x, float y) {
        this.setPosition(x, y);
        // The rectangle gets truncated values, e.g. x 12.7 becomes 12, while the actor keeps 12.7.
        bounds.setX((int) x);
        bounds.setY((int) y);
    }
}
