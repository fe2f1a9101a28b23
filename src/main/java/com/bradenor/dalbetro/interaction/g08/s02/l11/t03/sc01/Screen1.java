/*
 * Runs a libGDX screen that draws two images side by side, with a narrow dark bar at the seam,
 * over a background filled with a fixed lavender color. Both images fade in together and
 * background music starts. Each frame advances the tweens, draws the sprites and then the bar.
 * When MediaHelper.loadingFlag is set, the frame also queues a single screen capture into
 * MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc01;

import app.helpers.DrawHelper;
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
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class Screen1 implements ApplicationListener {

	private OrthographicCamera camera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private Music bgMusic;
	private Sprite leftSprite;
	private Sprite rightSprite;
	private final TweenManager tweenManager = new TweenManager();

	/**
	 * Makes a solid texture in the same color that render clears the screen to.
	 */
	public static Texture createPixmap(int width, int height) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(.96862745f, .9372549f, .99215686f, 1);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * The rectangle runs from x 479 to 481 across the full 540 height. It ends where the right
	 * sprite starts at 481, so it covers the join. The caller must have ended the sprite batch
	 * first, because a ShapeRenderer cannot draw while the batch is still active.
	 */
	private void drawBlackBar() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		StyleHelper.setShapeColor(1 / 255f, 0 / 255f, 1 / 255f, 1f, shapeRenderer);
		shapeRenderer.rect(479f, 0, 2f, 540f);
		shapeRenderer.end();
	}

	@Override
	public void create() {
		camera = new OrthographicCamera(960, 540);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0f);
		shapeRenderer = new ShapeRenderer();
		camera.update();
		// The Sprite accessor must be registered before any Tween on a Sprite is built, or those
		// tweens have nothing to drive them.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Any failure loading textures or music is printed and skipped. The sprite and music
		// fields then stay null.
		try {
			Texture leftSpriteTexture = new Texture(MediaHelper.getJpgFile("t3_01_01"));
			leftSpriteTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			leftSprite = new Sprite(leftSpriteTexture);
			leftSprite.setPosition(0f, 0f);
			leftSprite.setOrigin(leftSprite.getWidth() / 2, leftSprite.getHeight() / 2);

			Texture rightSpriteTexture = new Texture(MediaHelper.getJpgFile("t3_01_02"));
			rightSpriteTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			rightSprite = new Sprite(rightSpriteTexture);
			rightSprite.setPosition(481f, 0f);
			rightSprite.setOrigin(rightSprite.getWidth() / 2, rightSprite.getHeight() / 2);

			bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc01"));
			MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc01");

			// Both halves start hidden, then fade in together over two seconds
			Timeline tl = Timeline.createSequence();
			Tween leftHide = Tween.to(leftSprite, 5, 0.000f);
			leftHide.target(0f);
			tl.push(leftHide);
			Tween rightHide = Tween.to(rightSprite, 5, 0.000f);
			rightHide.target(0f);
			tl.push(rightHide);
			// The two hide tweens above run one after another at zero duration. From here, both
			// fade-in tweens run at the same time for two seconds.
			tl.beginParallel();
			Tween leftShow = Tween.to(leftSprite, 5, 2.000f);
			leftShow.target(1f);
			tl.push(leftShow);
			Tween rightShow = Tween.to(rightSprite, 5, 2.000f);
			rightShow.target(1f);
			tl.push(rightShow);
			tl.end();
			// The timeline only moves when render calls tweenManager.update.
			tl.start(tweenManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		bgMusic.dispose();
		shapeRenderer.dispose();
		// Disposing a sprite does not free its texture, so each texture is freed here.
		leftSprite.getTexture().dispose();
		rightSprite.getTexture().dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		// Advances the fade by the time since the last frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(.96862745f, .9372549f, .99215686f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		leftSprite.draw(batch);
		rightSprite.draw(batch);
		batch.end();
		// The bar is drawn after batch.end, so it appears on top of both sprites.
		drawBlackBar();
		if (MediaHelper.loadingFlag) {
			// The flag is cleared before the capture is posted, so each time the flag is set only
			// one capture is queued. The runnable runs on the render thread after this frame.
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
