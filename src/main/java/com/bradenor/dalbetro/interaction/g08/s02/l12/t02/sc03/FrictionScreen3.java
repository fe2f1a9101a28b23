/*
 * Shows a stack of full-screen images that fade away one at a time while a narration plays in
 * three parts. create loads the textures and audio, registers SpriteAccessor, starts a tween
 * timeline and starts the first track. render advances the shared static tweenManager each frame
 * and draws the sprites, so fading the top image reveals the one beneath it. The three tracks are
 * chained through completion listeners, and dispose releases every texture and track that create
 * made.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc03;

import app.helpers.SpriteHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import aurelienribon.tweenengine.TweenManager;

public class FrictionScreen3 implements ApplicationListener {
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Sprite sprite1, sprite2, sprite3, sprite4, sprite6, sprite7;
	private Music music1, music2, music3;
	/**
	 * Static, so every instance of this screen shares it; render must call update on it or the
	 * timeline never advances.
	 */
	public static TweenManager tweenManager = new TweenManager();

	private Music loadMusic(String fileName) {
		return Gdx.audio.newMusic(MediaHelper.getAssetFile(2, fileName));
	}

	private Texture loadImages(String path) {
		Texture img = new Texture(MediaHelper.getJpgFile(path));
		img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return img;
	}

	private Texture loadPNGImages(String path) {
		Texture img = new Texture(MediaHelper.getPngFile(path));
		img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return img;
	}

	private void startTween() {
		// A sequence runs its children one after another, so the 2.9 s delay and the pauses push
		// each 0.5 s fade later: the fades begin at 2.9, 16.2 (2.9 + 0.5 + 12.8), 21.7 and 33.1
		// seconds.
		Timeline timeline = Timeline.createSequence();
		timeline.delay(2.9f);
		// Each sprite fades out to zero opacity in turn
		Tween tween1 = Tween.to(sprite1, 5, .5f);
		// Type 5 matches SpriteAccessor.OPACITY, so target 0 drives only the alpha channel.
		tween1.target(0);
		timeline.push(tween1);
		timeline.pushPause(12.8f);
		Tween tween2 = Tween.to(sprite2, 5, .5f);
		tween2.target(0);
		timeline.push(tween2);
		timeline.pushPause(5f);
		Tween tween3 = Tween.to(sprite3, 5, .5f);
		tween3.target(0);
		timeline.push(tween3);
		timeline.pushPause(10.9f);
		Tween tween4 = Tween.to(sprite4, 5, .5f);
		tween4.target(0);
		timeline.push(tween4);
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		camera = new OrthographicCamera(1024, 560);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480, 270, 0);
		camera.update();
		// Must come before startTween, because the Sprite tweens look up this accessor when they
		// are built and started.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		sprite1 = new Sprite(loadImages("t2_02_05"));
		sprite2 = new Sprite(loadImages("t2_03_01"));
		sprite3 = new Sprite(loadImages("t2_03_02"));
		sprite4 = new Sprite(loadImages("t2_03_03"));
		sprite6 = new Sprite(loadImages("t2_02_03"));
		sprite7 = new Sprite(loadPNGImages("t2_03_05"));
		// Only sprite7 is moved; the other sprites keep the default position (0, 0).
		sprite7.setPosition(160, 36);

		// Audios
		music1 = loadMusic("cbse_g08_s02_l12_t02_sc03a");
		music2 = loadMusic("cbse_g08_s02_l12_t02_sc03b");
		music3 = loadMusic("cbse_g08_s02_l12_t02_sc03c");

		// Each completion listener starts the next track, so the three parts play back to back: a,
		// then b, then c.
		music1.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				MediaHelper.playBackgroundMusic(music2, "cbse_g08_s02_l12_t02_sc03b");
			}

		});

		music2.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				MediaHelper.playBackgroundMusic(music3, "cbse_g08_s02_l12_t02_sc03c");
			}

		});

		MediaHelper.triggerRedraw();
		startTween();
		MediaHelper.playBackgroundMusic(music1, "cbse_g08_s02_l12_t02_sc03a");
	}

	@Override
	public void dispose() {
		batch.dispose();
		sprite1.getTexture().dispose();
		sprite2.getTexture().dispose();
		sprite3.getTexture().dispose();
		sprite4.getTexture().dispose();
		sprite6.getTexture().dispose();
		sprite7.getTexture().dispose();
		music1.dispose();
		music2.dispose();
		music3.dispose();
	}

	@Override
	public void render() {
		// Advancing by the frame delta keeps the fade times in seconds whatever the frame rate.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Later draws land on top, so sprite1 covers the rest and each fade uncovers the sprite
		// drawn just before it; sprite6 and sprite7 remain as the base once sprite4 has faded.
		sprite6.draw(batch);
		sprite7.draw(batch);
		sprite4.draw(batch);
		sprite3.draw(batch);
		sprite2.draw(batch);
		sprite1.draw(batch);
		batch.end();

		// The flag is cleared before posting, so one request yields one capture; the capture is
		// deferred through postRunnable rather than taken inside this render call.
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
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
