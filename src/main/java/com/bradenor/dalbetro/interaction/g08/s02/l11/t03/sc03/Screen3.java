/*
 * Plays the next slide. Two full-height pictures meet at the centre: the left one fades in after a
 * short pause, a divider appears once it is in, and the right one fades in much later. create
 * loads the sprites and music and schedules both fades on a TweenManager. render advances the
 * tweens by frame time, draws the pictures and, once the callback has fired, the bar. Like the
 * other screen, render also answers a pending MediaHelper.loadingFlag by posting a capture into
 * MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class Screen3 implements ApplicationListener {
    private final TweenManager tweenManager = new TweenManager();
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private Music bgMusic;
    private Sprite leftSprite, rightSprite;
    /**
     * Set by the left timeline's completion callback and never cleared.
     */
    private boolean isDrawBlackBar;

    /**
     * Returns a width by height texture filled with the same background colour render clears to,
     * built through DrawHelper.
     */
    public static Texture createPixmap(int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(247.0f / 255.0f, 239.0f / 255.0f, 253.0f / 255.0f, 1.0f);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    @Override
    public void create() {
        camera = new OrthographicCamera(960f, 540f);
        batch = SpriteHelper.createSpriteBatch(camera.position, 960f / 2, 540f / 2, 0);
        shapeRenderer = new ShapeRenderer();

        camera.update();
        // Resolves to the SpriteAccessor in this package, so type 5 in the tweens below is its
        // OPACITY mode.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Texture texture = new Texture(MediaHelper.getJpgFile("t3_01_01"));
        leftSprite = SpriteHelper.createSpriteFiltered(texture, Texture.TextureFilter.Linear,
                                                       Texture.TextureFilter.Linear, texture);
        leftSprite.setPosition(0.0f, 0.0f);
        leftSprite.setOrigin(leftSprite.getWidth() / 2, leftSprite.getHeight() / 2);
        texture = new Texture(MediaHelper.getJpgFile("t3_01_02"));
        rightSprite = SpriteHelper.createSpriteFiltered(texture, Texture.TextureFilter.Linear,
                                                        Texture.TextureFilter.Linear, texture);
        // x 481 is the right edge of the 2-unit bar at x 479, so this picture starts just past the
        // divider while the left one starts at the origin.
        rightSprite.setPosition(481.0f, 0.0f);
        rightSprite.setOrigin(rightSprite.getWidth() / 2, rightSprite.getHeight() / 2);

        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                isDrawBlackBar = true;
            }
        };

        bgMusic = Gdx.audio.newMusic(
            MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc03"));
        // Music starts before the timelines are built here, so audio and fades begin together.
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc03");

        // Tween type 5 is SpriteAccessor.OPACITY; the divider bar appears when this timeline completes
        Timeline timeline = Timeline.createSequence();
        timeline.beginSequence();
        // Zero-duration tweens hide both pictures at once so neither flashes before its fade.
        Tween hideRight = Tween.to(rightSprite, 5, 0.0f);
        hideRight.target(0.0f);
        timeline.push(hideRight);
        Tween hideLeft = Tween.to(leftSprite, 5, 0.0f);
        hideLeft.target(0.0f);
        timeline.push(hideLeft);
        // Worked timing: a 2 s pause plus a 2 s fade, so the callback fires and the bar shows at
        // about 4 s.
        timeline.pushPause(2.0f);
        Tween showLeft = Tween.to(leftSprite, 5, 2.0f);
        showLeft.target(1.0f);
        timeline.push(showLeft);
        timeline.end();
        timeline.setCallback(cb);
        timeline.start(tweenManager);

        Timeline rightTimeline = Timeline.createSequence();
        // Independent of the first timeline, so the right picture fades in from 12 s to about 14
        // s.
        rightTimeline.delay(12.0f);
        Tween showRight = Tween.to(rightSprite, 5, 2.0f);
        showRight.target(1.0f);
        rightTimeline.push(showRight);
        rightTimeline.start(tweenManager);

        MediaHelper.triggerRedraw();
    }

    /**
     * Nearly black 2-unit strip from x 479 to 481 across the full 540 height, exactly where the
     * two pictures meet.
     */
    private void drawBlackBar() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        {
            StyleHelper.setShapeColor(1.0f / 255.0f, 0.0f / 255.0f, 1.0f / 255.0f, 1.0f, shapeRenderer);
            shapeRenderer.rect(479.0f, 0.0f, 2.0f, 540.0f);
        }
        shapeRenderer.end();
    }

    @Override
    public void resize(final int width, final int height) {}

    @Override
    public void render() {
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(247.0f / 255.0f, 239.0f / 255.0f, 253.0f / 255.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        {
            leftSprite.draw(batch);
            rightSprite.draw(batch);
        }
        batch.end();

        // Drawn after the batch ends because shapes need their own begin/end, which puts the bar
        // above both pictures.
        if (isDrawBlackBar) {
            drawBlackBar();
        }

        // The flag is cleared first so one request yields one capture; the runnable runs on the
        // render thread.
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
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        // Textures are released through the sprites, since the local texture variable was
        // reassigned in create.
        batch.dispose();
        shapeRenderer.dispose();
        bgMusic.dispose();
        leftSprite.getTexture().dispose();
        rightSprite.getTexture().dispose();
    }
}
