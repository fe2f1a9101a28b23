/*
 * Holds the position, size, rotation and texture region of a figure. Size stays 0 until
 * setTextureRegion copies the region's pixel size. bounds then returns a rectangle centred on (x,
 * y), for example a 40x20 region at (100, 50) gives (80, 40, 40, 20).
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc05;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Man{
	public float x,y;
	public int width=0;
	public int height=0;
	public float rotation=0;
	public TextureRegion textureRegion;
	
	public Man(float x, float y){
		this.x=x;
		this.y=y;
		textureRegion = null;
		
	}
	
	public Rectangle bounds(){
		return new Rectangle(x - width * .5f, y - height * .5f, width, height);	
	}
	
	public void setTextureRegion(TextureRegion t_region){
		this.textureRegion = t_region; 
		// The region is dereferenced here, so passing null throws a NullPointerException.
		this.width = textureRegion.getRegionWidth();
		this.height = textureRegion.getRegionHeight();
	}
	
	public void update(float deltaTime){
		
	}
}
