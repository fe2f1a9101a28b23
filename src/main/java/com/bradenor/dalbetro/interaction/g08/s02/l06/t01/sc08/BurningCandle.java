/*
 * Runs a libGDX screen that compares three candle-in-jar set-ups in three 320-unit columns of a
 * 960×540 world, each with a flame animation, smoke and caption. create builds every asset, label
 * and invisible click actor, then queues an intro timeline. When the intro audio finishes, its
 * completion callback hands input to the stage and sets a flag that render uses to slide the tap
 * prompt away. Each column's click handler resets that column's sprites and audio, replays its
 * caption tween and sets a boolean. From then on, render and drawFinalBg read that boolean to draw
 * the flame and tint the column. All tweens run on one TweenManager, which render advances.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.TweenManager;

public class BurningCandle extends ApplicationAdapter {

    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;

    private Label openLabel, closedLabel, openBothLabel, tapToStartLabel, openFlameLabel, openBothFlameLabel, closedFlameLabel;
    private Stage stage;
    private BitmapFont bitmapFont16, bitmapFont18, bitmapFontFlame16;
    private ShapeRenderer shapeRenderer;
    /**
     * The three animations loop the same flame art at different frame steps and speeds; create
     * gives each loop's length.
     */
    private Animation<TextureRegion> firstCandleAnimation, secondCandleAnimation, thiredCandleAnimation;
    private Sprite smokeSprite, candle1Sprite, candle2Sprite, candle3Sprite,
            closedFlameSprite, tapToStartSprite, openBothFlameSprite, openFlameSprite,
            woodenBaseSprite, woodenTopSprite, jar1Sprite, jar2Sprite, jar3Sprite, blackFlameSprite;
    private Music tapMusic,firstBtnMusic,secondBtnMusic,thiredBtnMusic;
    private ParticleEffect smokeEffect, lessSmokeEffect;
    private TextureAtlas textureAtlasFlame, textureAtlasFlame2;
    private TweenManager tweenManager;
    /**
     * Seconds since start, summed in render and used as the state time for all three animations. A
     * click therefore never restarts an animation at frame one; it starts drawing at whatever
     * frame the shared clock has reached.
     */
    private float deltaTime;
    /**
     * isTapMusicOver is set from the audio completion callback, and isTaped makes render start the
     * exit tween exactly once after that. The three click flags are set on a column's first click
     * and never cleared in this class, so drawn flames and column tints stay on for the rest of
     * the screen.
     */
    private boolean isTapMusicOver, isTaped, isFirstBtnClicked, isSecondBtnClicked,isThiredBtnClicked ;

    /**
     * Scale of the third flame: reset to 1 on each click of the closed column, then shrunk by
     * render toward 0.02.
     */
    private float scaleX = 1;

    /**
     * Builds a solid width×height texture of one colour at the given alpha. It is used for the
     * thin dark bar near the third candle, and dispose frees its texture through that sprite.
     */
    public static Texture createPixmap(int width, int height, Color color, float alpha) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Tints only the columns already clicked. It runs after drawTapBg, so it paints over that
     * column's idle colour; the outer columns share one colour and the middle one is darker.
     */
    private void drawFinalBg() {

        // Blending is switched on around each shape pass and off again at its end, so the batch
        // and stage are drawn afterwards with the GL state they started with.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        if(isFirstBtnClicked) {
            shapeRenderer.setColor(20 / 255f, 117 / 255f, 134 / 255f, 1);
            shapeRenderer.rect(0, 0, 320, 540);
        }

        if(isSecondBtnClicked) {
            shapeRenderer.setColor(18 / 255f, 91 / 255f, 98 / 255f, 1);
            shapeRenderer.rect(320, 0, 320, 540);
        }

        if(isThiredBtnClicked) {
            shapeRenderer.setColor(20 / 255f, 117 / 255f, 134 / 255f, 1);
            shapeRenderer.rect(640, 0, 320, 540);

        }

        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Idle background: three opaque strips, each 320 wide and full height, one per column, growing
     * lighter from left to right.
     */
    private void drawTapBg() {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(35 / 255f, 48 / 255f, 56 / 255f, 1);
        shapeRenderer.rect(0, 0, 320, 540);

        shapeRenderer.setColor(45 / 255f, 56 / 255f, 62 / 255f, 1);
        shapeRenderer.rect(320, 0, 320, 540);

        shapeRenderer.setColor(52 / 255f, 65 / 255f, 73 / 255f, 1);
        shapeRenderer.rect(640, 0, 320, 540);

        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Shades the bottom 138 units across the full width at 20% alpha. It needs blending on, and it
     * must run after both column passes so that it darkens them instead of being painted over.
     */
    private void drawTransperentBg() {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(21 / 255f, 30 / 255f, 35 / 255f, 0.2f);
        shapeRenderer.rect(0, 0, 960, 138);

        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Both 16-size fonts come from one generator before the shared parameter is changed to 18, so
     * the size change must stay after them. loadFont must also run before create builds the label
     * styles, because each style reads its font's colour set here.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 16;

        FreeTypeFontGenerator fontGenerator16 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFont16 = fontGenerator16.generateFont(parameter);
        bitmapFont16.setColor(237 / 255f, 231 / 255f, 246 / 255f, 1);
        bitmapFont16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        bitmapFontFlame16 = fontGenerator16.generateFont(parameter);

        bitmapFontFlame16.setColor(39 / 255f, 51 / 255f, 57 / 255f, 1);

        EditTextUtil.applyFontFilter(bitmapFontFlame16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,fontGenerator16 );

        parameter.size = 18;

        FreeTypeFontGenerator fontGenerator18 = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        bitmapFont18 = fontGenerator18.generateFont(parameter);
        bitmapFont18.setColor(237 / 255f, 231 / 255f, 246 / 255f, 1);

        EditTextUtil.applyFontFilter(bitmapFont18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,fontGenerator18 );
    }

    private Texture loadTexture(String filepath) {
        Texture texture = new Texture(Gdx.files.internal(filepath));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Returns the first column to its pre-click state: stops its audio, hides its caption and
     * sprite, and puts both back at their starting y. The next 100-unit rise then starts from the
     * same place.
     */
    private void resetFirstBtn() {

        firstBtnMusic.stop();

        openBothFlameLabel.getColor().a = 0;

        openBothFlameSprite.setAlpha(0);

        openBothFlameLabel.setPosition(106, 354);
        openBothFlameSprite.setPosition(76, 330);

    }

    /**
     * Same reset for the middle column; the positions match those set in create.
     */
    private void resetSecondBtn() {

        secondBtnMusic.stop();

        openFlameLabel.getColor().a = 0;
        openFlameSprite.setAlpha(0);
        openFlameLabel.setPosition(404, 355);
        openFlameSprite.setPosition(396, 330);

    }

    /**
     * Also restores full flame scale and lets the lighter smoke effect finish its current
     * particles instead of cutting them off. It hides the dark bar and smoke sprite so
     * startSmokeTween can fade them in again from zero.
     */
    private void resetThiredBtn() {

        scaleX = 1;

        lessSmokeEffect.allowCompletion();

        thiredBtnMusic.stop();

        closedFlameLabel.getColor().a = 0;
        closedFlameSprite.setAlpha(0);
        closedFlameLabel.setPosition(760, 354);
        closedFlameSprite.setPosition(714, 330);

        blackFlameSprite.setAlpha(0);
        smokeSprite.setAlpha(0);

    }

    /**
     * Called once from render after the intro audio ends. It moves the prompt sprite and label
     * back to y 556 and 562, above the 540-high view, where create first placed them.
     */
    private void startCloseTapTween() {

        Timeline timeline = Timeline.createParallel();

        ViewHelper.tweenSprite(tapToStartSprite, 1, 0.4f, 348, 556, timeline);
        SpriteHelper.tweenLabel(tapToStartLabel, 1, 0.4f, 390, 562, timeline);
        timeline.start(tweenManager);
    }

    /**
     * After a 1 s delay, all in parallel over 0.4 s, moves the sprite and label to the given
     * targets with tween type 1 and drives type 5 to 1 on both. Callers pass targets 100 above the
     * reset position: for example, the first column's label goes 106,354 → 106,454 and its sprite
     * 76,330 → 76,430.
     */
    private void startFlameTxtTween(Label label, Sprite sprite, float lblX, float lblY, float sprtX, float sprtY) {

        Timeline timeline = Timeline.createParallel();
        timeline.delay(1f);
        ViewHelper.tweenSprite(sprite, 1, 0.4f, sprtX, sprtY, timeline);
        SpriteHelper.tweenLabel(label, 1, 0.4f, lblX, lblY, timeline);
        Tween sprtAlpha = Tween.to(sprite, 5, 0.4f);
        sprtAlpha.target(1);
        timeline.push(sprtAlpha);

        Tween lblAlpha = Tween.to(label, 5, 0.4f);
        lblAlpha.target(1);
        timeline.push(lblAlpha);

        timeline.start(tweenManager);
    }

    /**
     * Over 4 s, drives the smoke sprite's type-5 value to 1 and the black bar's to 0.7, both
     * starting from the 0 set by resetThiredBtn.
     */
    private void startSmokeTween() {

        Timeline timeline = Timeline.createParallel();

        Tween smokeAlpha = Tween.to(smokeSprite, 5, 4);
        smokeAlpha.target(1);
        timeline.push(smokeAlpha);

        Tween blackFlamAlpha = Tween.to(blackFlameSprite, 5, 4);
        blackFlamAlpha.target(0.7f);
        timeline.push(blackFlamAlpha);

        timeline.start(tweenManager);
    }

    /**
     * After 1 s, each heading in turn (left, middle, right) is tweened from y −20, below the view,
     * to y 40 together with its type-5 value, each over 0.4 s with 0.5 s gaps. After a further 3 s
     * the prompt drops from 556 to 436. In total: 1 + 0.4 + 0.5 + 0.4 + 0.5 + 0.4 + 3 + 0.4 = 6.6
     * s.
     */
    private void startTween() {

        Timeline timeLine = Timeline.createSequence();

        timeLine.delay(1);
        timeLine.beginParallel();
        Tween openBothOpacityTween = Tween.to(openBothLabel, 5, 0.4f);
        openBothOpacityTween.target(1);
        timeLine.push(openBothOpacityTween);
        Tween openBothmovTo = Tween.to(openBothLabel, 1, 0.4f);
        openBothmovTo.target(90, 40);
        timeLine.push(openBothmovTo);
        timeLine.end();

        timeLine.pushPause(0.5f);

        timeLine.beginParallel();
        Tween openOpacityTween = Tween.to(openLabel, 5, 0.4f);
        openOpacityTween.target(1);
        timeLine.push(openOpacityTween);
        Tween openMovTo = Tween.to(openLabel, 1, 0.4f);
        openMovTo.target(394, 40);
        timeLine.push(openMovTo);
        timeLine.end();

        timeLine.pushPause(0.5f);

        timeLine.beginParallel();
        Tween closedOpacityTween = Tween.to(closedLabel, 5, 0.4f);
        closedOpacityTween.target(1);
        timeLine.push(closedOpacityTween);
        Tween closedMovTo = Tween.to(closedLabel, 1, 0.4f);
        closedMovTo.target(730, 40);
        timeLine.push(closedMovTo);
        timeLine.end();

        timeLine.pushPause(3);

        timeLine.beginParallel();
        ViewHelper.tweenSprite(tapToStartSprite, 1, 0.4f, 348, 436, timeLine);
        Tween tapToStartMovTo = Tween.to(tapToStartLabel, 1, 0.4f);
        tapToStartMovTo.target(390, 442);
        timeLine.push(tapToStartMovTo);
        timeLine.end();

        timeLine.start(tweenManager);
    }

    @Override
    public void create() {

        // Centring the camera makes coordinates run 0–960 across and 0–540 up, so the three
        // 320-wide columns line up with the click actors.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480f, 270f, 0);

        batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
        shapeRenderer = new ShapeRenderer();

        tweenManager = new TweenManager();
        stage = new Stage();

        // The stage shares this camera, so its labels use the same coordinates as the batch
        // sprites.
        stage.getViewport().setCamera(orthoCamera);

        // These accessors must be registered before any Tween.to targets a Sprite or Label, which
        // happens first in startTween at the end of create.
        Tween.registerAccessor(Sprite.class, new SpriteAccessors());
        Tween.registerAccessor(Label.class, new LabelAccessors());

        textureAtlasFlame = new TextureAtlas(MediaHelper.getAssetFile(6,"cbse_g08_s02_l06_combustion"));

        // 52 frames at 0.0617 s each loop in about 3.21 s.
        TextureRegion[] candleFlame = new TextureRegion[52];
        for (int index = 0; index < 52; index++) {
            candleFlame[index] = textureAtlasFlame.findRegion("flame_01", index + 1);
        }

        firstCandleAnimation = new Animation<>(0.0617f, candleFlame);

        textureAtlasFlame2 = new TextureAtlas(MediaHelper.getAssetFile(6,"cbse_g08_s02_l06_combustion2"));

        // every fourth frame of the flame sequence
        TextureRegion[] candleFlame2 = new TextureRegion[13];
        int i = 0;
        // n takes 0, 4, …, 48, which is thirteen values, so indices 1, 5, …, 49 fill the array
        // exactly; changing the step or bound needs a matching array size. 13 × 0.2617 s gives a
        // loop of about 3.40 s.
        for (int n = 0; n < 49; n = n + 4) {
            candleFlame2[i] = textureAtlasFlame2.findRegion("flame_02", n + 1);
            i++;
        }

        secondCandleAnimation = new Animation<>(0.2617f, candleFlame2);

        // every eighth frame of the flame sequence
        TextureRegion[] candleFlame3 = new TextureRegion[7];
        int j = 0;
        // k takes 0, 8, …, 48, which is seven values, giving indices 1, 9, …, 49. The animation
        // built from them further down loops in 7 × 0.4617 ≈ 3.23 s.
        for (int k = 0; k < 49; k = k + 8) {
            candleFlame3[j] = textureAtlasFlame2.findRegion("flame_02", k + 1);
            j++;
        }

        // Starts invisible; startSmokeTween raises it to 0.7 when the third column is clicked.
        blackFlameSprite = new Sprite(createPixmap(3, 10, Color.BLACK, 0.7f));
        blackFlameSprite.setPosition(793, 243);
        blackFlameSprite.setAlpha(0);

        // The three caption backgrounds share one atlas region, sit at y 330 in their columns and
        // start hidden; the reset methods return them to exactly these positions.
        openBothFlameSprite = textureAtlasFlame2.createSprite("t1_08", 1);
        openBothFlameSprite.setPosition(76, 330);
        openBothFlameSprite.setAlpha(0);

        openFlameSprite = textureAtlasFlame2.createSprite("t1_08", 1);
        openFlameSprite.setPosition(396, 330);
        openFlameSprite.setAlpha(0);

        closedFlameSprite = textureAtlasFlame2.createSprite("t1_08", 1);
        closedFlameSprite.setPosition(714, 330);
        closedFlameSprite.setAlpha(0);

        smokeSprite = textureAtlasFlame2.createSprite("t1_08", 6);
        smokeSprite.setPosition(550, 20);
        smokeSprite.setAlpha(0);

        thiredCandleAnimation = new Animation<>(0.4617f, candleFlame3);

        jar1Sprite = textureAtlasFlame2.createSprite("t1_08", 4);
        jar1Sprite.setPosition(46, 134);

        jar2Sprite = textureAtlasFlame2.createSprite("t1_08", 4);
        jar2Sprite.setPosition(372, 112);

        jar3Sprite = textureAtlasFlame2.createSprite("t1_08", 4);
        jar3Sprite.setPosition(690, 112);

        candle1Sprite = textureAtlasFlame2.createSprite("t1_08", 8);
        candle1Sprite.setPosition(140, 116);


        candle2Sprite = textureAtlasFlame2.createSprite("t1_08", 8);
        candle2Sprite.setPosition(462, 118);

        candle3Sprite = textureAtlasFlame2.createSprite("t1_08", 8);
        candle3Sprite.setPosition(782, 118);

        tapToStartSprite = textureAtlasFlame2.createSprite("t1_08", 9);
        tapToStartSprite.setPosition(348, 556);

        loadFont();

        Label.LabelStyle tapLabelstyle = new Label.LabelStyle(bitmapFont16, bitmapFont16.getColor());
        tapToStartLabel = new Label("Tap on each to find out.", tapLabelstyle);
        tapToStartLabel.setPosition(390, 562);

        Label.LabelStyle topLabelstyle = new Label.LabelStyle(bitmapFont18, bitmapFont18.getColor());

        openBothLabel = new Label("Open at the top \nand bottom", topLabelstyle);
        openBothLabel.setPosition(90, -20);
        openBothLabel.getColor().a = 0;

        openLabel = new Label("Closed at the bottom \nbut open at the top", topLabelstyle);
        openLabel.setPosition(394, -20);
        openLabel.getColor().a = 0;

        closedLabel = new Label("Closed at the top \nand bottom", topLabelstyle);
        closedLabel.setPosition(730, -20);
        closedLabel.getColor().a = 0;

        Label.LabelStyle flameLabelStyle = new Label.LabelStyle(bitmapFontFlame16, bitmapFontFlame16.getColor());
        openBothFlameLabel = new Label("Burns with a \nsteady flame", flameLabelStyle);
        openBothFlameLabel.setPosition(106, 354);
        openBothFlameLabel.getColor().a = 0;

        openFlameLabel = new Label("Burns with a smoky, \nflickering flame", flameLabelStyle);
        openFlameLabel.setPosition(404, 355);
        openFlameLabel.getColor().a = 0;

        closedFlameLabel = new Label("The flame \ndies out", flameLabelStyle);
        closedFlameLabel.setPosition(760, 354);
        closedFlameLabel.getColor().a = 0;

        woodenBaseSprite = textureAtlasFlame2.createSprite("t1_08", 5);
        woodenBaseSprite.setPosition(18, 112);

        woodenTopSprite = textureAtlasFlame2.createSprite("t1_08", 7);
        woodenTopSprite.setPosition(662, 354);

        // Invisible, full-height hit areas, one per 320-wide column. They draw nothing and only
        // carry the click listeners below.
        Actor openBothActor = new Actor();
        openBothActor.setBounds(0, 0, 320, 540);

        Actor openActor = new Actor();
        openActor.setBounds(320, 0, 320, 540);


        Actor closeActor = new Actor();
        closeActor.setBounds(640, 0, 320, 540);

        // Add order sets both draw and hit order: the column actors sit above the headings and
        // prompt, and the flame captions sit above the actors.
        stage.addActor(tapToStartLabel);
        stage.addActor(openBothLabel);
        stage.addActor(openLabel);
        stage.addActor(closedLabel);
        stage.addActor(openBothActor);
        stage.addActor(openActor);
        stage.addActor(closeActor);
        stage.addActor(openBothFlameLabel);
        stage.addActor(openFlameLabel);
        stage.addActor(closedFlameLabel);

        // smokeEffect is started only by the middle column's first click, while lessSmokeEffect
        // restarts on every click of the third column. render draws both every frame.
        smokeEffect = new ParticleEffect();
        smokeEffect.load(MediaHelper.getAssetFile(9,"cbse_g08_s02_l06_smoke1"), MediaHelper.getAssetFile(10,"cbse_g08_s02_l06_smoke1"));
        smokeEffect.setPosition(476, 248);
        smokeEffect.allowCompletion();

        lessSmokeEffect = new ParticleEffect();
        lessSmokeEffect.load(MediaHelper.getAssetFile(9,"cbse_g08_s02_l06_smoke2"), MediaHelper.getAssetFile(10,"cbse_g08_s02_l06_smoke2"));
        lessSmokeEffect.setPosition(796, 248);

        openBothActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Stops the other columns' audio so only one narration plays. The flag is set
                // last; after that, render draws this column's flame and drawFinalBg tints it.
                resetFirstBtn();
                secondBtnMusic.stop();
                thiredBtnMusic.stop();

                startFlameTxtTween(openBothFlameLabel,openBothFlameSprite,106,454,76,430);

                MediaHelper.playBackgroundMusic(firstBtnMusic,"cbse_g08_s02_l06_01_sc08_8b");
                isFirstBtnClicked = true;

            }
        });

        openActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                resetSecondBtn();

                firstBtnMusic.stop();
                thiredBtnMusic.stop();

                // The flag is checked before it is set below, so the heavier smoke starts on the
                // first click only and later clicks leave it running as it is.
                if(!isSecondBtnClicked) {
                    smokeEffect.start();
                }
                startFlameTxtTween(openFlameLabel,openFlameSprite,404,455,396,430);
                MediaHelper.playBackgroundMusic(secondBtnMusic,"cbse_g08_s02_l06_01_sc08_8c");
                isSecondBtnClicked = true;

            }
        });

        closeActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Each click restarts the whole sequence: scale back to 1, smoke and bar fading in
                // over 4 s, a fresh particle run, and the caption rising after 1 s.
                resetThiredBtn();

                firstBtnMusic.stop();
                secondBtnMusic.stop();

                MediaHelper.playBackgroundMusic(thiredBtnMusic,"cbse_g08_s02_l06_01_sc08_8d");

                startSmokeTween();
                lessSmokeEffect.start();

                startFlameTxtTween(closedFlameLabel,closedFlameSprite,760,454,714,430);

                isThiredBtnClicked = true;
            }
        });

        // The intro narration starts here, and the other three clips are created after it. This
        // order holds because their listeners can only fire once the intro's completion hands
        // input to the stage.
        tapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l06_01_sc08_8a"));
        MediaHelper.playBackgroundMusic(tapMusic,"cbse_g08_s02_l06_01_sc08_8a");

        firstBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l06_01_sc08_8b"));
        secondBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l06_01_sc08_8c"));
        thiredBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l06_01_sc08_8d"));

        // input is enabled only once the intro audio has finished
        tapMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                isTapMusicOver = true;
                Gdx.input.setInputProcessor(stage);
            }
        });

        MediaHelper.triggerRedraw();
        // Started last, once the accessors, labels and sprites it tweens all exist.
        startTween();
    }

    @Override
    public void render() {

        // Accumulated only for the animation clock; tweens, stage actions and particles take the
        // per-frame delta instead.
        deltaTime += Gdx.graphics.getDeltaTime();
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.setProjectionMatrix(orthoCamera.combined);

        stage.act(Gdx.graphics.getDeltaTime());

        // Backgrounds are drawn first (idle strips, then clicked tints, then the bottom shade) so
        // that everything the batch draws lands on top of them.
        drawTapBg();
        drawFinalBg();
        drawTransperentBg();

        // Draws back to front: base, each candle with its flame and smoke, then jars, top board,
        // prompt and captions in front. stage.draw after batch.end puts the labels over
        // everything.
        batch.begin();
        woodenBaseSprite.draw(batch);
        candle1Sprite.draw(batch);

        if(isFirstBtnClicked)
        batch.draw(firstCandleAnimation.getKeyFrame(deltaTime, true), 132.5f, 228);

        candle2Sprite.draw(batch);

        smokeEffect.draw(batch, Gdx.graphics.getDeltaTime());

        if(isSecondBtnClicked)
        batch.draw(secondCandleAnimation.getKeyFrame(deltaTime, true), 458, 228);

        lessSmokeEffect.draw(batch, Gdx.graphics.getDeltaTime());

        smokeSprite.draw(batch);
        candle3Sprite.draw(batch);

        if (isThiredBtnClicked){
           // 778,228, origin X 21.5,YOrigin 26.5, width43, height 53

            if(scaleX > 0.02) {
                scaleX -= 0.002f;
            }

            batch.draw(thiredCandleAnimation.getKeyFrame(deltaTime, true), 778,228, 21.5f, 26.5f, 43, 53, scaleX , scaleX, -90, false);
        }


        blackFlameSprite.draw(batch);
        jar1Sprite.draw(batch);
        jar2Sprite.draw(batch);
        jar3Sprite.draw(batch);
        woodenTopSprite.draw(batch);
        tapToStartSprite.draw(batch);
        openBothFlameSprite.draw(batch);
        openFlameSprite.draw(batch);
        closedFlameSprite.draw(batch);
        batch.end();
        stage.draw();

        // Fires once after the intro audio ends; isTaped stops it from repeating on later frames.
        if (!isTaped && isTapMusicOver) {
            isTaped = true;
            startCloseTapTween();
        }

        // The flag is cleared first, so one request yields one capture. postRunnable defers the
        // capture to run on the render thread outside this render pass, and stores the result in
        // cachedBitmap.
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

    @Override
    public void dispose() {
        // Frees the atlases, which own every atlas sprite's texture, plus the one pixmap texture,
        // the fonts, the audio, the particle effects, the renderers and the stage.
        textureAtlasFlame.dispose();
        textureAtlasFlame2.dispose();
        blackFlameSprite.getTexture().dispose();
        bitmapFont16.dispose();
        bitmapFont18.dispose();
        bitmapFontFlame16.dispose();
        tapMusic.dispose();
        firstBtnMusic.dispose();
        secondBtnMusic.dispose();
        thiredBtnMusic.dispose();
        smokeEffect.dispose();
        lessSmokeEffect.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        stage.dispose();
    }
}
