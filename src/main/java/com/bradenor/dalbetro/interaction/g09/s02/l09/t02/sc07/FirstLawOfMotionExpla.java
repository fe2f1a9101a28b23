/*
 * A libGDX scene that explains the first law of motion. create builds a 960x540 camera, two fonts
 * and a stage with a header bar and a text card. It then starts background music and two tweens.
 * Each render call advances the tweens, clears to bgColor, draws the background sprite through
 * batch and then draws the stage. When MediaHelper.loadingFlag is set, render also captures one
 * screenshot into MediaHelper.cachedBitmap. dispose frees the music, the fonts, the background
 * texture, batch and stage.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc07;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import textures.TextureFactory;

public class FirstLawOfMotionExpla extends ApplicationAdapter {
    private Color bgColor;
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    public Stage stage;
    private Sprite bgSprite;
    /**
     * Advanced only in render, so tweens started in create move only while frames are rendered.
     */
    private TweenManager tweenManager;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFontBold18;
    private Music startMusic;

    /**
     * Builds a sequence timeline through CommonHelper for the card group and starts it at once on
     * tweenManager.
     */
    private void startTween(Group group) {
        Timeline timeline = Timeline.createSequence();
        android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 127f, 100f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Unlike the card tween, the header's parallel timeline waits 4 seconds before it plays.
     */
    private void startHeaderTween(Group group) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4.0f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 0f, 600f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Linear filtering smooths the image when it is drawn at a scale other than 1.
     */
    private Texture loadTexture(String name) {
        FileHandle imageFile = MediaHelper.getPngFile(name);
        Texture image = new Texture(imageFile);
        image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return image;
    }

    /**
     * Both fonts come from the same 18-pixel parameter object. The regular font's texture filter
     * is set directly, while the bold font's filters are set through ViewHelper, which also
     * receives both generators.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        param.size = 18;
        bitmapFontRegular18 = gen.generateFont(param);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));

        Texture t = bitmapFontRegular18.getRegion().getTexture();
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator gen1 = new FreeTypeFontGenerator(
                Gdx.files.internal("font/Roboto-Bold.ttf"));

        bitmapFontBold18 = gen1.generateFont(param);
        bitmapFontBold18.setColor(Color.valueOf("37474f"));

        ViewHelper.setFontFilters(bitmapFontBold18, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
                gen, gen1);
    }

    /**
     * The bar is 960 wide, matching the camera width. The background image sits 2 units up, the
     * label spans the whole bar, and a 16-high icon strip is placed at y -14 beneath it.
     */
    private Group getHeaderBar(Color color, Texture textureIcon, Label.LabelStyle labelStyle, String labelText) {
        Group headerMenuBar = UiHelper.newGroup(960f, 50f);

        Texture headerBarTexture = TextureFactory.createColorTexture(960, 50, color, 1.00f);
        Image headerBarBackgroundImage = new Image(headerBarTexture);

        headerMenuBar.addActor(headerBarBackgroundImage);

        headerBarBackgroundImage.setPosition(0, 2);

        Label headerBarText = new Label(labelText, labelStyle);
        headerBarText.setBounds(0, 0, 960f, 50f);

        Actor headerBarIcon = DrawHelper.createImageWithLabel(headerBarText, Align.center, headerMenuBar, headerBarText, textureIcon);
        headerBarIcon.setSize(960f, 16f);
        headerBarIcon.setPosition(0, -14f);

        headerMenuBar.addActor(headerBarIcon);

        return headerMenuBar;
    }

    @Override
    public void create() {
        // Centring a 960x540 camera at 480,270 makes world coordinates run from 0 to 960 and from
        // 0 to 540, with the origin at the bottom left.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(480f, 270f, 0);
        orthoCamera.update();
        tweenManager = new TweenManager();
        // Tweens can only animate Actor properties after this accessor is registered, so it must
        // precede startTween and startHeaderTween.
        aurelienribon.tweenengine.Tween.registerAccessor(Actor.class, new ActorAccessor());
        
        bgColor = Color.valueOf("f5e4fd");
        
            stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(
                stage.getViewport(), orthoCamera);

        // Must run before the LabelStyles below, which read both fonts and their colours.
        loadFont();

        bgSprite = new Sprite(new Texture(MediaHelper.getJpgFile("t2_01_01_b01")));

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
        Label.LabelStyle labelStyleBold = new Label.LabelStyle(bitmapFontBold18, bitmapFontBold18.getColor());

        Group group = new Group();
        Image bulletImage = new Image(loadTexture("t2_01_01_c01"));
        group.addActor(bulletImage);
        Label label = new Label("1st Law of Motion or law of inertia:", labelStyleBold);
        // Inside the group, the bold title at y 76 sits above the body text at y 22.
        label.setPosition(26f, 76f);
        group.addActor(label);

        Label label1 = new Label("An object remains in a state of rest or of linear uniform motion unless an \n" +
                "unbalanced force is applied on it.", labelStyle);
        label1.setPosition(26f, 22f);
        group.addActor(label1);
        // At y -120 the card starts below the visible bottom edge at world y 0; startTween then
        // animates it.
        group.setPosition(127f, -120f);

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_01_01_b"));

        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t2_01_01_b");

        stage.addActor(group);

        BitmapFont regular = bitmapFontRegular18;

        Label.LabelStyle labelStyle2 = new Label.LabelStyle(regular, Color.WHITE);

        Group headerBar = getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
                labelStyle2, "First Law of Motion");

        // At y 490 the 50-unit bar fills the top strip from 490 to 540.
        headerBar.setPosition(0, 490f);
        stage.addActor(headerBar);


        // The header tween is delayed by 4 seconds, while the card tween starts immediately.
        startHeaderTween(headerBar);
        startTween(group);
        // On screen destroy the music is stopped and the shared main player is released; the Music
        // object itself is freed in dispose.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public void dispose() {
        startMusic.dispose();
        bgSprite.getTexture().dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold18.dispose();
        batch.dispose();
        stage.dispose();
    }

    @Override
    public void render() {
        // Tweens are advanced by the frame delta before drawing, so positions are current this
        // frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background is drawn first, in camera coordinates, so the stage actors appear over
        // it.
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        bgSprite.draw(batch);
        batch.end();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        // The flag is cleared at once, so each request triggers one capture. The posted runnable
        // runs on the render thread before the next frame.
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
}
