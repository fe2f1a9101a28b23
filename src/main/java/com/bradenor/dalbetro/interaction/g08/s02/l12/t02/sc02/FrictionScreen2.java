/*
 * Shows four stacked images while three audio clips play in a chain. create loads the images as
 * linearly filtered textures, registers SpriteAccessor for Sprite tweens and starts the first
 * clip. When the first clip ends, the fade timeline and the second clip start; when the second
 * ends, the third starts. render advances the shared tween manager by the frame time, clears to
 * white and draws the sprites.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc02;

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

public class FrictionScreen2 implements ApplicationListener {
	private OrthographicCamera camera;
	private SpriteBatch batch;
	/**
	 * Static, so every instance shares one manager; it only advances while render runs.
	 */
	public static TweenManager tweenManager = new TweenManager();

	private Sprite 	sprite2, sprite3, sprite4, sprite5;
    private Music 	music1, music2, music3;

	private Texture loadImages(String img){
		Texture texture = new Texture(MediaHelper.getJpgFile(img));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	private Music loadMusic(String audioname){
		return Gdx.audio.newMusic(MediaHelper.getAssetFile(2, audioname));
	}
	
	/**
	 * Fades the top three sprites to transparent one after another, each over 0.5 s. Counted from
	 * the timeline's start, sprite2 fades from 0 to 0.5 s, sprite3 from 6.3 to 6.8 s after a 5.8 s
	 * pause, and sprite4 from 12.3 to 12.8 s after 5.5 s more.
	 */
	private void startTween() {
		Timeline timeline = Timeline.createSequence();
		Tween tween = Tween.to(sprite2, SpriteAccessor.OPACITY, 0.5f);
		tween.target(0f);
		timeline.push(tween);

		timeline.pushPause(5.8f);

		tween = Tween.to(sprite3, SpriteAccessor.OPACITY, 0.5f);
		tween.target(0f);
		timeline.push(tween);

		timeline.pushPause(5.5f);

		tween = Tween.to(sprite4, SpriteAccessor.OPACITY, 0.5f);
		tween.target(0f);
		timeline.push(tween);

		timeline.start(tweenManager);
	}
	

	@Override
	public void create() {
		camera = new OrthographicCamera(1024f, 560f);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0);
		camera.update();


		// The registration is global to the tween engine and has to happen before startTween
		// builds any Sprite tween.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		sprite2 = new Sprite(loadImages("t2_02_02"));
		sprite3 = new Sprite(loadImages("t2_02_03"));
		sprite4 = new Sprite(loadImages("t2_02_04"));
		sprite5 = new Sprite(loadImages("t2_02_05"));

		music1 = loadMusic("cbse_g08_s02_l12_t02_sc02a");
		music2 = loadMusic("cbse_g08_s02_l12_t02_sc02b");
		music3 = loadMusic("cbse_g08_s02_l12_t02_sc02c");

		music1.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music1) {
				startTween();
				MediaHelper.playBackgroundMusic(music2, "cbse_g08_s02_l12_t02_sc02b");
			}
		});

		music2.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music2) {
				MediaHelper.playBackgroundMusic(music3, "cbse_g08_s02_l12_t02_sc02c");
			}
		});

		MediaHelper.triggerRedraw();
		MediaHelper.playBackgroundMusic(music1, "cbse_g08_s02_l12_t02_sc02a");
	}

	@Override
	public void dispose() {
		batch.dispose();
		// Sprites do not own their textures, so each texture loaded in create is disposed here.
		sprite2.getTexture().dispose();
		sprite3.getTexture().dispose();
		sprite4.getTexture().dispose();
		sprite5.getTexture().dispose();
		music1.dispose();
		music2.dispose();
		music3.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Drawn back to front, so sprite2 is on top; as each top sprite fades out the one beneath
		// shows through, ending on sprite5.
		sprite5.draw(batch);
		sprite4.draw(batch);
		sprite3.draw(batch);
		sprite2.draw(batch);

		batch.end();
		// capture the screen on the render thread when requested
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag=false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap  = ScreenshotHelper.captureScreen();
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
