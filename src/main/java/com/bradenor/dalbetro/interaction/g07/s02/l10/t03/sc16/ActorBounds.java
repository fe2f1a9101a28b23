/*
 * Image actor that keeps its own hit Rectangle for overlap tests; within this class the rectangle
 * changes size only through setWidthHight and moves only through setXY, not through other position
 * setters.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t03.sc16;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorBounds extends Image {
    
    public Rectangle bounds;
    
    public ActorBounds(){
        bounds = new Rectangle(getX(),getY(),getWidth(),getHeight());
    }

    public Rectangle getBounds() {
        return bounds;
    }
    
    public void setWidthHight(float width,float height){
        bounds.setSize(width,height);
    }
    
    public void setXY(float x,float y){
        setPosition(x, y);
        // The rectangle gets x and y truncated to whole units, while the actor keeps the exact
        // floats.
        bounds.setX((int)x);
        bounds.setY((int)y);
    }
}
