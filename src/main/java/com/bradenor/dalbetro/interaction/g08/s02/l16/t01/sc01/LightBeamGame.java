/*
 * Runs a libGDX light-beam puzzle: a yellow beam enters at (726, 550), bounces off up to four
 * draggable, rotatable mirrors in turn, and each treasure square a beam segment crosses is marked
 * found and animates into a tray near the top. render() moves through three stages held in shared
 * flags: a zooming intro while the first intro track plays, a fade into the cave with the mirror
 * chain, and, some seconds after every treasure is found, a second scene where a wooden and a
 * paper piece can block a vertical beam. Each frame the four mirror stages must run in order,
 * because each reads the hit point and angle the stage before it wrote into the shared Mirror
 * fields and rayAngle fields. Touch input scales screen coordinates to the 1024 by 550 world,
 * unlocks the mirrors one by one as earlier treasures are found, and sets the per-mirror drag or
 * rotate flags that touchDragged then applies.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class LightBeamGame implements ApplicationListener, InputProcessor {
    /**
     * camera draws the cave scenes; intoCamera draws only the intro background, whose zoom
     * showIntro shrinks frame by frame, so each camera has its own batch and projection.
     */
    private OrthographicCamera camera, intoCamera;
    private SpriteBatch batch, introSpriteBatch;
    private Sprite boatSprite, circularTreasurBg;
    private Sprite textureBg, textureInroBg;
    private TextureAtlas atlas;
    public BitmapFont bitmapFont;
    /**
     * Time in milliseconds when the last star hint started; drawAfterTransitionOfBg measures its
     * 1500, 1900 and 7500 ms waits from this value.
     */
    private long delayStarAnimation;
    public ParticleEffect effect;
    /**
     * TreasureItem's treasureFound, treasureItemScale, isTreasureScale and isSoundPlayed fields
     * carry each treasure's progress through the animation in drawTreasureItem.
     */
    public TreasureItem treasureItem1, treasureItem2, treasureItem3, treasureItem4, treasureItem5;
    public Polygon treasure1Poly, treasure2Poly, treasure3Poly, treasure4Poly, treasure5Poly;
    public Geometry geometry;
    /**
     * Beam directions in radians handed down the chain each frame: getReflectionEndPoint1 writes
     * rayAngle2, getReflectionEndPoint2 overwrites it and copies the result into rayAngle3, and
     * getReflectionEndPoint3 copies its result into rayAngle4, so each stage starts from the angle
     * the one before left.
     */
    public double rayAngle1, rayAngle2 = 0, rayAngle3 = 0, rayAngle4 = 0;
    /**
     * End of the beam leaving the fourth mirror, either 700 units out or the first wall crossing
     * found; treasureFoundCheck tests treasures 4 and 5 against the segment ending here.
     */
    public Vector2 rayEndPointMirror4;
    public Rectangle rect;
    public Mirror mMirror1, mMirror2, mMirror3, mMirror4, woodenMirror, paperMirror;
    /**
     * The world size w by h sets the camera viewport and is the target when touch coordinates are
     * scaled. poly1 to poly5 are the treasure hit squares as x,y pairs; for example poly1 spans x
     * 80 to 130 and y 340 to 390, while poly4 is only 20 by 20, from (700, 180) to (720, 200).
     */
    public float w = 1024, h = 550,
            poly1[] = {80, 340, 80, 390,
            130, 390, 130, 340},
            poly2[] = {60, 50, 60, 100,
            110, 100, 110, 50},
            poly3[] = {350, 110, 350, 160,
            400, 160, 400, 110},
            poly4[] = {700, 180, 700, 200,
            720, 200, 720, 180},
            poly5[] = {460, 60, 460, 110,
            510, 110, 510, 60};
    public TextureRegion mirrTexture, gizmoTextureRegion, lockTextureRegion;
    public Sound positiveSound;
    public Music backgroundMusic, wellDoneMusic, introMusic1, introMusic2;
    /**
     * Stage flags: isIntroShown ends the intro, isIntroSound2Finish unlocks the first mirror,
     * allTreasureFound switches render to the wooden scene and opens its input, and
     * isWellDoneSoundStarted keeps the well-done track from being started again on later frames.
     */
    public boolean allTreasureFound, welldone, isIntroShown, isBgTransitionComplleted, isIntroSound2Finish, isWellDoneSoundStarted;
    public ShapeRenderer shapeRenderer;
    /**
     * Holds the value drawStarAnimation last picked from starAnimPosiArryList.
     */
    public int starAnimation = 1;
    /**
     * introBgAlfa falls from 1 by 0.01 per frame during the fade; woodenCheckY is where the wooden
     * scene's vertical beam stops, 312 when nothing blocks it.
     */
    public float introBgAlfa = 1.0f, mainBg2Alfa = 0.0f, woodenCheckY = 312.0f;
    /**
     * Corners of the cave walls in world coordinates; consecutive points form the wall segments
     * the reflected beams are clipped against. For example point1 to point2 is the wall x = 654
     * from y 550 down to 428, point2 to point3 the ledge y = 428 from x 654 to 60, and point17 to
     * point18 the right wall x = 790 above y 310.
     */
    public Vector2
            point1 = new Vector2(654.0f, 550.0f),
            point2 = new Vector2(654.0f, 428.0f),
            point3 = new Vector2(60.0f, 428.0f),
            point4 = new Vector2(60.0f, 38.0f),
            point5 = new Vector2(400.0f, 38.0f),
            point6 = new Vector2(400.0f, 164.0f),
            point7 = new Vector2(452.0f, 164.0f),
            point8 = new Vector2(452.0f, 38.0f),
            point9 = new Vector2(618.0f, 38.0f),
            point10 = new Vector2(618.0f, 108.0f),
            point11 = new Vector2(682.0f, 108.0f),
            point12 = new Vector2(682.0f, 172.0f),
            point13 = new Vector2(790.0f, 172.0f),
            point14 = new Vector2(790.0f, 260.0f),
            point15 = new Vector2(166.0f, 260.0f),
            point16 = new Vector2(166.0f, 310.0f),
            point17 = new Vector2(790.0f, 310.0f),
            point18 = new Vector2(790.0f, 552.0f);
    /**
     * Output slots for the wall crossing of the beam leaving mirror 1, 2, 3 and 4 respectively;
     * each getWallPointWith... method writes only its own slot, so stages never overwrite each
     * other's result within a frame.
     */
    public Vector2 wallIntersectionPoint1 = new Vector2(),
            wallIntersectionPoint2 = new Vector2(),
            wallIntersectionPoint3 = new Vector2(),
            wallIntersectionPoint4 = new Vector2();
    /**
     * Wall blocks as four corners each, matching the point fields: wallBoxMid spans x 166 to 790
     * and y 260 to 310, wallBoxDown x 400 to 452 and y 38 to 164, and wallBoxTop x 60 to 654 and y
     * 428 to 550.
     */
    public float wallBoxMid[] = {790, 310,
            166, 310,
            166, 260,
            790, 260},
            wallBoxDown[] = {400, 38,
                    400, 164,
                    452, 164,
                    452, 38},
            wallBoxTop[] = {654, 550,
                    654, 428,
                    60, 428,
                    60, 550};
    /**
     * Indices 0 to 4 of treasures still eligible for the star hint; updateStarAnimation removes an
     * index once its treasure is found, so drawStarAnimation stops choosing it.
     */
    public ArrayList<Integer> starAnimPosiArryList = new ArrayList<Integer>();

    /**
     * Beam thickness in pixels; the ray drawers divide it by camera.zoom, and the main camera
     * keeps its default zoom of 1, so beams are 3 pixels wide.
     */
    public int lineWidth = 3;

    /**
     * Loads every asset, lays out the treasures and mirrors, and wires the music chain. The intro
     * starts here because introMusic1 is played at once, and its completion listener is the only
     * thing that later moves render out of the intro.
     */
    @Override
    public void create() {
        camera = new OrthographicCamera(w, h);
        batch = SpriteHelper.createSpriteBatch(camera.position, w / 2, h / 2, 0);
        // A separate camera and batch for the intro let showIntro zoom and pan the intro
        // background without moving the cave scene drawn through camera.
        intoCamera = new OrthographicCamera(w, h);
        introSpriteBatch = SpriteHelper.createSpriteBatch(intoCamera.position, w / 2, h / 2, 3);
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l16_t01_sc01_cavegame"));

        //Font
        bitmapFont = new BitmapFont();
        bitmapFont.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Treasure1
        treasureItem1 = new TreasureItem(atlas.createSprite("treasure1", -1), 70, 340);
        // Treasure2
        treasureItem2 = new TreasureItem(atlas.createSprite("treasure2", -1), 70, 50);
        // Treasure3
        treasureItem3 = new TreasureItem(atlas.createSprite("treasure3", -1), 320, 110);
        // Treasure4
        treasureItem4 = new TreasureItem(atlas.createSprite("treasure4", -1), 680, 170);
        // Treasure5
        treasureItem5 = new TreasureItem(atlas.createSprite("treasure5", -1), 450, 30);

        // Background
        textureBg = new Sprite(new Texture(MediaHelper.getJpgFile("cbse_g08_s02_l16_t01_sc01_maincave")));
        textureInroBg = new Sprite(new Texture(MediaHelper.getJpgFile("cbse_g08_s02_l16_t01_sc01_intro_bg")));
        gizmoTextureRegion = atlas.createSprite("gizmo", -1);

        boatSprite = atlas.createSprite("boat", -1);

        // Circular treasure bg animation
        circularTreasurBg = atlas.createSprite("treasure_circular", -1);
        EditTextUtil.setSpriteOrigin(circularTreasurBg, 2.0f, circularTreasurBg, circularTreasurBg.getWidth() / 2);

        lockTextureRegion = atlas.createSprite("lock", -1);

        // Music and Sounds
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_magic_01"));

        // Built and set to loop here, but first started only by the introMusic2 or wellDoneMusic
        // completion listeners.
        backgroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_cave_bg"));
        backgroundMusic.setLooping(true);
        backgroundMusic.setVolume(1);

        // The intro lasts exactly as long as this track, since its completion listener sets
        // isIntroShown.
        introMusic1 = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_introsound1"));
        MediaHelper.playBackgroundMusic(introMusic1, "cbse_g08_s02_l16_t01_sc01_introsound1");

        introMusic2 = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_introsound2"));
        wellDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_welldone"));


        rayEndPointMirror4 = new Vector2();
        // mirror1
        mirrTexture = atlas.createSprite("mirror_vertical", -1);
        // The four mirrors start in a column at x = 934 with y 442, 310, 180 and 50, the same rows
        // where drawGizmo puts the lock icons. mMirror1's incoming end is (726, 312), so the first
        // beam falls straight down from (726, 550) and stops just above the top edge y = 310 of
        // wallBoxMid until the mirror is moved into it.
        mMirror1 = new Mirror(mirrTexture, 934, 442);
        mMirror1.setRectBound(8, 61, mMirror1.getmAngle(), h);
        mMirror1.mirrorInterscP.x = 726;
        mMirror1.mirrorInterscP.y = 312;

        // mirror2
        mMirror2 = new Mirror(mirrTexture, 934, 310);
        mMirror2.setRectBound(8, 61, mMirror2.getmAngle(), h);
        // This starting end for mirror 2 holds only until the first frame: getReflectionEndPoint1
        // or the fallback in mirror1RayIntersection overwrites it every frame.
        mMirror2.mirrorInterscP.x = 726;
        mMirror2.mirrorInterscP.y = 312;

        // mirror3
        mMirror3 = new Mirror(mirrTexture, 934, 180);
        mMirror3.setRectBound(8, 61, mMirror3.getmAngle(), h);

        // mirror4
        mMirror4 = new Mirror(mirrTexture, 934, 50);
        mMirror4.setRectBound(8, 61, mMirror4.getmAngle(), h);
        rect = new Rectangle(870f, 430f, 30f, 30f);

        //wooden level Mirror
        woodenMirror = new Mirror(atlas.createSprite("mirror_wooden", -1), 934, 442);
        // The wooden and paper pieces take the first two mirror slots and are given the same beam
        // end (726, 312); they take input only once allTreasureFound is set.
        woodenMirror.setRectBound(8, 61, woodenMirror.getmAngle(), h);
        woodenMirror.mirrorInterscP.x = 726;
        woodenMirror.mirrorInterscP.y = 312;

        //paper level Mirror
        paperMirror = new Mirror(atlas.createSprite("mirror_paper", -1), 934, 310);
        paperMirror.setRectBound(8, 61, paperMirror.getmAngle(), h);

        shapeRenderer = new ShapeRenderer();
        // The particle effect is the star hint; it starts over the first treasure, and
        // drawStarAnimation later moves and restarts it over a random unfound treasure.
        effect = new ParticleEffect();
        effect.load(MediaHelper.getAssetFile(9, "cbse_g08_s02_l16_t01_sc01_particletest2"),
                MediaHelper.getAssetFile(10, "cbse_g08_s02_l16_t01_sc01_particletest2"));
        effect.setPosition(90, 390);

        // The hint and celebration delays count from here until the first hint that starts resets
        // this time.
        delayStarAnimation = System.currentTimeMillis();

        // Indices 0 to 4 stand for treasureItem1 to treasureItem5 in drawStarAnimation's switch.
        starAnimPosiArryList.add(0);
        starAnimPosiArryList.add(1);
        starAnimPosiArryList.add(2);
        starAnimPosiArryList.add(3);
        starAnimPosiArryList.add(4);

        geometry = new Geometry();

        // Touch events from here on reach touchDown, touchDragged and touchUp below.
        Gdx.input.setInputProcessor(this);

        // Polygon versions of the hit squares are read only by treasureFoundCheck1;
        // treasureFoundCheck passes the raw arrays to geometry.
        treasure1Poly = new Polygon(poly1);
        treasure2Poly = new Polygon(poly2);
        treasure3Poly = new Polygon(poly3);
        treasure4Poly = new Polygon(poly4);
        treasure5Poly = new Polygon(poly5);

        // Once the first track ends, render switches from showIntro to drawBackgroundTransition on
        // its next call, and the second track plays over the fade.
        introMusic1.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                isIntroShown = true;
                MediaHelper.playBackgroundMusic(introMusic2, "cbse_g08_s02_l16_t01_sc01_introsound2");
                isBgTransitionComplleted = true;
            }
        });

        // Mirror 1 can be touched and loses its lock icon only after this second intro track has
        // finished, when the looping cave music takes over.
        introMusic2.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                isIntroSound2Finish = true;
                MediaHelper.playBackgroundMusic(backgroundMusic, "cbse_g08_s02_l16_t01_sc01_cave_bg");
            }
        });

        // After the celebration track the cave music, paused in drawAfterTransitionOfBg, is
        // started again through MediaHelper.
        wellDoneMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                MediaHelper.playBackgroundMusic(backgroundMusic, "cbse_g08_s02_l16_t01_sc01_cave_bg");
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // The four puzzle mirrors reset their origin first, before any drawing or ray test in this
        // frame reads their geometry.
        resetMirroresOrigin();

        Gdx.gl.glClearColor(1, 1, 1, 1);
        // The coverage bit is added only when the buffer format uses coverage sampling; otherwise
        // 0 leaves the clear mask unchanged.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The stage follows from two flags: intro until introMusic1 completes, then the mirror
        // puzzle with its fade-in, then the wooden scene once allTreasureFound is set.
        if (!isIntroShown) {
            showIntro();
        } else {
            if (!allTreasureFound)
                drawBackgroundTransition();
            else
                drawWoodenActivity();
        }

        // The flag is cleared before posting, so each request queues only one capture;
        // postRunnable defers the capture until the current render call has returned.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * One frame of the mirror puzzle: sprites first in a single batch pass, then the beam stages
     * and the first beam drawn with shapeRenderer, then the celebration or hint timing, and last
     * the treasure tests against the beams computed this frame.
     */
    private void drawAfterTransitionOfBg() {

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(textureBg, 0, 0);
        // Draw order sets layering: background, treasures, mirrors with their handles and locks,
        // then the star particles on top.
        drawAllTreasureItem();
        rotateMirror();
        starAnimation();
        batch.end();


        // These run after batch.end() so their ShapeRenderer passes do not overlap the open sprite
        // batch. Stage n starts from the point stage n-1 stored in its own mirrorInterscPTemp and
        // ends at the point stored in mirror n's mirrorInterscP, so calling them out of order
        // would use last frame's values.
        mirror1RayIntersection();
        mirror2RayIntersection();
        mirror3RayIntersection();
        mirror4RayIntersection();

        // Besides drawing the first beam, drawRayLine sets shapeRenderer's projection; the segment
        // draws inside the mirror stages above use whatever projection an earlier frame left on
        // it.
        drawRayLine();


        // With every treasure found, hints stop, so delayStarAnimation no longer moves: the
        // well-done track starts once 1900 ms have passed since the last hint began, and
        // allTreasureFound is set after 7500 ms, which hands render over to the wooden scene on
        // the next frame.
        if (treasureItem1.treasureFound && treasureItem2.treasureFound && treasureItem3.treasureFound &&
                treasureItem4.treasureFound && treasureItem5.treasureFound) {
            effect.allowCompletion();
            // pausing backgroundMusic first keeps the cave loop from playing under the well-done
            // track; wellDoneMusic's listener brings it back.
            if (!isWellDoneSoundStarted && System.currentTimeMillis() - delayStarAnimation > 1900) {
                isWellDoneSoundStarted = true;
                backgroundMusic.pause();

                MediaHelper.playBackgroundMusic(wellDoneMusic, "cbse_g08_s02_l16_t01_sc01_welldone");
            }
            if (System.currentTimeMillis() - delayStarAnimation > 7500) {
                allTreasureFound = true;
            }
        } else if (System.currentTimeMillis() - delayStarAnimation > 1500) {
            if (starAnimPosiArryList.size() > 0)
                drawStarAnimation();
        }
        // treasureFoundCheck declares Exception because the geometry calls may throw; a failure is
        // logged and the frame carries on.
        try {
            treasureFoundCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first two numbers are each treasure's tray slot near the top of the screen, the third
     * its final tray scale, and the last two where the rotating circle is drawn behind it while it
     * is shown at the find position.
     */
    private void drawAllTreasureItem() {
        drawTreasureItem(treasureItem1, 50.0f, 450.f, 0.6f, 60, 284);
        drawTreasureItem(treasureItem2, 155.0f, 438.f, 0.5f, 56, 10);
        drawTreasureItem(treasureItem3, 250.0f, 447.f, 0.6f, 300, 56);
        drawTreasureItem(treasureItem4, 330.0f, 447.f, 0.6f, 650, 110);
        drawTreasureItem(treasureItem5, 430.0f, 425.f, 0.5f, 422, 14);
    }

    /**
     * Fades the intro background and the boat together, 0.01 of alpha per frame from 1, so about
     * 100 frames, with no cave content drawn meanwhile; once alpha drops below 0 every later call
     * forwards straight to drawAfterTransitionOfBg. intoCamera keeps the zoom showIntro reached,
     * so the background fades at that zoom.
     */
    private void drawBackgroundTransition() {
        intoCamera.update();
        introSpriteBatch.setProjectionMatrix(intoCamera.combined);
        if (introBgAlfa >= 0) {
            introBgAlfa -= 0.01f;

            introSpriteBatch.begin();
            textureInroBg.draw(introSpriteBatch, introBgAlfa);
            introSpriteBatch.end();

            batch.begin();
            boatSprite.setPosition(250, -10);
            boatSprite.draw(batch, introBgAlfa);
            batch.end();

        } else {
            isBgTransitionComplleted = false;
            drawAfterTransitionOfBg();
        }
    }

    /**
     * Draws half-transparent dark strips at y 398 and 266, under the wooden and paper slots at y
     * 442 and 310, then their text labels on top.
     */
    private void drawWoodenLevel() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Resetting the transform keeps the strips at plain world coordinates whatever transform
        // an earlier pass left on shapeRenderer.
        shapeRenderer.identity();
        shapeRenderer.setColor(0f, 0f, 0f, .5f);
        shapeRenderer.rect(868, 398, 140, 20);
        shapeRenderer.rect(868, 266, 140, 20);
        shapeRenderer.end();

        batch.begin();
        bitmapFont.draw(batch, "Wooden Plank", 892, 414);
        bitmapFont.draw(batch, "Paper", 918, 282);
        batch.end();
    }

    /**
     * Wooden scene frame: background, labels, both pieces with their handles, then the beam stop
     * is computed and the beam drawn down to it.
     */
    private void drawWoodenActivity() {

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(textureBg, 0, 0);
        batch.end();

        drawWoodenLevel();

        batch.begin();
        drawWoodenMirror();
        batch.end();

        checkWoodenRayIntersection();
        drawWoodenRayLine();
    }

    private void checkWoodenRayIntersection() {

        //Check about Wooden ray intersection with Wooden Mirror

        try {
            // Both pieces are tested against the same fixed vertical beam from (726, 550) to (726,
            // 312); a test that throws is logged and leaves that piece's previous hit value in
            // place.
            woodenMirror.rayMirrorHitPoint = geometry.getIntersection(woodenMirror.polypos,
                    726,
                    550,
                    726,
                    312);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check about Wooden ray intersection with Paper Mirror

        try {
            paperMirror.rayMirrorHitPoint = geometry.getIntersection(paperMirror.polypos,
                    726,
                    550,
                    726,
                    312);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The beam comes down from y = 550, so the hit with the larger y is the piece it meets
        // first. For example a wooden hit at y 400 and a paper hit at y 350 give woodenCheckY =
        // 400; with no hit the beam runs its full length to 312.
        if (woodenMirror.rayMirrorHitPoint != null && paperMirror.rayMirrorHitPoint != null) {
            if (woodenMirror.rayMirrorHitPoint.getY() > paperMirror.rayMirrorHitPoint.getY()) {
                woodenCheckY = (float) woodenMirror.rayMirrorHitPoint.getY();
            } else {
                woodenCheckY = (float) paperMirror.rayMirrorHitPoint.getY();
            }
        } else if (woodenMirror.rayMirrorHitPoint != null) {
            woodenCheckY = (float) woodenMirror.rayMirrorHitPoint.getY();
        } else if (paperMirror.rayMirrorHitPoint != null) {
            woodenCheckY = (float) paperMirror.rayMirrorHitPoint.getY();
        } else woodenCheckY = 312.0f;
    }

    /**
     * Draws the wooden scene's beam as a yellow vertical line at x = 726 from the top of the world
     * down to woodenCheckY.
     */
    private void drawWoodenRayLine() {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl20.glLineWidth(lineWidth / camera.zoom);

        camera.update();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);
        shapeRenderer.line(726, 550, 726, woodenCheckY);
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Only the four puzzle mirrors are reset; the wooden and paper pieces are not touched here.
     */
    private void resetMirroresOrigin() {
        mMirror1.resetOrigin();
        mMirror2.resetOrigin();
        mMirror3.resetOrigin();
        mMirror4.resetOrigin();
    }

    /**
     * Computes the beam leaving mirror 4 and draws it only when all four mirrors are marked as
     * hit. Mirrors 1 to 3 were set earlier this frame, and this is called only after
     * mirror4RayIntersection found a hit.
     */
    public void drawFifthRay() {
        getReflectionEndPoint4();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);

        if ((mMirror1.rayMirrorHitPoint != null) &&
                (mMirror2.rayMirrorHitPoint != null) &&
                (mMirror3.rayMirrorHitPoint != null) &&
                (mMirror4.rayMirrorHitPoint != null)) {
            shapeRenderer.line(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, rayEndPointMirror4.x, rayEndPointMirror4.y);
        }
        shapeRenderer.end();
    }

    /**
     * Reflects the incoming direction about the fourth mirror: new angle in degrees = incoming -
     * 180 + 2 × mirror angle, with the beam heading along (-sin, cos). For example incoming 0 and
     * a mirror at 90 degrees give 0 - 180 + 180 = 0, so the end point is 700 units straight up.
     * rayAngle4 holds what getReflectionEndPoint3 left in it this frame.
     */
    public void getReflectionEndPoint4() {
        // Reflect the incoming ray (previous rayAngle4) about the fourth mirror
        double mirrorAngle = Math.toDegrees(Math.toRadians(mMirror4.getmAngle()));
        rayAngle4 = Math.toRadians(Math.toDegrees(rayAngle4) - 180.0 + mirrorAngle + mirrorAngle);

        float reflectionEndX = (float) (mMirror4.mirrorInterscPTemp.x - (700 * Math.sin(rayAngle4)));
        float reflectionEndY = (float) (mMirror4.mirrorInterscPTemp.y + (700 * Math.cos(rayAngle4)));

        // A wall crossing replaces the full-length end point, so the drawn beam and the treasure
        // tests stop at the wall.
        if (getWallPointWithFourthMirror(reflectionEndX, reflectionEndY)) {
            rayEndPointMirror4.x = wallIntersectionPoint4.x;
            rayEndPointMirror4.y = wallIntersectionPoint4.y;
        } else {
            rayEndPointMirror4.x = reflectionEndX;
            rayEndPointMirror4.y = reflectionEndY;
        }
    }

    /**
     * Tests the segment from mirror 4's hit point to (x, y) against the walls and keeps the first
     * wall that reports a crossing, not the nearest one. The test on y > 140 only changes the
     * order: above it the middle and top blocks are tried first, otherwise the lower block first.
     * A geometry call that throws is logged and counts as no crossing; false means no wall is
     * crossed.
     */
    private boolean getWallPointWithFourthMirror(float x, float y) {
        if (mMirror4.mirrorInterscPTemp.y > 140f) {

            try {
                if (geometry.getIntersectionLineBoundry(wallBoxMid, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (geometry.getIntersectionLineBoundry(wallBoxTop, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // point17 to point18 is the right wall x = 790 between y 310 and 552.
            if (Intersector.intersectSegments(point17, point18, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
                return true;
            }
            try {
                if (geometry.getIntersectionLineBoundry(wallBoxDown, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {

            try {
                if (geometry.getIntersectionLineBoundry(wallBoxDown, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (geometry.getIntersectionLineBoundry(wallBoxMid, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (geometry.getIntersectionLineBoundry(wallBoxTop, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Intersector.intersectSegments(point17, point18, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
                return true;
            }
        }

        // Edges tried in both cases: the right-hand steps between x 682 and 790, the left end x =
        // 166 of the middle ledge, the left wall x = 60, and the floor pieces at y 38 and y 108
        // with the step x = 618 between them.
        if (Intersector.intersectSegments(point14, point13, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point13, point12, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point16, point15, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point12, point11, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point3, point4, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }

        if (Intersector.intersectSegments(point4, point5, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point10, point11, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        if (Intersector.intersectSegments(point8, point9, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4)) {
            return true;
        }
        return Intersector.intersectSegments(point9, point10, new Vector2(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint4);
    }

    /**
     * Draws the beam from mirror 2's hit point: to mirror 3's hit point when mirror 3 is marked
     * hit, otherwise to the clipped end stored in mMirror3.mirrorInterscP. mMirror3's hit state
     * read here was written by mirror3RayIntersection on the previous frame, since that stage runs
     * after this one.
     */
    public void drawThiredRay() {

        getReflectionEndPoint2();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);

        if ((mMirror1.rayMirrorHitPoint != null) &&
                (mMirror2.rayMirrorHitPoint != null) &&
                (mMirror3.rayMirrorHitPoint != null)) {
            shapeRenderer.line(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y);
        } else if ((mMirror1.rayMirrorHitPoint != null) &&
                (mMirror2.rayMirrorHitPoint != null)) {
            shapeRenderer.line(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y, mMirror3.mirrorInterscP.x, mMirror3.mirrorInterscP.y);
        }
        shapeRenderer.end();
    }

    /**
     * Second reflection: mirror - 180 + (mirror - (incoming + 180)) = 2 × mirror - incoming - 360
     * degrees, the same direction as 2 × mirror - incoming. For example incoming -90 and a mirror
     * at 45 degrees give 90 + 90 - 360 = -180, and with the (-sin, cos) heading the end point lies
     * 700 units straight down. The result is also handed on as rayAngle3.
     */
    public void getReflectionEndPoint2() {

        // Reflect the incoming ray (previous rayAngle2) about the second mirror
        double mirrorAngle = Math.toDegrees(Math.toRadians(mMirror2.getmAngle()));
        rayAngle2 = Math.toRadians(mirrorAngle - 180.0 + (mirrorAngle - (Math.toDegrees(rayAngle2) + 180.0)));
        rayAngle3 = rayAngle2;

        float reflectionEndX = (float) (mMirror2.mirrorInterscPTemp.x - (700 * Math.sin(rayAngle2)));
        float reflectionEndY = (float) (mMirror2.mirrorInterscPTemp.y + (700 * Math.cos(rayAngle2)));
        if (getWallPointWithSecondMirror(reflectionEndX, reflectionEndY)) {
            // The end point becomes mirror 3's incoming end, which mirror3RayIntersection tests
            // against mirror 3 next.
            mMirror3.mirrorInterscP.x = wallIntersectionPoint2.x;
            mMirror3.mirrorInterscP.y = wallIntersectionPoint2.y;
        } else {
            mMirror3.mirrorInterscP.x = reflectionEndX;
            mMirror3.mirrorInterscP.y = reflectionEndY;
        }
    }

    /**
     * Clips the beam leaving mirror 2 at the first wall that reports a crossing. The two position
     * tests only choose which of each pair of walls is tried first: the wall x = 654 or the ledge
     * y = 428 depending on whether the start is left of x 654, and the top or left end of the
     * middle ledge depending on whether it is above y 312.
     */
    private boolean getWallPointWithSecondMirror(float x, float y) {

        if (mMirror2.mirrorInterscPTemp.x < 654f) {
            if (Intersector.intersectSegments(point2, point3, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
            if (Intersector.intersectSegments(point1, point2, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
        } else {
            if (Intersector.intersectSegments(point1, point2, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
            if (Intersector.intersectSegments(point2, point3, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
        }

        if (mMirror2.mirrorInterscPTemp.y > 312f) {
            if (Intersector.intersectSegments(point16, point17, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
            if (Intersector.intersectSegments(point15, point16, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
        } else {
            if (Intersector.intersectSegments(point15, point16, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
            if (Intersector.intersectSegments(point16, point17, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
                return true;
            }
        }

        // Walls tried in every case: the left wall, the floor from x 60 to 400, the lower block's
        // left side and top, and finally the right wall above y 310.
        if (Intersector.intersectSegments(point3, point4, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
            return true;
        }
        if (Intersector.intersectSegments(point4, point5, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
            return true;
        }
        if (Intersector.intersectSegments(point5, point6, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
            return true;
        }
        if (Intersector.intersectSegments(point6, point7, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2)) {
            return true;
        }
        return Intersector.intersectSegments(point17, point18, new Vector2(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint2);
    }

    /**
     * Draws the beam from mirror 3's hit point to mirror 4's hit point when all four mirrors are
     * marked hit, otherwise to the clipped end stored in mMirror4.mirrorInterscP. mMirror4's hit
     * flag and hit point come from the previous frame's mirror4RayIntersection.
     */
    public void drawFourthRay() {

        getReflectionEndPoint3();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);

        if ((mMirror1.rayMirrorHitPoint != null) &&
                (mMirror2.rayMirrorHitPoint != null) &&
                (mMirror3.rayMirrorHitPoint != null) &&
                (mMirror4.rayMirrorHitPoint != null)) {
            shapeRenderer.line(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y);
        } else if ((mMirror2.rayMirrorHitPoint != null) &&
                (mMirror3.rayMirrorHitPoint != null)) {
            shapeRenderer.line(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, mMirror4.mirrorInterscP.x, mMirror4.mirrorInterscP.y);
        }
        shapeRenderer.end();
    }

    /**
     * Third reflection uses the negated mirror angle: new angle = incoming + 180 - 2 × mirror
     * degrees, and the end point is worked out along (-sin, -cos). For example incoming -180 and a
     * mirror at 45 degrees give -180 + 180 - 90 = -90, so the end point lies 700 units to the
     * right (+x). The result is copied into rayAngle4 for the fourth stage.
     */
    public void getReflectionEndPoint3() {

        // Reflect the incoming ray (previous rayAngle3) about the third mirror
        double mirrorAngle = Math.toDegrees(Math.toRadians(-mMirror3.getmAngle()));
        rayAngle3 = Math.toRadians(Math.toDegrees(rayAngle3) + 180.0 + mirrorAngle + mirrorAngle);
        rayAngle4 = rayAngle3;

        float reflectionEndX = (float) (mMirror3.mirrorInterscPTemp.x + (700 * Math.sin(-rayAngle3)));
        float reflectionEndY = (float) (mMirror3.mirrorInterscPTemp.y - (700 * Math.cos(-rayAngle3)));

        if (getWallPointWithThirdMirror(reflectionEndX, reflectionEndY)) {
            mMirror4.mirrorInterscP.x = wallIntersectionPoint3.x;
            mMirror4.mirrorInterscP.y = wallIntersectionPoint3.y;
        } else {
            mMirror4.mirrorInterscP.x = reflectionEndX;
            mMirror4.mirrorInterscP.y = reflectionEndY;
        }
    }

    /**
     * Clips the beam leaving mirror 3; unlike the other stages it carries the result in
     * isWallPoint and returns it at the end. Above y 315 the middle block is tried first, then the
     * floor and the lower block; at or below 315 the floor, lower block and the y = 108 step come
     * before the middle block. The right-hand steps, the top block, the right wall, the left wall
     * and the x = 618 step follow in both cases.
     */
    private boolean getWallPointWithThirdMirror(float x, float y) {
        boolean isWallPoint = false;
        if (mMirror3.mirrorInterscPTemp.y > 315f) {

            try {
                isWallPoint = geometry.getIntersectionLineBoundry(wallBoxMid, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isWallPoint) {
                return true;
            }

            if (Intersector.intersectSegments(point4, point5, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3)) {
                return true;
            }
            if (Intersector.intersectSegments(point5, point6, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3)) {
                return true;
            }
            isWallPoint = Intersector.intersectSegments(point6, point7, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);

        } else {
            if (Intersector.intersectSegments(point4, point5, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3)) {
                return true;
            }
            if (Intersector.intersectSegments(point5, point6, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3)) {
                return true;
            }
            if (Intersector.intersectSegments(point6, point7, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3)) {
                return true;
            }

            isWallPoint = Intersector.intersectSegments(point10, point11, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
            if (isWallPoint) {
                return true;
            }

            try {
                // If this geometry call throws, isWallPoint keeps the false it had just been given
                // by the y = 108 test, so the remaining walls are still tried.
                isWallPoint = geometry.getIntersectionLineBoundry(wallBoxMid, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isWallPoint) {
            return true;
        }

        isWallPoint = Intersector.intersectSegments(point13, point12, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
        if (isWallPoint) {
            return true;
        }

        isWallPoint = Intersector.intersectSegments(point12, point11, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
        if (isWallPoint)
            return true;

        isWallPoint = Intersector.intersectSegments(point13, point14, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);

        if (!isWallPoint) {
            try {
                isWallPoint = geometry.getIntersectionLineBoundry(wallBoxTop, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isWallPoint) {
                isWallPoint = Intersector.intersectSegments(point17, point18, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
                if (!isWallPoint) {
                    isWallPoint = Intersector.intersectSegments(point3, point4, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
                    if (!isWallPoint)
                        isWallPoint = Intersector.intersectSegments(point9, point10, new Vector2(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint3);
                }
            }
        }
        return isWallPoint;
    }

    /**
     * Draws each puzzle mirror's handle 52 left and 24 below the mirror's position, rotated about
     * its own centre by the mirror angle and hidden while that mirror is being dragged. The locks
     * sit over the slots whose mirrors touchDown still ignores: slot 442 until the second intro
     * track ends, and slots 310, 180 and 50 until treasures 1, 2 and 3 are found.
     */
    private void drawGizmo() {
        if (!mMirror1.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, mMirror1.getmMirrorX() - 52, mMirror1.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror1.getmAngle());
        }
        if (!mMirror2.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, mMirror2.getmMirrorX() - 52, mMirror2.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror2.getmAngle());
        }

        if (!mMirror3.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, mMirror3.getmMirrorX() - 52, mMirror3.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror3.getmAngle());
        }

        if (!mMirror4.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, mMirror4.getmMirrorX() - 52, mMirror4.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror4.getmAngle());
        }

        if (!isIntroSound2Finish)
            batch.draw(lockTextureRegion, 906, 442);
        if (!treasureItem1.treasureFound)
            batch.draw(lockTextureRegion, 906, 310);
        if (!treasureItem2.treasureFound)
            batch.draw(lockTextureRegion, 906, 180);
        if (!treasureItem3.treasureFound)
            batch.draw(lockTextureRegion, 906, 50);
    }

    /**
     * Same handle drawing as drawGizmo for the two wooden scene pieces, with no locks.
     */
    private void drawWoodenGizmo() {
        if (!woodenMirror.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, woodenMirror.getmMirrorX() - 52, woodenMirror.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, woodenMirror.getmAngle());
        }
        if (!paperMirror.DRAG_FLAG) {
            batch.draw(gizmoTextureRegion, paperMirror.getmMirrorX() - 52, paperMirror.getmMirrorY() - 24,
                    gizmoTextureRegion.getRegionWidth() / 2, gizmoTextureRegion.getRegionHeight() / 2,
                    gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, paperMirror.getmAngle());
        }
    }

    /**
     * Computes the beam leaving mirror 1, then draws it to mirror 2's hit point when mirror 2 is
     * marked hit, otherwise to the clipped end stored in mMirror2.mirrorInterscP. Mirror 2's hit
     * values read here are from the previous frame.
     */
    public void drawSecondRay() {

        getReflectionEndPoint1();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);

        if (mMirror1.rayMirrorHitPoint != null &&
                mMirror2.rayMirrorHitPoint != null) {
            shapeRenderer.line(mMirror1.mirrorInterscP.x, mMirror1.mirrorInterscPTemp.y, mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y);
        } else if (mMirror1.rayMirrorHitPoint != null) {
            shapeRenderer.line(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y, mMirror2.mirrorInterscP.x, mMirror2.mirrorInterscP.y);
        }
        shapeRenderer.end();
    }

    /**
     * The incoming angle is set to the same fixed value on every call because the first beam
     * always comes from (726, 550); only mirror 1's angle changes the result. New angle = 2 ×
     * mirror - 180 - incoming degrees. For comparison, an incoming 0 and a mirror at 45 degrees
     * would give -90, putting the end point at x - 700·sin(-90°) = x + 700 and y + 700·cos(-90°) =
     * y.
     */
    public void getReflectionEndPoint1() {
        rayAngle1 = -0.024287230193195626;

        rayAngle2 = Math.toDegrees(Math.toRadians(mMirror1.getmAngle()));
        rayAngle2 = rayAngle2 - 180.0 + (rayAngle2 - Math.toDegrees(rayAngle1));
        rayAngle2 = Math.toRadians(rayAngle2);
        rayAngle1 = rayAngle2;

        float reflectionEndX = (float) (mMirror1.mirrorInterscPTemp.x - (700 * Math.sin(rayAngle1)));
        float reflectionEndY = (float) (mMirror1.mirrorInterscPTemp.y + (700 * Math.cos(rayAngle1)));

        // The end point becomes mirror 2's incoming end, the segment mirror2RayIntersection tests
        // next.
        if (getWallPointWithFirstMirror(reflectionEndX, reflectionEndY)) {
            mMirror2.mirrorInterscP.x = wallIntersectionPoint1.x;
            mMirror2.mirrorInterscP.y = wallIntersectionPoint1.y;
        } else {
            mMirror2.mirrorInterscP.x = reflectionEndX;
            mMirror2.mirrorInterscP.y = reflectionEndY;
        }
    }

    /**
     * Walls a beam from mirror 1 can reach, tried in this order with the first crossing kept: the
     * wall x = 654 above y 428, the ledge y = 428, the right wall x = 790, the top of the middle
     * ledge y = 310, and the left wall x = 60.
     */
    private boolean getWallPointWithFirstMirror(float x, float y) {

        if (Intersector.intersectSegments(point1, point2, new Vector2(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint1)) {
            return true;
        }
        if (Intersector.intersectSegments(point2, point3, new Vector2(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint1)) {
            return true;
        }
        if (Intersector.intersectSegments(point18, point17, new Vector2(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint1)) {
            return true;
        }
        if (Intersector.intersectSegments(point16, point17, new Vector2(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint1)) {
            return true;
        }
        return Intersector.intersectSegments(point3, point4, new Vector2(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y), new Vector2(x, y), wallIntersectionPoint1);
    }

    /**
     * Tests the segment from mirror 3's hit point, or its end when it was missed, to mirror 4's
     * stored end against mirror 4's polygon. On a hit the hit point is stored and the outgoing
     * beam computed and drawn; on a miss the end point is copied into mirrorInterscPTemp so later
     * readers still get a usable point. A throw is logged and leaves the previous values.
     */
    private void mirror4RayIntersection() {
        try {
            mMirror4.rayMirrorHitPoint = geometry.getIntersection(mMirror4.polypos,
                    mMirror3.mirrorInterscPTemp.x,
                    mMirror3.mirrorInterscPTemp.y,
                    mMirror4.mirrorInterscP.x,
                    mMirror4.mirrorInterscP.y);
            if (mMirror4.rayMirrorHitPoint != null) {
                mMirror4.mirrorInterscPTemp.x = (float) mMirror4.rayMirrorHitPoint.getX();
                mMirror4.mirrorInterscPTemp.y = (float) mMirror4.rayMirrorHitPoint.getY();
                drawFifthRay();
            } else {
                mMirror4.mirrorInterscPTemp.x = mMirror4.mirrorInterscP.x;
                mMirror4.mirrorInterscPTemp.y = mMirror4.mirrorInterscP.y;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On a hit, mirror 3's hit point becomes the start of the next beam and drawFourthRay computes
     * and draws it. On a miss, mirror 4's end and hit points are set to (-100, -100) and (-101,
     * -101), outside the 1024 by 550 world, replacing values left from a frame when mirror 3 was
     * hit.
     */
    private void mirror3RayIntersection() {
        try {
            mMirror3.rayMirrorHitPoint = geometry.getIntersection(mMirror3.polypos,
                    mMirror2.mirrorInterscPTemp.x,
                    mMirror2.mirrorInterscPTemp.y,
                    mMirror3.mirrorInterscP.x,
                    mMirror3.mirrorInterscP.y);

            if (mMirror3.rayMirrorHitPoint != null) {
                mMirror3.mirrorInterscPTemp.x = (float) mMirror3.rayMirrorHitPoint.getX();
                mMirror3.mirrorInterscPTemp.y = (float) mMirror3.rayMirrorHitPoint.getY();
                drawFourthRay();
            } else {
                mMirror3.mirrorInterscPTemp.x = mMirror3.mirrorInterscP.x;
                mMirror3.mirrorInterscPTemp.y = mMirror3.mirrorInterscP.y;
                mMirror4.mirrorInterscP.x = -100;
                mMirror4.mirrorInterscP.y = -100;
                mMirror4.mirrorInterscPTemp.x = -101;
                mMirror4.mirrorInterscPTemp.y = -101;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as mirror3RayIntersection one step earlier: a hit on mirror 2 starts the third beam
     * through drawThiredRay, and a miss moves mirror 3's points outside the world.
     */
    private void mirror2RayIntersection() {
        try {
            mMirror2.rayMirrorHitPoint = geometry.getIntersection(mMirror2.polypos,
                    mMirror1.mirrorInterscPTemp.x,
                    mMirror1.mirrorInterscPTemp.y,
                    mMirror2.mirrorInterscP.x,
                    mMirror2.mirrorInterscP.y);

            if (mMirror2.rayMirrorHitPoint != null) {
                mMirror2.mirrorInterscPTemp.x = (float) mMirror2.rayMirrorHitPoint.getX();
                mMirror2.mirrorInterscPTemp.y = (float) mMirror2.rayMirrorHitPoint.getY();
                drawThiredRay();
            } else {
                mMirror2.mirrorInterscPTemp.x = mMirror2.mirrorInterscP.x;
                mMirror2.mirrorInterscPTemp.y = mMirror2.mirrorInterscP.y;
                mMirror3.mirrorInterscP.x = -100;
                mMirror3.mirrorInterscP.y = -100;
                mMirror3.mirrorInterscPTemp.x = -101;
                mMirror3.mirrorInterscPTemp.y = -101;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first beam always starts at (726, 550) and runs to mirror 1's stored end, (726, 312)
     * unless something changes it. A miss copies that end into mirrorInterscPTemp, which is what
     * drawFirstRay draws to, and moves mirror 2's points outside the world.
     */
    private void mirror1RayIntersection() {
        try {
            mMirror1.rayMirrorHitPoint = geometry.getIntersection(mMirror1.polypos,
                    726,
                    550,
                    mMirror1.mirrorInterscP.x,
                    mMirror1.mirrorInterscP.y);

            if (mMirror1.rayMirrorHitPoint != null) {
                mMirror1.mirrorInterscPTemp.x = (float) mMirror1.rayMirrorHitPoint.getX();
                mMirror1.mirrorInterscPTemp.y = (float) mMirror1.rayMirrorHitPoint.getY();
                drawSecondRay();
            } else {
                mMirror1.mirrorInterscPTemp.x = mMirror1.mirrorInterscP.x;
                mMirror1.mirrorInterscPTemp.y = mMirror1.mirrorInterscP.y;
                mMirror2.mirrorInterscP.x = -100;
                mMirror2.mirrorInterscP.y = -100;
                mMirror2.mirrorInterscPTemp.x = -101;
                mMirror2.mirrorInterscPTemp.y = -101;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * MathUtils.random(int) returns a value from 0 to its argument inclusive, so passing size - 1
     * always gives a valid index; for example with [1, 3, 4] left it returns 0, 1 or 2.
     * allowCompletion lets the running particles finish before the effect is moved and restarted,
     * and the timer is reset only when the chosen treasure is still unfound.
     */
    public void drawStarAnimation() {
        effect.allowCompletion();
        int temp = starAnimPosiArryList.get(MathUtils.random(starAnimPosiArryList.size() - 1));
        starAnimation = temp;
        switch (starAnimation) {
            case 0:
                if (!treasureItem1.treasureFound) {
                    effect.setPosition(90, 380);
                    effect.start();
                    delayStarAnimation = System.currentTimeMillis();
                }
                break;

            case 1:
                if (!treasureItem2.treasureFound) {
                    effect.setPosition(90, 70);
                    effect.start();
                    delayStarAnimation = System.currentTimeMillis();
                }
                break;
            case 2:
                if (!treasureItem3.treasureFound) {
                    effect.setPosition(380, 140);
                    effect.start();
                    delayStarAnimation = System.currentTimeMillis();
                }
                break;
            case 3:
                if (!treasureItem4.treasureFound) {
                    effect.setPosition(740, 200);
                    effect.start();
                    delayStarAnimation = System.currentTimeMillis();
                }
                break;

            // The value 4, treasureItem5, falls through to this default branch.
            default:
                if (!treasureItem5.treasureFound) {
                    effect.setPosition(490, 80);
                    effect.start();
                    delayStarAnimation = System.currentTimeMillis();
                }
                break;
        }
        // Pruning runs after the pick, so an index may still be chosen on the frame its treasure
        // is found. For example with treasures 1 and 3 found, [0, 1, 2, 3, 4] becomes [1, 3, 4].
        updateStarAnimation();
    }

    private void updateStarAnimation() {
        if (treasureItem1.treasureFound)
            starAnimPosiArryList.remove((Integer) 0);
        if (treasureItem2.treasureFound)
            starAnimPosiArryList.remove((Integer) 1);
        if (treasureItem3.treasureFound)
            starAnimPosiArryList.remove((Integer) 2);
        if (treasureItem4.treasureFound)
            starAnimPosiArryList.remove((Integer) 3);
        if (treasureItem5.treasureFound)
            starAnimPosiArryList.remove((Integer) 4);
    }

    /**
     * Draws and advances the hint particles by the frame's delta time; it is called between
     * batch.begin() and batch.end() in drawAfterTransitionOfBg.
     */
    public void starAnimation() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        effect.draw(batch, deltaTime);
    }

    /**
     * Drives a found treasure through its reveal: grow while playing the sound once, shrink back
     * to 1, show at scale 1 with a rotating circle behind it for 2 s, shrink again, then sit in
     * its tray slot (x, y) at the given scale. Unfound treasures are not drawn at all.
     */
    private void drawTreasureItem(TreasureItem treasureItem, float x, float y, float scale, float posX, float posY) {
        if (treasureItem.treasureFound) {
            // Grow phase: scale rises by 0.03 per frame until it exceeds 1.2. The sound plays only
            // on the first frame because isSoundPlayed is set right after.
            if (treasureItem.treasureItemScale <= 1.2 && !treasureItem.isTreasureScale) {
                playPositiveSound(positiveSound, treasureItem.isSoundPlayed);
                if (treasureItem.getScaleX() < 1.2)
                    treasureItem.setScale(treasureItem.treasureItemScale);
                treasureItem.draw(batch);
                treasureItem.treasureItemScale += 0.03f;
                treasureItem.isSoundPlayed = true;
            } else if (treasureItem.treasureItemScale > 1) {
                treasureItem.isTreasureScale = true;
                treasureItem.setScale(treasureItem.treasureItemScale);
                treasureItem.draw(batch);
                treasureItem.treasureItemScale -= 0.03f;
                treasureItem.setTreasureItemTime(System.currentTimeMillis());
            } else if (System.currentTimeMillis() - treasureItem.getTreasureItemTime() < 2000) {
                circularTreasurBg.rotate(-2.0f);
                circularTreasurBg.setPosition(posX, posY);
                circularTreasurBg.draw(batch);
                treasureItem.setScale(1);
                treasureItem.draw(batch);
            } else if (treasureItem.getScaleX() < 0.2f || System.currentTimeMillis() - treasureItem.getTreasureItemTime() >= 2500) {
                treasureItem.setPosition(x, y);
                if (treasureItem.getScaleX() <= scale)
                    treasureItem.setScale(treasureItem.getScaleX() + 0.01f);
                treasureItem.draw(batch, 1);
            } else {
                treasureItem.setScale(treasureItem.getScaleX() - 0.02f);
                circularTreasurBg.rotate(-2.0f);
                circularTreasurBg.setPosition(posX, posY);
                circularTreasurBg.draw(batch);
                treasureItem.draw(batch);
            }
        }
    }

    /**
     * Sets each unfound treasure's flag with Intersector.intersectLinePolygon between a mirror's
     * hit point and a stored end point; a flag already true is never tested again.
     */
    private void treasureFoundCheck1() {

        if (!treasureItem1.treasureFound) {
            treasureItem1.treasureFound = Intersector.intersectLinePolygon(mMirror1.mirrorInterscPTemp, mMirror2.mirrorInterscP, treasure1Poly);
            if (!treasureItem1.treasureFound)
                treasureItem1.treasureFound = Intersector.intersectLinePolygon(mMirror2.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure1Poly);
        }
        if (!treasureItem2.treasureFound) {
            treasureItem2.treasureFound = Intersector.intersectLinePolygon(mMirror2.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure2Poly);
            if (!treasureItem2.treasureFound)
                treasureItem2.treasureFound = Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure2Poly);
        }
        if (!treasureItem3.treasureFound) {
            treasureItem3.treasureFound = Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure3Poly);
        }
        if (!treasureItem4.treasureFound) {
            treasureItem4.treasureFound = Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure5Poly);
            if (!treasureItem4.treasureFound)
                treasureItem4.treasureFound = Intersector.intersectLinePolygon(mMirror4.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure4Poly);
        }
        if (!treasureItem5.treasureFound) {
            treasureItem5.treasureFound = Intersector.intersectLinePolygon(mMirror4.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure4Poly);
        }
    }

    /**
     * Marks treasures found by testing each hit square against particular beam segments, only when
     * the mirror starting that segment is hit: treasure 1 against the beam leaving mirror 1,
     * treasure 2 mirror 2, treasure 3 mirror 3, treasure 4 mirror 3 then mirror 4, and treasure 5
     * mirror 4. A found flag is never cleared.
     */
    private void treasureFoundCheck() throws Exception {
        boolean isTresaure = false;
        if (!treasureItem1.treasureFound) {
            if (mMirror1.rayMirrorHitPoint != null) {
                isTresaure = geometry.isPolyLineIntersect(poly1,
                        mMirror1.mirrorInterscPTemp.x,
                        mMirror1.mirrorInterscPTemp.y,
                        mMirror2.mirrorInterscP.x,
                        mMirror2.mirrorInterscP.y);
                treasureItem1.treasureFound = isTresaure;
            }
        }

        if (!treasureItem2.treasureFound) {
            if (mMirror2.rayMirrorHitPoint != null) {
                treasureItem2.treasureFound = geometry.isPolyLineIntersect(poly2,
                        mMirror2.mirrorInterscPTemp.x,
                        mMirror2.mirrorInterscPTemp.y,
                        mMirror3.mirrorInterscP.x,
                        mMirror3.mirrorInterscP.y);
            }
        }

        if (!treasureItem3.treasureFound) {
            if (mMirror3.rayMirrorHitPoint != null) {
                treasureItem3.treasureFound = geometry.isPolyLineIntersect(poly3,
                        mMirror3.mirrorInterscPTemp.x,
                        mMirror3.mirrorInterscPTemp.y,
                        mMirror4.mirrorInterscP.x,
                        mMirror4.mirrorInterscP.y);
            }
        }

        if (!treasureItem4.treasureFound) {
            if (mMirror3.rayMirrorHitPoint != null) {
                treasureItem4.treasureFound = geometry.isPolyLineIntersect(poly4,
                        mMirror3.mirrorInterscPTemp.x,
                        mMirror3.mirrorInterscPTemp.y,
                        mMirror4.mirrorInterscP.x,
                        mMirror4.mirrorInterscP.y);
                // The second test for treasure 4 uses the beam leaving mirror 4 and needs mirror
                // 4's hit as well, ending at rayEndPointMirror4.
                if (!treasureItem4.treasureFound && mMirror4.rayMirrorHitPoint != null) {
                    treasureItem4.treasureFound = geometry.isPolyLineIntersect(poly4,
                            mMirror4.mirrorInterscPTemp.x,
                            mMirror4.mirrorInterscPTemp.y,
                            rayEndPointMirror4.x,
                            rayEndPointMirror4.y);
                }
            }
        }

        if (!treasureItem5.treasureFound) {
            if (mMirror4.rayMirrorHitPoint != null) {
                treasureItem5.treasureFound = geometry.isPolyLineIntersect(poly5,
                        mMirror4.mirrorInterscPTemp.x,
                        mMirror4.mirrorInterscPTemp.y,
                        rayEndPointMirror4.x,
                        rayEndPointMirror4.y);
            }
        }
    }

    /**
     * Sets the beam line width and the main camera's projection, then draws the first beam inside
     * its own ShapeRenderer pass; blending is turned off again afterwards.
     */
    private void drawRayLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl20.glLineWidth(lineWidth / camera.zoom);

        camera.update();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);
        drawFirstRay();
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Runs from the fixed entry point to mirror 1's hit point, or to its stored end when it was
     * missed, since mirror1RayIntersection copies the end into mirrorInterscPTemp in that case.
     */
    public void drawFirstRay() {
        shapeRenderer.setColor(1.0f, 1.0f, 0, 1.0f);
        shapeRenderer.line(726, 550, mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y);
    }

    /**
     * soundPlayed is a copy of the caller's flag, so the caller must set isSoundPlayed itself, as
     * drawTreasureItem does on the same frame.
     */
    public void playPositiveSound(Sound sound, boolean soundPlayed) {
        if (!soundPlayed)
            MediaHelper.playSoundWithSpeech(sound, "cbse_g08_s02_l16_t01_sc01_magic_01", 0.8f);
    }

    /**
     * Draws the intro background through intoCamera and the boat through camera. Each frame the
     * zoom drops by 0.001 and the view moves 0.08 up while zoom is at least 0.22: from the default
     * zoom of 1 that is about 780 frames and a shift of about 62 world units, after which the view
     * holds still.
     */
    private void showIntro() {
        intoCamera.update();
        introSpriteBatch.setProjectionMatrix(intoCamera.combined);
        introSpriteBatch.begin();
        introSpriteBatch.draw(textureInroBg, 0, 0);
        introSpriteBatch.end();

        if (intoCamera.zoom >= .22) {
            intoCamera.zoom -= .001f;
            intoCamera.translate(0, 0.08f, 0);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(boatSprite, 250, -10);
        batch.end();
    }

    /**
     * Draws each puzzle mirror at its position, rotated about its region centre by its angle, then
     * the handles and locks; this must run inside an open batch.
     */
    private void rotateMirror() {

        batch.draw(mMirror1.mirrTextureRegion, mMirror1.getmMirrorX(), mMirror1.getmMirrorY(),
                mMirror1.mirrTextureRegion.getRegionWidth() / 2, mMirror1.mirrTextureRegion.getRegionHeight() / 2,
                mMirror1.mirrTextureRegion.getRegionWidth(), mMirror1.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror1.getmAngle());

        batch.draw(mMirror2.mirrTextureRegion, mMirror2.getmMirrorX(), mMirror2.getmMirrorY(),
                mMirror2.mirrTextureRegion.getRegionWidth() / 2, mMirror2.mirrTextureRegion.getRegionHeight() / 2,
                mMirror2.mirrTextureRegion.getRegionWidth(), mMirror2.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror2.getmAngle());

        batch.draw(mMirror3.mirrTextureRegion, mMirror3.getmMirrorX(), mMirror3.getmMirrorY(),
                mMirror3.mirrTextureRegion.getRegionWidth() / 2, mMirror3.mirrTextureRegion.getRegionHeight() / 2,
                mMirror3.mirrTextureRegion.getRegionWidth(), mMirror3.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror3.getmAngle());

        batch.draw(mMirror4.mirrTextureRegion, mMirror4.getmMirrorX(), mMirror4.getmMirrorY(),
                mMirror4.mirrTextureRegion.getRegionWidth() / 2, mMirror4.mirrTextureRegion.getRegionHeight() / 2,
                mMirror4.mirrTextureRegion.getRegionWidth(), mMirror4.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror4.getmAngle());

        drawGizmo();
    }

    /**
     * Draws the wooden and paper pieces the same way as the puzzle mirrors, followed by their
     * handles; this must run inside an open batch.
     */
    private void drawWoodenMirror() {

        batch.draw(woodenMirror.mirrTextureRegion, woodenMirror.getmMirrorX(), woodenMirror.getmMirrorY(),
                woodenMirror.mirrTextureRegion.getRegionWidth() / 2, woodenMirror.mirrTextureRegion.getRegionHeight() / 2,
                woodenMirror.mirrTextureRegion.getRegionWidth(), woodenMirror.mirrTextureRegion.getRegionHeight(), 1, 1, woodenMirror.getmAngle());

        batch.draw(paperMirror.mirrTextureRegion, paperMirror.getmMirrorX(), paperMirror.getmMirrorY(),
                paperMirror.mirrTextureRegion.getRegionWidth() / 2, paperMirror.mirrTextureRegion.getRegionHeight() / 2,
                paperMirror.mirrTextureRegion.getRegionWidth(), paperMirror.mirrTextureRegion.getRegionHeight(), 1, 1, paperMirror.getmAngle());

        drawWoodenGizmo();
    }

    /**
     * Empty: the cameras keep the fixed 1024 by 550 world, and the touch handlers scale by the
     * current screen size on every event.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Frees what create allocated. The atlas owns the textures behind every region cut from it
     * (mirrors, handle, lock, boat, circle and treasures), while the two background textures were
     * loaded on their own and are freed through their sprites.
     */
    @Override
    public void dispose() {
        batch.dispose();
        introSpriteBatch.dispose();
        backgroundMusic.dispose();
        introMusic1.dispose();
        introMusic2.dispose();
        wellDoneMusic.dispose();
        positiveSound.dispose();
        atlas.dispose();
        textureBg.getTexture().dispose();
        textureInroBg.getTexture().dispose();
        shapeRenderer.dispose();
        bitmapFont.dispose();
        effect.dispose();
    }

    /**
     * Keys are not handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Scales the touch to world units and flips y; for example on a 2048 by 1100 screen a touch at
     * (1024, 100) gives x = 512 and y = 50, so world height h - y = 500. The blocks run in order,
     * so when a touch lands on several mirrors the last unlocked one wins and clears the others'
     * flags. Always returns true, consuming the event.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        int x = (int) (w / Gdx.graphics.getWidth() * screenX);
        int y = (int) (h / Gdx.graphics.getHeight() * screenY);

        //mirror1
        firstMirror:
        if (isIntroSound2Finish) {

            // Pressing the mirror body starts a drag and moves the mirror to the touch at once;
            // pressing its handle area instead sets the angle from the touch and prepares the
            // rotation state that touchDragged continues.
            if (mMirror1.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(mMirror1.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror1);
                ViewHelper.updateMirrorY(mMirror1.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror1);
                mMirror1.DRAG_FLAG = true;
                mMirror1.ROTATE_FLAG = false;
            } else if (mMirror1.isMirrorRotatable(x, h - y)) {
                mMirror1.setmAngle(mMirror1.getAngle1(x, h - y));
                mMirror1.calculatePropotationOfRotation();
                mMirror1.ROTATE_FLAG = true;
                mMirror1.DRAG_FLAG = false;
            } else {
                // Leaving the labelled block skips the flag clearing below, so a touch that misses
                // this mirror does not cancel another mirror's drag or rotation.
                break firstMirror;
            }

            mMirror2.DRAG_FLAG = false;
            mMirror2.ROTATE_FLAG = false;
            mMirror3.DRAG_FLAG = false;
            mMirror3.ROTATE_FLAG = false;
            mMirror4.DRAG_FLAG = false;
            mMirror4.ROTATE_FLAG = false;
        }

        //mirror2
        secondMirror:
        if (treasureItem1.treasureFound) {
            if (mMirror2.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(mMirror2.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror2);
                ViewHelper.updateMirrorY(mMirror2.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror2);
                mMirror2.DRAG_FLAG = true;
                mMirror2.ROTATE_FLAG = false;
            } else if (mMirror2.isMirrorRotatable(x, h - y)) {
                mMirror2.setmAngle(mMirror2.getAngle1(x, h - y));
                mMirror2.calculatePropotationOfRotation();
                mMirror2.ROTATE_FLAG = true;
                mMirror2.DRAG_FLAG = false;
            } else {
                break secondMirror;
            }
            mMirror1.DRAG_FLAG = false;
            mMirror1.ROTATE_FLAG = false;
            mMirror3.DRAG_FLAG = false;
            mMirror3.ROTATE_FLAG = false;
            mMirror4.DRAG_FLAG = false;
            mMirror4.ROTATE_FLAG = false;
        }

        //mirror3
        thirdMirror:
        if (treasureItem2.treasureFound) {
            if (mMirror3.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(mMirror3.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror3);
                ViewHelper.updateMirrorY(mMirror3.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror3);
                mMirror3.DRAG_FLAG = true;
                mMirror3.ROTATE_FLAG = false;
            } else if (mMirror3.isMirrorRotatable(x, h - y)) {
                mMirror3.setmAngle(mMirror3.getAngle1(x, h - y));
                mMirror3.calculatePropotationOfRotation();
                mMirror3.ROTATE_FLAG = true;
                mMirror3.DRAG_FLAG = false;
            } else {
                break thirdMirror;
            }
            mMirror1.DRAG_FLAG = false;
            mMirror1.ROTATE_FLAG = false;
            mMirror2.DRAG_FLAG = false;
            mMirror2.ROTATE_FLAG = false;
            mMirror4.DRAG_FLAG = false;
            mMirror4.ROTATE_FLAG = false;
        }

        //mirror4
        fourthMirror:
        if (treasureItem3.treasureFound) {
            if (mMirror4.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(mMirror4.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror4);
                ViewHelper.updateMirrorY(mMirror4.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror4);
                mMirror4.DRAG_FLAG = true;
                mMirror4.ROTATE_FLAG = false;
            } else if (mMirror4.isMirrorRotatable(x, h - y)) {
                mMirror4.setmAngle(mMirror4.getAngle1(x, h - y));
                mMirror4.calculatePropotationOfRotation();
                mMirror4.ROTATE_FLAG = true;
                mMirror4.DRAG_FLAG = false;
            } else {
                break fourthMirror;
            }
            mMirror1.DRAG_FLAG = false;
            mMirror1.ROTATE_FLAG = false;
            mMirror2.DRAG_FLAG = false;
            mMirror2.ROTATE_FLAG = false;
            mMirror3.DRAG_FLAG = false;
            mMirror3.ROTATE_FLAG = false;
        }

        // Wooden scene pieces take touches only after allTreasureFound is set. A touch that hits
        // the wooden piece but misses the paper returns early at the else branch, so the wooden
        // flags stay; if the paper is hit too, the wooden flags are cleared afterwards and the
        // paper wins.
        if (allTreasureFound) {

            if (woodenMirror.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(woodenMirror.mirrTextureRegion.getRegionWidth(), 0.5f, x, woodenMirror);
                ViewHelper.updateMirrorY(woodenMirror.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, woodenMirror);
                woodenMirror.DRAG_FLAG = true;
                woodenMirror.ROTATE_FLAG = false;
                paperMirror.DRAG_FLAG = false;
                paperMirror.ROTATE_FLAG = false;
            } else if (woodenMirror.isMirrorRotatable(x, h - y)) {
                woodenMirror.setmAngle(woodenMirror.getAngle1(x, h - y));
                woodenMirror.calculatePropotationOfRotation();
                woodenMirror.ROTATE_FLAG = true;
                woodenMirror.DRAG_FLAG = false;
                paperMirror.DRAG_FLAG = false;
                paperMirror.ROTATE_FLAG = false;
            }

            if (paperMirror.isMirrorDraggable(x, h - y)) {
                ViewHelper.updateMirrorX(paperMirror.mirrTextureRegion.getRegionWidth(), 0.5f, x, paperMirror);
                ViewHelper.updateMirrorY(paperMirror.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, paperMirror);
                paperMirror.DRAG_FLAG = true;
                paperMirror.ROTATE_FLAG = false;
            } else if (paperMirror.isMirrorRotatable(x, h - y)) {
                paperMirror.setmAngle(paperMirror.getAngle1(x, h - y));
                paperMirror.calculatePropotationOfRotation();
                paperMirror.ROTATE_FLAG = true;
                paperMirror.DRAG_FLAG = false;
            } else {
                return true;
            }
            woodenMirror.DRAG_FLAG = false;
            woodenMirror.ROTATE_FLAG = false;
        }

        return true;
    }

    /**
     * Ends every drag and rotation and records each current angle as the previous angle, the
     * starting point for the next rotation. Returns false, so the release is not marked as
     * handled.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        mMirror1.DRAG_FLAG = false;
        mMirror1.ROTATE_FLAG = false;
        mMirror1.setmPrevAngle(mMirror1.getmAngle());

        mMirror2.DRAG_FLAG = false;
        mMirror2.ROTATE_FLAG = false;
        mMirror2.setmPrevAngle(mMirror2.getmAngle());

        mMirror3.DRAG_FLAG = false;
        mMirror3.ROTATE_FLAG = false;
        mMirror3.setmPrevAngle(mMirror3.getmAngle());

        mMirror4.DRAG_FLAG = false;
        mMirror4.ROTATE_FLAG = false;
        mMirror4.setmPrevAngle(mMirror4.getmAngle());

        if (allTreasureFound) {
            woodenMirror.DRAG_FLAG = false;
            woodenMirror.ROTATE_FLAG = false;
            woodenMirror.setmPrevAngle(woodenMirror.getmAngle());

            paperMirror.DRAG_FLAG = false;
            paperMirror.ROTATE_FLAG = false;
            paperMirror.setmPrevAngle(paperMirror.getmAngle());
        }
        return false;
    }

    /**
     * Applies the drag to whichever mirrors have a flag set. Positions outside x 20 to 1004 or
     * flipped y 10 to 540 are ignored entirely, so a mirror cannot be dragged to the screen edge;
     * for example a drag at world x 1010 changes nothing.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int x = (int) (w / Gdx.graphics.getWidth() * screenX);
        int y = (int) (h / Gdx.graphics.getHeight() * screenY);

        if (x < 20 || x > 1004) ;
        else if (h - y < 10 || h - y > 540) ;
        else {
            if (mMirror1.DRAG_FLAG) {
                ViewHelper.updateMirrorX(mMirror1.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror1);
                ViewHelper.updateMirrorY(mMirror1.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror1);
            } else if (mMirror1.ROTATE_FLAG) {
                // The angle under the finger plus the mirror's stored remainder, so the mirror
                // keeps its offset from the grab point instead of snapping to the finger.
                float currentAngle = mMirror1.getAngle1(x, h - y);
                currentAngle += mMirror1.getmRemainAngle();
                mMirror1.setmAngle(currentAngle);
            }
            // The bounds are rebuilt on every accepted drag event for all four mirrors, whether or
            // not each one moved, so later hit tests match the current position and angle.
            mMirror1.setRectBound(8, 61, mMirror1.getmAngle(), h);

            if (mMirror2.DRAG_FLAG) {
                ViewHelper.updateMirrorX(mMirror2.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror2);
                ViewHelper.updateMirrorY(mMirror2.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror2);
            } else if (mMirror2.ROTATE_FLAG) {
                float currentAngle = mMirror2.getAngle1(x, h - y);
                currentAngle += mMirror2.getmRemainAngle();
                mMirror2.setmAngle(currentAngle);
            }
            mMirror2.setRectBound(8, 61, mMirror2.getmAngle(), h);

            if (mMirror3.DRAG_FLAG) {
                ViewHelper.updateMirrorX(mMirror3.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror3);
                ViewHelper.updateMirrorY(mMirror3.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror3);
            } else if (mMirror3.ROTATE_FLAG) {
                float currentAngle = mMirror3.getAngle1(x, h - y);
                currentAngle += mMirror3.getmRemainAngle();
                mMirror3.setmAngle(currentAngle);
            }
            mMirror3.setRectBound(8, 61, mMirror3.getmAngle(), h);

            if (mMirror4.DRAG_FLAG) {
                ViewHelper.updateMirrorX(mMirror4.mirrTextureRegion.getRegionWidth(), 0.5f, x, mMirror4);
                ViewHelper.updateMirrorY(mMirror4.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, mMirror4);
            } else if (mMirror4.ROTATE_FLAG) {
                float currentAngle = mMirror4.getAngle1(x, h - y);
                currentAngle += mMirror4.getmRemainAngle();
                mMirror4.setmAngle(currentAngle);
            }
            mMirror4.setRectBound(8, 61, mMirror4.getmAngle(), h);


            // The wooden and paper pieces follow the same drag and rotate rules, only once
            // allTreasureFound is set.
            if (allTreasureFound) {

                if (woodenMirror.DRAG_FLAG) {
                    ViewHelper.updateMirrorX(woodenMirror.mirrTextureRegion.getRegionWidth(), 0.5f, x, woodenMirror);
                    ViewHelper.updateMirrorY(woodenMirror.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, woodenMirror);
                } else if (woodenMirror.ROTATE_FLAG) {
                    float currentAngle = woodenMirror.getAngle1(x, h - y);
                    currentAngle += woodenMirror.getmRemainAngle();
                    woodenMirror.setmAngle(currentAngle);
                }
                woodenMirror.setRectBound(8, 61, woodenMirror.getmAngle(), h);

                if (paperMirror.DRAG_FLAG) {
                    ViewHelper.updateMirrorX(paperMirror.mirrTextureRegion.getRegionWidth(), 0.5f, x, paperMirror);
                    ViewHelper.updateMirrorY(paperMirror.mirrTextureRegion.getRegionHeight(), 0.5f, h - y, paperMirror);
                } else if (paperMirror.ROTATE_FLAG) {
                    float currentAngle = paperMirror.getAngle1(x, h - y);
                    currentAngle += paperMirror.getmRemainAngle();
                    paperMirror.setmAngle(currentAngle);
                }
                paperMirror.setRectBound(8, 61, paperMirror.getmAngle(), h);
            }
        }
        return true;
    }

    /**
     * Mouse movement, scrolling and cancelled touches are not handled.
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
    	return false;
    }
}
