/*
 * Runs an animated electroscope scene. Each frame, render draws two stacked electroscope images, a
 * charged object and many small charge sprites, and two image buttons each replay their own
 * scripted animation. create builds every sprite and button, hides the charged object and its
 * charges, and plays an intro clip whose completion listener hands input to the stage. A tap on
 * either button calls resetObjects, which kills running tweens and puts sprites back, then builds
 * a Universal Tween Engine timeline that render advances through the shared tweenManager. The left
 * button runs startTween and the right runs startTween1, each after resetObjects so its tweens
 * start from known positions.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

/**
 * Coordinates live in a 960 by 540 world with its origin at the bottom-left corner, because create
 * centers the camera at 480, 270. The stage shares that camera, so button and sprite positions use
 * the same units.
 */
public class ElectroscopeTestExpla extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    private Stage stage;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;

    private BitmapFont bitmapFontReg16;

    private Color bgColor;

    private ImageButton leftBtnImage, rightBtnImage;
    private Sprite chargeObjecSprite, baseBoxSprite, electroscopeSprite1,
            electroscopeSprite2;

    /**
     * Charges are addressed by fixed index. create fills 9 positive and 13 negative sprites, and
     * resetObjects and both timelines use indices up to 8 and 12, so shrinking either loop in
     * create would make those get calls throw.
     */
    private Array<Sprite> positiveChargArray = new Array<Sprite>(), negativeChargArray = new Array<Sprite>();

    /**
     * Shared between the button handlers, which start timelines on it, and render, which advances
     * it by the frame delta. resetObjects empties it before each new run.
     */
    private TweenManager tweenManager;

    /**
     * Starts true so the prompt text shows. The first touch-down on either button sets it false,
     * and no code here sets it back, so the prompt stays hidden from then on.
     */
    private boolean isDrawLayer = true;

    /**
     * Builds a solid rectangle texture of the given size, with alpha replacing the color's own
     * alpha channel. The Pixmap can be disposed right after the Texture is built because the
     * Texture has already taken the pixel data. The returned region's texture stays with the
     * caller, as dispose does for baseBoxSprite.
     */
    public static TextureRegion createPixmap(int width, int height,
                                             Color color, float alpha) {
        Pixmap pix = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pix.setColor(color.r, color.g, color.b, alpha);
        pix.fillRectangle(0, 0, width, height);
        TextureRegion textureRegion = new TextureRegion(new Texture(pix));
        pix.dispose();
        return textureRegion;
    }

    private void drawGraph() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(96 / 255.0f, 125 / 255.0f, 139 / 255.0f, 1f);
        shapeRenderer.end();

    }

    /**
     * Generates a 16-pixel font at run time from the bundled TTF. The generator is needed only
     * during generation, so it is disposed at once, while the font lives until dispose.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        freeTypeFontParameter.size = 16;
        bitmapFontReg16 = generator.generateFont(freeTypeFontParameter);
        bitmapFontReg16.setColor(Color.BLACK);
        bitmapFontReg16.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
    }

    /**
     * Loads a PNG asset by base name through MediaHelper and sets linear filtering both ways, so
     * sprites drawn off their native size are smoothed. Each call creates a new Texture, which is
     * why dispose frees every sprite's texture one by one.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Same as loadTexture but for JPG assets; only the charged object uses it.
     */
    private Texture loadTextureJPG(String file) {
        Texture texture = new Texture(MediaHelper.getJpgFile(file));
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Restores the starting layout before a new run. Killing all tweens first matters, because
     * otherwise a timeline from an earlier tap would keep writing positions over the ones set
     * here. Every index either timeline moves gets the same position create gave it. Negative and
     * positive charges 0 to 2 are left alone because no timeline moves them.
     */
    private void resetObjects() {
        MediaHelper.releaseMainPlayer();
        tweenManager.killAll();
        electroscopeSprite1.setAlpha(0);
        electroscopeSprite2.setAlpha(1);
        chargeObjecSprite.setPosition(666, 440);
        negativeChargArray.get(8).setPosition(670, 442);
        negativeChargArray.get(9).setPosition(700, 442);
        negativeChargArray.get(10).setPosition(730, 442);
        negativeChargArray.get(11).setPosition(760, 442);
        negativeChargArray.get(12).setPosition(820, 442);
        positiveChargArray.get(8).setPosition(790, 442);
        negativeChargArray.get(3).setPosition(490, 410);
        negativeChargArray.get(4).setPosition(490, 380);
        negativeChargArray.get(6).setPosition(490, 352);
        positiveChargArray.get(3).setPosition(468, 310);
        positiveChargArray.get(4).setPosition(468, 250);
        positiveChargArray.get(5).setPosition(468, 190);
        negativeChargArray.get(5).setPosition(488, 86);
        negativeChargArray.get(7).setPosition(450, 90);
        positiveChargArray.get(6).setPosition(458, 114);
        positiveChargArray.get(7).setPosition(482, 112);

        // create leaves the charged object and its six charges at alpha 0. These calls make them
        // appear once a button is tapped, and they stay visible afterwards.
        chargeObjecSprite.setAlpha(1);
        negativeChargArray.get(8).setAlpha(1);
        negativeChargArray.get(9).setAlpha(1);
        negativeChargArray.get(10).setAlpha(1);
        negativeChargArray.get(11).setAlpha(1);
        negativeChargArray.get(12).setAlpha(1);
        positiveChargArray.get(8).setAlpha(1);
    }

    /**
     * A sequence timeline starts each parallel group only after the previous group and any pushed
     * pause finish, and a group lasts as long as its longest child. Here, after a 4 second pause,
     * the charged object block moves, then three negative charges move down, then after one more
     * second the bottom charges jump and everything returns.
     */
    private void startTween() {
        // The listener passed here plays the follow-up clip once the first clip reports
        // completion. The timeline below is started independently of either clip.
        MediaHelper.playMusic("cbse_g08_s02_l15_t02_12d", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playAudio("cbse_g08_s02_l15_t02_12e");
            }
        });
        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(4);
        timeline.beginParallel();
        // Each first coordinate in this group is 100 less than its value in resetObjects. For
        // example, positive charge 8 goes from 790 to 690 and the charged object from 666 to 566,
        // so the object and its charges shift left together over 0.4 seconds.
        ViewHelper.tweenSprite(chargeObjecSprite, 1, 0.4f, 566, 440, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 8, 1, .4f, 570, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 9, 1, .4f, 600, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 10, 1, .4f, 630, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 11, 1, .4f, 660, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 12, 1, .4f, 720, 442, timeline);
        Tween tween1 = Tween.to(positiveChargArray.get(8), 1, .4f).target(690, 442);
        timeline.push(tween1);
        timeline.end();

        timeline.beginParallel();
        // Negative charges 3, 4 and 6 move from the 410 to 352 band set in resetObjects down to
        // heights 96 to 126, next to the bottom charges at 86 to 114.
        SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, .4f, 480, 124, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 4, 1, .4f, 458, 126, timeline);
        timeline.push(Tween.to(negativeChargArray.get(6), 1, .4f).target(448, 96));
        timeline.end();

        timeline.pushPause(1);
        // This parallel group stays open until the end() at 196. The instant jumps, the
        // delayed hide and the return tweens all belong to this one group.
        timeline.beginParallel();

        // A duration of 0 makes these jumps. Negative 3 goes from 480, 124 to 486, 124, negative 6
        // from 448, 96 to 437, 100, negative 5 from 488, 86 to 514, 89, and negative 7 from 450,
        // 90 to 428, 90.
        SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, .0f, 486, 124, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 6, 1, .0f, 437, 100, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 5, 1, .0f, 514, 89, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 7, 1, .0f, 428, 90, timeline);

        // Positive charges 6 and 7 spread too, from 458 and 482 to 448 and 496, which widens their
        // gap from 24 to 48.
        SpriteHelper.addTweenFromArray(positiveChargArray, 6, 1, .0f, 448, 114, timeline);
        SpriteHelper.addTweenFromArray(positiveChargArray, 7, 1, .0f, 496, 112, timeline);
        // Zero-duration tweens apply their target value at once, at this point in the sequence.
        Tween showCharged = Tween.to(electroscopeSprite1, 5, 0);
        // Target 1 here and target 0 for the second electroscope sprite are the reverse of the
        // alpha values resetObjects sets. The last group of this timeline reverses them again.
        showCharged.target(1);
        timeline.push(showCharged);
        Tween hideNeutral = Tween.to(electroscopeSprite2, 5, 0);
        hideNeutral.target(0);
        // The return tweens below are pushed into the same parallel group as the jumps and this
        // helper call. The group ends only when its longest child, including whatever the helper
        // adds, has finished.
        DrawHelper.addTweenWithPause(timeline, hideNeutral, 17);

        // Sends the charged object and its charges back to their resetObjects positions; the
        // object takes 0.2 seconds and its charges 0.4.
        ViewHelper.tweenSprite(chargeObjecSprite, 1, .2f, 666, 440, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 8, 1, .4f, 670, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 9, 1, .4f, 700, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 10, 1, .4f, 730, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 11, 1, .4f, 760, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 12, 1, .4f, 820, 442, timeline);
        SpriteHelper.addTweenFromArray(positiveChargArray, 8, 1, .4f, 790, 442, timeline);
        // Negative charges 3, 4 and 6 return to x 490 at heights 410, 380 and 352 in 0.2 seconds.
        SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, .2f, 490, 410, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 4, 1, .2f, 490, 380, timeline);
        Tween tween2 = Tween.to(negativeChargArray.get(6), 1, .2f).target(490, 352);
        timeline.push(tween2);
        timeline.end();
        // This last group is all zero-duration, so it snaps as soon as the previous group ends. It
        // restores the electroscope targets and the bottom charges to the exact resetObjects
        // values, for example negative 5 back to 488, 86.
        timeline.beginParallel();

        Tween hideCharged = Tween.to(electroscopeSprite1, 5, 0);
        hideCharged.target(0);
        timeline.push(hideCharged);
        Tween showNeutral = Tween.to(electroscopeSprite2, 5, 0);
        showNeutral.target(1);
        timeline.push(showNeutral);
        SpriteHelper.addTweenFromArray(negativeChargArray, 5, 1, .0f, 488, 86, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 7, 1, .0f, 450, 90, timeline);
        SpriteHelper.addTweenFromArray(positiveChargArray, 6, 1, .0f, 458, 114, timeline);
        timeline.push(Tween.to(positiveChargArray.get(7), 1, .0f).target(482, 112));
        timeline.end();
        // Adding the timeline to the shared manager is what makes it run, since render updates
        // that manager every frame.
        timeline.start(tweenManager);
    }

    /**
     * Built like startTween, but with a 3 second opening pause, a longer shift, and no final
     * restoring group. The jumped bottom charges and the electroscope targets therefore keep their
     * new values until the next resetObjects.
     */
    private void startTween1() {
        MediaHelper.playMusic("cbse_g08_s02_l15_t02_12b", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playAudio("cbse_g08_s02_l15_t02_12c");
            }
        });
        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(3);
        timeline.beginParallel();
        // Each first coordinate here is 200 less than in resetObjects, for example 666 to 466 for
        // the charged object and 790 to 590 for positive charge 8. The block travels twice as far
        // as in startTween.
        ViewHelper.tweenSprite(chargeObjecSprite, 1, 0.4f, 466, 440, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 8, 1, .4f, 470, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 9, 1, .4f, 500, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 10, 1, .4f, 530, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 11, 1, .4f, 560, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 12, 1, .4f, 620, 442, timeline);
        Tween tween1 = Tween.to(positiveChargArray.get(8), 1, .4f).target(590, 442);
        timeline.push(tween1);
        timeline.end();

        // After a 0.4 second pause, negative 3, 4 and 6 move down. At the same time, negative 8, 9
        // and 10 leave the block for x 468 at heights 306, 260 and 182, beside positive charges 3,
        // 4 and 5 at 310, 250 and 190.
        timeline.pushPause(.4f);
        timeline.beginParallel();
        SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, .4f, 480, 112, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 4, 1, .4f, 458, 126, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 6, 1, .4f, 452, 100, timeline);

        SpriteHelper.addTweenFromArray(negativeChargArray, 8, 1, .4f, 468, 306, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 9, 1, .4f, 468, 260, timeline);
        timeline.push(Tween.to(negativeChargArray.get(10), 1, .4f).target(468, 182));
        timeline.end();

        timeline.pushPause(.5f);
        timeline.beginParallel();
        // These are the same outward jumps as in startTween with slightly different values, for
        // example negative 3 to 486, 122 and negative 6 to 440, 100.
        SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, .0f, 486, 122, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 6, 1, .0f, 440, 100, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 5, 1, .0f, 515, 89, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 7, 1, .0f, 428, 90, timeline);

        SpriteHelper.addTweenFromArray(positiveChargArray, 6, 1, .0f, 448, 114, timeline);
        SpriteHelper.addTweenFromArray(positiveChargArray, 7, 1, .0f, 496, 112, timeline);
        Tween showCharged = Tween.to(electroscopeSprite1, 5, 0);
        showCharged.target(1);
        timeline.push(showCharged);
        Tween hideNeutral = Tween.to(electroscopeSprite2, 5, 0);
        hideNeutral.target(0);
        DrawHelper.addTweenWithPause(timeline, hideNeutral, 12);

        // Only the object, negative 11 and 12, and positive 8 return to their resetObjects
        // positions. Negative 8 to 10 stay beside the positive charges.
        ViewHelper.tweenSprite(chargeObjecSprite, 1, .4f, 666, 440, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 11, 1, .4f, 760, 442, timeline);
        SpriteHelper.addTweenFromArray(negativeChargArray, 12, 1, .4f, 820, 442, timeline);

        timeline.push(Tween.to(positiveChargArray.get(8), 1, .4f).target(790, 442));
        timeline.end();
        timeline.start(tweenManager);


    }

    /**
     * Creates the camera, renderers and tween manager and registers the accessors before any
     * timeline can be built. Input is not handed to the stage here; that happens only inside the
     * intro clip's completion listener.
     */
    @Override
    public void create() {

        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();
        stage = new Stage();
        stage.getViewport().setCamera(orthoCamera);

        bgColor = new Color(240 / 255.0f, 240 / 255.0f, 225 / 255.0f, 1.0f);


        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        // load font
        loadFont();
        // Registers accessors so Tween.to can drive Sprite and Label values. Both timelines depend
        // on the Sprite registration.
        Tween.registerAccessor(Sprite.class, new SpriteAccessors());
        Tween.registerAccessor(Label.class, new LabelAccessors());
        chargeObjecSprite = new Sprite(loadTextureJPG("t2_12_02"));
        chargeObjecSprite.setPosition(666, 440);
        chargeObjecSprite.setAlpha(0);

        // Both electroscope sprites sit at 378, 50, one on top of the other. This one starts at
        // alpha 0 and the second at full alpha, so only the second shows until a timeline changes
        // them.
        electroscopeSprite1 = new Sprite(loadTexture("t2_13_05"));
        electroscopeSprite1.setPosition(378, 50);
        electroscopeSprite1.setAlpha(0);

        electroscopeSprite2 = new Sprite(loadTexture("t2_13_02"));
        electroscopeSprite2.setPosition(378, 50);


        // Every charge sprite loads its own texture, so dispose frees each sprite's texture
        // exactly once.
        for (int i = 0; i < 9; i++) {
            positiveChargArray.add(new Sprite(loadTexture("t2_13_03")));
        }
        positiveChargArray.get(0).setPosition(450, 410);
        positiveChargArray.get(1).setPosition(448, 380);
        positiveChargArray.get(2).setPosition(448, 352);
        positiveChargArray.get(3).setPosition(468, 310);
        positiveChargArray.get(4).setPosition(468, 250);
        positiveChargArray.get(5).setPosition(468, 190);
        positiveChargArray.get(6).setPosition(458, 114);
        positiveChargArray.get(7).setPosition(482, 112);
        positiveChargArray.get(8).setPosition(790, 442);


        for (int i = 0; i < 13; i++) {
            negativeChargArray.add(new Sprite(loadTexture("t2_13_04")));
        }

        negativeChargArray.get(0).setPosition(468, 280);
        negativeChargArray.get(1).setPosition(468, 220);
        negativeChargArray.get(2).setPosition(468, 160);
        negativeChargArray.get(3).setPosition(490, 410);
        negativeChargArray.get(4).setPosition(490, 380);
        negativeChargArray.get(6).setPosition(490, 352);
        negativeChargArray.get(5).setPosition(488, 86);
        negativeChargArray.get(7).setPosition(450, 90);
        negativeChargArray.get(8).setPosition(670, 442);
        negativeChargArray.get(9).setPosition(700, 442);
        negativeChargArray.get(10).setPosition(730, 442);
        negativeChargArray.get(11).setPosition(760, 442);
        negativeChargArray.get(12).setPosition(820, 442);


        // A 960 by 96 filled bar placed at y -100, below the camera's bottom edge at y 0.
        baseBoxSprite = new Sprite(createPixmap(960, 96, new Color(207 / 255.0f, 216 / 255.0f, 221 / 255.0f, 1), 1f));
        baseBoxSprite.setPosition(0, -100);


        // Each button gets its own style with up, pressed and checked images. The three-drawable
        // ImageButton constructor builds the style that dispose later reads back through getStyle.
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        Sprite sprite = new Sprite(loadTexture("left_up"));
        imageButtonStyle.imageUp = new SpriteDrawable(sprite);
        sprite = new Sprite(loadTexture("left_touch"));
        imageButtonStyle.imageDown = new SpriteDrawable(sprite);
        sprite = new Sprite(loadTexture("left_selected"));
        imageButtonStyle.imageChecked = new SpriteDrawable(sprite);

        leftBtnImage = new ImageButton(imageButtonStyle.imageUp, imageButtonStyle.imageDown, imageButtonStyle.imageChecked);
        leftBtnImage.setPosition(0, 490);

        imageButtonStyle = new ImageButton.ImageButtonStyle();
        sprite = new Sprite(loadTexture("right_up"));
        imageButtonStyle.imageUp = new SpriteDrawable(sprite);
        sprite = new Sprite(loadTexture("right_touch"));
        imageButtonStyle.imageDown = new SpriteDrawable(sprite);
        sprite = new Sprite(loadTexture("right_selected"));
        imageButtonStyle.imageChecked = new SpriteDrawable(sprite);

        rightBtnImage = new ImageButton(imageButtonStyle.imageUp, imageButtonStyle.imageDown, imageButtonStyle.imageChecked);
        rightBtnImage.setPosition(481, 490);


        // A ButtonGroup allows one checked button by default, and uncheckAll clears both, so
        // neither button shows its checked image at start.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(leftBtnImage);
        buttonGroup.add(rightBtnImage);
        buttonGroup.uncheckAll();

        // touchDown must return true for touchUp to reach this listener. On touchUp the sound,
        // reset and timeline run in that order, so each new timeline begins from the reset layout.
        leftBtnImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isDrawLayer = false;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MediaHelper.playSfx();
                resetObjects();
                startTween();
            }
        });
        rightBtnImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isDrawLayer = false;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MediaHelper.playSfx();
                resetObjects();
                startTween1();
            }
        });

        stage.addActor(leftBtnImage);
        stage.addActor(rightBtnImage);


        // Hides the charged object and its charges until a tap; resetObjects makes them visible
        // again.
        chargeObjecSprite.setAlpha(0);
        negativeChargArray.get(8).setAlpha(0);
        negativeChargArray.get(9).setAlpha(0);
        negativeChargArray.get(10).setAlpha(0);
        negativeChargArray.get(11).setAlpha(0);
        negativeChargArray.get(12).setAlpha(0);
        positiveChargArray.get(8).setAlpha(0);

        // Because the stage becomes the input processor only in this listener, the buttons get no
        // touches until the intro clip reports completion.
        MediaHelper.playMusic("cbse_g08_s02_l15_t02_12a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Registers a callback that releases the main player when MediaHelper reports the screen
        // being destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Advances tweens by the frame delta before drawing, so positions a timeline sets show in the
     * same frame. Draw order sets the layering: electroscopes, then the charged object, then
     * positive and then negative charges, with the stage's buttons drawn last on top.
     */
    @Override
    public void render() {
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();

        electroscopeSprite1.draw(batch);
        electroscopeSprite2.draw(batch);

        chargeObjecSprite.draw(batch);

        for (int i = 0; i < positiveChargArray.size; i++) {
            positiveChargArray.get(i).draw(batch);
        }
        for (int i = 0; i < negativeChargArray.size; i++) {
            negativeChargArray.get(i).draw(batch);
        }
        if (isDrawLayer) {
            bitmapFontReg16.draw(batch, "Tap to see what happens in each case.", 342, 476);
        }
        batch.end();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        // loadingFlag is cleared before the runnable is posted, so each time it is set only one
        // screen capture is queued. postRunnable runs that capture on the render thread.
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
     * Frees every texture this class loaded, plus the batch, renderer, font and stage.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontReg16.dispose();
        chargeObjecSprite.getTexture().dispose();
        baseBoxSprite.getTexture().dispose();
        electroscopeSprite1.getTexture().dispose();
        electroscopeSprite2.getTexture().dispose();
        for (Sprite sprite : positiveChargArray) {
            sprite.getTexture().dispose();
        }
        for (Sprite sprite : negativeChargArray) {
            sprite.getTexture().dispose();
        }
        // The casts hold because create built each button from SpriteDrawable instances, and each
        // drawable's sprite holds its own loaded texture.
        for (ImageButton button : new ImageButton[]{leftBtnImage, rightBtnImage}) {
            ImageButton.ImageButtonStyle style = button.getStyle();
            ((SpriteDrawable) style.imageUp).getSprite().getTexture().dispose();
            ((SpriteDrawable) style.imageDown).getSprite().getTexture().dispose();
            ((SpriteDrawable) style.imageChecked).getSprite().getTexture().dispose();
        }
    }

}
