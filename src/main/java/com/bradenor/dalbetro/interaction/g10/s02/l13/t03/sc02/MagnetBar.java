/*
 * A draggable magnet image. Touch coordinates are scaled from screen pixels to the 960x540 space,
 * horizontal drags move the bar only while its new x stays between 200 and 660, and each step's
 * displacement, clamped to ±50, is published in ElectromagneticInduction.dragValue for the
 * renderer.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class MagnetBar extends Image {
    
    public float lastY;
    public float lastX;
    public Texture region;
    
    /**
     * The actor's size is taken from the texture so the touch area covers the whole bar; the
     * visible drawable is set later by the caller.
     */
    public MagnetBar(Texture region) {
        this.region = region;
        
        this.setWidth(this.region.getWidth());
        this.setHeight(this.region.getHeight());
        addListener(new DragListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                
                final float max_x = 960;
                final float max_y = 540;
                
                // The factor rescales pixels to world units; for example, on a 1920-pixel-wide
                // screen, x = 300 becomes 150.
                int nx = (int) (x * (max_x / Gdx.graphics.getWidth()));
                int ny = (int) (y * (max_y / Gdx.graphics.getHeight()));
                lastX = nx;
                lastY = ny;
                return true;
                
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.graphics.getWidth();
                Gdx.graphics.getHeight();
                
                // Releasing the touch zeroes the shared value, so the needle and bulb return to
                // rest.
                ElectromagneticInduction.dragValue = 0;
            }
            
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                final float max_x = 960;
                final float max_y = 540;
                
                int nx = (int) (x * (max_x / Gdx.graphics.getWidth()));
                int ny = (int) (y * (max_y / Gdx.graphics.getHeight()));
                
                // the bar only moves horizontally between 200 and 660
                if (nx - lastX + getX() < 660) {
                    if (nx - lastX + getX() > 200) {
                        moveBy(nx - lastX, 0);
                        ElectromagneticInduction.dragValue = nx - lastX;
                    } else {
                        ElectromagneticInduction.dragValue = 0;
                    }
                } else {
                    ElectromagneticInduction.dragValue = 0;
                }
                
                // Only the reported value is capped; moveBy has already applied the full step. A
                // step of 80 moves the bar 80 but reports 50.
                if (ElectromagneticInduction.dragValue > 50) {
                    ElectromagneticInduction.dragValue = 50;
                } else if (ElectromagneticInduction.dragValue < -50) {
                    ElectromagneticInduction.dragValue = -50;
                }
                
                lastX = nx - (nx - lastX);
                lastY = ny - ny;
                
            }
            
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
            }
            
        });
    }
    
}
