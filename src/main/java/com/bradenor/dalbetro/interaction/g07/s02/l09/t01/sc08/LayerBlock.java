/*
 * Sprite for one block in a layer, placed at a position with bounds equal to its texture's size.
 * It carries a layer id, a block id, an active flag and a randomly assigned star. A static counter
 * tallies the stars on blocks that were active when constructed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

public class LayerBlock extends Sprite
{

	private boolean isActive = true;
	private int blockId;
	private int layerId;
	private boolean haveStar;
	/**
	 * Shared by every LayerBlock. Only the constructor increments it, so setActive and setHaveStar
	 * leave it unchanged.
	 */
	public static int starCount = 0;

	public LayerBlock(Texture texture, int posX, int posY, int layerId,
			boolean active)
	{
		super(texture);
		setPosition(posX, posY);
		setBounds(posX, posY, texture.getWidth(), texture.getHeight());
		setActive(active);
		setLayerId(layerId);

		// Each block has roughly an even chance of a star. The count rises only when the block
		// also starts active.
		haveStar = MathUtils.randomBoolean();
		if (haveStar)
			if (active)
				starCount++;
	}

	/**
	 * Returns 0 until setBlockId is called, because the constructor does not assign it.
	 */
	public int getBlockId()
	{
		return blockId;
	}

	public int getLayerId()
	{
		return layerId;
	}

	public boolean isActive()
	{
		return isActive;
	}

	public boolean isHaveStar()
	{
		return haveStar;
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	public void setBlockId(int blockId)
	{
		this.blockId = blockId;
	}

	public void setHaveStar(boolean haveStar)
	{
		this.haveStar = haveStar;
	}

	public void setLayerId(int layerId)
	{
		this.layerId = layerId;
	}

}
