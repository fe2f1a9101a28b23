/*
 * Draws a fixed 1024 by 550 scene: a background and one picture drawn through a SpriteBatch, with
 * two text labels on a scene2d Stage on top, while a voice-over plays. create() builds everything
 * and starts the audio; render() redraws each frame and, when MediaHelper.loadingFlag is set,
 * captures one screenshot; dispose() frees the GPU and audio resources. The TweenManager is
 * advanced every frame, and Label is registered with the tween engine through SpriteAccessor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc05;

import androidx.recyclerview.widget.StyleHelper;


import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public class Topic3Screen4 implements ApplicationListener {
	private SpriteBatch batch;
	public Texture bg;
	public TextureRegion bgRegion;
	public Skin skin;
	public Texture body;

	public Stage stage;
	private OrthographicCamera camera;
	public Label Aedes;
	public Label Anopheles;
	public TweenManager labelManager;
	public Music mMusic;

	@Override
	public void create() {

		// The camera is centred on half its viewport, so world (0,0) is the bottom-left corner;
		// coordinates such as the labels at (180,170) are in this 1024x550 space.
		camera = new OrthographicCamera(1024, 550);
		camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);
		batch = StyleHelper.updateCameraAndNewBatch(camera);
		stage = new Stage();
		stage.getViewport().setCamera(camera);
		labelManager = new TweenManager();
		// Registering for Label.class lets tweens target the two labels through SpriteAccessor.
		Tween.registerAccessor(Label.class, new SpriteAccessor());
		skin = new Skin(MediaHelper.getAssetFile(
				8, "cbse_g08_s02_l02_t03_uiskin"));
		skin.getFont("default-font").getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Aedes = new Label("AEDES", skin);
		Anopheles = new Label("ANOPHELES", skin);

		Aedes.setPosition(180, 170);
		Anopheles.setPosition(740, 355);

		bg = new Texture(MediaHelper.getJpgFile("t01_bg"));
		bgRegion = new TextureRegion(bg);
		bgRegion.setRegionWidth(1024);
		bgRegion.setRegionHeight(550);
		body = new Texture(
				MediaHelper.getPngFile("t3_04_img_01"));

		stage.addActor(Aedes);
		stage.addActor(Anopheles);
		MediaHelper.triggerRedraw();
		wellDoneSound("cbse_g08_s02_l02_t03_sc04_vo");

	}

	@Override
	public void dispose() {
		batch.dispose();
		mMusic.dispose();
		bg.dispose();
		body.dispose();
		skin.dispose();
		
		stage.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		labelManager.update(Gdx.graphics.getDeltaTime());
		

		batch.setProjectionMatrix(camera.combined);

		
		batch.begin();
		batch.draw(bgRegion, 0, 0);
		batch.draw(
				body,
				176, 50);

		batch.end();
		
		batch.begin();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.end();
		// The flag is cleared at once, so only one capture is queued per raise; postRunnable runs
		// the capture on the render thread before the next frame.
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
	 * Stops and drops any music already held before loading the named track, so at most one Music
	 * from this screen is playing.
	 */
	public void wellDoneSound(String well_done) {
		if (mMusic!=null) {
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, well_done));
		mMusic.setVolume(0.5f);
		MediaHelper.playBackgroundMusic(mMusic,well_done);
	}
}
