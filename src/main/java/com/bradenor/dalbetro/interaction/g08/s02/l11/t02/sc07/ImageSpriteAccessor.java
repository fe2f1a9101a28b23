/*
 * Tells the Universal Tween Engine how to read and write scene2d Image properties for six tween
 * types. For each type, getValues copies the current values into the engine's array and returns
 * how many it wrote. setValues applies the interpolated values back to the Image in the same order
 * and count.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc07;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenAccessor;

public class ImageSpriteAccessor implements TweenAccessor<Image> {
	     
	     /**
	      * These ids are the tweenType arguments; GravityScreen passes 1, which is POS_XY here.
	      */
	     public static final int POS_XY = 1;
	     public static final int CPOS_XY = 2;
	     public static final int SCALE_XY = 3;
	     public static final int ROTATION = 4;
	     public static final int OPACITY = 5;
	     public static final int TINT = 6;
	     
	    
	 	@Override
		public int getValues(Image target, int tweenType, float[] returnValues) {
			switch (tweenType) {
				case POS_XY: 
					returnValues[0] = target.getX(); 
					returnValues[1] = target.getY();
					return 2;                    
				// CPOS_XY reports the centre rather than the corner: for x 100 and width 40, it
				// returns 120.
				case CPOS_XY:
					returnValues[0] = target.getX() + target.getWidth()/2; 
					returnValues[1] = target.getY() + target.getHeight()/2;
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
				// -1 is returned for any id not listed, with nothing written to the array.
				default: return -1;
			}
		}
	 
	 	@Override
	    public void setValues(Image target, int tweenType, float[] newValues) {
	    	Color col;
	        switch (tweenType) {
	          case POS_XY: target.setPosition(newValues[0], newValues[1]); break;
	          // Converts a centre back into a corner position: y subtracts half the height, and x
	          // goes through SpriteHelper.imageWidthOffset2 with a factor of 2.
	          case CPOS_XY: target.setPosition(SpriteHelper.imageWidthOffset2(target, 2.0f, newValues[0]), newValues[1]-target.getHeight()/2); break;
	          case SCALE_XY: target.setScale(newValues[0], newValues[1]); break;
	          case ROTATION: target.setRotation(newValues[0]); break;
	          case OPACITY:
			        // The alpha value is written into the actor's colour object, which is then set
			        // back; r, g and b stay unchanged.
			        col = target.getColor();
			        col.set(col.r, col.g, col.b, newValues[0]);
			        target.setColor(col);
			        break;
	          case TINT: 
			        col = target.getColor();
			        // TINT keeps the current alpha, so tint and opacity tweens can run on the same
			        // Image without overwriting each other's channels.
			        col.set(newValues[0], newValues[1], newValues[2], col.a);
			        target.setColor(col);
			        break;
	          default: return;
	        }
        
	    }
	}
