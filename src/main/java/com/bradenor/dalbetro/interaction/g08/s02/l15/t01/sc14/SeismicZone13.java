/*
 * Draws a libGDX map scene of Pacific trenches on a 960 by 540 camera and reveals overlays on a
 * timed tween sequence while narration plays. create builds the camera, batch, shape renderer,
 * sprites, fonts and labels, registers tween accessors and starts the timeline. Each frame, render
 * advances the tween manager, paints the blue background with the shape renderer, then draws
 * everything through one sprite batch. The hidden elements start at zero alpha or below the view.
 * dispose frees the batch, renderer, sprite textures and fonts that create made.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc14;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.recyclerview.widget.StyleHelper;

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

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class SeismicZone13 extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	private Sprite mapSprite, firstSprite, secondSprite, topBarSprite2,
			ringOfFireSprite;

	private Sprite ringSprite;
	private BitmapFont bitmapFont24, bitmapFont14, bitmapFontRegu14,
			bitmapFont18Reg;
	private Label pacificOceanLabel, regionLabel;

	/**
	 * Builds a solid rectangle texture of the given size. The alpha argument replaces the color's
	 * own alpha, so the color's alpha field is ignored.
	 */
	public static Texture createPixmap(int width, int height, Color color,
			float alpha) {

		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * The fill color has alpha 1, so the 960 by 540 rectangle covers the whole camera view. render
	 * calls this before batch.begin, because the ShapeRenderer must not be drawing while the
	 * SpriteBatch is open.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0f, 0.5921569f, 1f, 1f);
		shapeRenderer.rect(0, 0, 960, 540);
		shapeRenderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);

	}

	private void loadFont() {
		// One parameter object is reused for all four fonts, so each generateFont call takes the
		// size set just above it.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		parameter.size = 24;
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		bitmapFont24 = generator.generateFont(parameter);
		SpriteHelper.setFontColor(0.35686275f, 0.7411765f, 0.8352941f, 1f, bitmapFont24);
		Texture texture = bitmapFont24.getRegion().getTexture();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 14;
		bitmapFont14 = generator.generateFont(parameter);
		SpriteHelper.setFontColor(0.35686275f, 0.7411765f, 0.8352941f, 1f, bitmapFont14);

		EditTextUtil.applyFontFilter(bitmapFont14, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, generator);

		parameter.size = 14;
		FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		bitmapFontRegu14 = generator2.generateFont(parameter);
		bitmapFontRegu14.setColor(Color.WHITE);

		SpriteHelper.setFontFilter(bitmapFontRegu14,
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 18;
		bitmapFont18Reg = generator2.generateFont(parameter);
		bitmapFont18Reg.setColor(Color.WHITE);

		EditTextUtil.applyFontFilter(bitmapFont18Reg, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, generator2);
	}

	private void startTween() {

		// Timing of the sequence: a 2 s pause, then the ring sprite tween from 2.0 to 2.4 s, then
		// the first parallel group from 2.4 to 3.0 s, set by its longest tween of 0.6 s.
		Timeline timeline = Timeline.createSequence();
		timeline.pushPause(2f);
		Tween tween = Tween.to(ringSprite, 5, 0.4f);
		tween.target(1f);
		timeline.push(tween);
		timeline.beginParallel();
		Tween tween2 = Tween.to(ringOfFireSprite, 5, 0.4f);
		tween2.target(1f);
		timeline.push(tween2);
		// Targets 272, 454, which keeps the sprite's starting x and is 20 above its starting y of
		// 434.
		Tween tween3 = Tween.to(ringOfFireSprite, 1, 0.6f).target(272, 454);
		timeline.push(tween3);
		timeline.end();
		
		timeline.pushPause(2f);
		timeline.beginParallel();
		Tween tween4 = Tween.to(pacificOceanLabel, 5, 0.6f);
		tween4.target(1f);
		timeline.push(tween4);
		// Targets 388, 276, which is 20 above the label's starting y of 256.
		Tween tween5 = Tween.to(pacificOceanLabel, 1, 0.6f).target(388, 276);
		timeline.push(tween5);
		timeline.end();
		
		// The previous 2 s pause puts the second group at 5.0 to 5.6 s, and this 6 s pause starts
		// the last group at 11.6 s.
		timeline.pushPause(6.0f);
		timeline.beginParallel();
		Tween tween6 = Tween.to(topBarSprite2, 5, 0.6f);
		tween6.target(1f);
		timeline.push(tween6);
		ViewHelper.tweenSprite(topBarSprite2, 1, 0.6f, 0, 0, timeline);
		Tween tween8 = Tween.to(regionLabel, 5, 0.6f);
		tween8.target(1f);
		timeline.push(tween8);
		// Targets 300, 16, while the label was placed at 300, -44, below the visible area.
		Tween tween9 = Tween.to(regionLabel, 1, 0.6f).target(300, 16);
		timeline.push(tween9);
		timeline.end();
		
		// Nothing moves until render calls tweenManager.update with the frame time.
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		orthoCamera = new OrthographicCamera(960, 540);
		// Centering the camera at 480, 270 puts world 0,0 at the lower-left corner. Positions
		// written as 540 minus a value therefore turn a top-down y into this y-up space.
		orthoCamera.position.set(480, 270, 0);

		batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		// The accessors must be registered before startTween builds tweens with Sprite and Label
		// targets.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		Texture texture1 = new Texture(MediaHelper.getPngFile("t1_13_01"));
		mapSprite = new Sprite(texture1);
		firstSprite = new Sprite(createPixmap(630, 2, new Color(
				0.35686275f, 0.7411765f, 0.8352941f, 1f), 1f));
		// The two 2-pixel lines at y 230 leave a gap from x 630 to x 702 (960 minus 258), and the
		// EQUATOR text is drawn in that gap at x 634. The second line is 260 wide, so it runs to x
		// 962, 2 past the right edge.
		firstSprite.setPosition(0, 230);

		secondSprite = new Sprite(createPixmap(260, 2, new Color(
				0.35686275f, 0.7411765f, 0.8352941f, 1f), 1f));
		secondSprite.setPosition(960 - 258, 230);

		Texture texture3 = new Texture(MediaHelper.getPngFile("t1_13_03"));
		ringOfFireSprite = new Sprite(texture3);
		ringOfFireSprite.setPosition(272, 540 - 106);
		ringOfFireSprite.setAlpha(0);

		Texture texture2 = new Texture(MediaHelper.getPngFile("t1_13_02"));
		ringSprite = new Sprite(texture2);
		ringSprite.setPosition(70, 40);
		ringSprite.setAlpha(0);

		topBarSprite2 = new Sprite(createPixmap(960, 50, new Color(
				0.33333334f, 0.2627451f, 0.627451f, 1f), 1f));
		// With height 50 at y -60, the bar's top edge is at -10, so it starts fully below the view
		// as well as transparent.
		topBarSprite2.setPosition(0, -60);
		topBarSprite2.setAlpha(0);
		// ----------------------------Font--------------------------------------
		loadFont();
		final Label.LabelStyle style1 = new Label.LabelStyle(bitmapFont24,
				bitmapFont24.getColor());
		pacificOceanLabel = new Label("PACIFIC OCEAN", style1);
		pacificOceanLabel.setPosition(388, 540 - 284);
		// Zero alpha hides the label until its tween raises it, even though render draws it every
		// frame.
		pacificOceanLabel.getColor().a = 0f;
		final Label.LabelStyle style2 = new Label.LabelStyle(bitmapFont18Reg,
				bitmapFont18Reg.getColor());
		regionLabel = new Label("This region has the most tectonic movements.",
				style2);
		regionLabel.setPosition(300, 540 - 584);
		regionLabel.getColor().a = 0;

		startTween();
		MediaHelper.playAudio("cbse_g08_s02_l15_14");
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
		// Tweens advance before drawing, so each frame shows the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		drawBg();
		batch.begin();

		// Draw order sets the stacking from back to front: map, equator lines and text, ring
		// sprites, trench names, ocean label, top bar, and finally the region label on top of the
		// bar.
		mapSprite.draw(batch);
		firstSprite.draw(batch);
		secondSprite.draw(batch);
		bitmapFont14.draw(batch, "EQUATOR", 634, 540 - 303);
		ringOfFireSprite.draw(batch);
		ringSprite.draw(batch);

		bitmapFontRegu14.draw(batch, "Java(Sunda) \nTrench", 52, 540 - 348);
		bitmapFontRegu14.draw(batch, "RyuKyu Trench", 118, 540 - 198);
		bitmapFontRegu14.draw(batch, "Philippine \nTrench", 194, 540 - 228);
		bitmapFontRegu14.draw(batch, "Kurile Trench", 278, 540 - 130);
		bitmapFontRegu14.draw(batch, "Japan Trench", 258, 540 - 150);
		bitmapFontRegu14.draw(batch, "Izu Bonin Trench", 258, 540 - 170);
		bitmapFontRegu14.draw(batch, "Bougainville Trench", 332, 540 - 318);
		bitmapFontRegu14.draw(batch, "Tonga Trench", 398, 540 - 384);
		bitmapFontRegu14.draw(batch, "Kermadec Trench", 392, 540 - 418);
		bitmapFontRegu14.draw(batch, "Aleutian Trench", 468, 540 - 108);
		bitmapFontRegu14.draw(batch, "Middle America \nTrench", 650,
				540 - 258);
		bitmapFontRegu14.draw(batch, "Puorto Rico", 850, 540 - 204);
		bitmapFontRegu14.draw(batch, "Peru-Chile \nTrench", 730, 540 - 390);

		pacificOceanLabel.draw(batch, 1);

		topBarSprite2.draw(batch);
		regionLabel.draw(batch, 1);
		batch.end();
		// This is a one-shot request. The flag is cleared at once so only one capture is queued,
		// and postRunnable runs the capture on the render thread.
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
		// Frees only what create made. It requires that create ran, because every field is
		// dereferenced without a null check.
		batch.dispose();
		shapeRenderer.dispose();
		mapSprite.getTexture().dispose();
		firstSprite.getTexture().dispose();
		secondSprite.getTexture().dispose();
		ringOfFireSprite.getTexture().dispose();
		ringSprite.getTexture().dispose();
		topBarSprite2.getTexture().dispose();
		bitmapFont24.dispose();
		bitmapFont14.dispose();
		bitmapFontRegu14.dispose();
		bitmapFont18Reg.dispose();
	}
	

}
