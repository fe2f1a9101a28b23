/*
 * Draws one animated slide: two brown panels with white caption bands, three captions, five
 * pictures that the tween engine animates in turn, and a title header bar that animates after a
 * four-second delay, with background narration. create builds the camera, fonts, textures and
 * tweens and must run before render; render advances the shared TweenManager by the frame time,
 * then paints shapes, the sprite batch and the stage in that order. A screen-destroy listener
 * stops the music, render can capture a screenshot on request, and dispose frees what create
 * allocated.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t01.sc03;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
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
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ImpactOfUnbaForce extends ApplicationAdapter{




    private BitmapFont bitmapFontRobotoBold16, bitmapFontRegular18;
    private Music startMusic;

    private TweenManager tweenManager;

    public Stage stage;
    private SpriteBatch batch;

    private Sprite firstSprite, secondSprite, thiredSprite, fourthSprite, fifthSprite;
    private OrthographicCamera orthoCamera;

    private Color bgColor;
    private ShapeRenderer shapeRenderer;
    private Texture headerTexture;


    /**
     * Blending is enabled here because ShapeRenderer does not enable it. In world units, the left
     * panel spans x 0 to 330 and the right spans x 334 to 960, so a 4-unit gap between them shows
     * the clear colour; above y 432 each panel gets two one-unit dark lines, a white band from 434
     * to 480 holding the captions drawn in render at y 464, and a one-unit line at 480.
     */
    private void drawBg () {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("8d6e63"));
        shapeRenderer.rect(0, 0, 330, 432);
        shapeRenderer.setColor(Color.valueOf("6d4c41"));
        shapeRenderer.rect(334, 0, 626, 432);

        shapeRenderer.setColor(Color.valueOf("736157"));
        shapeRenderer.rect(0, 432, 330, 1);
        shapeRenderer.setColor(Color.valueOf("655B52"));
        shapeRenderer.rect(0, 433, 330, 1);
        shapeRenderer.setColor(Color.valueOf("ffffff"));
        shapeRenderer.rect(0, 434, 330, 46);
        shapeRenderer.setColor(Color.valueOf("E7DCEA"));
        shapeRenderer.rect(0, 480, 330, 1);

        shapeRenderer.setColor(Color.valueOf("5B453A"));
        shapeRenderer.rect(334, 432, 626, 1);
        shapeRenderer.setColor(Color.valueOf("51433A"));
        shapeRenderer.rect(334, 433, 626, 1);
        shapeRenderer.setColor(Color.valueOf("ffffff"));
        shapeRenderer.rect(334, 434, 626, 46);
        shapeRenderer.setColor(Color.valueOf("E7DCEA"));
        shapeRenderer.rect(334, 480, 626, 1);

        shapeRenderer.end();

    }






    /**
     * Builds a 960 by 50 group holding a solid background image raised 2 units, plus an actor made
     * from the title label and the parallelogram texture that is sized 960 by 16 and hung 14 units
     * below the group's origin, so it extends below the bar.
     */
    private Group getHeaderBar(Color bgColor, Texture parallelogramTexture, Label.LabelStyle labelStyle, String title){
        Group headerBarContainer = UiHelper.newGroup(960, 50);

        Image imageBg = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1));
        headerBarContainer.addActor(imageBg);
        imageBg.setPosition(0,2);

        Label topicName = new Label(title,labelStyle);
        topicName.setBounds(0,0,960,50);

        Actor paralleloImageWithLabel = DrawHelper.createImageWithLabel(topicName, 1, headerBarContainer, topicName, parallelogramTexture);
        paralleloImageWithLabel.setSize(960, 16);
        paralleloImageWithLabel.setPosition(0,-14);

        headerBarContainer.addActor(paralleloImageWithLabel);

        return headerBarContainer;
    }

    /**
     * Generates a 16-point bold font for the captions and an 18-point regular white font for the
     * header label; both generators are passed to the helper together with the second font.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

        parameter.size  = 16;
        bitmapFontRobotoBold16  = fontGenerator.generateFont(parameter);
        bitmapFontRobotoBold16.setColor(Color.valueOf("37474f"));

        bitmapFontRobotoBold16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        FreeTypeFontGenerator fontGenerator2  = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = fontGenerator2.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontGenerator2, fontGenerator);
    }


    /**
     * Linear filtering on both axes keeps the pictures smooth when the camera scales them.
     */
    private Texture loadTexture(String fileName) {
        Texture t = new Texture(MediaHelper.getPngFile(fileName));
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }


    /**
     * The timeline waits four seconds and then runs its tweens in parallel on the shared manager,
     * so the header animates only while render keeps updating that manager.
     */
    private void startHeaderTween(Group headerBar) {
        Timeline headerBarTimeline = Timeline.createParallel();
        headerBarTimeline.delay(4);

        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, 0.5f, 0, 600, headerBarTimeline);

        headerBarTimeline.start(tweenManager);
    }


    /**
     * Builds one sequence that starts after half a second; each parallel block pairs a 0.2-second
     * and a 0.3-second tween on one sprite, so the blocks run one after another and each picture
     * finishes before the next begins. The second tween of each block moves its sprite 10 units up
     * from where create placed it, for example the first from (20, 210) to (20, 220).
     */
    private void startTween(){
        Timeline tl = Timeline.createSequence();
        tl.delay(0.5f); // Start time

        tl.beginParallel();
        Tween t = Tween.to(firstSprite, 5, 0.2f);
        t.target(1);
        tl.push(t);

        t = Tween.to(firstSprite, 1, 0.3f);
        t.target(20,220);
        tl.push(t);

        tl.end();

        tl.beginParallel();
        t = Tween.to(secondSprite, 5, 0.2f);
        t.target(1);
        tl.push(t);

        t = Tween.to(secondSprite, 1, 0.3f);
        t.target(20,20);
        tl.push(t);

        tl.end();

        tl.beginParallel();
        t = Tween.to(thiredSprite, 5, 0.2f);
        t.target(1);
        tl.push(t);

        t = Tween.to(thiredSprite, 1, 0.3f);
        t.target(350,220);
        tl.push(t);

        tl.end();

        tl.beginParallel();
        t = Tween.to(fourthSprite, 5, 0.2f);
        t.target(1);
        tl.push(t);

        t = Tween.to(fourthSprite, 1, 0.3f);
        t.target(650,220);
        tl.push(t);

        tl.end();

        tl.beginParallel();
        t = Tween.to(fifthSprite, 5, 0.2f);
        t.target(1);
        tl.push(t);

        ViewHelper.tweenSprite(fifthSprite, 1, 0.3f, 497,20, tl);

        tl.start(tweenManager);
    }
    
    
    
    @Override
    public void create () {

        // The viewport is 960 by 540 world units; centring the camera at (480, 270) puts world (0,
        // 0) at the bottom-left, which all hard-coded positions in this class assume.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2f, 540 / 2f, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("f5e4fd");

        shapeRenderer=new ShapeRenderer();

        tweenManager = new TweenManager();

        loadFont();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Accessors must be registered before any Tween is built on these types, since the tween
        // engine looks them up by the target's class.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        // Every picture starts fully transparent at its start position; startTween later animates
        // it.
        firstSprite = new Sprite(loadTexture("t1_01_01a"));
        firstSprite.setPosition(20, 210);
        firstSprite.setAlpha(0);

        secondSprite = new Sprite(loadTexture("t1_01_01b"));
        secondSprite.setPosition(20, 10);
        secondSprite.setAlpha(0);

        thiredSprite = new Sprite(loadTexture("t1_01_01c"));
        thiredSprite.setPosition(350, 210);
        thiredSprite.setAlpha(0);

        fourthSprite = new Sprite(loadTexture("t1_01_01d"));
        fourthSprite.setPosition(650, 210);
        fourthSprite.setAlpha(0);

        fifthSprite = new Sprite(loadTexture("t1_01_01e"));
        fifthSprite.setPosition(497, 10);
        fifthSprite.setAlpha(0);

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t1_01_01"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t1_01_01");



        Label.LabelStyle optionStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        headerTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        // The header sits at y 490, so its 50-unit height reaches the top edge at 540.
        Group headerBar = getHeaderBar(Color.valueOf("c2185b"), headerTexture, optionStyle, "Impact of Unbalanced Forces");

        headerBar.setPosition(0, 490);
        stage.addActor(headerBar);

        startHeaderTween(headerBar);

        startTween();

        // Stops the narration and releases the shared player when the hosting screen is destroyed.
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
    public void render () {
        // Tweens are advanced before drawing so the sprites show this frame's values.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Clearing happens first; the shape background, then batch text and sprites, then the
        // stage are drawn in that order, so the stage's header bar ends up on top of everything
        // else.
        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();

        batch.begin();

        bitmapFontRobotoBold16.draw(batch, "Impact of unbalanced forces", 400, 516);
        bitmapFontRobotoBold16.draw(batch, "On a ball at rest", 98, 464);
        bitmapFontRobotoBold16.draw(batch, "On a ball in motion", 598, 464);

        firstSprite.draw(batch);
        secondSprite.draw(batch);
        thiredSprite.draw(batch);
        fourthSprite.draw(batch);
        fifthSprite.draw(batch);
        batch.end();
        
        stage.draw();
        // The stage acts after it draws, so its actions take effect in the next frame.
        stage.act(Gdx.graphics.getDeltaTime());
     // Check if screen capture is initiated
        if (MediaHelper.loadingFlag) {
            // The flag is cleared before posting, so one request yields one capture; the runnable
            // runs on the render thread after this frame, when its drawing is complete.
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
    public void dispose () {
        // Each sprite texture was created by loadTexture in create and belongs to this class, so
        // it is freed here along with the fonts, music, renderer, batch and stage.
        firstSprite.getTexture().dispose();
        secondSprite.getTexture().dispose();
        thiredSprite.getTexture().dispose();
        fourthSprite.getTexture().dispose();
        fifthSprite.getTexture().dispose();
        headerTexture.dispose();
        bitmapFontRobotoBold16.dispose();
        bitmapFontRegular18.dispose();
        startMusic.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }
 
}
