/*
 * Keeps a side-scrolling strip of texture regions in three lists, each entry carrying its own x:
 * far bushes, randomly picked objects and near bushes. updateDynamicObj is called per frame with a
 * delta and an offset; it moves all three layers, recycles bushes that leave their band, and
 * spawns or drops objects. drawDynamicObj then paints the layers into the shared batch. The field
 * dynamicObjTextureRegion is scratch space reused by every creation step.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicGameObject {
	
	private TextureRegion texRegionObj1;
	private TextureRegion texRegionObj2;
	private TextureRegion texRegionObj3;
	private TextureRegion texRegionObj4;
	private TextureRegion dynamicBushBgTxtReg;
	private TextureRegion dynamicBushBgTxtRegFar;
	private DynamicObjTextureRegion dynamicObjTextureRegion;
	private ArrayList<DynamicObjTextureRegion> spriteArrayList = new ArrayList<DynamicObjTextureRegion>();
	private ArrayList<DynamicObjTextureRegion> spriteBgArrayList = new ArrayList<DynamicObjTextureRegion>();
	private ArrayList<DynamicObjTextureRegion> spriteBgArrayListFar = new ArrayList<DynamicObjTextureRegion>();
	private int listSize;
	private long createTime;
	/**
	 * The wait in milliseconds before the next spawn. The constructor's createDynamicObject call
	 * replaces this 3000 before any update reads it.
	 */
	private int gapeTime = 3000;
	private SpriteBatch batch;
	public DynamicGameObject(TextureRegion texRegionObj1, TextureRegion texRegionObj2,
			TextureRegion texRegionObj3, TextureRegion texRegionObj4, SpriteBatch batch,
			TextureRegion dynamicBushBgTxtReg1,TextureRegion dynamicBushBgTxtRegFar1) {
		this.texRegionObj1 = texRegionObj1;
		this.texRegionObj2 = texRegionObj2;
		this.texRegionObj3 = texRegionObj3;
		this.texRegionObj4 = texRegionObj4;
		this.batch = batch;
		this.dynamicBushBgTxtReg = dynamicBushBgTxtReg1;
		this.dynamicBushBgTxtRegFar = dynamicBushBgTxtRegFar1;
		// Two fixed objects at x 300 and 800 come first. Then one random object at -300 is added,
		// which also sets createTime and gapeTime, followed by three near and three far bush
		// tiles.
		creteDefaultDynamicObject();
		createDynamicObject();
		createDynamicBush();
		createDynamicBushFar();
	}



	private void createDynamicBush() {
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		// The tiles sit 999 apart, at -999, 0 and 999, so three copies span the band kept between
		// -1010 and 1100.
		dynamicObjTextureRegion.x = -999.0f;
		spriteBgArrayList.add(dynamicObjTextureRegion);
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		dynamicObjTextureRegion.x = 0.0f;
		spriteBgArrayList.add(dynamicObjTextureRegion);
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
		dynamicObjTextureRegion.x = +999.0f;
		spriteBgArrayList.add(dynamicObjTextureRegion);
		
	}

	private void createDynamicBushFar() {
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		dynamicObjTextureRegion.x = -999.0f;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		dynamicObjTextureRegion.x = 0.0f;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);
		dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
		dynamicObjTextureRegion.x = +999.0f;
		spriteBgArrayListFar.add(dynamicObjTextureRegion);
		
	}
	
	private void createDynamicObject() {
		// MathUtils.random(int, int) includes both ends, so this returns 1 to 4. A 1 gives object
		// 1 with a 2000 ms wait, 2 gives object 2 with 1000 ms, 3 gives object 3 with 2200 ms, and
		// 4 falls to default with object 4 and 2500 ms.
		int rdmNo = MathUtils.random(1, 4);
		createTime = System.currentTimeMillis();
		switch (rdmNo) {
		case 1:
			dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
			dynamicObjTextureRegion.x = -300.0f;
			gapeTime = 2000;
			break;
			
			case 2:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
				dynamicObjTextureRegion.x = -300.0f;
				gapeTime = 1000;
				break;
				
			case 3:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
				dynamicObjTextureRegion.x = -300.0f;
				gapeTime = 2200;
				break;
				
			default:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
				dynamicObjTextureRegion.x = -300.0f;
				gapeTime = 2500;
			break;
		}
		// At most 10 objects are kept, and an object built while the list is full is discarded.
		// createTime was still reset, so a full list waits a whole gap before the next try.
		if (spriteArrayList.size() >= 10) {
			
		} else {
			spriteArrayList.add(dynamicObjTextureRegion);
		}
	}
	
	/**
	 * Makes the same choice with the same waits as createDynamicObject, but new objects start at x
	 * 1600 instead of -300.
	 */
	private void createDynamicObjectRight() {
		int rdmNo = MathUtils.random(1, 4);
		createTime = System.currentTimeMillis();
		switch (rdmNo) {
		case 1:
			dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
			dynamicObjTextureRegion.x = 1600.0f;
			gapeTime = 2000;
			break;
			
			case 2:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
				dynamicObjTextureRegion.x = 1600.0f;
				gapeTime = 1000;
				break;
				
			case 3:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
				dynamicObjTextureRegion.x = 1600.0f;
				gapeTime = 2200;
				break;
				
			default:
				dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
				dynamicObjTextureRegion.x = 1600.0f;
				gapeTime = 2500;
			break;
		}
		if (spriteArrayList.size() >= 10) {
			
		} else {
			spriteArrayList.add(dynamicObjTextureRegion);
		}
	}

	private void creteDefaultDynamicObject() {
		dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
		dynamicObjTextureRegion.x = 300.0f;
		spriteArrayList.add(dynamicObjTextureRegion);
		dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
		dynamicObjTextureRegion.x = 800.0f;
		spriteArrayList.add(dynamicObjTextureRegion);
	}

	/**
	 * Draws far bushes at y 190, then objects at y 200, then near bushes at y 180, so the near
	 * bushes overlap the objects. The caller must already have begun the batch.
	 */
	public void drawDynamicObj() {
		Gdx.app.log("gameobj", "drawDynamicObj");
		for (int i = 0; i < spriteBgArrayListFar.size(); i++) {
			batch.draw(spriteBgArrayListFar.get(i), spriteBgArrayListFar.get(i).x, 190);	
		}
		
		for (int i = 0; i < spriteArrayList.size(); i++) {
			batch.draw(spriteArrayList.get(i), spriteArrayList.get(i).x, 200);	
		}
		
		for (int i = 0; i < spriteBgArrayList.size(); i++) {
			batch.draw(spriteBgArrayList.get(i), spriteBgArrayList.get(i).x, 180);	
		}
	}

	
	public void updateDynamicBush(float delta, float offset) {
		for (int i = 0; i < spriteBgArrayList.size(); i++) {
			// A tile inside the open band moves by offset * delta; for example, offset 120 and
			// delta 0.05 add 6 to x. A tile outside the band is removed, and a fresh one enters at
			// the other side.
			if (spriteBgArrayList.get(i).x > -1010 && spriteBgArrayList.get(i).x < 1100) {
				spriteBgArrayList.get(i).x = offset * delta + spriteBgArrayList.get(i).x;
			} else {
				float posx = spriteBgArrayList.get(i).x;
				spriteBgArrayList.remove(i);
				// A left exit wraps to 1010 and a right exit to -1000. With a positive offset, the
				// tile that started at 999 passes 1100 and comes back at -1000, behind the other
				// two.
				if (posx <= -1010) {
					dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
					dynamicObjTextureRegion.x = 1010.0f;
					spriteBgArrayList.add(dynamicObjTextureRegion);
				} else if (posx >= 1100) {
					dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
					dynamicObjTextureRegion.x = -1000.0f;
					spriteBgArrayList.add(dynamicObjTextureRegion);
				}
			}
		}
	
	}
	
	public void updateDynamicBushFar(float delta, float offset) {
		for (int i = 0; i < spriteBgArrayListFar.size(); i++) {
			if (spriteBgArrayListFar.get(i).x > -1010 && spriteBgArrayListFar.get(i).x < 1100) {
				// Far tiles move through SpriteHelper.affineOffset with a 0.6 factor, while near
				// tiles use offset * delta directly. Wrapping uses the same bounds.
				spriteBgArrayListFar.get(i).x = SpriteHelper.affineOffset(
						offset, delta, 0.6f,spriteBgArrayListFar.get(i).x);
			} else {
				float posx = spriteBgArrayListFar.get(i).x;
				spriteBgArrayListFar.remove(i);
				if (posx <= -1010) {
					dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
					dynamicObjTextureRegion.x = 1010.0f;
					spriteBgArrayListFar.add(dynamicObjTextureRegion);
				} else if (posx >= 1100) {
					dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
					dynamicObjTextureRegion.x = -1000.0f;
					spriteBgArrayListFar.add(dynamicObjTextureRegion);
				}
			}
		}
	
	}

	public void updateDynamicObj(float delta, float offset) {
		Gdx.app.log("gameobj",
				"updateDynamicObj Timeee"
						+ (System.currentTimeMillis() - createTime));
		updateDynamicBush(delta, offset);
		updateDynamicBushFar(delta, offset);
		// Spawns once the wait chosen by the previous spawn has passed. An offset above 0 spawns
		// at the left start x; any other offset, 0 included, spawns at the right one.
		if (System.currentTimeMillis() - createTime > gapeTime) {
			if (offset > 0) {
				createDynamicObject();
			} else {
				createDynamicObjectRight();
			}
		}
		// Objects that leave the open band from -500 to 1700 are removed. listSize is refreshed
		// after each removal so the loop bound follows the shrinking list.
		listSize = spriteArrayList.size();
		for (int i = 0; i < listSize; i++) {
			if (spriteArrayList.get(i).x > -500 && spriteArrayList.get(i).x < 1700) {
				// Objects use a 0.80 factor, against 0.6 for the far tiles.
				spriteArrayList.get(i).x = SpriteHelper.affineOffset(
						offset, delta, 0.80f,spriteArrayList.get(i).x);
			} else {
				spriteArrayList.remove(i);
				listSize = spriteArrayList.size();
			}
		}
	}

	
}
