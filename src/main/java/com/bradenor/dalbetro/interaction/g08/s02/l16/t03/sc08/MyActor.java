/*
 * Extends the scene2d Image with a previous position, integer directions and per-axis move flags,
 * each reached through a plain getter and setter with no checks. The constructors pass a texture,
 * a region or nothing to Image. With nothing, the actor has no drawable, and FilmInteractionLight
 * uses such an actor only as a tween target for position, size and scale.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc08;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MyActor extends Image{
	
	public float prevX,prevY;
	private int directX,directY;
	private boolean moveX = false, moveY = false;
	/**
	 * With no drawable nothing is drawn for this actor, though its bounds, origin and scale still
	 * work.
	 */
	public MyActor() {
		super();
	}
	
	public MyActor(Texture texture) {
		super(texture);
	}
	
	public MyActor(TextureRegion textureRegion) {
		super(textureRegion);
	}

	public int getDirectX() {
		return directX;
	}

	public int getDirectY() {
		return directY;
	}

	public float getPreX() {
		return prevX;
	}

	public float getPreY() {
		return prevY;
	}

	public boolean isMoveX() {
		return moveX;
	}

	public boolean isMoveY() {
		return moveY;
	}

	public void setDirectX(int directX) {
		this.directX = directX;
	}

	public void setDirectY(int directY) {
		this.directY = directY;
	}

	public void setMoveX(boolean moveX) {
		this.moveX = moveX;
	}

	public void setMoveY(boolean moveY) {
		this.moveY = moveY;
	}

	public void setPreX(float prevX) {
		this.prevX = prevX;
	}

	public void setPreY(float prevY) {
		this.prevY = prevY;
	}
	
}
