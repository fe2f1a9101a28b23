/*
 * Runs a two-picture libGDX scene that crossfades from one picture to the other on a timed tween.
 * create builds the camera, batch, sprites and music and starts the timeline. render advances the
 * timeline by the frame time, clears to white and draws both sprites. When MediaHelper.loadingFlag
 * is set, render also queues a screen capture into MediaHelper.cachedBitmap. dispose frees what
 * create built.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc06;

import app.helpers.SpriteHelper;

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

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class Tenstion implements ApplicationListener {

	private Music bgMusic;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Sprite pullSprite;
	private Sprite pushSprite;
	private final TweenManager tweenManager = new TweenManager();
	
	@Override
	public void create() {
		camera = new OrthographicCamera(960, 540);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0f);

		// Must come before the Tween.to calls below, which look up the accessor registered for
		// Sprite.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		Texture texture = new Texture(MediaHelper.getJpgFile("t1_03b_img01"));
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		pushSprite = SpriteHelper.createSpriteFiltered(texture, filter, filter, texture);
		
		Texture texture1 = new Texture(MediaHelper.getJpgFile("t1_04"));
		pullSprite = SpriteHelper.createSpriteFiltered(texture1, filter, filter, texture1);
		// The pull picture starts fully transparent, so only the push picture shows until the
		// fade.
		pullSprite.setColor(1, 1, 1, 0);
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc05"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t01_sc05");
		
		// fade the push picture out and the pull picture in
		Timeline tmxAnim = Timeline.createSequence();
		// The sequence is a 12 s pause, then one parallel block where both 2 s opacity tweens run
		// together. The swap therefore happens between 12 s and 14 s, and midway both sprites are
		// about half opaque.
		tmxAnim.pushPause(12.0f);
		tmxAnim.beginParallel();
		Tween pushFadeOut = Tween.to(pushSprite, SpriteAccessor.OPACITY, 2.000f);
		pushFadeOut.target(0);
		tmxAnim.push(pushFadeOut);
		Tween pullFadeIn = Tween.to(pullSprite, SpriteAccessor.OPACITY, 2.000f);
		pullFadeIn.target(1);
		tmxAnim.push(pullFadeIn);
		tmxAnim.end();
		// The timeline only moves when render calls tweenManager.update.
		tmxAnim.start(tweenManager);
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		bgMusic.dispose();
		pushSprite.getTexture().dispose();
		pullSprite.getTexture().dispose();
		tweenManager.killAll();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		// Updated before drawing so this frame shows the current opacity.
		tweenManager.update(delta);
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		
		pushSprite.draw(batch);
		// Drawn last, so the pull picture lies over the push picture as it fades in.
		pullSprite.draw(batch);
		
		batch.end();

		if (MediaHelper.loadingFlag) {
			// The flag is cleared at once, so each request gives one capture. postRunnable defers
			// the capture to the render thread's next loop instead of running it mid-frame.
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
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
}
