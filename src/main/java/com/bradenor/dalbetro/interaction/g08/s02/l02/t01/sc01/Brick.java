/*
 * Extends the scene2d Image with movement bookkeeping: an integer direction per axis (0 by
 * default), a flag per axis for whether it moves (false by default), and a stored previous
 * position. The getters and setters only read and write these fields; nothing in this class moves
 * the image itself.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Brick extends Image{
	private int directX;
	private int directY;
	private boolean moveX = false;
	private boolean moveY = false;
	/**
	 * These are public and are also read and written through getPreX/setPreX and getPreY/setPreY,
	 * which touch the same fields.
	 */
	public float prevX;
	public float prevY;
	public int getDirectX() {
		return directX;
	}
	public int getDirectY() {
		return directY;
	}
	
	public Brick(Texture tex){
		super(tex);
	}
	public Brick() {
		super();
	}
	public Brick(TextureRegion tex){
		super(tex);
	}
	public float getPreX(){
		return prevX;		
	}
	public float getPreY(){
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
	
	public void setPreX(float x){
		prevX = x;
	}
	public void setPreY(float y){
		prevY = y;
	}
	
}
