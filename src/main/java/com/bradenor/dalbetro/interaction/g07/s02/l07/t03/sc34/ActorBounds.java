/*
 * Keeps a separate Rectangle beside an Image's own position and size for overlap tests; setXY
 * moves both (rectangle truncated to whole units), while setWidthHight resizes only the rectangle.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc34;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ActorBounds extends Image
{


	public Rectangle bounds;
	public Rectangle getBounds()
	{
		return bounds;
	}

	public ActorBounds()
	{
		bounds=new Rectangle(this.getX(), this.getY(),this.getWidth(),this.getHeight());
	}
	
	
	public void setWidthHight(float w,float h)
	{
		bounds.setSize(w, h);
	}



	public void setXY(float x, float y)
	{
		this.setPosition(x, y);
		bounds.setX((int) x);
		bounds.setY((int) y);
	}
}
