/*
 * Draws a background texture, then ten rotated copies of one image as actors on a Stage. After one
 * second, it moves all ten at the same time over 0.8 seconds to nearby positions while background
 * music plays. The batch uses a 960 by 540 camera for the background, and the stage uses a
 * separate camera sized from Constant. render() advances the tweens, draws the background, then
 * draws the stage on top. It also takes a screenshot when MediaHelper.loadingFlag is set.
 * dispose() frees the textures and stage and kills the tweens, while the registered destroy
 * listener frees the music.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc13;

import app.helpers.SpriteHelper;

import androidx.appcompat.widget.UiHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

public class Atmosphere implements ApplicationListener {
	private SpriteBatch batch;
	private Texture textureBg;
	private Texture tex;
	private final TweenManager tweenManager = new TweenManager();
	private Music bgMusic;

	private OrthographicCamera camera;
	private Stage stage;

	@Override
	public void create() {
		camera = new OrthographicCamera(960f, 540f);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0f);

		// Centring this camera on half the width and height puts stage coordinates at 0 to
		// SCREEN_WIDTH, with the origin at the lower left. All the image positions below are in
		// that space.
		Camera hudCam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		hudCam.position.set(Constant.SCREEN_WIDTH * .5f, Constant.SCREEN_HIGHT * .5f, 0);

		stage = new Stage();
		stage.getViewport().setCamera(hudCam);

		// This registration is needed before any Tween.to on an Image, so that POS_XY can be
		// applied to the ten actors.
		Tween.registerAccessor(Image.class, new ImageSpriteAccessor());
		textureBg = new Texture(MediaHelper.getJpgFile("t3_06b_01"));
		textureBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		tex = new Texture(MediaHelper.getPngFile("t3_06b_04"));
		// All ten images share this one sprite and its texture, so tex is disposed only once, in
		// dispose().
		Sprite spriteStart1 = SpriteHelper.createSpriteFiltered(tex, TextureFilter.Linear, TextureFilter.Linear, tex);

		Image imgStart1 = new Image(spriteStart1);
		imgStart1.setPosition(540, 510);

		Image imgStart2 = new Image(spriteStart1);
		imgStart2.setPosition(586, 500);
		// An actor's origin defaults to its lower-left corner, so these rotations pivot there and
		// not around the image centre.
		imgStart2.setRotation(-45);

		Image imgStart3 = new Image(spriteStart1);
		imgStart3.setPosition(610, 460);
		imgStart3.setRotation(-90);

		Image imgStart4 = new Image(spriteStart1);
		imgStart4.setPosition(590, 420);
		imgStart4.setRotation(-135);

		Image imgStart5 = new Image(spriteStart1);
		imgStart5.setPosition(548, 330);
		imgStart5.setRotation(180);

		Image imgStart6 = new Image(spriteStart1);
		imgStart6.setPosition(504, 410);
		imgStart6.setRotation(135);

		Image imgStart7 = new Image(spriteStart1);
		imgStart7.setPosition(480, 440);
		imgStart7.setRotation(90);

		Image imgStart8 = new Image(spriteStart1);
		imgStart8.setPosition(490, 480);
		imgStart8.setRotation(45);

		Image imgStart9 = new Image(spriteStart1);
		imgStart9.setPosition(570, 370);
		imgStart9.setRotation(-100);

		Image imgStart10 = new Image(spriteStart1);
		imgStart10.setPosition(514, 354);
		imgStart10.setRotation(100);

		stage.addActor(imgStart1);
		stage.addActor(imgStart2);
		stage.addActor(imgStart3);
		stage.addActor(imgStart4);
		stage.addActor(imgStart5);
		stage.addActor(imgStart6);
		stage.addActor(imgStart7);
		stage.addActor(imgStart8);
		stage.addActor(imgStart9);
		stage.addActor(imgStart10);

		// A single duration shared by all ten tweens, so they finish together.
		float timeline_e = .8f;

		// Tween Animations
		Timeline timeline = Timeline.createSequence();
		// The one-second delay comes before the parallel block, so movement runs from 1.0 to 1.8
		// seconds after start.
		timeline.delay(1);
		timeline.beginParallel();
		Tween tweenStart1 = Tween.to(imgStart1, ImageSpriteAccessor.POS_XY, timeline_e);
		// For example, image 1 moves from (540, 510) to (540, 494), which is 16 units straight
		// down.
		tweenStart1.target(540, 494);
		timeline.push(tweenStart1);
		// Images 2 to 9 pass to UiHelper.pushTweenTo the same image, type, duration, target and
		// timeline that images 1 and 10 pass to Tween.to, target and push.
		UiHelper.pushTweenTo(imgStart2, ImageSpriteAccessor.POS_XY, timeline_e, 570, 488, timeline);

		UiHelper.pushTweenTo(imgStart3, ImageSpriteAccessor.POS_XY, timeline_e, 590, 460, timeline);
		UiHelper.pushTweenTo(imgStart4, ImageSpriteAccessor.POS_XY, timeline_e, 580, 430, timeline);

		UiHelper.pushTweenTo(imgStart5, ImageSpriteAccessor.POS_XY, timeline_e, 548, 346, timeline);
		UiHelper.pushTweenTo(imgStart6, ImageSpriteAccessor.POS_XY, timeline_e, 518, 424, timeline);
		UiHelper.pushTweenTo(imgStart7, ImageSpriteAccessor.POS_XY, timeline_e, 504, 440, timeline);
		UiHelper.pushTweenTo(imgStart8, ImageSpriteAccessor.POS_XY, timeline_e, 508, 473, timeline);
		UiHelper.pushTweenTo(imgStart9, ImageSpriteAccessor.POS_XY, timeline_e, 554, 378, timeline);

		Tween tweenStart10 = Tween.to(imgStart10, ImageSpriteAccessor.POS_XY, timeline_e);
		tweenStart10.target(529, 360);
		timeline.push(tweenStart10);
		// This closes the parallel block opened above, and it must come before start, so the ten
		// tweens form one step of the sequence.
		timeline.end();

		timeline.start(tweenManager);

		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc13"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc13");

		MediaHelper.triggerRedraw();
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
		textureBg.dispose();
		tex.dispose();
		stage.dispose();
		// Killing the tweens stops the timeline from writing to actors that belong to the disposed
		// stage.
		tweenManager.killAll();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(.96862745f, .9372549f, .99215686f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The camera is not updated in create(), so this call is what gives combined a valid value
		// on the first frame.
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// The background is drawn at its own pixel size, with its lower-left corner at world (0,
		// 0).
		batch.draw(textureBg, 0, 0);
		batch.end();
		// The stage draws after batch.end() with its own camera, so the images appear over the
		// background.
		stage.draw();

		// This works as in the sc12 screen: the flag is cleared so each request yields one
		// capture, and the capture is posted to run after this frame.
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
