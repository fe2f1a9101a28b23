/*
 * Plays a timed libGDX animation on a fixed 960×540 scene. create() builds a camera, batch,
 * sprites, a label and a font, then starts two tween timelines and audio. render() advances the
 * tweens each frame, then draws a background rectangle and, in one batch, all sprites and the
 * label. The timelines run on a shared TweenManager, so nothing moves unless render() keeps
 * calling update. The scene's textures and font live until dispose() frees them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class PlatesMovement7 extends ApplicationAdapter {

    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;

    // Assets
    private Sprite mapSprite;
    private Sprite mapBounderySprite;
    private Sprite mapArrowSprite;
    private Sprite mapTextSprite;

    private Sprite boxSprite;
    private Sprite boxLineSprite;

    private Label faultZoneLabel;

    /**
     * Drives both timelines; render() advances it by the frame delta.
     */
    private TweenManager tweenManager;

    private ShapeRenderer shapeRenderer;
    private BitmapFont bitmapFont22;
    private Music music;

    /**
     * Fills the whole 960×540 world rectangle with an opaque color, hiding the white clear;
     * render() calls it before batch.begin(), because a ShapeRenderer and a SpriteBatch should not
     * be active at once.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0.00f, 0.5921569f, 1.00f, 1f);
        shapeRenderer.rect(0, 0, 960f, 540f);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Loads a PNG through MediaHelper and sets linear filtering, so the image stays smooth when
     * the camera scales it to the screen.
     */
    private Texture getTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Builds a 20-pixel white font from the bundled TTF. The generator is freed at once, since the
     * generated font keeps its own texture, which dispose() releases.
     */
    private void loadFont() {
        FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontParameter();
        freeTypeFontParameter.size = 20;
        FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Medium.ttf"));
        bitmapFont22 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
        bitmapFont22.setColor(Color.WHITE);
        bitmapFont22.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        freeTypeFontGenerator.dispose();
    }

    /**
     * One cycle is a 1 s pause, a 0.6 s tween of the boundary sprite toward 0, and a 0.6 s tween
     * back to 1, 2.2 s in all. repeat(3, 0) runs it 3 more times, so the sprite blinks 4 times
     * over about 8.8 s.
     */
    private void startBlinkTween() {
        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(1f);
        Tween fadeOut = Tween.to(mapBounderySprite, 5, 0.6f);
        fadeOut.target(0);
        timeline.push(fadeOut);
        Tween fadeIn = Tween.to(mapBounderySprite, 5, 0.6f);
        fadeIn.target(1);
        timeline.push(fadeIn);
        timeline.repeat(3, 0f);
        timeline.start(tweenManager);
    }

    private void startTween() {
        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(4f);

        // arrow fade in.
        Tween arrowFadeIn = Tween.to(mapArrowSprite, 5, 0.4f);
        arrowFadeIn.target(1);
        CommonHelper.pushTweenPauseAndBeginParallel(timeline, arrowFadeIn, 5f);
        // label fade in.
        Tween labelFadeIn = Tween.to(faultZoneLabel, 5, 0.6f);
        labelFadeIn.target(1);
        timeline.push(labelFadeIn);
        // label moves to its final position.
        SpriteHelper.tweenLabel(faultZoneLabel, 1, 0.4f, 788, 36, timeline);
        // boxSprite fadeIn
        Tween boxFadeIn = Tween.to(boxSprite, 5, 0.6f);
        boxFadeIn.target(1);
        timeline.push(boxFadeIn);
        // boxLineSprite fadeIn
        Tween boxLineFadeIn = Tween.to(boxLineSprite, 5, 0.6f);
        boxLineFadeIn.target(1);
        timeline.push(boxLineFadeIn);
        // fault zone box moves to its final position
        ViewHelper.tweenSprite(boxSprite, 1, 0.4f, 690, 26, timeline);
        // boxLine moves to its final position
        ViewHelper.tweenSprite(boxLineSprite, 1, 0.4f, 702, 46, timeline);

        timeline.start(tweenManager);
    }

    /**
     * Makes a solid w×h texture. The color's own alpha is ignored and opacity is used instead, so
     * the box gets alpha 0.92 even though its Color has alpha 1.
     */
    public static Texture createPixmap(int w, int h, Color color, float opacity) {
        Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, opacity);
        pixmap.fillRectangle(0, 0, w, h);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    @Override
    public void create() {
        // A 960×540 view centred on (480, 270) puts world (0, 0) at the bottom-left, matching the
        // rectangle in drawBg and the sprite positions below.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        // The tween engine finds an accessor by target class, so these must be registered before
        // startBlinkTween and startTween build tweens on Sprite and Label targets.
        Tween.registerAccessor(Sprite.class, new SpriteAccessors());
        Tween.registerAccessor(Label.class, new LabelAccessors());

        // assigning map image
        mapSprite = new Sprite(getTexture("t1_04_01"));

        // assigning map bounder
        mapBounderySprite = new Sprite(getTexture("t1_07_01"));
        mapBounderySprite.setPosition(0, 11);

        // assigning map arrow
        mapArrowSprite = new Sprite(getTexture("t1_04_03"));
        mapArrowSprite.setPosition(36, 72);
        // Starts invisible; the arrow tween in startTween brings it to 1.
        mapArrowSprite.setAlpha(0);

        // assigning mapText
        mapTextSprite = new Sprite(getTexture("t1_04_04"));
        mapTextSprite.setPosition(26, 52);

        // Assigning boxSprite
        boxSprite = new Sprite(createPixmap(200, 50, new Color(0.16470589f, 0.19607843f, 0.50980395f, 1),
                0.92f));
        boxSprite.setPosition(690, 56);
        boxSprite.setAlpha(0);

        // Assigning boxLineSprite
        boxLineSprite = new Sprite(createPixmap(76, 5, new Color(1, 0.8f, 0, 1), 1f));
        boxLineSprite.setPosition(702, 76);
        boxLineSprite.setAlpha(0);


        // Must run before the label is built, since the label's style reads bitmapFont22.
        loadFont();

        // Assigning Label
        faultZoneLabel = new Label("Fault Zone", new LabelStyle(bitmapFont22, bitmapFont22.getColor()));
        faultZoneLabel.setPosition(788, 66);
        // Hidden until the label tween in startTween raises this alpha.
        faultZoneLabel.getColor().a = 0;


        startBlinkTween();
        startTween();

        MediaHelper.playAudio("cbse_g08_s02_l15_7");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {

        // Tweens advance first, so this frame draws the values for the current time.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // applying bg
        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();

        // Draw order is back to front: the map layers first, then the box, its line over it, and
        // the label last.
        batch.begin();
        mapSprite.draw(batch);
        mapBounderySprite.draw(batch);
        mapArrowSprite.draw(batch);
        mapTextSprite.draw(batch);

        // Drawing crack box.
        boxSprite.draw(batch);
        boxLineSprite.draw(batch);

        // Drawing fault zone label
        faultZoneLabel.draw(batch, 1f);

        batch.end();

        // One-shot capture: the flag is cleared before posting, so only one capture is queued. The
        // runnable runs later on the render thread and stores the screenshot in
        // MediaHelper.cachedBitmap.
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
        // Each sprite owns a texture made in create(), so each is freed through getTexture(); the
        // font's texture goes with bitmapFont22.
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFont22.dispose();
        mapSprite.getTexture().dispose();
        mapBounderySprite.getTexture().dispose();
        mapArrowSprite.getTexture().dispose();
        mapTextSprite.getTexture().dispose();
        boxSprite.getTexture().dispose();
        boxLineSprite.getTexture().dispose();
    }
}
