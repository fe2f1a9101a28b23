/*
 * Draws one animated libGDX scene about pulling and pushing: a sky-and-ground backdrop, scrolling
 * scenery owned by DynamicGameObject, a box between two looping character animations, a
 * resultant-force arrow, and two arc gauges with sprites laid over them. create() loads every
 * resource a frame needs, render() redraws the whole scene each frame, and dispose() frees the
 * batch, music, shape renderer and atlas. Inside render the ShapeRenderer and SpriteBatch passes
 * take turns, each opened and closed on its own, so call order sets the layering. The resultant
 * value is set to 120 every frame, so the scenery always receives a positive speed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc08;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.recyclerview.widget.StyleHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class PullPushResultant implements ApplicationListener {

	private SpriteBatch batch;
	private Music bgMusic;
	private OrthographicCamera camera;
	private BitmapFont bitmapFont;

	private Animation<TextureRegion> boyPullAnimation;
	private Animation<TextureRegion> girlPushAnimation;
	private Sprite downLeftsSprite;
	private Sprite selectedLeftSprite;
	private Sprite downRightSprite;
	private Sprite selectedRightSprite;
	/**
	 * Seconds since the scene started, summed from frame deltas; only the two character animations
	 * read it.
	 */
	private float deltaTime;
	private Sprite boxSprite;

	private DynamicGameObject dynamicObject;
	/**
	 * Signed speed handed to the scenery each frame and also turned into the arrow length;
	 * calculateResultantAngle sets it to 120.
	 */
	private float finalAngle;
	private ShapeRenderer shapeRenderer;

	private boolean check;
	private float resultantValue;

	private boolean checkRight;

	/**
	 * Sweep in degrees of the left gauge's red band; being negative it turns clockwise from the
	 * 180° start, and angleRight does the same for the right gauge.
	 */
	private float angle = -50;
	private float angleRight = -30;

	private Color colorRed;
	private Color colorArc;

	private TextureAtlas atlas;

	@Override
	public void create() {
		// A 1024 by 550 world; every coordinate below is in these units, and the 512 and 275 given
		// to the batch helper are half that width and height.
		camera = new OrthographicCamera(
				1024f,
				550f);
		batch = SpriteHelper.createSpriteBatch(camera.position,
		                                       512f,
		                                       275f,
		                                       0f);

		TextureRegion[] boyPullFrames;
		TextureRegion[] girlPushFrames;

		colorRed = new Color(1f, 56f / 255f, 56f / 255f, 1);
		colorArc = new Color(131f / 255f, 140f / 255f, 152f / 255f, 1);

		shapeRenderer = new ShapeRenderer();

		loadFont();

		atlas = new TextureAtlas(
				MediaHelper.getAssetFile(
						6,
						"cbse_g08_s02_l11_pullpush"));

		// Nineteen regions named t1_05a_img1 to t1_05a_img19; the -1 index asks the atlas for a
		// region stored without an index.
		boyPullFrames = new TextureRegion[19];
		for (int i = 0; i < boyPullFrames.length; i++) {
			boyPullFrames[i] = atlas
					.findRegion(ViewHelper.newBuilder("t1_05a_img")
							                    .append(i + 1).toString(), -1);

		}
		// At 0.0617 s per frame the 19 frames loop every 19 × 0.0617 ≈ 1.17 s.
		boyPullAnimation = new Animation<TextureRegion>(
				0.0617f, boyPullFrames);

		downLeftsSprite = atlas.createSprite("t1_05h", -1);
		downLeftsSprite.setPosition(640, 0);
		selectedLeftSprite = atlas.createSprite("t1_05f", -1);
		selectedLeftSprite.setPosition(244, 0);
		downRightSprite = atlas.createSprite("t1_05k", -1);
		downRightSprite.setPosition(320, 0);
		selectedRightSprite = atlas.createSprite("t1_05i", -1);
		selectedRightSprite.setPosition(716, 0);
		boxSprite = atlas.createSprite("t1_05l", -1);
		// Centred horizontally on x 512, the middle of the 1024-wide world.
		boxSprite.setPosition(512f
				- boxSprite.getWidth() / 2, 158);

		girlPushFrames = new TextureRegion[19];
		for (int i = 0; i < girlPushFrames.length; i++) {
			girlPushFrames[i] = atlas
					.findRegion(ViewHelper.newBuilder("t1_05d_img")
							                    .append(i + 1).toString(), -1);

		}
		bgMusic = Gdx.audio
				.newMusic(MediaHelper.getAssetFile(
						2,
						"cbse_g08_s02_l11_t01_sc07"));

		MediaHelper.playBackgroundMusic(bgMusic,
		                                "cbse_g08_s02_l11_t01_sc07");

		girlPushAnimation = new Animation<TextureRegion>(
				0.0617f, girlPushFrames);

		// Argument order matches the constructor: four object regions, the shared batch, then the
		// near and the far bush strip.
		dynamicObject = new DynamicGameObject(
				atlas.createSprite("t1_05_BG2b", -1),
				atlas.createSprite("t1_05_BG2d", -1),
				atlas.createSprite("t1_05_BG2e", -1),
				atlas.createSprite("t1_05_BG3a", -1), batch,
				atlas.createSprite("t1_05_BG4", -1),
				atlas.createSprite("t1_05t", -1));

		MediaHelper.triggerRedraw();

	}

	@Override
	public void dispose() {
		batch.dispose();
		bgMusic.dispose();
		shapeRenderer.dispose();
		atlas.dispose();
	}

	@Override
	public void render() {
		// The scenery call below reads Gdx.graphics.getDeltaTime() itself, so it gets this frame's
		// delta and not the running total.
		deltaTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Runs before the scenery update and the arrow, both of which read finalAngle.
		calculateResultantAngle();

		// Shape passes run outside batch.begin/end; the backdrop goes first so everything after it
		// covers it.
		drawBackground();
		drawDesultant();
		batch.begin();
		Gdx.app.log("arv", "render");
		// Moves and then draws the scenery while the batch is open, since drawDynamicObj draws
		// through this same batch.
		dynamicObject.updateDynamicObj(Gdx.graphics.getDeltaTime(), finalAngle);
		dynamicObject.drawDynamicObj();
		// For pull START
		boxSprite.draw(batch);
		batch.draw(boyPullAnimation.getKeyFrame(deltaTime, true), 221, 160);
		// For pull END

		// For push START
		batch.draw(girlPushAnimation.getKeyFrame(deltaTime, true), 674, 160);
		// For push END
		bitmapFont.draw(batch, "Resultant Force", 456,
		                496);
		// The batch is closed for the gauge arcs and reopened afterwards so the four sprites land
		// on top of them.
		batch.end();
		drawShapAtAngle();
		drawShapAtAngle();
		drawShapAtAngleRight();
		drawShapAtAngleRight();
		batch.begin();
		downLeftsSprite.draw(batch);
		selectedLeftSprite.draw(batch);
		downRightSprite.draw(batch);
		selectedRightSprite.draw(batch);
		batch.end();

		// A pending screenshot request: the flag is cleared first so only one capture is queued,
		// and the runnable performs the capture on the render thread before the next frame.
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
	public void pause() {

	}

	@Override
	public void resume() {

	}

	private void drawShapAtAngle() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(colorRed);
		// Red wedge of radius 113.5 centred just below the bottom edge, sweeping from 180° by
		// angle degrees, e.g. −50 ends at 130°.
		shapeRenderer.arc(
				313.5f, -3, 113.5f,
				180, angle, 100);
		// The grey half disk of radius 91.8 is drawn over the red wedge, so only a band about
		// 113.5 − 91.8 ≈ 21.7 units thick stays red.
		shapeRenderer.setColor(colorArc);
		// arc leftSide
		shapeRenderer.arc(
				313.8f, -5, 91.8f, 0,
				180, 100);
		shapeRenderer.end();
	}

	private void drawShapAtAngleRight() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(colorRed);

		// Same gauge centred at x 709.5; angleRight −30 sweeps the red band from 180° to 150°.
		shapeRenderer.arc(
				709.5f, -3, 113.5f,
				180, angleRight, 100);
		shapeRenderer.setColor(colorArc);
		// arc rightsidie
		shapeRenderer.arc(
				709.8f, -5, 91.8f, 0,
				180, 100);
		shapeRenderer.end();
	}

	private void drawShapRight() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(colorRed);

		shapeRenderer.arc(
				709.5f, -3, 113.5f,
				180, angleRight, 100);
		shapeRenderer.setColor(colorArc);
		// arc rightsidie
		shapeRenderer.arc(
				709.8f, -5, 91.8f, 0,
				180, 100);
		shapeRenderer.end();
	}

	private void drawShap() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(colorRed);

		shapeRenderer.arc(
				313.5f, -3, 113.5f,
				180, angle, 100);
		shapeRenderer.setColor(colorArc);
		shapeRenderer.arc(
				313.8f, -5, 91.8f, 0,
				180, 100);
		shapeRenderer.end();
	}

	private void drawBackground() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		// Sky from y 195 to the top; libGDX takes the colours as bottom-left, bottom-right,
		// top-right, top-left, so the lighter tone sits at the bottom and the darker at the top.
		shapeRenderer.rect(0, 195, 1024f, 355,
		                   new Color(0xB8D7FFFF), new Color(0xB8D7FFFF),
		                   new Color(0x9CC7FFFF), new Color(0x9CC7FFFF));

		StyleHelper
				.setShapeColor(
						150f / 255f, 154f / 255f, 175f / 255f, 1f, shapeRenderer);
		// Grey band from y 134 to 195; the ground below fills y 0 to 134.
		shapeRenderer.rect(0, 134, 1024f, 61);

		shapeRenderer.setColor(colorArc);
		shapeRenderer.rect(0, 0, 1024f, 134);

		StyleHelper.setShapeColor(1f, 1f, 1f, 0.5f, shapeRenderer);
		// Half-alpha white discs behind both gauges; a −184° sweep from 180° ends at −4°, slightly
		// wider than the 180° grey half disk.
		shapeRenderer
				.arc(709.5f, -3, 113.5f, 180,
				     -184, 100);
		// left side arc
		shapeRenderer.arc(313.8f, -5, 113.5f, 180, -184, 100);

		shapeRenderer.setColor(Color.RED);
		shapeRenderer.end();
	}

	private void calculateResultantAngle() {
		finalAngle = 120;
	}

	private void drawDesultant() {
		// Arrow length is half of finalAngle with its sign flipped: 120 gives −60, and the
		// negative width draws the bar leftwards from x 512 to 452.
		resultantValue = -finalAngle / 2;
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		StyleHelper.setShapeColor(1f, 0.4f, 0.0f, 1f, shapeRenderer);

		shapeRenderer.rect(512f, 500,
		                   resultantValue, 20);

		// The head is drawn only when the bar is longer than 0.5 either way; its base sits at the
		// bar's tip and its point 8 units further out, e.g. base at x 452 and point at 444 for
		// −60.
		if (resultantValue > 0.5f) {
			shapeRenderer.triangle(512f
					                       + resultantValue, 500,
			                       512f
					                       + resultantValue, 520,
			                       512f + 8
					                       + resultantValue, 510);
		} else if (resultantValue < -0.5f) {
			shapeRenderer.triangle(512f
					                       + resultantValue, 500,
			                       512f
					                       + resultantValue, 520,
			                       512f - 8
					                       + resultantValue, 510);
		}
		shapeRenderer.end();
	}

	private void loadFont() {

		FreeTypeFontParameter parameter = new FreeTypeFontParameter();

		// Glyphs are rasterised once at 18 pixels; the generator is disposed right after
		// generateFont because the BitmapFont keeps its own texture.
		parameter.size = 18;

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont = generator.generateFont(parameter);

		bitmapFont.setColor(Color.BLACK);
		bitmapFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		generator.dispose();
	}
}
