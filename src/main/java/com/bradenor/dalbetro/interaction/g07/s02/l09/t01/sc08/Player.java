/*
 * Sprite for the player, placed at a position with bounds equal to its texture's size, starting in
 * the IDLE state. It keeps separate integer copies of its coordinates, which only change when
 * setPosX or setPosY copies in the current sprite position.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Player extends Sprite
{
	/**
	 * These fields stay 0 after construction, because the constructor parameters shadow them.
	 */
	private int posX;
	private int posY;

	public static enum STATE
	{
		IDLE, LEFT, RIGHT, LEFT_WALK, RIGHT_WALK, DOWN
	};

	public STATE state;

	public Player(Texture texture, int posX, int posY)
	{
		super(texture);
		setPosition(posX, posY);
		setBounds(posX, posY, texture.getWidth(), texture.getHeight());
		state = STATE.IDLE;
	}

	public int getPosX()
	{
		return posX;
	}

	public int getPosY()
	{
		return posY;
	}

	public void setPosX()
	{
		// The cast truncates toward zero, so 12.7 becomes 12.
		posX = (int) getX();
	}

	public void setPosY()
	{
		posY = (int) getY();
	}

}
