/*
 * Keeps a list of running one-shot sprite animations, each drawn centred and rotated at its own
 * point, and hands each instance back to the pool once its animation has played through.
 * addAnimationToList obtains an instance, initialises it and adds it to the list; update advances
 * every listed instance and frees the finished ones; render draws whatever is still listed. The
 * superclass is given 10 as both the initial capacity and the most free instances it keeps.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public class PuffAnimationPool extends Pool<PuffAnimationPool.PuffAnimation> {
	
	private ArrayList<PuffAnimation> puffList=new ArrayList<PuffAnimationPool.PuffAnimation>();
	
	public PuffAnimationPool() {
		super(10,10);
	}

	public void addAnimationToList(float x, float y, float r,Animation animation){
		PuffAnimation puffAnimation=obtain();
		puffAnimation.init(x, y, r, animation);
		puffList.add(puffAnimation);
	}
	
	@Override
	public PuffAnimation newObject() {
		return new PuffAnimation();
	}
	
	public void render(SpriteBatch batch){
		for(int i=0;i<puffList.size();i++){
			puffList.get(i).render(batch);
		}
	}
	
	public void update(float delta){
		for(int i=0;i<puffList.size();i++){
			puffList.get(i).update(delta);
			if(puffList.get(i).isAnimationComplete()){
				// Removing shifts later entries one place left, so i is stepped back so that the
				// entry which moved into this index is not skipped.
				free(puffList.remove(i));
				i--;
				}
		}
	}
	
	public class PuffAnimation{
		private Vector2 position=new Vector2();
		private Animation animation;
		public float stateTime,angle;
		
		public void init(float x, float y, float r,Animation animation) {
			this.animation=animation;
			// NORMAL play mode makes isAnimationFinished turn true after the last frame; the mode
			// is set on the passed Animation itself, so any other user of that object sees it too.
			this.animation.setPlayMode(Animation.PlayMode.NORMAL);
		
			stateTime=0f;
			position.set(x, y);
			angle=r;
		}
		
		public boolean isAnimationComplete(){
			return this.animation.isAnimationFinished(stateTime); 
		}
		
		public void render(SpriteBatch batch){
			// The cast needs every key frame to be an AtlasSprite, or it throws
			// ClassCastException.
			TextureAtlas.AtlasSprite sprite=(TextureAtlas.AtlasSprite) this.animation.getKeyFrame(stateTime);
			sprite.setPosition(position.x-sprite.getWidth()/2, position.y-sprite.getHeight()/2);
			sprite.setRotation(angle);
			sprite.draw(batch);
		}
		
		public void update(float delta){
			stateTime+=delta;
		}
		
	}
	
	
}
