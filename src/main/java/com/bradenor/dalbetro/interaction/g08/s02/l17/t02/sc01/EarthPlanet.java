/*
 * Plays a timed solar-system scene on a 960 by 540 orthographic camera. create loads sprites,
 * fonts and three narration tracks, chains the tracks through completion listeners and schedules
 * alpha tweens. render then advances the moon, the tweens and a sliding caption each frame, and
 * draws labels gated by milliseconds elapsed since create. Fields such as isShownSecondBgTxt,
 * isShowMoon and the sprite alphas link the audio callbacks, tweens and drawing. dispose releases
 * the textures, fonts, music, batch and shape renderer.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc01;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class EarthPlanet extends ApplicationAdapter {
	public SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private Sprite firstBgSprite;
	private Sprite sunSprite;
	private Sprite earthSprite;
	private Sprite moonSprite;
	private Sprite secondBgSprite;
	private Sprite bottomLineSprite;
	private Sprite topLineSprite;

	/**
	 * moonAngle is in degrees; updateMoon raises it by 1.5 per call and holds it at 360 after one
	 * pass.
	 */
	private float moonX, moonY, moonAngle = 90;

	private ShapeRenderer shapeRenderer;
	private boolean isLoaded;

	private Music music1, music2, music3;

	private BitmapFont bitmapFont16, bitmapFont18, bitmapFont22, bitmapThinFont22;

	private TweenManager tweenManager;

	/**
	 * The caption starts at y 660, above the 540-high viewport, so it stays hidden until render
	 * slides it down.
	 */
	private float celestial_bodyiesTxtY = 660;
	/**
	 * Set when the first narration ends; it makes render slide the caption back up.
	 */
	private boolean isShownSecondBgTxt;
	/**
	 * Set once the moon finishes its pass; render then draws the MOON label.
	 */
	private boolean isShowMoon;

	/**
	 * Pixmap coordinates run down from the top-left, so this bracket needs a pixmap of at least
	 * 343 by 425 for every segment to land; it is drawn in half-transparent cyan.
	 */
	public static Texture createBottomLine(int width, int height, Color color, float opacity) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 1, 246f / 255f, .5f);
		pixmap.drawLine(80, 424, 80, 150);
		pixmap.drawLine(80, 424, 342, 424);
		pixmap.drawLine(342, 424, 342, 284);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Fills the whole pixmap with the color at the given opacity, giving a solid texture such as
	 * the black backdrop.
	 */
	public static Texture createPixmap(int width, int height, Color color, float opacity) {
		Pixmap pix = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pix.setColor(color.r, color.g, color.b, opacity);
		pix.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pix);
	}

	/**
	 * Same style as the bottom bracket; these hard-coded points need a pixmap of at least 861 by
	 * 361.
	 */
	public static Texture createTopLine(int width, int height, Color color, float opacity) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 1, 246f / 255f, .5f);
		pixmap.drawLine(480, 244, 480, 100);
		pixmap.drawLine(480, 100, 860, 100);
		pixmap.drawLine(860, 100, 860, 360);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Wall-clock milliseconds taken at the end of create; render measures every label threshold
	 * from it.
	 */
	private double startTime;

	/**
	 * The ellipse starts at (156,214) and spans 636 by 200, so its center is (474,314) and its
	 * half-width is 318, matching the moon's x formula in updateMoon. Blending is enabled only
	 * around this draw because the line color has alpha 0.5.
	 */
	private void drawCircularShapeRenderer() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(0, 1, 246f / 255f, .5f);
		shapeRenderer.ellipse(156, 214, 636, 200, 800);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

	}

	@Override
	public void create() {

		orthoCamera = new OrthographicCamera(960, 540);
		// Centering the camera at (480,270) makes world coordinates run from 0 to 960 and 0 to
		// 540, with the origin at bottom-left.
		orthoCamera.position.set(960 * 0.5f, 540 * .5f, 0);
		batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(orthoCamera);

		shapeRenderer = new ShapeRenderer();

		firstBgSprite = new Sprite(createPixmap(960, 540, Color.BLACK, 1));
		firstBgSprite.setPosition(0, 0);

		sunSprite = new Sprite(loadTexture("t2_01_02"));
		sunSprite.setPosition(0, 0);

		earthSprite = new Sprite(new Texture(MediaHelper.getPngFile("t2_01_03")));
		// Vertically centered: y is 270 minus half the sprite height.
		earthSprite.setPosition(DrawHelper.spriteWidthOffset(earthSprite, 2, 480),
				orthoCamera.viewportHeight * .5f - earthSprite.getHeight() / 2f);

		moonSprite = new Sprite(loadTexture("t2_01_04"));
		moonSprite.setOrigin(156f, 214f);

		secondBgSprite = new Sprite(loadTextureJPEG("t2_01_01"));
		secondBgSprite.setPosition(0, 0);
		// The hidden background and both brackets start at alpha 0, and tweens later raise them to
		// 1.
		secondBgSprite.setAlpha(0);

		bottomLineSprite = new Sprite(createBottomLine(960, 540, Color.BLACK, 1));
		bottomLineSprite.setAlpha(0);
		bottomLineSprite.setPosition(30, 0);

		topLineSprite = new Sprite(createTopLine(960, 540, Color.BLACK, 1));
		topLineSprite.setAlpha(0);

		tweenManager = new TweenManager();

		// Registration must come before any Tween.to on a Sprite, which the timelines below rely
		// on.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		loadFont();
		music1 = loadMusic("cbse_g08_s02_l17_02_sc01_1a");
		music2 = loadMusic("cbse_g08_s02_l17_02_sc01_1b");
		music3 = loadMusic("cbse_g08_s02_l17_02_sc01_1c");

		// Narration chain: when track 1 ends, the caption flips to sliding up and track 2 starts;
		// when track 2 ends, the bottom bracket fades in and track 3 starts.
		music1.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				isShownSecondBgTxt = true;
				MediaHelper.playBackgroundMusic(music2, "cbse_g08_s02_l17_02_sc01_1b");
			}
		});

		music2.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				startInnerTwwen();
				MediaHelper.playBackgroundMusic(music3, "cbse_g08_s02_l17_02_sc01_1c");
			}
		});

		// Gives the moon a position before the first frame; this also uses up one 1.5-degree step.
		updateMoon();
		startMoonLebelTween();
		MediaHelper.triggerRedraw();
		startTime = System.currentTimeMillis();

	}

	private void loadFont() {
		// One parameter object and one generator serve three sizes, so p.size must be set before
		// each generateFont.
		FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
		p.size = 22;

		FreeTypeFontGenerator fntGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont22 = fntGenerator.generateFont(p);
		bitmapFont22.setColor(0, 1, 1, 1);
		bitmapFont22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		p.size = 16;
		bitmapFont16 = fntGenerator.generateFont(p);
		bitmapFont16.setColor(174f / 255f, 234f / 255f, 0, 1);

		SpriteHelper.setFontFilter(bitmapFont16, TextureFilter.Linear, TextureFilter.Linear);

		p.size = 18;
		bitmapFont18 = fntGenerator.generateFont(p);
		bitmapFont18.setColor(0, 1, 1, 1);
		bitmapFont18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator.FreeTypeFontParameter m = new FreeTypeFontGenerator.FreeTypeFontParameter();
		m.size = 22;

		FreeTypeFontGenerator fntThinG = new FreeTypeFontGenerator(Gdx.files.internal("font/RobotoThin.ttf"));
		bitmapThinFont22 = fntThinG.generateFont(m);
		bitmapThinFont22.setColor(0, 1, 1, 1);
		EditTextUtil.applyFontFilter(bitmapThinFont22, TextureFilter.Linear, TextureFilter.Linear,
				fntGenerator);
	}

	/**
	 * Fades the bottom bracket from its current alpha to 1 over 1.5 seconds.
	 */
	private void startInnerTwwen() {
		Timeline tm = Timeline.createSequence();
		Tween t2 = Tween.to(bottomLineSprite, SpriteAccessors.OPACITY, 1.5f);
		t2.target(1);
		tm.push(t2);
		tm.start(tweenManager);
	}

	/**
	 * Both timelines count time in the deltas render feeds to tweenManager. The second background
	 * fades in from 8.1 to 9.6 seconds, and the top bracket from 15.9 to 17.4 seconds.
	 */
	private void startMoonLebelTween() {
		Timeline tm = Timeline.createParallel();
		tm.delay(8.1f);
		Tween t2 = Tween.to(secondBgSprite, SpriteAccessors.OPACITY, 1.5f);
		t2.target(1);
		tm.push(t2);
		tm.start(tweenManager);

		Timeline tm1 = Timeline.createSequence();
		tm1.delay(15.9f);
		Tween t21 = Tween.to(topLineSprite, SpriteAccessors.OPACITY, 1.5f);
		t21.target(1);
		tm1.push(t21);
		tm1.start(tweenManager);

	}

	private Music loadMusic(String audioName) {
		return Gdx.audio.newMusic(MediaHelper.getAssetFile(2, audioName));
	}

	private Texture loadTexture(String name) {
		Texture texture = new Texture(MediaHelper.getPngFile(name));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	private Texture loadTextureJPEG(String name) {
		Texture texture = new Texture(MediaHelper.getJpgFile(name));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	@Override
	public void render() {

		// The first narration starts on the first frame, not in create.
		if (!isLoaded) {
			isLoaded = true;
			MediaHelper.playBackgroundMusic(music1, "cbse_g08_s02_l17_02_sc01_1a");
		}

		updateMoon();
		// Tweens advance by frame delta, while the label gates below use wall-clock time, so the
		// two clocks can drift apart.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);
		// First pass draws the backdrop, sun, earth, moon and the MOON label; the batch must end
		// before the ShapeRenderer draws the orbit.
		batch.begin();
		firstBgSprite.draw(batch);
		sunSprite.draw(batch);
		earthSprite.draw(batch);
		moonSprite.draw(batch);

		if (isShowMoon) {
			bitmapFont18.draw(batch, "MOON", 956 - 136, 962 - 640);
		}

		batch.end();

		drawCircularShapeRenderer();

		batch.begin();
		// The moon is drawn again after the orbit so that it sits on top of the line.
		moonSprite.draw(batch);

		secondBgSprite.draw(batch);

		// The caption wraps and centers in a 600-wide box starting at x 300, at the sliding y.
		bitmapFont22.draw(batch, "Celestial bodies that revolve around planets are called natural satellites or their moons.",
				300,
				celestial_bodyiesTxtY, 600, Align.center, true);

		if (System.currentTimeMillis() - startTime > 7000) {
			// slide the caption down into view, then back up once the first narration ends
			if (!isShownSecondBgTxt) {
				// Moves 2 units per frame and stops at 500, so from 660 the slide takes 80 frames.
				if (celestial_bodyiesTxtY > 500) {
					celestial_bodyiesTxtY -= 2;
				}
			} else {
				// Once the flag is set, the caption keeps rising 2 units per frame with no upper
				// limit.
				celestial_bodyiesTxtY += 2;
			}

			bitmapFont18.draw(batch, "MERCURY", 68, 540 - 126);
			bitmapFont18.draw(batch, "VENUS", 162, 540 - 100);
			bitmapFont18.draw(batch, "EARTH", 248, 540 - 240);
			bitmapFont18.draw(batch, "MARS", 350, 540 - 180);
			bitmapFont18.draw(batch, "JUPITER", 444, 540 - 374);
			bitmapFont18.draw(batch, "SATURN", 594, 540 - 284);
			bitmapFont18.draw(batch, "URANUS", 718, 540 - 458);
			bitmapFont18.draw(batch, "NEPTUNE", 826, 540 - 392);
		}

		bottomLineSprite.draw(batch);
		topLineSprite.draw(batch);
		// Later labels appear at 14.4, 17.3, 31 and 35.1 seconds after create.
		if (System.currentTimeMillis() - startTime > 14400) {
			bitmapFont22.draw(batch, "OUTER PLANETS", 582, 540 - 76);
		}
		if (System.currentTimeMillis() - startTime > 17300) {
			bitmapFont16.draw(batch, "67 moons", 444, 540 - 394);
			bitmapFont16.draw(batch, "62 moons", 592, 540 - 304);
			bitmapFont16.draw(batch, "8 moons", 720, 540 - 478);
			bitmapFont16.draw(batch, "13 moons", 826, 540 - 412);
		}
		if (System.currentTimeMillis() - startTime > 31000) {
			bitmapFont22.draw(batch, "INNER PLANETS", 160, 540 - 434);
		}
		if (System.currentTimeMillis() - startTime > 35100) {
			bitmapFont16.draw(batch, "1 moon", 248, 280);
			bitmapFont16.draw(batch, "2 moons", 342, 340);
		}
		batch.end();

		// Clearing the flag first queues only one capture; postRunnable runs captureScreen on the
		// render thread before the next frame and stores the result in MediaHelper.cachedBitmap.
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
	public void dispose() {
		music1.dispose();
		music2.dispose();
		music3.dispose();
		firstBgSprite.getTexture().dispose();
		sunSprite.getTexture().dispose();
		earthSprite.getTexture().dispose();
		moonSprite.getTexture().dispose();
		secondBgSprite.getTexture().dispose();
		bottomLineSprite.getTexture().dispose();
		topLineSprite.getTexture().dispose();
		bitmapFont16.dispose();
		bitmapFont18.dispose();
		bitmapFont22.dispose();
		bitmapThinFont22.dispose();
		batch.dispose();
		shapeRenderer.dispose();
	}

	// moves the moon along its elliptical orbit until one full turn is done
	private void updateMoon() {
		// After create the angle is 91.5, so 180 frames bring it to 361.5, which is clamped to
		// 360.
		moonAngle += 1.5f;
		if (moonAngle > 360) {
			moonAngle = 360;

			isShowMoon = true;

		}
		// At 360 degrees the cosine is 1, giving x = 474 + 318 = 792, the orbit's right edge.
		moonX = (float) (474 + 318 * Math.cos(Math.toRadians(moonAngle)));

		// The ellipse's half-height 100 and vertical center 314 are passed here.
		moonY = (float) SpriteHelper.sinOffset(moonAngle, 100.0, 314.0);

		moonSprite.setPosition(moonX - 21, moonY - 21);
	}

}
