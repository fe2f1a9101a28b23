/*
 * Runs a timed libGDX animation about tectonic plates on a 960x540 world. create loads fonts and
 * textures and places sprites and labels with alpha 0. It then builds one Universal Tween Engine
 * timeline and starts two audio clips, one after the other. render moves the tween manager forward
 * by the frame time in seconds, so timeline values such as pushPause(6) are seconds. It then fills
 * the background and draws every item in a fixed back-to-front order. dispose frees the batch,
 * shape renderer, fonts and sprite textures made in create.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc04;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class EarthTectonicMovements extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;

	private Sprite earthSprite, earthCrackSprite, plate1Sprite, plate2Sprite,
			leftSprite, rightSprite, baseBoxSprite;
	private Label brokenLabel, aFewLabel, overKiloLabel, theEarthLabel,
			tectonicLabel, overMillLabel, plate1Label, plate2Label;
	private TweenManager tweenManager;
	private BitmapFont bitmapFontRegu18, bitmapFontRegu24, bitmapFontBold18;
	private ShapeRenderer shapeRenderer;

	/**
	 * Fills a w by h RGBA8888 pixmap with the color at the given alpha and turns it into a texture
	 * through DrawHelper. create uses it for the 960x167 base box.
	 */
	public static Texture createPixmap(int w, int h, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, w, h);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Blending is enabled so the shape alpha applies. The rectangle covers the whole 960x540 view,
	 * so the white clear in render never shows inside the camera.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(33f / 255f, 33f / 255f, 33f / 255f, 1f);
		shapeRenderer.rect(0f, 0, 960, 540);
		shapeRenderer.end();
	}

	/**
	 * One parameter object is reused, so its size must be set before each generateFont call. Both
	 * regular sizes come from one generator, and the bold 18 font comes from a second one.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator fontGenReg = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 24;
		bitmapFontRegu24 = fontGenReg.generateFont(parameter);
		bitmapFontRegu24.setColor(Color.WHITE);
		bitmapFontRegu24.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 18;
		bitmapFontRegu18 = fontGenReg.generateFont(parameter);
		bitmapFontRegu18.setColor(Color.WHITE);
		bitmapFontRegu18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		FreeTypeFontGenerator fontGenBold = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 18;
		bitmapFontBold18 = fontGenBold.generateFont(parameter);
		bitmapFontBold18.setColor(Color.BLACK);

		ViewHelper.setFontFilters(bitmapFontBold18, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, fontGenReg, fontGenBold);
	}

	/**
	 * Every call makes a new texture, so each sprite owns one texture and dispose frees each of
	 * them once.
	 */
	private Texture loadTexture(String fileName) {
		Texture texture = new Texture(MediaHelper.getPngFile(fileName));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	/**
	 * Across this timeline, tween type 5 gets single 0 or 1 targets, matching the alpha-0 starts
	 * in create, and type 1 gets x,y pairs matching the setPosition values. For example,
	 * theEarthLabel starts at (278, -14) and moves to (278, 36): it rises 50 while fading in over
	 * 0.6 s after the 6 s pause.
	 */
	private void startTween() {
		Timeline main = Timeline.createSequence();
		{
			main.pushPause(6);
			main.beginParallel();
			{
				Tween alpha = Tween.to(theEarthLabel, 5, 0.6f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween move = Tween.to(theEarthLabel, 1, 0.6f);
				move.target(278, 36);
				main.push(move);
			}
			main.end();
			main.pushPause(2);
			main.beginParallel();
			{
				Tween alpha = Tween.to(brokenLabel, 5, 0.6f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				// brokenLabel moves from y -44 to 6, the same 50-unit rise, under the first
				// caption.
				Tween move = Tween.to(brokenLabel, 1, 0.6f);
				move.target(220, 6);
				main.push(move);
			}
			main.end();
			{
				Tween alpha = Tween.to(earthCrackSprite, 5, 0.4f);
				alpha.target(1);
				CommonHelper.pushTweenPauseAndBeginParallel(main, alpha, 3);
			}
			{
				// These zero-duration tweens switch alpha at once. They hide the captions and both
				// earth pictures and show the plates, arrows and plate labels in the same step.
				Tween alpha = Tween.to(brokenLabel, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(theEarthLabel, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(earthCrackSprite, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(earthSprite, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(plate1Sprite, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(plate2Sprite, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(leftSprite, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(rightSprite, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(plate1Label, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(plate2Label, 5, 0f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(baseBoxSprite, 5, 0f);
				alpha.target(1);
				DrawHelper.addTweenWithPause(main, alpha, 2);
			}
			{
				Tween alpha = Tween.to(tectonicLabel, 5, 0.6f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				// tectonicLabel moves from (330, 236) to (330, 336), a 100-unit rise, as it fades
				// in.
				Tween move = Tween.to(tectonicLabel, 1, 0.6f);
				move.target(330, 336);
				main.push(move);
			}
			main.end();
			main.beginParallel();
			{
				Tween alpha = Tween.to(aFewLabel, 5, 0.6f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				// aFewLabel rises from 206 to 306 at the same time.
				Tween move = Tween.to(aFewLabel, 1, 0.6f);
				move.target(328, 306);
				main.push(move);
			}
			main.end();
			// After a 4 s hold, the first caption pair is cleared and replaced by overMillLabel,
			// which appears in place at (312, 336).
			main.pushPause(4);
			main.beginParallel();
			{
				Tween alpha = Tween.to(tectonicLabel, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(aFewLabel, 5, 0f);
				alpha.target(0);
				main.push(alpha);
			}
			{
				Tween alpha = Tween.to(overMillLabel, 5, 0f);
				alpha.target(1);
				DrawHelper.addTweenWithPause(main, alpha, 2);
			}
			{
				Tween alpha = Tween.to(overKiloLabel, 5, 0.6f);
				alpha.target(1);
				main.push(alpha);
			}
			{
				// overKiloLabel rises 100 from y 206 to 306.
				SpriteHelper.tweenLabel(overKiloLabel, 1, 0.6f, 318, 306, main);
				
			}
			{
				// Each plate and arrow moves about 100 outward over 0.6 s. Plate 1 goes from x -2
				// to -98 and plate 2 from 435 to 535. The left arrow goes from 110 to 10 and the
				// right arrow from 534 to 634.
				ViewHelper.tweenSprite(plate1Sprite, 1, 0.6f, -98, -3, main);
			}
			{
				ViewHelper.tweenSprite(plate2Sprite, 1, 0.6f, 535, -3, main);
			}
			{
				ViewHelper.tweenSprite(leftSprite, 1, 0.6f, 10, 176, main);
			}
			{
				ViewHelper.tweenSprite(rightSprite, 1, 0.6f, 634, 176, main);
			}
		}
		// Has an effect only while render keeps calling tweenManager.update.
		main.start(tweenManager);
	}

	@Override
	public void create() {
		// A 960x540 viewport centred at (480, 270) maps world x 0..960 and y 0..540 onto the
		// screen. All positions below use that space.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);

		shapeRenderer = new ShapeRenderer();

		tweenManager = new TweenManager();

		loadFont();

		// The accessors must be registered before startTween builds tweens on Sprite and Label
		// objects.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());

		{
			earthSprite = new Sprite(loadTexture("t1_04_05"));
			// Centres the sprite horizontally: x = 480 - width/2.
			earthSprite.setPosition(480 - earthSprite.getWidth() / 2, 88);

			earthCrackSprite = new Sprite(loadTexture("t1_04_06"));
			earthCrackSprite.setPosition(480 - earthCrackSprite.getWidth() / 2,
					56);
			earthCrackSprite.setAlpha(0);

			plate1Sprite = new Sprite(loadTexture("t1_04_08"));
			plate1Sprite.setPosition(-2, -3);
			plate1Sprite.setAlpha(0);

			plate2Sprite = new Sprite(loadTexture("t1_04_07"));
			plate2Sprite.setPosition(435, -3);
			plate2Sprite.setAlpha(0);

			rightSprite = new Sprite(loadTexture("t1_04_09"));
			rightSprite.setPosition(534, 176);
			rightSprite.setAlpha(0);

			// Uses the same image as rightSprite, loaded again and flipped horizontally, so the
			// two arrows point opposite ways. Each has its own texture, which dispose frees
			// separately.
			leftSprite = new Sprite(loadTexture("t1_04_09"));
			leftSprite.flip(true, false);
			leftSprite.setPosition(110, 176);
			leftSprite.setAlpha(0);

			Label.LabelStyle labelStyleReg24 = new Label.LabelStyle(
					bitmapFontRegu24, bitmapFontRegu24.getColor());

			brokenLabel = new Label(
					"broken into large pieces called Tectonic plates",
					labelStyleReg24);
			brokenLabel.setPosition(220, -44);
			// Labels start fully transparent through their colour alpha. The timeline later raises
			// it.
			brokenLabel.getColor().a = 0;

			aFewLabel = new Label("a few centimetres each year",
					labelStyleReg24);
			aFewLabel.setPosition(328, 206);
			aFewLabel.getColor().a = 0;

			overKiloLabel = new Label("over thousands of kilometres",
					labelStyleReg24);
			overKiloLabel.setPosition(318, 206);
			overKiloLabel.getColor().a = 0;

			Label.LabelStyle labelStyleReg18 = new Label.LabelStyle(
					bitmapFontRegu18, bitmapFontRegu18.getColor());

			theEarthLabel = new Label(
					"The Earth's crust and upper part of the mantle are",
					labelStyleReg18);
			theEarthLabel.setPosition(278, -14);
			theEarthLabel.getColor().a = 0;

			tectonicLabel = new Label(
					"Tectonic plates are constantly moving", labelStyleReg18);
			tectonicLabel.setPosition(330, 236);
			tectonicLabel.getColor().a = 0;

			overMillLabel = new Label(
					"Over millions of years these plates shift by",
					labelStyleReg18);
			overMillLabel.setPosition(312, 336);
			overMillLabel.getColor().a = 0;

			Label.LabelStyle labelStyleBold18 = new Label.LabelStyle(
					bitmapFontBold18, bitmapFontBold18.getColor());

			plate1Label = new Label("Plate 1", labelStyleBold18);
			plate1Label.setPosition(110, 84);
			plate1Label.getColor().a = 0;

			plate2Label = new Label("Plate 2", labelStyleBold18);
			plate2Label.setPosition(790, 84);
			plate2Label.getColor().a = 0;

			// A 960-wide, 167-high opaque box along the bottom edge. setAlpha(0) hides it until
			// the timeline shows it.
			baseBoxSprite = new Sprite(createPixmap(960, 167,
					Color.valueOf("304ffe"), 1));
			baseBoxSprite.setPosition(0, 0);
			baseBoxSprite.setAlpha(0);
		}

		startTween();

		// The second clip starts only when the first one completes.
		MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc04_4a",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc04_4b");
					}
				});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {
		// Tweens advance first, so this frame draws the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// Drawn before batch.begin because the shape renderer and the sprite batch must not be
		// active at the same time.
		drawBg();

		batch.begin();
		{
			// Later draws cover earlier ones. The base box goes under the plates, and the captions
			// are drawn last so they sit on top.
			earthSprite.draw(batch);
			earthCrackSprite.draw(batch);
			baseBoxSprite.draw(batch);

			plate1Sprite.draw(batch);
			plate2Sprite.draw(batch);

			aFewLabel.draw(batch, 1);
			tectonicLabel.draw(batch, 1);
			overKiloLabel.draw(batch, 1);
			overMillLabel.draw(batch, 1);

			rightSprite.draw(batch);
			leftSprite.draw(batch);

			plate1Label.draw(batch, 1);
			plate2Label.draw(batch, 1);

			theEarthLabel.draw(batch, 1);
			brokenLabel.draw(batch, 1);
		}

		batch.end();
		
		// A one-shot request: the flag is cleared first, and the screen capture is posted so it
		// runs on the render thread after this frame.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper
							.captureScreen();
				}
			});
		}

	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu18.dispose();
		bitmapFontRegu24.dispose();
		bitmapFontBold18.dispose();
		earthSprite.getTexture().dispose();
		earthCrackSprite.getTexture().dispose();
		plate1Sprite.getTexture().dispose();
		plate2Sprite.getTexture().dispose();
		leftSprite.getTexture().dispose();
		rightSprite.getTexture().dispose();
		baseBoxSprite.getTexture().dispose();
	}

}
