/*
 * A sprite placed at a given point that carries per-item flags for sound played and found, plus a
 * stored time and scale. These values are only held here for callers to set and read.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class TreasureItem extends Sprite {
	
	public boolean isSoundPlayed;
	private long treasureItemTime;
	public float treasureItemScale;
	public boolean isTreasureScale;
	public boolean treasureFound;

	/**
	 * super(S) copies the given sprite's state, and setPosition then replaces its position with x,
	 * y.
	 */
	public TreasureItem(Sprite S, int x, int y ) {
		super(S);
		setPosition(x, y);
	}
	
	public void setTreasureItemTime(long l){
		this.treasureItemTime = l;
	}
	
	public long getTreasureItemTime(){
		return this.treasureItemTime;
	}
	/**
	 * setTreasureItemAlfa writes treasureItemScale, the same field getTreasureItemScale reads.
	 */
	public void setTreasureItemAlfa(float treasureItemScale){
		this.treasureItemScale = treasureItemScale;
	}
	
	public float getTreasureItemScale(){
		return this.treasureItemScale;
	}
	
	public void setSoundPlayed(boolean b){
		isSoundPlayed = b;
	}
	
	public boolean isSoundPlayed(){
		return isSoundPlayed;
	}
	
	public void setTreasureFound(boolean b) {
		treasureFound = b;
	}
	
	public boolean isTreasureFound() {
		return treasureFound;
	}
}
