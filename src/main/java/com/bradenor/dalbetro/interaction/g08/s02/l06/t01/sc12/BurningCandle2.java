/*
 * Plays a timed animation of a candle burning in a jar that is closed at the bottom and open at
 * the top, as a libGDX Screen. show() sets up a fixed 960 by 540 camera and a Stage that shares
 * it. It then resets the position and alpha of many static sprites held by AssestLoad, creates
 * hidden caption labels and a close button, starts music and finally calls startTween().
 * startTween() queues one Universal Tween Engine timeline on the shared AssestLoad.tweenManager.
 * Each frame, render() advances that manager, draws every sprite through the shared
 * BurningCandle12.batch and then draws the stage on top.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.platform.GameScreenshot;
import app.util2.MediaHelper;

/**
 * State lives partly in these fields and partly in static members of AssestLoad and
 * BurningCandle12, so show() must run before render(), which reads orthoCamera and stage.
 */
public class BurningCandle2 implements Screen {

    private OrthographicCamera orthoCamera;
    /**
     * Solid-colour sprites built in show() from pixmaps: a full 960 by 540 backdrop and two panels
     * that sit one above the other.
     */
    private Sprite firstTransparentSprite, upBgSprite, downBgSprite;
    private Stage stage;
    /**
     * openLabel is never faded and stays visible the whole time, while openFlameLabel starts at
     * alpha 0 and is faded and moved by the last step of the timeline.
     */
    private Label openLabel, openFlameLabel;
    /**
     * Caption labels whose alpha is zeroed in show(); each one is tweened alongside its matching
     * arrow and box sprite.
     */
    private Label hotCarbondioxydBoxLabel, airCarryingBoxLabel, oxygenBroughtLabel;
    /**
     * Total seconds accumulated across frames, not the last frame's delta; it picks the looping
     * flame keyframe and is not reset in show().
     */
    private float deltaTime;

    /**
     * Builds the whole animation as one sequence: a 2 second wait, a parallel group for the rising
     * gases, a 0.5 second wait, then a second parallel group for captions, boxes and oxygen.
     */
    private void startTween() {

        // In a sequence, children run one after another, so each pause delays everything pushed
        // after it.
        Timeline timeline = Timeline.createSequence();
        Tween tween;
        timeline.pushPause(2);
        {
            // Children of a parallel group start together, and the group ends when its longest
            // child ends, so the four 0.6 second arrow tweens set the minimum length here.
            timeline.beginParallel();
            tween = Tween.to(AssestLoad.redArrSprite211, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.redArrSprite212, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.redArrSprite221, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.redArrSprite222, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);

            // For each index from 13 to 20, a type-5 tween to 1 is paired with a helper call whose
            // coordinates are the sprite's show() position plus 20 in y; for example, index 13
            // starts at (446, 246) and is given (446, 266).
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(13), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 13, 1, 0.4f, 446, 266, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(14), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 14, 1, 0.4f, 494, 266, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(15), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 15, 1, 0.4f, 420, 282, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(16), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 16, 1, 0.4f, 524, 286, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(17), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 17, 1, 0.4f, 474, 293, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(18), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 18, 1, 0.4f, 484, 322, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(19), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 19, 1, 0.4f, 504, 362, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(20), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 20, 1, 0.4f, 474, 362, timeline);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(21), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            // Index 21 gets its movement as a direct type-1 tween instead of the helper: it goes
            // from its show() position (482, 372) to (482, 392), the same 20 unit rise.
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(21), 1, 0.4f);
            tween.target(482, 392);
            timeline.push(tween);
        }
        // Closes the first parallel group, so the following 0.5 second pause only begins once
        // every gas tween in it has finished.
        timeline.end();
        timeline.pushPause(0.5f);
        {
            // Second parallel group; every tween pushed from here on until start() belongs to it.
            timeline.beginParallel();
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(22), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(23), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(24), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(25), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);

            // Background CO2 sprites 4 to 7, positioned in the upper area of the scene by show().
            tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(4), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(5), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(6), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(7), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);

            // First callout: caption label, arrow1Sprite1 and the box sprite, all at positions set
            // near (650, 346) in show().
            tween = Tween.to(hotCarbondioxydBoxLabel, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.arrow1Sprite1, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.hotCarbondioxydBoxSprite, 5, 0.2f);
            tween.target(1);
            // The box tween goes through DrawHelper.addTweenWithPause instead of a plain push; the
            // three callout boxes are given 2.5, 5.0 and 12.0 as the pause value in turn.
            DrawHelper.addTweenWithPause(timeline, tween, 2.5f);

            // Green arrows, placed at the jar's lower corners (y 90) and near the top (y 364) in
            // show().
            tween = Tween.to(AssestLoad.greenArrSprite211, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.greenArrSprite212, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.greenArrSprite221, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.greenArrSprite222, 5, 0.6f);
            tween.target(1);
            timeline.push(tween);

            // Small O2 sprites 5 to 12, matching the eight positions and zeroed alphas set in
            // show().
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(5), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(6), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(7), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(8), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(9), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(10), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(11), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.smallO2ArraySprites.get(12), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);

            tween = Tween.to(AssestLoad.bigO2ArraySprites.get(6), 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            // Second callout, on the left side of the scene: caption, arrow2Sprite2 and
            // airCarryingBoxSprite2.
            tween = Tween.to(airCarryingBoxLabel, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.arrow2Sprite2, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.airCarryingBoxSprite2, 5, 0.2f);
            tween.target(1);
            DrawHelper.addTweenWithPause(timeline, tween, 5.0f);

            // Third callout: caption, arrow2Sprite3 and the oxygenBroughtInSprite box, which
            // show() stretches to 1.2 times its width.
            tween = Tween.to(oxygenBroughtLabel, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.arrow2Sprite3, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.oxygenBroughtInSprite, 5, 0.2f);
            tween.target(1);
            DrawHelper.addTweenWithPause(timeline, tween, 12.0f);

            // The label and box are first tweened to 1 and then moved up together.
            tween = Tween.to(openFlameLabel, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            tween = Tween.to(AssestLoad.flameTypeBox2Sprite, 5, 0.4f);
            tween.target(1);
            timeline.push(tween);
            // The label moves from (410, 400) to (410, 450) and the box from (400, 378) to (400,
            // 428). Both rise by 50, so the label keeps its offset of +10, +22 from the box.
            SpriteHelper.tweenLabel(openFlameLabel, 1, 0.4f, 410, 450, timeline);
            ViewHelper.tweenSprite(AssestLoad.flameTypeBox2Sprite, 1, 0.4f, 400, 428, timeline);
        }


        // Nothing moves until render() calls update on this shared manager, which it does every
        // frame.
        timeline.start(AssestLoad.tweenManager);
    }


    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float arg0) {
        // Summed so the flame animation loops over total time instead of restarting each frame.
        deltaTime += Gdx.graphics.getDeltaTime();
        // Advances every tween on the shared manager, including any started by other screens that
        // use it.
        AssestLoad.tweenManager.update(Gdx.graphics.getDeltaTime());

        // Makes the batch draw in this camera's 960 by 540 world units, matching the positions set
        // in show().
        BurningCandle12.batch.setProjectionMatrix(orthoCamera.combined);
        // Lets stage actors such as the close button update their pressed state and actions before
        // drawing.
        stage.act(Gdx.graphics.getDeltaTime());

        // Draw order sets layering: backdrop and panels first, then jar and candle, smoke, flame,
        // arrows, boxes and gas sprites, with each later sprite drawn over earlier ones.
        BurningCandle12.batch.begin();
        firstTransparentSprite.draw(BurningCandle12.batch);
        upBgSprite.draw(BurningCandle12.batch);
        downBgSprite.draw(BurningCandle12.batch);
        AssestLoad.candle2Sprite2.draw(BurningCandle12.batch);
        AssestLoad.jar2Sprite2.draw(BurningCandle12.batch);

        // The particle effect is updated and drawn in one call using this frame's delta.
        AssestLoad.smokeEffect2.draw(BurningCandle12.batch, Gdx.graphics.getDeltaTime());
        //flame
        BurningCandle12.batch.draw(AssestLoad.secondCandleAnimation.getKeyFrame(deltaTime, true), 460, 234);
        // Every sprite below is drawn each frame whatever its alpha, so the ones zeroed in show()
        // show nothing while their alpha stays 0.
        AssestLoad.redArrSprite211.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite212.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite221.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite222.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite211.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite212.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite221.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite222.draw(BurningCandle12.batch);
        AssestLoad.flameTypeBox2Sprite.draw(BurningCandle12.batch);
        AssestLoad.arrow1Sprite1.draw(BurningCandle12.batch);
        AssestLoad.arrow2Sprite2.draw(BurningCandle12.batch);
        AssestLoad.arrow2Sprite3.draw(BurningCandle12.batch);
        AssestLoad.hotCarbondioxydBoxSprite.draw(BurningCandle12.batch);
        AssestLoad.airCarryingBoxSprite2.draw(BurningCandle12.batch);
        AssestLoad.oxygenBroughtInSprite.draw(BurningCandle12.batch);
        // Big O2 sprite 6, placed at (330, 408) in show().
        AssestLoad.bigO2ArraySprites.get(6).draw(BurningCandle12.batch);


        AssestLoad.smallO2ArraySprites.get(5).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(6).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(7).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(8).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(9).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(10).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(11).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(12).draw(BurningCandle12.batch);

        AssestLoad.bgCO2ArraySprites.get(4).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(5).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(6).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(7).draw(BurningCandle12.batch);

        // CO2 sprites 13 to 21 are the ones moved 20 units up by the first timeline group.
        AssestLoad.smallCO2ArraySprites.get(13).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(14).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(15).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(16).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(17).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(18).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(19).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(20).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(21).draw(BurningCandle12.batch);

        // CO2 sprites 22 to 25 are only tweened to 1 and never moved.
        AssestLoad.smallCO2ArraySprites.get(22).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(23).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(24).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(25).draw(BurningCandle12.batch);
        // The batch must end before stage.draw(), since a Stage built with no arguments draws with
        // its own batch and two batches cannot be open at once.
        BurningCandle12.batch.end();
        stage.draw();
        // One-shot flag: it is cleared before the screenshot is queued, so only one capture is
        // taken each time another part sets it.
        if(MediaHelper.loadingFlag){
            MediaHelper.loadingFlag = false;
            // The capture runs from the application's runnable queue on the render thread after
            // this call returns, once the frame above has been drawn.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    GameScreenshot.saveScreen();
                }
            });
        }

    }

    @Override
    public void resize(int arg0, int arg1) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // World size is fixed at 960 by 540 units, so all positions below are in this space.
        orthoCamera = new OrthographicCamera(960, 540);
        // Centring the camera at (480, 270) puts world (0, 0) at the bottom-left corner of the
        // view.
        orthoCamera.position.set(960 / 2, 540 / 2, 0f);
        orthoCamera.update();

        stage = new Stage();
        // The stage is given the same camera so its labels and button share coordinates with the
        // batch-drawn sprites.
        stage.getViewport().setCamera(orthoCamera);

        Color c = new Color(0.047058824f, 0.050980393f, 0.05882353f, 1f);
        // Full-screen backdrop drawn first each frame, beneath everything else.
        firstTransparentSprite = new Sprite(AssestLoad.createPixmap(960, 540, c, 1));
        firstTransparentSprite.setPosition(0, 0);
        firstTransparentSprite.setOrigin(960 / 2, 540 / 2);

        c = new Color(0.20392157f, 0.24705882f, 0.29411766f, 1f);
        upBgSprite = new Sprite(AssestLoad.createPixmap(900, 375, c, 1));
        // Upper panel covers y 145 to 520 and x 30 to 930, leaving a 30 unit margin on the sides.
        upBgSprite.setPosition(30, 145);
        // The origin only affects rotation and scaling, neither of which is applied to these
        // panels.
        upBgSprite.setOrigin(960 / 2, 540 / 2);

        c = new Color(0.08235294f, 0.11764706f, 0.13725491f, 1f);
        downBgSprite = new Sprite(AssestLoad.createPixmap(900, 125, c, 1));
        // Lower panel covers y 20 to 145, ending exactly where the upper panel begins.
        downBgSprite.setPosition(30, 20);
        downBgSprite.setOrigin(960 / 2, 540 / 2);

        // The shared smoke effect is repositioned and restarted on each showing, just above the
        // candle at (464, 122).
        AssestLoad.smokeEffect2.setPosition(478, 252);
        AssestLoad.smokeEffect2.allowCompletion();
        AssestLoad.smokeEffect2.start();

        AssestLoad.jar2Sprite2.setPosition(372, 118);
        AssestLoad.candle2Sprite2.setPosition(464, 122);


        // These AssestLoad sprites are static and shared, so both position and alpha are reset
        // here, undoing whatever an earlier run of the timeline left on them.
        AssestLoad.bigO2ArraySprites.get(6).setPosition(330, 408);
        AssestLoad.bigO2ArraySprites.get(6).setAlpha(0);

        AssestLoad.smallO2ArraySprites.get(5).setPosition(430, 218);
        AssestLoad.smallO2ArraySprites.get(6).setPosition(426, 248);
        AssestLoad.smallO2ArraySprites.get(7).setPosition(500, 218);
        AssestLoad.smallO2ArraySprites.get(8).setPosition(316, 376);
        AssestLoad.smallO2ArraySprites.get(9).setPosition(360, 378);
        AssestLoad.smallO2ArraySprites.get(10).setPosition(584, 388);
        AssestLoad.smallO2ArraySprites.get(11).setPosition(560, 418);
        AssestLoad.smallO2ArraySprites.get(12).setPosition(604, 422);

        AssestLoad.smallO2ArraySprites.get(5).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(6).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(7).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(8).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(9).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(10).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(11).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(12).setAlpha(0);

        AssestLoad.bgCO2ArraySprites.get(4).setPosition(434, 342);
        AssestLoad.bgCO2ArraySprites.get(5).setPosition(354, 452);
        AssestLoad.bgCO2ArraySprites.get(6).setPosition(564, 462);
        AssestLoad.bgCO2ArraySprites.get(7).setPosition(594, 446);

        AssestLoad.bgCO2ArraySprites.get(4).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(5).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(6).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(7).setAlpha(0);

        // Start positions for CO2 sprites 13 to 21; the timeline's targets for them are these
        // values plus 20 in y.
        AssestLoad.smallCO2ArraySprites.get(13).setPosition(446, 246);
        AssestLoad.smallCO2ArraySprites.get(14).setPosition(494, 246);
        AssestLoad.smallCO2ArraySprites.get(15).setPosition(420, 262);
        AssestLoad.smallCO2ArraySprites.get(16).setPosition(524, 266);
        AssestLoad.smallCO2ArraySprites.get(17).setPosition(474, 273);
        AssestLoad.smallCO2ArraySprites.get(18).setPosition(484, 302);
        AssestLoad.smallCO2ArraySprites.get(19).setPosition(504, 342);
        AssestLoad.smallCO2ArraySprites.get(20).setPosition(474, 342);
        AssestLoad.smallCO2ArraySprites.get(21).setPosition(482, 372);


        AssestLoad.smallCO2ArraySprites.get(22).setPosition(444, 392);
        AssestLoad.smallCO2ArraySprites.get(23).setPosition(384, 422);
        AssestLoad.smallCO2ArraySprites.get(24).setPosition(334, 452);
        AssestLoad.smallCO2ArraySprites.get(25).setPosition(614, 492);

        AssestLoad.smallCO2ArraySprites.get(13).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(14).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(15).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(16).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(17).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(18).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(19).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(20).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(21).setAlpha(0);

        AssestLoad.smallCO2ArraySprites.get(22).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(23).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(24).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(25).setAlpha(0);

        // Red arrows sit in pairs at y 288 and y 378, and all start hidden.
        AssestLoad.redArrSprite211.setPosition(436, 288);
        AssestLoad.redArrSprite211.setAlpha(0);
        AssestLoad.redArrSprite212.setPosition(496, 288);
        AssestLoad.redArrSprite212.setAlpha(0);
        AssestLoad.redArrSprite221.setPosition(416, 378);
        AssestLoad.redArrSprite221.setAlpha(0);
        AssestLoad.redArrSprite222.setPosition(506, 378);
        AssestLoad.redArrSprite222.setAlpha(0);
        AssestLoad.greenArrSprite211.setPosition(350, 90);
        AssestLoad.greenArrSprite211.setAlpha(0);
        AssestLoad.greenArrSprite212.setPosition(540, 90);
        AssestLoad.greenArrSprite212.setAlpha(0);
        AssestLoad.greenArrSprite221.setPosition(374, 364);
        AssestLoad.greenArrSprite221.setAlpha(0);
        AssestLoad.greenArrSprite222.setPosition(544, 364);
        AssestLoad.greenArrSprite222.setAlpha(0);


        AssestLoad.arrow1Sprite1.setPosition(530, 356);
        AssestLoad.arrow1Sprite1.setAlpha(0);

        AssestLoad.arrow2Sprite2.setPosition(202, 380);
        AssestLoad.arrow2Sprite2.setAlpha(0);


        AssestLoad.arrow2Sprite3.setPosition(240, 270);
        AssestLoad.arrow2Sprite3.setAlpha(0);

        AssestLoad.hotCarbondioxydBoxSprite.setPosition(650, 346);
        AssestLoad.hotCarbondioxydBoxSprite.setAlpha(0);

        AssestLoad.airCarryingBoxSprite2.setPosition(130, 396);
        AssestLoad.airCarryingBoxSprite2.setAlpha(0);

        AssestLoad.oxygenBroughtInSprite.setPosition(80, 256);
        // The box is widened to 1.2 times its width while its height stays at 1.
        AssestLoad.oxygenBroughtInSprite.setScale(1.2f, 1f);
        AssestLoad.oxygenBroughtInSprite.setAlpha(0);

        // Setting getColor().a changes the actor's own colour in place, which hides the label
        // until its tween runs.
        hotCarbondioxydBoxLabel = new Label("Hot carbon dioxide and \nwater vapour rise upwards", AssestLoad.labeStyle16Flame);
        hotCarbondioxydBoxLabel.setPosition(664, 358);
        hotCarbondioxydBoxLabel.getColor().a = 0;


        airCarryingBoxLabel = new Label("Oxygen-rich \nair rushes in ", AssestLoad.labeStyle16Flame);
        airCarryingBoxLabel.setPosition(164, 406);
        airCarryingBoxLabel.getColor().a = 0;

        oxygenBroughtLabel = new Label("Oxygen entering is not enough to \nburn the wax vapour completely", AssestLoad.labeStyle16Flame);
        oxygenBroughtLabel.setPosition(71, 270);
        oxygenBroughtLabel.getColor().a = 0;


        openFlameLabel = new Label("Burns with a smoky, \nflickering flame", AssestLoad.labeStyle16Flame);
        openFlameLabel.setPosition(410, 400);
        openFlameLabel.getColor().a = 0;


        // Uses labeStyle18, not the flame style, and has no alpha reset, so it shows from the
        // first frame.
        openLabel = new Label("Closed at the bottom \nbut open at the top", AssestLoad.labeStyle18);
        openLabel.setPosition(400, 26);

        AssestLoad.flameTypeBox2Sprite.setPosition(400, 378);
        AssestLoad.flameTypeBox2Sprite.setAlpha(0);

        // The two drawables are the button's up and pressed images.
        Button closeBtn = new Button(new SpriteDrawable(AssestLoad.closeBtnSprite), new SpriteDrawable(AssestLoad.closetouchBtnSprite));
        closeBtn.setPosition(874, 464);
        stage.addActor(closeBtn);
        stage.addActor(openLabel);
        stage.addActor(openFlameLabel);
        stage.addActor(hotCarbondioxydBoxLabel);
        stage.addActor(airCarryingBoxLabel);
        stage.addActor(oxygenBroughtLabel);

        // The handler only restores input, clears the flag, stops sound and tweens, and plays a
        // click effect; it does not change the screen itself.
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returns input to BurningCandle12's stage, so this screen's button stops
                // receiving clicks.
                Gdx.input.setInputProcessor(BurningCandle12.stage);
                BurningCandle12.isSubpart = false;
                AssestLoad.secondBtnMusic.stop();
                // killAll clears every tween on the shared manager, not only this screen's
                // timeline, so any other screen's tweens on it stop as well.
                AssestLoad.tweenManager.killAll();
                MediaHelper.playSfx();
            }
        });

        MediaHelper.playBackgroundMusic(AssestLoad.secondBtnMusic, "cbse_g08_s02_l06_01_sc12_12c");

        // Input is routed to this stage so the close button can be clicked while the animation
        // plays.
        Gdx.input.setInputProcessor(stage);
        // Called last because the timeline targets the labels and sprite states created above.
        startTween();
    }


}
