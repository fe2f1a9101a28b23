/*
 * Moves four reusable sprites from left to right across the screen at y 200 and draws them with a
 * shared SpriteBatch. updateDynamicObj spawns one of them once more than 2000 ms have passed since
 * the last spawn, then advances or drops the active ones; drawDynamicObj draws the active list.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc08;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicObject {
	public Sprite spriteObj1,spriteObj2,spriteObj3,spriteObj4;
	public ArrayList<Sprite>spriteArrayList=new ArrayList<Sprite>();
	public SpriteBatch batch;
	public int listSize;
	private long gapeTime;
	private long createTime;
	private final float TRANSLATE_FACTOR = 200f;
	
	
	public DynamicObject(Sprite spriteObj1,Sprite spriteObj2,Sprite spriteObj3,Sprite spriteObj4,SpriteBatch batch)
	{
		this.spriteObj1=spriteObj1;
		this.spriteObj2=spriteObj2;
		this.spriteObj3=spriteObj3;
		this.spriteObj4=spriteObj4;
		this.batch=batch;
		
		createDynamicObject();
	}
	
	private void createDynamicObject()
	{
		int item = MathUtils.random(1, 4);
		// Each sprite object is reused, so a pick already on screen is skipped without resetting
		// createTime. This keeps duplicates out of the list and holds it to four sprites at most;
		// the next update tries again.
		Sprite picked = item == 1 ? spriteObj1 : item == 2 ? spriteObj2 : item == 3 ? spriteObj3 : spriteObj4;
		if (spriteArrayList.contains(picked)) {
			return;
		}
		createTime = System.currentTimeMillis();
		
		switch (item) {
		
		case 1:
			spriteObj1.setPosition(-250, 200);
			// The origin uses half the width for both axes, and rotate adds another 2 degrees each
			// time the same sprite is spawned again.
			spriteObj1.setOrigin(spriteObj1.getWidth()/2,spriteObj1.getWidth()/2);
			spriteObj1.rotate(2);
			spriteArrayList.add(spriteObj1);
			break;
		
		case 2:
			spriteObj2.setPosition(-250, 200);
			spriteObj2.setOrigin(spriteObj2.getWidth()/2,spriteObj2.getWidth()/2);
			spriteObj2.rotate(2);
			spriteArrayList.add(spriteObj2);
			break;
		case 3:
			spriteObj3.setPosition(-250, 200);
			spriteObj3.setOrigin(spriteObj3.getWidth()/2,spriteObj3.getWidth()/2);
			spriteObj3.rotate(2);
			spriteArrayList.add(spriteObj3);
			break;
			
		default:
			spriteObj4.setPosition(-250, 200);
			spriteObj4.setOrigin(spriteObj4.getWidth()/2,spriteObj4.getWidth()/2);
			spriteObj4.rotate(2);
			spriteArrayList.add(spriteObj4);
			break;	
			
		}
		
		

	}
	
	public void drawDynamicObj(){
		for (int i = 0; i < spriteArrayList.size(); i++) {
			if (spriteArrayList.size()>0) {
				spriteArrayList.get(i).draw(batch);
				
			}
			
			
		}
	}
	public void updateDynamicObj(float delta)
	{
		// A sprite is spawned at most every 2000 ms, and only if the picked one is not already moving.
		if ((System.currentTimeMillis()-createTime)>2000)
		{
			createDynamicObject();
		}
		listSize = spriteArrayList.size();
		for (int i = 0; i < listSize ; i++) {
			
			// Movement uses Gdx.graphics.getDeltaTime rather than the delta argument, at 200 units
			// per second. A sprite is dropped once x reaches 1224, about 7.4 s after spawning at
			// -250.
			if (spriteArrayList.get(i).getX()-200<1024) {
				spriteArrayList.get(i).translateX(TRANSLATE_FACTOR*Gdx.graphics.getDeltaTime());
			}
			else
			{
				
				Gdx.app.log("arv", "remove :"+spriteArrayList.get(i).getX());
				Gdx.app.log("arv", "ArraySize :"+listSize);

				spriteArrayList.remove(i);
				listSize = spriteArrayList.size();
				Gdx.app.log("arv", "ArraySize after :"+listSize);
				
			}
		}
	
		
	}

}
