/*
 * Plays a timed animation scene built from flat-colour panels, a candle with a looping flame, a
 * jar and stand, arrows, particle sprites and captions. show() builds the camera, stage, panels,
 * labels and close button, resets the position and opacity of the shared static AssestLoad
 * sprites, starts the music, hands input to the stage, and then calls startTween() to queue one
 * timeline on the shared AssestLoad.tweenManager. render() advances that manager each frame and
 * then paints the sprites through the batch held by BurningCandle12, with the stage drawn over
 * them. The close button returns input to BurningCandle12.stage and kills every tween on the
 * shared manager, so this screen and BurningCandle12 share the batch, the input hand-off and the
 * tween state.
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
 * Implements the libGDX Screen lifecycle: show() runs once when the screen becomes current and
 * render() runs every frame after it, while the remaining callbacks here are empty.
 */
public class BurningCandle1 implements Screen
{
    /**
     * Seconds fed to firstCandleAnimation.getKeyFrame; only render() adds to it and show() never
     * resets it, so a second visit resumes the flame loop where it stopped.
     */
    private float deltaTime;
    /**
     * World camera of 960 by 540 units used by both the batch and the stage, so every setPosition
     * call below is in that space.
     */
    private OrthographicCamera orthoCamera;
    /**
     * Holds only the close button and the four labels; every sprite is drawn by hand in render()
     * and gets no input events.
     */
    private Stage stage;
    /**
     * Three of these start fully transparent and are faded in by startTween(); openBothLabel is
     * never made transparent, so it shows from the first frame.
     */
    private Label hotCarbondioxydBoxLabel, airCarryingBoxLabel, openBothFlameLabel, openBothLabel;
    /**
     * Solid-colour rectangles; each call to show() builds new ones.
     */
    private Sprite firstTransparentSprite, upBgSprite, downBgSprite;

    @Override
    public void show()
    {
        // Centring on (480, 270), half of the 960 by 540 size, puts world (0, 0) at the
        // bottom-left corner of the view.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        stage = new Stage();
        // With this camera, stage actors share the coordinate space of the hand-drawn sprites.
        stage.getViewport().setCamera(orthoCamera);
/*----------------------------------sprites---------------------------*/
        /*bg*/
        firstTransparentSprite = new Sprite(AssestLoad.createPixmap(960, 540, new Color(0.047058824f, 0.050980393f, 0.05882353f, 1), 1));
        firstTransparentSprite.setPosition(0, 0);
        // The origin only affects rotation and scaling, neither of which this screen applies.
        firstTransparentSprite.setOrigin(480,270);
        firstTransparentSprite.setAlpha(1);

        // The upper panel spans x 30 to 930 and y 145 to 520, and the lower one below fills y 20
        // to 145, so the two meet edge to edge with a 30-unit side margin.
        upBgSprite = new Sprite(AssestLoad.createPixmap(900, 375, new Color(0.20392157f, 0.24705882f, 0.29411766f, 1), 1));
        upBgSprite.setPosition(30, 145);
        upBgSprite.setOrigin(480,270);

        downBgSprite = new Sprite(AssestLoad.createPixmap(900, 125, new Color(0.08235294f, 0.11764706f, 0.13725491f, 1), 1));
        downBgSprite.setPosition(30, 20);
        downBgSprite.setOrigin(480,270);

        /*stands*/
        AssestLoad.jar1Sprite1.setPosition(372, 130);
        // The stand sprites are never tweened, so only their positions are set; their overlap
        // comes from the draw order in render().
        AssestLoad.woodenBaseSprite1.setPosition(336, 110);
        AssestLoad.candle1Sprite1.setPosition(464, 108);

        /*red colour lines*/
        AssestLoad.redArrSprite111.setPosition(436, 294);
        AssestLoad.redArrSprite111.setAlpha(0);
        AssestLoad.redArrSprite112.setPosition(496, 294);
        AssestLoad.redArrSprite112.setAlpha(0);
        AssestLoad.redArrSprite121.setPosition(420, 380);
        AssestLoad.redArrSprite121.setAlpha(0);
        AssestLoad.redArrSprite122.setPosition(508, 380);
        AssestLoad.redArrSprite122.setAlpha(0);

        /*green colour lines*/
        AssestLoad.greenArrSprite111.setPosition(376, 100);
        AssestLoad.greenArrSprite111.setAlpha(0);
        AssestLoad.greenArrSprite112.setPosition(526, 100);
        AssestLoad.greenArrSprite112.setAlpha(0);
        AssestLoad.greenArrSprite121.setPosition(376, 374);
        AssestLoad.greenArrSprite121.setAlpha(0);
        AssestLoad.greenArrSprite122.setPosition(540, 374);
        AssestLoad.greenArrSprite122.setAlpha(0);

        /*text boxes*/
        AssestLoad.hotCarbondioxydBoxSprite.setPosition(650, 346);
        AssestLoad.hotCarbondioxydBoxSprite.setAlpha(0);
        AssestLoad.airCarryingBoxSprite.setPosition(100, 226);
        AssestLoad.airCarryingBoxSprite.setAlpha(0);

        /*arrowSprites*/
        AssestLoad.arrow1Sprite1.setPosition(530, 356);
        AssestLoad.arrow1Sprite1.setAlpha(0);
        AssestLoad.arrow1Sprite2.setPosition(202, 310);
        AssestLoad.arrow1Sprite2.setAlpha(0);
        AssestLoad.arrow1Sprite3.setPosition(210, 180);
        AssestLoad.arrow1Sprite3.setAlpha(0);

        /*air carrying atoms*/
        AssestLoad.bigO2ArraySprites.get(0).setPosition(360, 70);
        AssestLoad.bigO2ArraySprites.get(1).setPosition(410, 110);
        AssestLoad.bigO2ArraySprites.get(2).setPosition(600, 110);
        AssestLoad.bigO2ArraySprites.get(3).setPosition(554, 152);
        AssestLoad.bigO2ArraySprites.get(4).setPosition(354, 152);
        AssestLoad.bigO2ArraySprites.get(5).setPosition(340, 408);
        AssestLoad.bigO2ArraySprites.get(0).setAlpha(0);
        AssestLoad.bigO2ArraySprites.get(1).setAlpha(0);
        AssestLoad.bigO2ArraySprites.get(2).setAlpha(0);
        AssestLoad.bigO2ArraySprites.get(3).setAlpha(0);
        AssestLoad.bigO2ArraySprites.get(4).setAlpha(0);
        AssestLoad.bigO2ArraySprites.get(5).setAlpha(0);

        AssestLoad.smallO2ArraySprites.get(0).setPosition(358, 372);
        AssestLoad.smallO2ArraySprites.get(1).setPosition(310, 378);
        AssestLoad.smallO2ArraySprites.get(2).setPosition(590, 382);
        AssestLoad.smallO2ArraySprites.get(3).setPosition(600, 402);
        AssestLoad.smallO2ArraySprites.get(4).setPosition(580, 412);
        AssestLoad.smallO2ArraySprites.get(0).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(1).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(2).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(3).setAlpha(0);
        AssestLoad.smallO2ArraySprites.get(4).setAlpha(0);

        AssestLoad.bgCO2ArraySprites.get(0).setPosition(440, 338);
        AssestLoad.bgCO2ArraySprites.get(1).setPosition(560, 434);
        AssestLoad.bgCO2ArraySprites.get(2).setPosition(354, 442);
        AssestLoad.bgCO2ArraySprites.get(3).setPosition(584, 472);
        AssestLoad.bgCO2ArraySprites.get(0).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(1).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(2).setAlpha(0);
        AssestLoad.bgCO2ArraySprites.get(3).setAlpha(0);

        // These are the low ends of the particle moves: startTween() sends slots to points 20
        // units higher, for example slot 9 from (464, 372) to (464, 392).
        AssestLoad.smallCO2ArraySprites.get(0).setPosition(440, 222);
        AssestLoad.smallCO2ArraySprites.get(1).setPosition(454, 242);
        AssestLoad.smallCO2ArraySprites.get(2).setPosition(494, 246);
        AssestLoad.smallCO2ArraySprites.get(3).setPosition(484, 262);
        AssestLoad.smallCO2ArraySprites.get(4).setPosition(414, 298);
        AssestLoad.smallCO2ArraySprites.get(5).setPosition(480, 308);
        AssestLoad.smallCO2ArraySprites.get(6).setPosition(424, 342);
        AssestLoad.smallCO2ArraySprites.get(7).setPosition(494, 352);
        AssestLoad.smallCO2ArraySprites.get(8).setPosition(430, 368);
        AssestLoad.smallCO2ArraySprites.get(9).setPosition(464, 372);
        AssestLoad.smallCO2ArraySprites.get(10).setPosition(490, 388);
        AssestLoad.smallCO2ArraySprites.get(11).setPosition(340, 458);
        AssestLoad.smallCO2ArraySprites.get(12).setPosition(324, 422);
        AssestLoad.smallCO2ArraySprites.get(0).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(1).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(2).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(3).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(4).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(5).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(6).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(7).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(8).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(9).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(10).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(11).setAlpha(0);
        AssestLoad.smallCO2ArraySprites.get(12).setAlpha(0);


/*----------------------------------Labels---------------------------*/
        hotCarbondioxydBoxLabel = new Label("Hot carbon dioxide and \nwater vapour rise upwards", AssestLoad.labeStyle16Flame);
        hotCarbondioxydBoxLabel.setPosition(664, 358);
        hotCarbondioxydBoxLabel.getColor().a = 0;

        airCarryingBoxLabel = new Label("Oxygen-rich \nair rushes in ", AssestLoad.labeStyle16Flame);
        airCarryingBoxLabel.setPosition(134, 236);
        airCarryingBoxLabel.getColor().a = 0;

        openBothFlameLabel = new Label("Burns with a \nsteady flame", AssestLoad.labeStyle16Flame);
        openBothFlameLabel.setPosition(426, 410);
        openBothFlameLabel.getColor().a = 0;

        openBothLabel = new Label("Open at the top \nand bottom", AssestLoad.labeStyle18);
        openBothLabel.setPosition(418, 26);


        // The caption box and openBothFlameLabel start 40 units below where startTween() finally
        // sends them, y 428 and 450.
        AssestLoad.flameTypeBox1Sprite.setPosition(394, 388);
        AssestLoad.flameTypeBox1Sprite.setAlpha(0);
/*----------------------------------Buttons---------------------------*/
        Button btnClose = new Button(new SpriteDrawable(AssestLoad.closeBtnSprite),new SpriteDrawable(AssestLoad.closetouchBtnSprite));
        btnClose.setPosition(874, 464);
/*----------------------------------Stage_Assembly---------------------------*/
        stage.addActor(btnClose);
        stage.addActor(openBothLabel);
        stage.addActor(openBothFlameLabel);
        stage.addActor(hotCarbondioxydBoxLabel);
        stage.addActor(airCarryingBoxLabel);
/*----------------------------------listeners---------------------------*/
        btnClose.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // hand input back to the parent screen
                Gdx.input.setInputProcessor(BurningCandle12.stage);
                BurningCandle12.isSubpart = false;
                AssestLoad.firstBtnMusic.stop();
                // Stopping every tween on the shared manager ends this screen's timeline, so it no
                // longer changes the shared AssestLoad sprites.
                AssestLoad.tweenManager.killAll();
                MediaHelper.playSfx();
            }
        });

        // The same firstBtnMusic started here is the one the close button stops.
        MediaHelper.playBackgroundMusic(AssestLoad.firstBtnMusic,"cbse_g08_s02_l06_01_sc12_12b");
        // Input goes to this stage before the timeline starts, so the close button works during
        // the whole animation.
        Gdx.input.setInputProcessor(stage);

        // Runs last, so the timeline begins from the reset state set above.
        startTween();

    }

    /**
     * Builds one sequence: a 3-second pause, then parallel groups in turn, each running its tweens
     * together and lasting as long as its longest member. Group one shows the red arrows and
     * raises particles 0 to 9; group two brings in the upper caption, arrow and box with particle
     * 10; group three moves particle 11; everything pushed after that shares one last group.
     */
    private void startTween()
    {
        Timeline timelineEntry = Timeline.createSequence();
        // Nothing visible changes for 3 seconds, since every sprite and label this timeline
        // touches was set to alpha 0 in show().
        timelineEntry.pushPause(3);
        timelineEntry.beginParallel();
        // Type 5 tweens here take one target value, 1, over 0.6 s; the four red arrows sit in one
        // group so they change together.
        Tween tween = Tween.to(AssestLoad.redArrSprite111, 5, 0.6F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.redArrSprite112, 5, 0.6F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.redArrSprite121, 5, 0.6F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.redArrSprite122, 5, 0.6F);
        tween.target(1);
        timelineEntry.push(tween);

        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(0), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        // Each particle gets a type 5 tween plus a helper call with a point 20 units above its
        // start, here (440, 222) to (440, 242), both in the same parallel group, so the two run at
        // once.
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 0, 1, .4f ,440, 242, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(1), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 1, 1, .4f ,454, 262, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(2), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 2, 1, .4f ,494, 266, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(3), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 3, 1, .4f ,484, 282, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(4), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 4, 1, .4f , 414, 318, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(5), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 5, 1, .4f , 480, 328, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(6), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 6, 1, .4f , 424, 362, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(7), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 7, 1, .4f , 494, 372, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(8), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 8, 1, .4f ,430, 388, timelineEntry);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(9), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        // Slot 9 uses a direct type 1 tween with two values, (464, 392), again 20 above its start.
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(9), 1, .4f);
        tween.target(464, 392);
        timelineEntry.push(tween);
        // Closing the group makes the sequence wait for all its tweens, at least 0.6 s because of
        // the red arrows, before the next group starts.
        timelineEntry.end();
        timelineEntry.beginParallel();


        // The caption label, arrow and box appear together; the box tween takes 0.2 s, so it
        // finishes before the 0.4 s ones.
        tween = Tween.to(hotCarbondioxydBoxLabel, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.arrow1Sprite1, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.hotCarbondioxydBoxSprite, 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(10), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        // Particle 10 goes from (490, 388) to (490, 408) while it fades in.
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(10), 1, .4f);
        tween.target(490, 408);
        timelineEntry.push(tween);
        timelineEntry.end();
        timelineEntry.beginParallel();


        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(11), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        // Particle 11 has a group to itself: 0.4 s from (340, 458) to (340, 478).
        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(11), 1, .4f);
        tween.target(340, 478);
        timelineEntry.push(tween);
        timelineEntry.end();
        // Every push from here to start() falls into this one parallel group, so all the remaining
        // tweens begin together.
        timelineEntry.beginParallel();

        tween = Tween.to(AssestLoad.smallCO2ArraySprites.get(12), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        // Slot 12 is sent from (324, 422) to (324, 442).
        SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 12, 1, .4f, 324, 442, timelineEntry);

        // Durations of 0.2 to 0.4 s inside one group stagger when these sprites finish, though
        // they all start together.
        tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(0), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(1), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(2), 5, .3f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bgCO2ArraySprites.get(3), 5, .4f);
        tween.target(1);
        // The last of these goes through DrawHelper.addTweenWithPause with 4 rather than a plain
        // push; the tween itself is 0.4 s like the others.
        DrawHelper.addTweenWithPause(timelineEntry, tween, 4);

        // The four green arrows take 0.2 s, half the time of most tweens in this group.
        tween = Tween.to(AssestLoad.greenArrSprite111, 5, 0.2F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.greenArrSprite112, 5, 0.2F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.greenArrSprite121, 5, 0.2F);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.greenArrSprite122, 5, 0.2F);
        tween.target(1);
        timelineEntry.push(tween);
        // The six large particles use mixed durations of 0.2, 0.3 and 0.4 s, so they finish at
        // different times.
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(0), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(1), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(2), 5, .3f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(3), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(4), 5, .3f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.bigO2ArraySprites.get(5), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);

        tween = Tween.to(AssestLoad.smallO2ArraySprites.get(0), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.smallO2ArraySprites.get(1), 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.smallO2ArraySprites.get(2), 5, .3f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.smallO2ArraySprites.get(3), 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.smallO2ArraySprites.get(4), 5, .3f);
        tween.target(1);
        timelineEntry.push(tween);

        // The lower caption label and its box fade over 0.4 s; the two arrows beside them take 0.2
        // s.
        tween = Tween.to(airCarryingBoxLabel, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.airCarryingBoxSprite, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.arrow1Sprite3, 5, .2f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.arrow1Sprite2, 5, .2f);
        tween.target(1);
        // As above, this tween is handed to DrawHelper.addTweenWithPause, here with 7.
        DrawHelper.addTweenWithPause(timelineEntry, tween, 7);

        // The final caption and its box start fading in with the rest of this group.
        tween = Tween.to(openBothFlameLabel, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);
        tween = Tween.to(AssestLoad.flameTypeBox1Sprite, 5, .4f);
        tween.target(1);
        timelineEntry.push(tween);

        // The helpers get end points 40 units above the show() positions, (426, 410) to (426, 450)
        // and (394, 388) to (394, 428), with the same 0.4 s as the fades.
        SpriteHelper.tweenLabel(openBothFlameLabel, 1, .4f ,426, 450, timelineEntry);
        ViewHelper.tweenSprite(AssestLoad.flameTypeBox1Sprite, 1, .4f, 394, 428, timelineEntry);
        // The timeline only runs when render() calls update on this shared manager.
        timelineEntry.start(AssestLoad.tweenManager);
    }

    /**
     * Tweens are updated before any drawing, so each frame shows this frame's values; sprites go
     * through one batch pass, then the stage draws, then a screenshot may be queued.
     */
    @Override
    public void render(float delta)
    {
        // the animation clock advances twice per frame
        deltaTime += Gdx.graphics.getDeltaTime();
        // At 60 frames per second each frame adds about 2 × 0.0167 = 0.033 s, so the flame loop
        // plays at twice real time while tweens and the stage use a single delta.
        deltaTime += Gdx.graphics.getDeltaTime();
        // Tweens advance by one frame's delta, so the 3-second opening pause lasts 3 real seconds.
        AssestLoad.tweenManager.update(Gdx.graphics.getDeltaTime());
        // Set every frame before begin() so the shared batch uses this screen's 960 by 540 camera.
        BurningCandle12.batch.setProjectionMatrix(orthoCamera.combined);

        // Acting before drawing updates the button's pressed state for this frame.
        stage.act(Gdx.graphics.getDeltaTime());
        BurningCandle12.batch.begin();
        //bg
        firstTransparentSprite.draw(BurningCandle12.batch);
        upBgSprite.draw(BurningCandle12.batch);
        downBgSprite.draw(BurningCandle12.batch);


        //stands
        AssestLoad.woodenBaseSprite1.draw(BurningCandle12.batch);
        AssestLoad.candle1Sprite1.draw(BurningCandle12.batch);
        // With looping set to true, getKeyFrame wraps deltaTime over the animation length, so the
        // flame repeats for as long as the screen renders.
        BurningCandle12.batch.draw(AssestLoad.firstCandleAnimation.getKeyFrame(deltaTime, true), 456.5f, 221);
        // Drawn after the flame, so the jar is painted over it.
        AssestLoad.jar1Sprite1.draw(BurningCandle12.batch);
        // The caption box is drawn before the arrows and particles, so they appear over it.
        AssestLoad.flameTypeBox1Sprite.draw(BurningCandle12.batch);

        //red arrows
        AssestLoad.redArrSprite111.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite112.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite121.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite122.draw(BurningCandle12.batch);

        //green arrows
        AssestLoad.greenArrSprite111.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite112.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite121.draw(BurningCandle12.batch);
        AssestLoad.greenArrSprite122.draw(BurningCandle12.batch);

        //big atoms
        AssestLoad.bigO2ArraySprites.get(0).draw(BurningCandle12.batch);
        AssestLoad.bigO2ArraySprites.get(1).draw(BurningCandle12.batch);
        AssestLoad.bigO2ArraySprites.get(2).draw(BurningCandle12.batch);
        AssestLoad.bigO2ArraySprites.get(3).draw(BurningCandle12.batch);
        AssestLoad.bigO2ArraySprites.get(4).draw(BurningCandle12.batch);
        AssestLoad.bigO2ArraySprites.get(5).draw(BurningCandle12.batch);

        //Small atoms
        AssestLoad.smallO2ArraySprites.get(0).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(1).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(2).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(3).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(4).draw(BurningCandle12.batch);

        //bg_Co2 atoms
        AssestLoad.bgCO2ArraySprites.get(0).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(1).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(2).draw(BurningCandle12.batch);
        AssestLoad.bgCO2ArraySprites.get(3).draw(BurningCandle12.batch);

        //small CO2 atoms
        AssestLoad.smallCO2ArraySprites.get(0).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(1).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(2).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(3).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(4).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(5).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(6).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(7).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(8).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(9).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(10).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(11).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(12).draw(BurningCandle12.batch);

        //arrows
        AssestLoad.arrow1Sprite1.draw(BurningCandle12.batch);
        AssestLoad.arrow1Sprite2.draw(BurningCandle12.batch);
        AssestLoad.arrow1Sprite3.draw(BurningCandle12.batch);

        // The stage draws after the batch ends, so each label lands on top of its box, e.g.
        // hotCarbondioxydBoxLabel at (664, 358) sits 14 and 12 units in from the box corner at
        // (650, 346).
        AssestLoad.hotCarbondioxydBoxSprite.draw(BurningCandle12.batch);
        AssestLoad.airCarryingBoxSprite.draw(BurningCandle12.batch);
        
        // The batch has to end before stage.draw(), which draws with the stage's own batch.
        BurningCandle12.batch.end();

        stage.draw();
        // loadingFlag works as a one-shot request: it is cleared first so only one screenshot is
        // queued, and postRunnable runs saveScreen on the render thread at a later frame rather
        // than inside this draw pass.
        if(MediaHelper.loadingFlag)
        {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    GameScreenshot.saveScreen();
                }
            });
        }
    }

    /**
     * These lifecycle callbacks are empty; all setup lives in show() and all per-frame work in
     * render().
     */
    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    /**
     * Because hide() does nothing, leaving through the close button relies on its listener to stop
     * the music and the tweens.
     */
    @Override
    public void hide()
    {
    }

    @Override
    public void dispose()
    {
    }
}
