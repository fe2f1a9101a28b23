/*
 * Runs a side-scrolling scene of three layers drawn with one shared SpriteBatch: a far bush strip,
 * a row of randomly chosen objects, and a near bush strip. The constructor fills all three lists.
 * Each frame the caller runs updateDynamicObj, which moves both bush strips and the objects by
 * speed times delta and spawns new objects on a timer. It then runs drawDynamicObj, which draws
 * the layers back to front. The sign of speed sets the direction: when it is positive, everything
 * moves right and objects spawn at the left edge; otherwise they spawn at the right.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc08;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07.DynamicObjTextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicGameObject {
	/**
	 * Middle layer of objects, which the spawn methods keep at no more than 10 entries.
	 */
	private ArrayList<DynamicObjTextureRegion>spriteArrayList=new ArrayList<DynamicObjTextureRegion>();
    private ArrayList<DynamicObjTextureRegion>spriteBgArrayList=new ArrayList<DynamicObjTextureRegion>();
	private ArrayList<DynamicObjTextureRegion>spriteBgArrayListFar=new ArrayList<DynamicObjTextureRegion>();

	/**
	 * Milliseconds to wait after createTime before the next spawn; each spawn replaces it with a
	 * value tied to the picked object type.
	 */
	private int gapeTime=3000;
	private long createTime;
	private SpriteBatch batch;
	private int listSize;
	private TextureRegion dynamicBushBgTxtReg,dynamicBushBgTxtRegFar;
	private TextureRegion texRegionObj1,texRegionObj2,texRegionObj3,texRegionObj4;
	/**
	 * Scratch reference reused by every create and recycle step; it holds only the last region
	 * built.
	 */
	private DynamicObjTextureRegion dynamicObjTextureRegion;

	public DynamicGameObject(TextureRegion texRegionObj1,TextureRegion texRegionObj2,
			TextureRegion texRegionObj3,TextureRegion texRegionObj4,SpriteBatch batch
			,TextureRegion dynamicBushBgTxtReg,TextureRegion dynamicBushBgTxtRegFar)
	{
		this.texRegionObj1=texRegionObj1;
		this.texRegionObj2=texRegionObj2;
		this.texRegionObj3=texRegionObj3;
		this.texRegionObj4=texRegionObj4;
		this.batch=batch;
		this.dynamicBushBgTxtReg=dynamicBushBgTxtReg;
		this.dynamicBushBgTxtRegFar=dynamicBushBgTxtRegFar;
	
		
		// Two fixed objects go in at x 300 and 800, then one random object at x -300, so the
		// middle layer starts with three entries whatever direction is used later.
		creteDefaultDynamicObject();
		createDynamicObject();
		
		createDynamicBush();
		createDynamicBushFar();
		
		
	}
	
	
	
	/**
	 * Three copies of the near bush are placed 999 apart (-999, 0, 999) so the strip covers the
	 * view while it scrolls either way.
	 */
	private void createDynamicBush() {
		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		
		dynamicObjTextureRegion.x=-999;
		spriteBgArrayList.add(dynamicObjTextureRegion);
		
		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		
		dynamicObjTextureRegion.x=0;
		spriteBgArrayList.add(dynamicObjTextureRegion);

		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		
		dynamicObjTextureRegion.x=999;
		spriteBgArrayList.add(dynamicObjTextureRegion);

		
		
		
	}



	private void createDynamicBushFar() {
		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		
		dynamicObjTextureRegion.x=-999;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);
		
		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		
		dynamicObjTextureRegion.x=0;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);

		dynamicObjTextureRegion=new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		
		dynamicObjTextureRegion.x=999;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);

		
	}



	private void createDynamicObject()
	{
		// MathUtils.random(1, 4) includes both bounds, so the default branch is reached only for
		// 4.
		int item = MathUtils.random(1, 4);
		// The timer restarts even when the cap below stops the add, so a full list still waits a
		// whole gap before the next try.
		createTime = System.currentTimeMillis();

		switch (item) 
		{
			case 1:
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
				dynamicObjTextureRegion.x=-300;
				gapeTime=2000;
				// At 10 entries the new region is built but never added.
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
			}	
			
			
			
			case 2:
			{				
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
				dynamicObjTextureRegion.x=-300;
				gapeTime=1000;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
				
			}
			case 3:
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
				dynamicObjTextureRegion.x=-300;
				gapeTime=2200;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
			}	
			
			default:{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
				dynamicObjTextureRegion.x=-300;
				gapeTime=2500;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;	
				
			}

			
		}
		
	

	}
	/**
	 * Mirror of createDynamicObject, used for zero or negative speed: it has the same types and
	 * gaps, but objects start at x 1600 on the right side.
	 */
	private void createDynamicObjectRight()
	{
		int item = MathUtils.random(1, 4);
		createTime = System.currentTimeMillis();

		switch (item) 
		{
			case 1:
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
				dynamicObjTextureRegion.x=1600;
				gapeTime=2000;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
			}	
			
			
			
			case 2:
			{				
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
				dynamicObjTextureRegion.x=1600;
				gapeTime=1000;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
				
			}
			case 3:
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
				dynamicObjTextureRegion.x=1600;
				gapeTime=2200;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;
			}	
			
			default:{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
				dynamicObjTextureRegion.x=1600;
				gapeTime=2500;
				if (spriteArrayList.size()>=10) {
					break;
				}
				spriteArrayList.add(dynamicObjTextureRegion);
				break;	
				
			}

			
		}

	}
	
	private void creteDefaultDynamicObject(){
		dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
		dynamicObjTextureRegion.x=300;
		spriteArrayList.add(dynamicObjTextureRegion);

		dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
		dynamicObjTextureRegion.x=800;
		spriteArrayList.add(dynamicObjTextureRegion);

	}
	public void drawDynamicObj(){

		Gdx.app.log("arv","drawDynamicObj");
		// The far strip is drawn first at y 190, then the objects at y 200, then the near strip
		// last at y 180, so near bushes cover the objects where they overlap.
		for (int i = 0; i <spriteBgArrayListFar.size(); i++) 
		{
			batch.draw(spriteBgArrayListFar.get(i), spriteBgArrayListFar.get(i).x, 190);
		}
		
		for (int i = 0; i < spriteArrayList.size(); i++) 
		{
			batch.draw(spriteArrayList.get(i), spriteArrayList.get(i).x, 200);
		}
		
		for (int i = 0; i < spriteBgArrayList.size(); i++) 
		{
			batch.draw(spriteBgArrayList.get(i), spriteBgArrayList.get(i).x, 180);
		}

	}
	
	public void updateDynamicBush(float delta,float speed)
	{
		for (int i = 0; i < spriteBgArrayList.size(); i++) 
		{

			// A tile keeps moving while its x stays inside (-1010, 1100); for example, with speed
			// -300 and delta 0.05 it moves 15 units left per call.
			if (spriteBgArrayList.get(i).x>-1010 && spriteBgArrayList.get(i).x<1100)
			{
				spriteBgArrayList.get(i).x=spriteBgArrayList.get(i).x+(speed*delta);
			}
			else
			{
				// recycle the bush tile that left the screen on the opposite side
				float oldPosition = spriteBgArrayList.get(i).x;
				// The leaving tile is replaced by a new one on the far side. One that left past
				// -1010 comes back at 1010, and one that left past 1100 comes back at -1000, so
				// one of the two adds always runs and the strip keeps three tiles.
				spriteBgArrayList.remove(i);
				
			if (oldPosition <= -1010) 
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
				dynamicObjTextureRegion.x=1010;
				spriteBgArrayList.add(dynamicObjTextureRegion);
			}	
			else if (oldPosition >= 1100) 
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
				dynamicObjTextureRegion.x=-1000;
				spriteBgArrayList.add(dynamicObjTextureRegion);
			}	
			}
		}

	}

	public void updateDynamicBushFar(float delta,float speed)
	{
		for (int i = 0; i < spriteBgArrayListFar.size(); i++) 
		{

			// Same bounds and recycling as the near strip; only the step differs.
			if (spriteBgArrayListFar.get(i).x>-1010 && spriteBgArrayListFar.get(i).x<1100)
			{
				// far layer moves slower for a parallax effect
				spriteBgArrayListFar.get(i).x=speed*delta*0.6f+spriteBgArrayListFar.get(i).x;
			}
			else
			{
				float oldPosition = spriteBgArrayListFar.get(i).x;
				spriteBgArrayListFar.remove(i);
				
			if (oldPosition <= -1010) 
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
				dynamicObjTextureRegion.x=1010;
				spriteBgArrayListFar.add(dynamicObjTextureRegion);
			}	
			else if (oldPosition >= 1100) 
			{
				dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
				dynamicObjTextureRegion.x=-1000;
				spriteBgArrayListFar.add(dynamicObjTextureRegion);
			}	
			}
		}

	}

	public void updateDynamicObj(float delta,float speed)
	{
		Gdx.app.log("arv", "updateDynamicObj Timeee"+(System.currentTimeMillis()-createTime));

		updateDynamicBush(delta, speed);
		updateDynamicBushFar(delta, speed);


		// Spawns only once more than gapeTime ms have passed since the last create call; for
		// example, after a type 2 spawn the next one can come after 1000 ms.
		if ((System.currentTimeMillis()-createTime)>gapeTime)
		{
				if (speed >0)
				{
					createDynamicObject();
				}
				else
				{
					createDynamicObjectRight();
				}

		}
		listSize = spriteArrayList.size();

		for (int i = 0; i < listSize ; i++) 
		{
			
			// Objects move at 0.8 of speed while x is inside (-500, 1700); the spawn points -300
			// and 1600 lie inside this range, so new objects start moving at once.
			if (spriteArrayList.get(i).x>-500 && spriteArrayList.get(i).x<1700) 
			{
				spriteArrayList.get(i).x=	speed*delta*0.8f+spriteArrayList.get(i).x;
			}
			else
			{
				// listSize is refreshed after a removal so the loop bound follows the shorter
				// list.
				spriteArrayList.remove(i);
				listSize = spriteArrayList.size();

				
			}
		}

		
	}

}
