/*
 * Spawns up to four scenery sprites at a fixed start point left of the screen, scrolls them
 * rightward on each update and drops them once they are well past the right edge. The constructor
 * spawns one at once, and updateDynamicObj then tries another every two seconds, picking one of
 * the four at random. drawDynamicObj renders whatever the list holds with the shared batch, so it
 * belongs between that batch's begin and end.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc09;


import com.badlogic.gdx.Gdx;
import app.helpers.EditTextUtil;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicObject {
	public int listSize;
	public SpriteBatch batch;

	/**
	 * Sprites currently scrolling; the contains checks keep each of the four in the list at most
	 * once.
	 */
	public ArrayList<Sprite> spriteArrayList = new ArrayList<Sprite>();

	public Sprite spriteObj1, spriteObj2, spriteObj3, spriteObj4;

	private final float TRANSLATE_FACTOR = 200f;
	/**
	 * createTime holds the last spawn attempt in milliseconds and is reset even when the pick is
	 * skipped, so picking a sprite already on screen costs a full two-second wait.
	 */
	private long gapeTime, createTime;

	public DynamicObject(Sprite sprite1, Sprite sprite2, Sprite sprite3, Sprite sprite4, SpriteBatch batch) {
		this.spriteObj1 = sprite1;
		this.spriteObj2 = sprite2;
		this.spriteObj3 = sprite3;
		this.spriteObj4 = sprite4;

		this.batch = batch;
		createDynamicObject();
	}

	private void createDynamicObject() {
		// random(1, 4) includes both ends, so the default branch handles 4.
		int num = MathUtils.random(1, 4);
		createTime = System.currentTimeMillis();
		switch (num) {
		case 1:
			if (spriteArrayList.contains(spriteObj1))
				break;
			spriteObj1.setPosition(-250f, 200f);
			EditTextUtil.setSpriteOrigin(this.spriteObj1, 2f, this.spriteObj1, this.spriteObj1.getWidth() / 2f);
			spriteArrayList.add(spriteObj1);
			break;

		case 2:
			if (spriteArrayList.contains(spriteObj2))
				break;
			spriteObj2.setPosition(-250f, 200f);
			EditTextUtil.setSpriteOrigin(this.spriteObj2, 2f, this.spriteObj2, this.spriteObj2.getWidth() / 2f);
			spriteArrayList.add(spriteObj2);
			break;
		case 3:
			if (spriteArrayList.contains(spriteObj3))
				break;
			spriteObj3.setPosition(-250f, 200f);
			EditTextUtil.setSpriteOrigin(this.spriteObj3, 2f, this.spriteObj3, this.spriteObj3.getWidth() / 2f);
			spriteArrayList.add(spriteObj3);
			break;
		default:
			if (spriteArrayList.contains(spriteObj4))
				break;
			spriteObj4.setPosition(-250f, 200f);
			EditTextUtil.setSpriteOrigin(this.spriteObj4, 2f, this.spriteObj4, this.spriteObj4.getWidth() / 2f);
			spriteArrayList.add(spriteObj4);
			break;
		}
	}

	public void drawDynamicObj() {
		for (int i = 0; i < spriteArrayList.size(); i++) {
			if (spriteArrayList.size() <= 0)
				break;
			spriteArrayList.get(i).draw(batch);
		}
	}

	public void updateDynamicObj(float delta) {
		if ((System.currentTimeMillis() - createTime) > 2000l) {
			createDynamicObject();
		}
		listSize = spriteArrayList.size();
		for (int j = 0; j < listSize; j++) {

			// Speed is 200 px per second taken from Gdx.graphics.getDeltaTime, not the delta
			// argument, e.g. about 3.3 px per frame at 60 fps; a sprite starting at x -250 is
			// removed once x reaches 1224, after 1474 px or roughly 7.4 s.
			if (spriteArrayList.get(j).getX() - TRANSLATE_FACTOR < 1024f) {
				spriteArrayList.get(j).translateX(Gdx.graphics.getDeltaTime() * TRANSLATE_FACTOR);

			} else {
				Gdx.app.log("arv", "remove :" + spriteArrayList.get(j).getX());
				Gdx.app.log("arv", "ArraySize :" + listSize);
				spriteArrayList.remove(j);
				listSize = spriteArrayList.size();

				Gdx.app.log("arv", "ArraySize after :" + listSize);
			}
		}
	}

}
