/*
 * Plays a timed slide. Two images side by side fade in one after the other, a dividing bar appears
 * between them, and captions about force, area and pressure show up at set times. create loads the
 * sprites, font and music and schedules the fades on a TweenManager. render advances those tweens
 * by frame time but shows captions by wall-clock time since create ended, so the two clocks run
 * independently. render also answers a pending MediaHelper.loadingFlag by posting a screen capture
 * into MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc02;

import app.helpers.SpriteHelper;
import graphics.SpriteAccessor;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class Screen2 implements ApplicationListener {
    private final TweenManager tweenManager = new TweenManager();
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private BitmapFont bitmapFont;
    private Music bgMusic;
    private Sprite leftSprite, rightSprite;
    /**
     * Wall-clock start in milliseconds, set at the end of create; the caption thresholds in render
     * are measured from it.
     */
    private long time;
    /**
     * Set by the tween callback once the left image has faded in and never cleared, so the bar
     * stays from then on.
     */
    private boolean isDrawBlackBar;

    @Override
    public void create() {
        // Fixed world of 960 by 540 units; all positions below use these units, and 480 is the
        // horizontal middle.
        camera = new OrthographicCamera(960f, 540f);
        batch = SpriteHelper.createSpriteBatch(camera.position, 960f / 2, 540f / 2, 0);
        shapeRenderer = new ShapeRenderer();

        camera.update();
        // Registration is global to the tween engine, so tweens on any Sprite go through this
        // accessor.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Texture texture = new Texture(MediaHelper.getPngFile("t3_02_01"));
        leftSprite = SpriteHelper.createSpriteFiltered(texture, Texture.TextureFilter.Linear,
                                                       Texture.TextureFilter.Linear, texture);
        leftSprite.setPosition(5.0f, 96.0f);
        leftSprite.setOrigin(leftSprite.getWidth() / 2, leftSprite.getHeight() / 2);
        // The local is reused for the second texture, so dispose reaches both textures through the
        // sprites instead.
        texture = new Texture(MediaHelper.getPngFile("t3_02_02"));
        rightSprite = SpriteHelper.createSpriteFiltered(texture, Texture.TextureFilter.Linear,
                                                        Texture.TextureFilter.Linear, texture);
        // With the left image at x 5 and this one at x 490, the 2-unit bar drawn at x 479
        // separates them.
        rightSprite.setPosition(490.0f, 96.0f);
        rightSprite.setOrigin(rightSprite.getWidth() / 2, rightSprite.getHeight() / 2);

        bitmapFont = new BitmapFont(
            MediaHelper.getAssetFile(
                7, "cbse_g08_s02_l11_roboto_regu_b0_22"), false);
        // Linear filtering keeps the glyphs smooth when the fixed world is scaled to the screen.
        bitmapFont.getRegion().getTexture()
            .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                isDrawBlackBar = true;
            }
        };

        // Tween type 5 is the sprite opacity; the divider bar appears when this timeline completes
        Timeline timeline = Timeline.createSequence();
        timeline.beginSequence();
        // Zero-duration tweens make both images fully transparent at once, so neither shows before
        // its fade.
        Tween hideRight = Tween.to(rightSprite, 5, 0.0f);
        hideRight.target(0.0f);
        timeline.push(hideRight);
        Tween hideLeft = Tween.to(leftSprite, 5, 0.0f);
        hideLeft.target(0.0f);
        timeline.push(hideLeft);
        // Fades the left image in over two seconds; the sequence then ends and fires cb, so the
        // bar appears about two seconds in.
        Tween showLeft = Tween.to(leftSprite, 5, 2.0f);
        showLeft.target(1.0f);
        timeline.push(showLeft);
        timeline.end();
        timeline.setCallback(cb);
        timeline.start(tweenManager);

        Timeline rightTimeline = Timeline.createSequence();
        // Runs in parallel with the first timeline, so the right image fades in from six seconds
        // to about eight.
        rightTimeline.delay(6.0f);
        Tween showRight = Tween.to(rightSprite, 5, 2.0f);
        showRight.target(1.0f);
        rightTimeline.push(showRight);
        rightTimeline.start(tweenManager);

        bgMusic = Gdx.audio.newMusic(
            MediaHelper.getAssetFile(2,
                                     "cbse_g08_s02_l11_t03_sc02"));
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc02");

        // Taken after the music starts, so caption timing begins from this point rather than from
        // when the tweens were built.
        time = System.currentTimeMillis();
        MediaHelper.triggerRedraw();
    }

    /**
     * Nearly black vertical strip, 2 units wide and full height, spanning x 479 to 481 around the
     * middle at 480.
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

    /**
     * Fills one rectangle in a fixed dark colour; each call opens and closes its own shape batch.
     */
    private void drawBlackLine(float x, float y, float width, float height) {
        shapeRenderer.setProjectionMatrix(camera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        {
            StyleHelper.setShapeColor(32.0f / 255.0f, 47.0f / 255.0f, 61.0f / 255.0f, 1.0f, shapeRenderer);
            shapeRenderer.rect(x, y, width, height);
        }
        shapeRenderer.end();
    }

    @Override
    public void resize(final int width, final int height) {}

    @Override
    public void render() {
        // Frame delta drives the fades, while the caption checks below use wall-clock time.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(247.0f / 255.0f, 239.0f / 255.0f, 253.0f / 255.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        {
            leftSprite.draw(batch);
            rightSprite.draw(batch);

            // Example: 11.2 s after create, the Force over Area = Pressure formula appears; its
            // fraction line is drawn further down.
            if (System.currentTimeMillis() - time > 11200) {
                bitmapFont.draw(batch, "Force", 420.0f, 500.0f);
                bitmapFont.draw(batch, "Area", 424.0f, 470.0f);
                bitmapFont.draw(batch, "= Pressure", 486.0f, 484.0f);
            }

            // At 15.5 s the left caption appears, and at 18 s the right one; each stays once shown
            // because elapsed time only grows.
            if (System.currentTimeMillis() - time > 15500) {
                bitmapFont.draw(batch, "Force (Weight)", 60.0f, 80.0f);
                bitmapFont.draw(batch, "More area", 74.0f, 50.0f);
                bitmapFont.draw(batch, "= Less pressure", 216.0f, 62.0f);
            }

            if (System.currentTimeMillis() - time > 18000) {
                bitmapFont.draw(batch, "Force (Weight)", 554.0f, 80.0f);
                bitmapFont.draw(batch, "Less area", 568.0f, 50.0f);
                bitmapFont.draw(batch, "= More pressure", 710.0f, 62.0f);
            }
        }
        batch.end();

        // Shapes are drawn after batch.end() because the sprite batch and the shape renderer each
        // need their own begin/end, so the shapes land on top of the images and text.
        if (isDrawBlackBar) {
            drawBlackBar();
        }

        if (System.currentTimeMillis() - time > 11200) {
            // Fraction line between Force and Area in the formula.
            drawBlackLine(416.0f, 472.0f, 60.0f, 2.0f);
        }

        if (System.currentTimeMillis() - time > 15500) {
            drawBlackLine(54.0f, 50.0f, 150.0f, 2.0f);
        }

        if (System.currentTimeMillis() - time > 18000) {
            drawBlackLine(548.0f, 50.0f, 150.0f, 2.0f);
        }

        // The flag is cleared before posting, so one request leads to one capture; the runnable
        // runs on the render thread, where GL calls are valid.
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
        // Releases everything create allocated; the textures are reached through the sprites.
        batch.dispose();
        shapeRenderer.dispose();
        bgMusic.dispose();
        leftSprite.getTexture().dispose();
        rightSprite.getTexture().dispose();
    }
}
