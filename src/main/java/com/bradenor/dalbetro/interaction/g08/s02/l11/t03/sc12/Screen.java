/*
 * Shows one full-frame background image that fades in from fully transparent over two seconds
 * while background music plays. create() builds the camera, batch, sprite and music, and starts a
 * two-step timeline on tweenManager. render() advances that manager by the frame's delta time
 * before drawing, so each frame draws the sprite with the alpha the timeline has reached. When the
 * static MediaHelper.loadingFlag is set, render() clears it and posts a screen capture, which is
 * stored in MediaHelper.cachedBitmap. Cleanup is split between dispose() and the destroy listener
 * registered with MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc12;

import app.helpers.SpriteHelper;
import app.helpers.DrawHelper;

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

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class Screen implements ApplicationListener {
	private SpriteBatch batch;
	private Sprite sprite;
	/**
	 * Owns the fade timeline, which moves only when render() calls update, so the fade pauses
	 * whenever rendering stops.
	 */
	private final TweenManager tweenManager = new TweenManager();
	private Music bgMusic;

	private OrthographicCamera camera;

	@Override
	public void create() {
		// The world is 960 by 540 units, and the 480 and 270 passed to the batch helper are
		// exactly half of each.
		camera = new OrthographicCamera(960f, 540f);

		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0f);
		camera.update();
		// Tween.to on a Sprite needs an accessor registered for Sprite.class, so this registration
		// must come before the timeline is built.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Texture tex;

		tex = new Texture(MediaHelper.getJpgFile("t3_06a_01"));
		sprite = SpriteHelper.createSpriteFiltered(tex, TextureFilter.Linear, TextureFilter.Linear, tex);
		sprite.setPosition(0, 0);
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc12"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc12");

		// Hide the sprite at once, then fade it in over two seconds
		Timeline timeline = Timeline.createSequence();
		// The timeline is a sequence, so fadeIn reads its start value only after this zero-length
		// step has run and always begins from alpha 0.
		Tween fadeOut = Tween.to(sprite, SpriteAccessor.OPACITY, 0f);
		fadeOut.target(0f);
		timeline.push(fadeOut);
		Tween fadeIn = Tween.to(sprite, SpriteAccessor.OPACITY, 2f);
		fadeIn.target(1f);
		timeline.push(fadeIn);
		timeline.start(tweenManager);

		MediaHelper.triggerRedraw();
		// This listener frees the music, since dispose() here does not.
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
		// No field holds the texture, so it is reached through the sprite that uses it.
		sprite.getTexture().dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		// Tweens advance before drawing, so the alpha drawn already includes this frame's time.
		// After one second of deltas, the fade is halfway and the alpha is about 0.5 under the
		// engine's default easing.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(.96862745f, .9372549f, .99215686f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The camera is updated once in create() and never moves, so its combined matrix stays
		// valid every frame.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();

		// The flag is cleared first, so each request yields one capture. The capture is posted as
		// a runnable, so it runs on the render thread after this frame has been drawn.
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
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {

	}

	/**
	 * Builds a w by h texture filled with the same colour that render() clears to.
	 */
	public static Texture createPixmap(int w, int h) {
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pixmap.setColor(.96862745f, .9372549f, .99215686f, 1);
		pixmap.fillRectangle(0, 0, w, h);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

}
