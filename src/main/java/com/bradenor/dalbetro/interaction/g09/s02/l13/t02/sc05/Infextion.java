/*
 * A Sprite subclass that is built from another sprite through Sprite's copy constructor and adds
 * no behaviour.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Infextion extends Sprite
{

	public Infextion(Sprite sprite) 
	{
		super(sprite);

	
	}

}
