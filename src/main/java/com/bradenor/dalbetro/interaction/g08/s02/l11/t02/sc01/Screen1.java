/*
 * A libGDX listener that shows one background image on a white screen, fading it in over 1.5
 * seconds while the screen's background music plays. create loads the texture, builds the
 * single-tween timeline and starts the music. render advances the tweens by the frame delta, then
 * draws the sprite. When MediaHelper.loadingFlag is set, render also queues a screen capture into
 * MediaHelper.cachedBitmap. dispose frees the batch, texture, tweens and music that create made.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc01;

import app.helpers.SpriteHelper;
import graphics.SpriteAccessor;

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

public class Screen1 implements ApplicationListener{

	private SpriteBatch batch;
	private Music bgMusic;
	private OrthographicCamera camera;
	private Sprite spriteBg;
	
	private final TweenManager tweenManager = new TweenManager();
	@Override
	public void create() {
		// A 960 by 540 viewport; the batch below is centred on 480, 270, the middle of that space.
		camera = new OrthographicCamera(960,540);
		batch = SpriteHelper.createSpriteBatch(camera.position,480,270,0f);
		Texture bgTexture = new Texture(MediaHelper.getJpgFile("t1_00"));
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// The tween engine needs an accessor registered for Sprite before the tween below is built
		// for spriteBg.
		Tween.registerAccessor(Sprite.class,new SpriteAccessor());
		
		spriteBg = new Sprite(bgTexture);
		// Alpha 0 makes the sprite start invisible until the timeline's 1.5 second tween brings
		// its value up to 1.0.
		spriteBg.setColor(1,1,1,0f);
		camera.update();
		
		Timeline timeline = Timeline.createSequence();
		Tween tweenOpa;
		
		// fade the background in
		tweenOpa = Tween.to(spriteBg,5,1.5f);
		tweenOpa.target(1.0f);
		timeline.push(tweenOpa);
		
		timeline.start(tweenManager);
		
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t02_sc01"));
    	MediaHelper.playBackgroundMusic(bgMusic,"cbse_g08_s02_l11_t02_sc01");
		MediaHelper.triggerRedraw();
	}
	@Override
	public void dispose() {
		batch.dispose();
		// No field keeps the texture, so it is reached through the sprite to be freed.
		spriteBg.getTexture().dispose();
		tweenManager.killAll();
		bgMusic.dispose();
	}
	@Override
	public void pause()
	{
		
	}

	@Override
	public void render() {

		// Tweens advance before drawing, so each frame shows the value for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		// 0xff / 255f is 1.0, so the screen is cleared to opaque white.
		Gdx.gl.glClearColor(0xff / 255f, 0xff / 255f, 0xff / 255f, 1f);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		spriteBg.draw(batch);
		
		batch.end();

		// The flag is cleared before posting, so one request gives one capture; the runnable runs
		// on the GL thread after this frame.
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
	
}
