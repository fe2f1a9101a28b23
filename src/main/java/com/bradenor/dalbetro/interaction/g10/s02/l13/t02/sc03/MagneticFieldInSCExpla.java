/*
 * Plays a timed animation of the right-hand thumb rule on a 960 by 540 scene. create builds the
 * camera, fonts, sprites and captions, with everything except the rod hidden at first, starts the
 * background music and starts one tween timeline that reveals the hands, arrows and captions in
 * turn. render advances that timeline by frame time, draws the background band, title and sprites
 * with the batch, and draws the captions through the stage. A screen-destroy listener stops and
 * frees the music, and dispose frees the textures, fonts and renderers made in create.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc03;

import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.LabelAccessor;
import graphics.SpriteAccessor;

public class MagneticFieldInSCExpla extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;

    private Sprite rodSprite;
    private Sprite handSprite1, handSprite2;
    private Sprite yellowArrowMidSprite, violetArrowMidSprite;

    private Color bgColor;

    private Music startMusic;

    private BitmapFont bitmapFontRegular18, bitmapFontBold16;

    /**
     * These captions are drawn by the stage; each starts transparent and 20 units above where its
     * tween leaves it.
     */
    private Label label1, label2, label3, label4, label5;

    /**
     * This manager drives the single timeline built in startTween, which moves only when render
     * calls update.
     */
    private TweenManager tweenManager;
    public Stage stage;

    /**
     * Draw background
     */
    private void drawBg() {
        // Blending lets colors with alpha mix over the cleared background; this method runs before
        // batch.begin, so the shape renderer and the sprite batch are never active together.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("795548"));
        // This is a 50-unit band across the full 960 width, from y 490 to 540, which sits behind
        // the title drawn at y 520.
        shapeRenderer.rect(0, 540 - 50, 960, 50);

        shapeRenderer.setColor(Color.valueOf("8C938C"));
        // This is a 1-unit line at y 489, directly under the band.
        shapeRenderer.rect(0, 540 - 51, 960, 1);

        shapeRenderer.end();
    }

    private void loadFont() {
        // Load font
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // One parameter object serves both fonts, with its size set before each generateFont call:
        // 18 here and 16 for the bold font.
        FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;

        bitmapFontRegular18 = regularGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 16;

        bitmapFontBold16 = boldGenerator.generateFont(parameter);
        bitmapFontBold16.setColor(Color.WHITE);


        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, boldGenerator, regularGenerator);
    }

    /**
     * Loads a PNG through MediaHelper by its base name and applies linear filtering so scaled
     * sprites look smooth.
     */
    private Texture loadTexture(String filename) {
        Texture texture = new Texture(MediaHelper.getPngFile(filename));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Builds one sequence that waits 3 s, shows hand 1, and fades caption 1 in while it slides
     * from y 390 to 370 between 3 and 3.5 s. A hold then lasts until 8 s. Each later step swaps
     * hands or arrows at once with zero-duration tweens and slides the next caption down 20 units
     * over 0.5 s. With holds of 3, 4, 2 and 3 s, caption 5 lands at 19 s and the timeline ends at
     * 22 s.
     */
    private void startTween() {
        // Tween types: 5 = alpha, 1 = x/y position
        Timeline tm = Timeline.createSequence();
        tm.delay(3);
        tm.push(Tween.to(handSprite1, 5, 0).target(1));
        tm.beginParallel();
        tm.push(Tween.to(label1, 5, 0.5f).target(1));
        tm.push(Tween.to(label1, 1, 0.5f).target(400, 390 - 20));
        tm.end();
        tm.pushPause(4.5f);
        tm.push(Tween.to(handSprite2, 5, 0).target(1));
        // Hand 1 and caption 1 vanish at the same instant that hand 2 and the yellow arrow appear.
        tm.push(Tween.to(handSprite1, 5, 0).target(0));
        tm.push(Tween.to(label1, 5, 0).target(0));
        tm.push(Tween.to(yellowArrowMidSprite, 5, 0).target(1));
        tm.beginParallel();
        tm.push(Tween.to(label2, 5, 0.5f).target(1));
        tm.push(Tween.to(label2, 1, 0.5f).target(380, 220));
        tm.end();
        tm.pushPause(3);
        tm.push(Tween.to(label2, 5, 0).target(0));
        tm.push(Tween.to(violetArrowMidSprite, 5, 0).target(1));
        tm.beginParallel();
        tm.push(Tween.to(label3, 5, 0.5f).target(1));
        tm.push(Tween.to(label3, 1, 0.5f).target(220, 344));
        tm.end();
        tm.pushPause(4);
        tm.push(Tween.to(label3, 5, 0).target(0));
        // Caption 4 is never hidden, so it stays on screen together with caption 5 at the end.
        tm.beginParallel();
        tm.push(Tween.to(label4, 5, 0.5f).target(1));
        tm.push(Tween.to(label4, 1, 0.5f).target(350, 110));
        tm.end();
        tm.pushPause(2);


        tm.beginParallel();
        tm.push(Tween.to(label5, 5, 0.5f).target(1));
        tm.push(Tween.to(label5, 1, 0.5f).target(126, 50));
        tm.end();
        tm.pushPause(3);

        // Starting adds the timeline to tweenManager; nothing moves until render calls update.
        tm.start(tweenManager);
    }


    @Override
    public void create() {
        // Camera
        orthoCamera = new OrthographicCamera(960, 540);
        // Centering the camera at (480, 270) maps the view to x 0..960 and y 0..540, with the
        // origin at bottom-left.
        orthoCamera.position.set(960f / 2, 540f / 2, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("e8f5e9");

        shapeRenderer = new ShapeRenderer();

        // Tween
        tweenManager = new TweenManager();
        // The accessors are registered before startTween, so the timeline can animate Sprite and
        // Label targets by tween type.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);


        rodSprite = new Sprite(loadTexture("t2_01_01s"));
        rodSprite.setPosition(299, 140);

        handSprite1 = new Sprite(loadTexture("t2_01_01t"));
        handSprite1.setPosition(474, 279 + 0.5f);
        // The hands and arrows begin fully transparent; only the rod is visible before the
        // timeline runs.
        handSprite1.setAlpha(0);

        handSprite2 = new Sprite(loadTexture("t2_01_01zc"));
        handSprite2.setPosition(459, 277);
        handSprite2.setAlpha(0);

        yellowArrowMidSprite = new Sprite(new Sprite(loadTexture("t2_01_01u")));
        yellowArrowMidSprite.setPosition(398, 297);
        yellowArrowMidSprite.setAlpha(0);

        violetArrowMidSprite = new Sprite(new Sprite(loadTexture("t2_01_01v")));
        violetArrowMidSprite.setPosition(479, 317);
        violetArrowMidSprite.setAlpha(0);

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontBold16, Color.valueOf("263238"));

        label1 = new Label("Current carrying conductor \nis held with right hand.",
                labelStyle);
        label1.setPosition(400, 390);
        // Alpha is zeroed on the label's own color, so the alpha tween alone controls the fade-in.
        label1.getColor().a = 0;

        label2 = new Label("Thumb should be stretched out \nin the direction of the current.",
                labelStyle);
        label2.setPosition(380, 240);
        label2.getColor().a = 0;

        label3 = new Label("Curl of the fingers points in the \ndirection of the magnetic field \ngenerated by the current.",
                labelStyle);
        label3.setPosition(220, 364);
        label3.getColor().a = 0;

        label5 = new Label("In a current carrying straight conductor, if the thumb of the right hand points in the direction of \nthe flow of current, the curl of fingers point in the direction of the magnetic field.",
                labelStyle);
        label5.setPosition(126, 70);
        label5.getColor().a = 0;

        Label.LabelStyle labelThinStyle = new Label.LabelStyle(bitmapFontRegular18, Color.valueOf("263238"));
        label4 = new Label("This is Right Hand Thumb Rule.",
                labelThinStyle);
        label4.setPosition(350, 130);
        label4.getColor().a = 0;


        //region audio
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l13_2_01_01_c"));
        // The music starts in create, so the audio and the timeline's 3 s delay begin at about the
        // same moment.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l13_2_01_01_c");
        //endregion

        // Starting tween
        startTween();

        // The labels join the stage after startTween; the tweens hold the label objects directly,
        // so this order does not affect them.
        stage.addActor(label1);
        stage.addActor(label2);;
        stage.addActor(label3);
        stage.addActor(label4);
        stage.addActor(label5);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // When the screen is destroyed, the music is stopped and freed, and then
                // MediaHelper's main player is released.
                startMusic.stop();
                startMusic.dispose();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // Tweens advance first, so this frame draws the alpha and positions for the elapsed time.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update projection matrix
        batch.setProjectionMatrix(orthoCamera.combined);

        // The background shapes go first, so the sprites and text are drawn over them.
        drawBg();

        batch.begin();
        // The title is centered across the full 960 width at y 520, inside the top band.
        bitmapFontRegular18.draw(batch, "Right-Hand Thumb Rule", 0, 540 - 20, 960, Align.center, false);
        rodSprite.draw(batch);
        handSprite1.draw(batch);
        handSprite2.draw(batch);

        // Later draws cover earlier ones, so the yellow arrow lies over the violet one.
        violetArrowMidSprite.draw(batch);
        yellowArrowMidSprite.draw(batch);
        batch.end();

        // labels
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        batch.begin();
        // Drawing the yellow arrow again after the stage puts it above the captions.
        yellowArrowMidSprite.draw(batch);
        batch.end();

        // This is a one-shot request: the flag is cleared before posting, so each time it is set
        // only one capture follows, and that capture runs later on the rendering thread.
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
        // The two arrow sprites were built from Sprite copies that share the loaded texture, so
        // getTexture releases each texture loaded in create.
        rodSprite.getTexture().dispose();
        handSprite1.getTexture().dispose();
        handSprite2.getTexture().dispose();
        yellowArrowMidSprite.getTexture().dispose();
        violetArrowMidSprite.getTexture().dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }

}
