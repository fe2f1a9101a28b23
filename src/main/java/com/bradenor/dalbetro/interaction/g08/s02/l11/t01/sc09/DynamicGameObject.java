/*
 * Scrolls three horizontal layers: far bush strips drawn at y 190, randomly chosen objects at y
 * 200 and near bush strips at y 180, drawn in that order so the near strips cover the objects.
 * Each frame the caller runs updateDynamicObj, which moves both bush layers, spawns an object once
 * its gap time has passed and moves or drops the objects, then calls drawDynamicObj inside an open
 * batch. The sign of the given speed picks the side on which objects spawn. Every creator method
 * writes the shared dynamicObjTextureRegion field before adding it to a list.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc09;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07.DynamicObjTextureRegion;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class DynamicGameObject {
    /**
     * Four object regions for the random spawns, plus the near and far bush regions copied into
     * each bush strip.
     */
    private TextureRegion texRegionObj1, texRegionObj2, texRegionObj3, texRegionObj4, dynamicBushBgTxtReg, dynamicBushBgTxtRegFar;
    private DynamicObjTextureRegion dynamicObjTextureRegion;
    /**
     * Objects on screen, which the random spawners cap at 10; each of the two bush lists holds
     * three strips.
     */
    private ArrayList<DynamicObjTextureRegion> spriteArrayList = new ArrayList<DynamicObjTextureRegion>();
    private ArrayList<DynamicObjTextureRegion> spriteBgArrayList = new ArrayList<DynamicObjTextureRegion>();
    private ArrayList<DynamicObjTextureRegion> spriteBgArrayListFar = new ArrayList<DynamicObjTextureRegion>();
    private SpriteBatch batch;
    /**
     * gapeTime is the wait in milliseconds before the next spawn; the 3000 default is replaced by
     * the spawn the constructor makes.
     */
    private int listSize, gapeTime = 3000;
    /**
     * System time in milliseconds of the last spawn attempt, stamped even when the cap blocks the
     * add.
     */
    private long createTime;

    public DynamicGameObject(TextureRegion ref1, TextureRegion ref2, TextureRegion ref3, TextureRegion ref4, SpriteBatch batch, TextureRegion dynamicBushBgTxtReg, TextureRegion dynamicBushBgTxtRegFar) {
        this.texRegionObj1 = ref1;
        this.texRegionObj2 = ref2;
        this.texRegionObj3 = ref3;
        this.texRegionObj4 = ref4;
        this.batch = batch;
        this.dynamicBushBgTxtReg = dynamicBushBgTxtReg;
        this.dynamicBushBgTxtRegFar = dynamicBushBgTxtRegFar;
        // Call order sets the opening state: fixed objects at x 300 and 800, one random object at
        // −300 with its own gap time, then three strips for each bush layer.
        creteDefaultDynamicObject();
        createDynamicObject();
        createDynamicBush();
        createDynamicBushFar();

    }

    private void createDynamicBush() {
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
        // Strips start 999 units apart, at −999, 0 and 999.
        dynamicObjTextureRegion.x = -999;
        spriteBgArrayList.add(dynamicObjTextureRegion);
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
        dynamicObjTextureRegion.x = 0;
        spriteBgArrayList.add(dynamicObjTextureRegion);
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
        dynamicObjTextureRegion.x = 999;
        spriteBgArrayList.add(dynamicObjTextureRegion);

    }

    private void createDynamicBushFar() {
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
        dynamicObjTextureRegion.x = -999;
        spriteBgArrayListFar.add(dynamicObjTextureRegion);
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
        dynamicObjTextureRegion.x = 0;
        spriteBgArrayListFar.add(dynamicObjTextureRegion);
        dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
        dynamicObjTextureRegion.x = 999;
        spriteBgArrayListFar.add(dynamicObjTextureRegion);

    }

    private void createDynamicObject() {

        // MathUtils.random(1, 4) includes both ends, so default handles 4; the cases set gaps of
        // 2000, 1000, 2200 and 2500 ms.
        int random = MathUtils.random(1, 4);

        // Stamped before the cap check, so with 10 objects present the call adds nothing but still
        // restarts the wait.
        createTime = System.currentTimeMillis();

        switch (random) {
            case 1:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
                // −300 lies inside the keep range of updateDynamicObj (−500 to 1700), so the new
                // object is not dropped on its first update.
                dynamicObjTextureRegion.x = -300;
                gapeTime = 2000;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;

            case 2:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
                dynamicObjTextureRegion.x = -300;
                gapeTime = 1000;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;

            case 3:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
                dynamicObjTextureRegion.x = -300;
                gapeTime = 2200;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);

                break;

            default:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
                dynamicObjTextureRegion.x = -300;
                gapeTime = 2500;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;
        }


    }


    /**
     * Same as createDynamicObject but spawns at x 1600, also inside the keep range;
     * updateDynamicObj uses it when the speed is zero or negative.
     */
    private void createDynamicObjectRight() {

        int random = MathUtils.random(1, 4);

        createTime = System.currentTimeMillis();

        switch (random) {
            case 1:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
                dynamicObjTextureRegion.x = 1600;
                gapeTime = 2000;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;

            case 2:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj2);
                dynamicObjTextureRegion.x = 1600;
                gapeTime = 1000;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;

            case 3:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj3);
                dynamicObjTextureRegion.x = 1600;
                gapeTime = 2200;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);

                break;

            default:
                dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
                dynamicObjTextureRegion.x = 1600;
                gapeTime = 2500;
                if (spriteArrayList.size() < 10)
                    spriteArrayList.add(dynamicObjTextureRegion);
                break;
        }


    }

    private void creteDefaultDynamicObject() {

        dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj1);
        // The two starting objects at x 300 and 800 are added without the 10-item cap.
        dynamicObjTextureRegion.x = 300;
        spriteArrayList.add(dynamicObjTextureRegion);
        dynamicObjTextureRegion = new DynamicObjTextureRegion(texRegionObj4);
        dynamicObjTextureRegion.x = 800;
        spriteArrayList.add(dynamicObjTextureRegion);
    }

    public void drawDynamicObj() {
        Gdx.app.log("arv", "drawDynamicObj");
        // Far strips first, objects next, near strips last; the y values 190, 200 and 180 are
        // fixed, so only x ever changes.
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

    public void updateDynamicBush(float deltaTime, float resultantVal) {
        for (int i = 0; i < spriteBgArrayList.size(); i++) {
            // Strips inside (−1010, 1100) move by speed × delta, e.g. 120 × 1/60 s = 2 units per
            // frame; any strip outside that range is replaced.
            if (spriteBgArrayList.get(i).x > -1010 && spriteBgArrayList.get(i).x < 1100) {
                spriteBgArrayList.get(i).x += (resultantVal * deltaTime);
            } else {
                float xPos = spriteBgArrayList.get(i).x;
                // Each removal is followed by exactly one add at the opposite side, so the layer
                // keeps three strips: one leaving on the left comes back at 1010, one leaving on
                // the right at −1000.
                spriteBgArrayList.remove(i);
                if (xPos <= -1010) {
                    dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
                    dynamicObjTextureRegion.x = 1010;
                    spriteBgArrayList.add(dynamicObjTextureRegion);
                } else if (xPos >= 1100) {
                    dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtReg);
                    dynamicObjTextureRegion.x = -1000;
                    spriteBgArrayList.add(dynamicObjTextureRegion);
                }
            }
        }
    }

    public void updateDynamicBushFar(float deltaTime, float resultantVal) {
        for (int i = 0; i < spriteBgArrayListFar.size(); i++) {
            if (spriteBgArrayListFar.get(i).x > -1010 && spriteBgArrayListFar.get(i).x < 1100) {
                // Far strips move through SpriteHelper.affineOffset with factor 0.6, while the
                // near strips add speed × delta directly and the objects use 0.8.
                spriteBgArrayListFar.get(i).x = SpriteHelper.affineOffset(resultantVal, deltaTime, 0.6f, spriteBgArrayListFar.get(i).x);
            } else {
                float xPos = spriteBgArrayListFar.get(i).x;
                spriteBgArrayListFar.remove(i);
                if (xPos <= -1010) {
                    dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
                    dynamicObjTextureRegion.x = 1010;
                    spriteBgArrayListFar.add(dynamicObjTextureRegion);
                } else if (xPos >= 1100) {
                    dynamicObjTextureRegion = new DynamicObjTextureRegion(dynamicBushBgTxtRegFar);
                    dynamicObjTextureRegion.x = -1000;
                    spriteBgArrayListFar.add(dynamicObjTextureRegion);
                }
            }
        }
    }


    public void updateDynamicObj(float deltaTime, float resultantVal) {
        Gdx.app.log("arv", ViewHelper.newBuilder("updateDynamicObj Timeee").append(System.currentTimeMillis() - createTime).toString());
        updateDynamicBush(deltaTime, resultantVal);
        updateDynamicBushFar(deltaTime, resultantVal);

        // Spawns once more than gapeTime ms have passed; a positive speed spawns at −300, zero or
        // negative at 1600, and the spawner resets createTime, so at most one object is spawned
        // per frame.
        if ((System.currentTimeMillis() - createTime) > gapeTime) {
            if (resultantVal > 0)
                createDynamicObject();
            else
                createDynamicObjectRight();
        }
        // The loop bound is refreshed after each removal so the shrinking list is never read past
        // its end; objects dropped here are not replaced.
        listSize = spriteArrayList.size();
        for (int i = 0; i < listSize; i++) {

            if (spriteArrayList.get(i).x > -500 && spriteArrayList.get(i).x < 1700) {
                spriteArrayList.get(i).x = SpriteHelper.affineOffset(resultantVal, deltaTime, 0.8f, spriteArrayList.get(i).x);

            } else {
                spriteArrayList.remove(i);
                listSize = spriteArrayList.size();
            }
        }
    }
}
