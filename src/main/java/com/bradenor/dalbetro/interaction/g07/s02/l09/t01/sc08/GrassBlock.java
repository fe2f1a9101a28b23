/*
 * Sprite placed at the given position, with bounds equal to its texture's size and a mutable
 * active flag.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GrassBlock extends Sprite
{

	private boolean isActiv;

	public GrassBlock(Texture texture, int posX, int posY, boolean active)
	{
		super(texture);
		setPosition(posX, posY);
		setBounds(posX, posY, texture.getWidth(), texture.getHeight());
		setActiv(active);
	}

	public boolean isActiv()
	{
		return isActiv;
	}

	public void setActiv(boolean isActiv)
	{
		this.isActiv = isActiv;
	}

}
