/*
 * Plays a timed two-sprite libGDX scene on a 960 by 540 camera while MediaHelper plays background
 * music. create builds the camera, batch, shape renderer and sprites, then starts two tween
 * timelines on one TweenManager. render advances that manager by each frame's delta and draws both
 * sprites. Once the first timeline completes, render also draws a thin divider at the centre.
 * render captures the screen whenever MediaHelper.loadingFlag is set, and dispose frees the GL and
 * audio resources that create allocated.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc04;

import app.helpers.EditTextUtil;
import graphics.SpriteAccessor;
import app.helpers.SpriteHelper;

import androidx.recyclerview.widget.StyleHelper;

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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class Screen4 implements ApplicationListener {
	private OrthographicCamera camera;
	private SpriteBatch batch;

	private Sprite leftSprite;
	private Sprite rightSprite;

	private boolean isDrawBlackBar;
	
	private ShapeRenderer shapeRenderer;

	private final TweenManager tweenManager = new TweenManager();

	@Override
	public void create() {
		// Camera size in world units; every position below (sprites at x 80 and 580, the bar at x
		// 479) is in this space, since both the batch and the shape renderer use camera.combined.
		float camWidth = 960;
		float camHeight = 540;

		camera = new OrthographicCamera(camWidth, camHeight);
		batch = SpriteHelper.createSpriteBatch(camera.position,
				camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);

		shapeRenderer = new ShapeRenderer();

		camera.update();

		// The accessor must be registered before any Tween.to on a Sprite below, or the tween
		// engine cannot read or write sprite values.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		Texture leftTex = new Texture(MediaHelper.getPngFile("t3_03_01"));
		leftSprite = SpriteHelper.createSpriteFiltered(
				leftTex,
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear,
				leftTex
		);
		leftSprite.setPosition(80, 80);
		leftSprite.setOrigin(leftSprite.getWidth() / 2.0f, leftSprite.getHeight() / 2.0f);

		Texture rightTex = new Texture(MediaHelper.getPngFile("t3_03_02"));
		rightSprite = SpriteHelper.createSpriteFiltered(
				rightTex,
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear,
				rightTex
		);
		rightSprite.setPosition(580, 80);
		EditTextUtil.setSpriteOrigin(rightSprite, 2, rightSprite, rightSprite.getWidth() / 2.0f);

		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc04"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc04");

		// Runs when the first timeline completes, the tween engine's default trigger for
		// setCallback; from then on render draws the divider every frame.
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				isDrawBlackBar = true;
			}
		};
		
		// Uses tween type 5 of SpriteAccessor: both sprites are set to 0 at once (duration 0),
		// then after a 2 s pause the left sprite goes to 1 over 2 s, so this sequence completes at
		// about 4 s.
		Timeline timeline = Timeline.createSequence();
		timeline.beginSequence();
		Tween rightStart = Tween.to(rightSprite, 5, 0);
		rightStart.target(0);
		timeline.push(rightStart);
		Tween leftStart = Tween.to(leftSprite, 5, 0);
		leftStart.target(0);
		timeline.push(leftStart);
		timeline.pushPause(2);
		Tween leftEnd = Tween.to(leftSprite, 5, 2);
		leftEnd.target(1);
		timeline.push(leftEnd);
		timeline.end();
		timeline.setCallback(cb);
		timeline.start(tweenManager);

		// Runs independently of the first timeline: after a 16 s delay the right sprite is tweened
		// to 1 on the same type over 2 s, ending near 18 s.
		Timeline rightTimeline = Timeline.createSequence();
		rightTimeline.delay(16);
		Tween rightEnd = Tween.to(rightSprite, 5, 2);
		rightEnd.target(1);
		rightTimeline.push(rightEnd);
		rightTimeline.start(tweenManager);
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render() {
		// Tweens advance before drawing so this frame's sprites already carry their tweened
		// values.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(0.96862745f, 0.9372549f, 0.99215686f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		leftSprite.draw(batch);
		rightSprite.draw(batch);

		batch.end();

		// Drawn after batch.end() because a ShapeRenderer cannot be active while the batch is
		// drawing; it lands on top of the sprites.
		if(isDrawBlackBar) {
			drawBlackBar();
		}
		
		// The flag is cleared before queuing so one request yields one capture, and the capture is
		// posted to the render thread instead of running mid-frame here.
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
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		bgMusic.dispose();
		leftSprite.getTexture().dispose();
		rightSprite.getTexture().dispose();
	}
	
	/**
	 * Assigned in create() and released in dispose(), so dispose relies on create having run.
	 */
	private Music bgMusic;
	
	private void drawBlackBar() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		StyleHelper.setShapeColor(1/255.0f, 0, 1/255.0f, 1, shapeRenderer);
		// A 2-unit-wide, full-height strip from x 479 to 481, centred on x 480, which is half the
		// 960-unit camera width.
		shapeRenderer.rect(479, 0, 2, 540);
		shapeRenderer.end();
	}
	
}
