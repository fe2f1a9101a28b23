/*
 * Moves up to four supplied sprites from left to right across a 1024-wide scene. The constructor
 * places one sprite picked at random, and updateDynamicObj tries a new random pick every two
 * seconds. It moves each listed sprite right at 200 units per second and drops it once it passes
 * the right edge. spriteArrayList holds the sprites currently in motion, each at most once, and
 * drawDynamicObj draws them with the shared batch, so it must run between that batch's begin and
 * end.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07;

import app.helpers.EditTextUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicObject {

    public ArrayList<Sprite> spriteArrayList = new ArrayList<>();
    /**
     * Serves both as the speed in world units per second and as the margin in the off-screen test.
     */
    private final float TRANSLATE_FACTOR = 200f;
    public Sprite spriteObj1, spriteObj2, spriteObj3, spriteObj4;
    public SpriteBatch batch;
    public int listSize;
    /**
     * Time in milliseconds of the last spawn attempt; it is reset even when that attempt adds
     * nothing.
     */
    private long createTime;
    private long gapeTime;

    public DynamicObject(final Sprite spriteObj1, final Sprite spriteObj2, final Sprite spriteObj3, final Sprite spriteObj4, final SpriteBatch batch) {
        this.spriteObj1 = spriteObj1;
        this.spriteObj2 = spriteObj2;
        this.spriteObj3 = spriteObj3;
        this.spriteObj4 = spriteObj4;
        this.batch = batch;

        createDynamicObject();
    }

    // Picks one of the four sprites at random and starts it off-screen on the left
    private void createDynamicObject() {
        // MathUtils.random(1, 4) includes both ends; if the chosen sprite is already in the list,
        // no branch matches and nothing spawns this round.
        final int pos = MathUtils.random(1, 4);


        // Stamped before the branches, so a pick that hits an active sprite still waits another
        // two seconds.
        createTime = System.currentTimeMillis();

        if (pos == 1 && !spriteArrayList.contains(spriteObj1)) {
            // x = -250 starts the sprite left of the visible area so it slides in.
            spriteObj1.setPosition(-250f, 200f);
            EditTextUtil.setSpriteOrigin(spriteObj1,2, spriteObj1, spriteObj1.getWidth() / 2);
            spriteArrayList.add(spriteObj1);
        } else if (pos == 2 && !spriteArrayList.contains(spriteObj2)) {
            spriteObj2.setPosition(-250f, 200f);
            EditTextUtil.setSpriteOrigin(spriteObj2,2, spriteObj2, spriteObj2.getWidth() / 2);
            spriteArrayList.add(spriteObj2);
        } else if (pos == 3 && !spriteArrayList.contains(spriteObj3)) {
            spriteObj3.setPosition(-250f, 200f);
            EditTextUtil.setSpriteOrigin(spriteObj3,2, spriteObj3, spriteObj3.getWidth() / 2);
            spriteArrayList.add(spriteObj3);
        } else if (pos == 4 && !spriteArrayList.contains(spriteObj4)) {
            spriteObj4.setPosition(-250f, 200f);
            EditTextUtil.setSpriteOrigin(spriteObj4,2, spriteObj4, spriteObj4.getWidth() / 2);
            spriteArrayList.add(spriteObj4);
        }

    }

    public void drawDynamicObj() {
        for (int i = 0; i < spriteArrayList.size(); i++) {
            if (spriteArrayList.size() > 0) {
                spriteArrayList.get(i).draw(batch);
            }
        }
    }

    public void updateDynamicObj(float delta) {
        // Spawning is driven by wall-clock time, not by the delta passed in.
        if ((System.currentTimeMillis() - createTime) > 2000)
            createDynamicObject();

        listSize = spriteArrayList.size();

        for (int i = 0; i < listSize; i++) {
            // Keeps moving while x - 200 < 1024, i.e. x < 1224; at 60 fps a step is about 0.0167 *
            // 200 ≈ 3.3 units.
            if ((spriteArrayList.get(i).getX() - TRANSLATE_FACTOR) < 1024f) {
                spriteArrayList.get(i).translateX(Gdx.graphics.getDeltaTime() * TRANSLATE_FACTOR);
            } else {
                Gdx.app.log("arv", "remove :" + spriteArrayList.get(i).getX());
                Gdx.app.log("arv", "ArraySize :" + listSize);
                spriteArrayList.remove(i);
                // Re-reading the size after removal keeps the loop bound in step with the shrunk
                // list.
                listSize = spriteArrayList.size();
                Gdx.app.log("arv", "ArraySize after :" + listSize);
            }
        }
    }
}
