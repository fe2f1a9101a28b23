/*
 * Plays a two-image animation in libGDX. create() loads two JPG textures into sprites placed at
 * the origin, starts background music, and builds a tween timeline that it starts on the shared
 * TweenManager. render() advances that manager by the frame time, clears the screen to a fixed
 * background color and draws both sprites through one batch; when the shared loading flag is set,
 * it also caches one screenshot. dispose() frees the batch, shape renderer and both textures, and
 * createPixmap makes a solid texture in the same background color.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc16;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import aurelienribon.tweenengine.TweenManager;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class Screen implements ApplicationListener {
	private final TweenManager tweenManager = new TweenManager();
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private Sprite leftSprite;
	private Sprite rightSprite;
	private Music bgMusic;

	@Override
	public void create() {
		camera = new OrthographicCamera(960.0F, 540.0F);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480.0F, 270.0F, 0);
		shapeRenderer = new ShapeRenderer();
		// Computes camera.combined, which render passes to the batch each frame; nothing later in
		// this class moves the camera, so one update here is enough.
		camera.update();

		// The tween engine needs an accessor registered for Sprite before any Tween.to below
		// targets a sprite, so this call must come first.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Texture t;
		t = new Texture(MediaHelper.getJpgFile("t03_09_imag01"));
		leftSprite = SpriteHelper.createSpriteFiltered(t, TextureFilter.Linear, TextureFilter.Linear, t);
		leftSprite.setPosition(0, 0);
		// Centering the origin makes any scale or rotation of this sprite pivot on its middle.
		leftSprite.setOrigin(leftSprite.getWidth() / 2, leftSprite.getHeight() / 2);

		t = new Texture(MediaHelper.getJpgFile("t03_09_imag02"));
		rightSprite = SpriteHelper.createSpriteFiltered(t, TextureFilter.Linear, TextureFilter.Linear, t);
		rightSprite.setPosition(0, 0);
		EditTextUtil.setSpriteOrigin(rightSprite, 2, rightSprite, rightSprite.getWidth() / 2);


		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc16"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc16");

		// show the left image first, then cross-fade to the right one
		Timeline timeline = Timeline.createSequence();
		// A zero-duration tween applies its target at once, so both sprites are set to 0 before
		// anything else in the sequence runs.
		Tween hideLeft = Tween.to(leftSprite, 5, 0);
		hideLeft.target(0);
		timeline.push(hideLeft);
		Tween hideRight = Tween.to(rightSprite, 5, 0);
		hideRight.target(0);
		timeline.push(hideRight);
		Tween showLeft = Tween.to(leftSprite, 5, 0.5f);
		showLeft.target(1);
		CommonHelper.pushTweenPauseAndBeginParallel(timeline, showLeft, 9);
		Tween fadeOutLeft = Tween.to(leftSprite, 5, 1);
		fadeOutLeft.target(0);
		timeline.push(fadeOutLeft);
		Tween fadeInRight = Tween.to(rightSprite, 5, 1);
		fadeInRight.target(1);
		timeline.push(fadeInRight);
		// Starting only registers the timeline with the manager; it advances solely through
		// tweenManager.update in render.
		timeline.start(tweenManager);

		MediaHelper.triggerRedraw();

		// Music is released only through this listener, not in dispose().
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				bgMusic.dispose();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		leftSprite.getTexture().dispose();
		rightSprite.getTexture().dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		// Updating before drawing means each frame draws the sprites with that frame's tweened
		// values.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(247f / 255, 239f / 255, 253f / 255, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		leftSprite.draw(batch);
		// The right sprite is drawn second, so it lies on top of the left one where they overlap.
		rightSprite.draw(batch);
		batch.end();

		if (MediaHelper.loadingFlag) {
			// The flag is cleared before posting so only one capture is queued; libGDX runs the
			// posted runnable on the render thread before the next frame.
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
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	public static Texture createPixmap(int w, int h) {
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		// This is the same color as the clear in render, so the texture matches the screen
		// background.
		pixmap.setColor(247f / 255, 239f / 255, 253f / 255, 1f);
		pixmap.fillRectangle(0, 0, w, h);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
}
