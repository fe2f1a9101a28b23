/*
 * Animates a Richter scale graph on a libGDX surface. create() builds a 960x540 camera, fonts,
 * sprites and labels, starts one tween timeline and queues narration audio. render() advances the
 * shared TweenManager each frame and redraws everything in a fixed back-to-front order, so all
 * motion comes from the timeline and render() only draws current sprite state. Many sprites start
 * at zero alpha or zero scale and are revealed stage by stage. dispose() frees the batch, shape
 * renderer, fonts and the sprites' textures.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;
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

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.equations.Back;

public class EarthquakeGraph extends ApplicationAdapter {
	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private Color bgColor;

	private Sprite mapSprite, graphSprite, earthQuakeTxtSprite, trasparentBgSprite, boxSprite;
	private Sprite horizontal3LineSprite, horizontal1LineSprite;
	private Sprite arrowBigSprite, arrowSmallSprite;

	private Sprite lineSprite1, lineSprite2, lineSprite3, lineSprite4;
	private Sprite horizLineSprite1, horizLineSprite2, horizLineSprite3, horizLineSprite4;
	private Sprite circBigGreSprite, circSmaGreSprite, circBigRedSprite, circSmaRedSprite;
	private Sprite circSprite1, circSprite3;

	/**
	 * Drives every animation but advances only when render() calls update, so tweens stand still
	 * while frames are not rendered.
	 */
	private TweenManager tweenManager;

	private BitmapFont bitmapFontRegu18, bitmapFontRegu18Blak;

	private ShapeRenderer shapeRenderer;

	private Label label10000, label1000, label100, label10, boxTextLabel;

	@Override
	public void create() {
		// Centring the 960x540 view at (480, 270) puts world (0, 0) at the bottom-left corner, so
		// mapSprite at (80, 190) sits 80 units from the left edge and 190 up.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();

		// Components are 0..1 floats, so 240/255 is about 0.94 and 225/255 about 0.88, fully
		// opaque.
		bgColor = new Color(240 / 255f, 240 / 255f, 225 / 255f, 1f);
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		tweenManager = new TweenManager();

		// Fonts must exist before the LabelStyles below are built from them.
		loadFont();

		// Registered before startTween() so Tween.to can resolve the integer tween types used on
		// Sprite and Label targets.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());

		mapSprite = new Sprite(loadTexture("t1_12_02"));
		mapSprite.setPosition(80, 190);
		mapSprite.setOrigin(mapSprite.getWidth() / 2, mapSprite.getHeight() / 2);

		trasparentBgSprite = new Sprite(createPixmap(960, 540, Color.BLACK, 0.3f));
		trasparentBgSprite.setOrigin(trasparentBgSprite.getWidth() / 2, trasparentBgSprite.getHeight() / 2);

		graphSprite = new Sprite(loadTexture("t1_12_09"));
		graphSprite.setPosition(224, 99);

		earthQuakeTxtSprite = new Sprite(loadTexture("t1_12_10"));
		earthQuakeTxtSprite.setPosition(90, 214);

		// Full-screen overlay of 85%-opaque black; render() draws it after the graph, so it dims
		// everything beneath it while the timeline has not changed it.
		trasparentBgSprite = new Sprite(createPixmap(960, 540, Color.BLACK, 0.85f));
		trasparentBgSprite.setOrigin(trasparentBgSprite.getWidth() / 2, trasparentBgSprite.getHeight() / 2);

		boxSprite = new Sprite(createPixmap(534, 96, new Color(183f / 255, 28f / 255, 28f / 255, 1f), 1f));
		boxSprite.setPosition(213, 40);
		// The intro box starts invisible and is raised by the timeline.
		boxSprite.setAlpha(0);

		// With x scale 0 and its origin one unit from the left edge, the bar starts collapsed and
		// grows rightward when tweened to (1, 1); at full width it spans x 226 to 707.
		horizontal3LineSprite = new Sprite(createPixmap(481, 4, new Color(243f / 255, 98f / 255, 33f / 255, 1f), 1f));
		horizontal3LineSprite.setPosition(226, 114);
		horizontal3LineSprite.setScale(0, 1);
		horizontal3LineSprite.setOrigin(1, 0);

		// At full width this bar spans x 226 to 385, ending beside the vertical line at x 386.
		horizontal1LineSprite = new Sprite(createPixmap(159, 4, new Color(105f / 255, 157f / 255, 57f / 255, 1f), 1f));
		horizontal1LineSprite.setPosition(226, 110);
		horizontal1LineSprite.setScale(0, 1);
		horizontal1LineSprite.setOrigin(1, 0);

		arrowBigSprite = new Sprite(loadTexture("t1_12_03"));
		arrowBigSprite.setPosition(196, 150);
		arrowBigSprite.setAlpha(0);
		arrowBigSprite.setScale(0);
		// Origin at the bottom centre makes the scale-up grow the arrow upward from its base.
		arrowBigSprite.setOrigin(arrowBigSprite.getWidth() / 2, 1);

		arrowSmallSprite = new Sprite(loadTexture("t1_12_04"));
		arrowSmallSprite.setPosition(196, 117);
		arrowSmallSprite.setAlpha(0);
		arrowSmallSprite.setScale(0);
		arrowSmallSprite.setOrigin(arrowSmallSprite.getWidth() / 2, 1);

		circSprite1 = new Sprite(loadTexture("t1_12_07"));
		circSprite1.setPosition(368, 58);
		circSprite1.setAlpha(0);

		circSprite3 = new Sprite(loadTexture("t1_12_08"));
		circSprite3.setPosition(689, 58);
		circSprite3.setAlpha(0);

		// Each vertical line starts at y 116 and its height carries it up to a horizontal grid
		// line: 116+34=150, 116+92=208, 116+186=302 (near 300), 116+353=469 (near 468). The x
		// positions 386, 546, 706 and 866 are 160 apart, like the 0–4 tick labels in render().
		lineSprite1 = new Sprite(createPixmap(1, 34, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		lineSprite1.setPosition(386, 116);
		lineSprite2 = new Sprite(createPixmap(1, 92, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		lineSprite2.setPosition(546, 116);
		lineSprite3 = new Sprite(createPixmap(1, 186, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		lineSprite3.setPosition(706, 116);
		lineSprite4 = new Sprite(createPixmap(1, 353, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		lineSprite4.setPosition(866, 116);

		horizLineSprite1 = new Sprite(createPixmap(736, 1, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		horizLineSprite1.setPosition(225, 150);
		horizLineSprite2 = new Sprite(createPixmap(736, 1, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		horizLineSprite2.setPosition(225, 208);
		horizLineSprite3 = new Sprite(createPixmap(736, 1, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		horizLineSprite3.setPosition(225, 300);
		horizLineSprite4 = new Sprite(createPixmap(736, 1, new Color(51f / 255, 105f / 255, 30f / 255, 1f), 1f));
		horizLineSprite4.setPosition(225, 468);

		circBigGreSprite = new Sprite(loadTexture("t1_12_06"));
		circBigGreSprite.setPosition(362, 127);
		circBigGreSprite.setScale(0);
		// Centre origin with scale 0 makes the circle pop out from its middle when tweened.
		circBigGreSprite.setOrigin(circBigGreSprite.getWidth() / 2, circBigGreSprite.getHeight() / 2);

		circSmaGreSprite = new Sprite(loadTexture("t1_12_05"));
		circSmaGreSprite.setPosition(380, 145);
		circSmaGreSprite.setAlpha(0);

		circBigRedSprite = new Sprite(loadTexture("t1_12_13"));
		circBigRedSprite.setPosition(682, 276);
		circBigRedSprite.setScale(0);
		circBigRedSprite.setOrigin(circBigRedSprite.getWidth() / 2, circBigRedSprite.getHeight() / 2);

		circSmaRedSprite = new Sprite(loadTexture("t1_12_12"));
		circSmaRedSprite.setPosition(700, 294);
		circSmaRedSprite.setAlpha(0);

		Label.LabelStyle boxTextStyle = new Label.LabelStyle(bitmapFontRegu18, bitmapFontRegu18.getColor());
		boxTextLabel = new Label("The quake intensity indicated by a seismograph \nis measured against a scale called Richter scale.",
				boxTextStyle);
		boxTextLabel.setPosition(275, 70);

		Label.LabelStyle scaleStyle = new Label.LabelStyle(bitmapFontRegu18Blak, bitmapFontRegu18Blak.getColor());

		// each call places the previous label and creates the next one
		label10000 = new Label("x10000", scaleStyle);
		label1000 = EditTextUtil.labelAt(label10000, 140, 456, "x1000", scaleStyle);
		label100 = EditTextUtil.labelAt(label1000, 150, 288, "x100", scaleStyle);
		label10 = EditTextUtil.labelAt(label100, 153, 196, "x10", scaleStyle);
		// label10 gets no later labelAt call, so its position is set directly.
		label10.setPosition(158, 140);

		// Must run after every sprite and label is built, because the timeline captures references
		// to them.
		startTween();

		// play the first clip, then the second one when it completes
		MediaHelper.playMusic("cbse_g08_s02_l15_12a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l15_12b");
			}
		});

		// On screen teardown only the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Both fonts come from one generator at 18 px: the first is white for the box text and the
	 * second is recoloured dark grey for the axis text and scale labels. Linear filtering smooths
	 * glyphs when the 960x540 view is scaled to the screen.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		parameter.size = 18;
		bitmapFontRegu18 = generator.generateFont(parameter);
		bitmapFontRegu18.setColor(Color.WHITE);

		Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
		bitmapFontRegu18.getRegion().getTexture().setFilter(textureFilter, textureFilter);

		parameter.size = 18;
		bitmapFontRegu18Blak = generator.generateFont(parameter);
		SpriteHelper.setFontColor(38f / 255, 50f / 255, 56f / 255, 1f, bitmapFontRegu18Blak);
		EditTextUtil.applyFontFilter(bitmapFontRegu18Blak, textureFilter, textureFilter, generator);
	}

	/**
	 * Loads a named PNG through MediaHelper with linear min and mag filtering; each call makes a
	 * new Texture, which dispose() frees through the sprite holding it.
	 */
	private Texture loadTexture(String path) {
		Texture texture = new Texture(MediaHelper.getPngFile(path));
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		texture.setFilter(filter, filter);
		return texture;
	}

	/**
	 * Builds a w by h texture filled with one colour, where the a argument replaces c's own alpha;
	 * for example createPixmap(960, 540, Color.BLACK, 0.85f) gives 85%-opaque black.
	 */
	public static Texture createPixmap(int w, int h, Color c, float a) {
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pixmap.setColor(c.r, c.g, c.b, a);
		pixmap.fillRectangle(0, 0, w, h);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Builds one sequence timeline: a parallel block for the intro box, its text, the map and the
	 * overlay, an 8 s pause, a parallel block for the right circles, big arrow and long bar, a 4.5
	 * s pause, then a block for the left circles, small arrow and short bar. Children of a
	 * parallel block start together, so only pushPause separates the stages.
	 */
	private void startTween() {
		Timeline boxTextTimeline = Timeline.createSequence();
		boxTextTimeline.beginParallel();
		Tween t00 = Tween.to(boxTextLabel, 5, 0.6f);
		t00.target(1);
		boxTextTimeline.push(t00);
		Tween s00 = Tween.to(boxSprite, 5, 0.6f);
		s00.target(1);
		DrawHelper.addTweenWithPause(boxTextTimeline, s00, 6.0f);
		ViewHelper.tweenSprite(mapSprite, 3, 0.6f, 0, 0, boxTextTimeline);
		ViewHelper.tweenSprite(trasparentBgSprite, 3, 0.6f, 0, 0, boxTextTimeline);
		Tween t01 = Tween.to(boxTextLabel, 5, 0.6f);
		t01.target(0);
		boxTextTimeline.push(t01);
		// Moving the label to y -80 and the box to y -110 puts both below the camera's bottom edge
		// at y 0, taking them off screen.
		SpriteHelper.tweenLabel(boxTextLabel, 1, 0.4f, 275, -80, boxTextTimeline);
		Tween s01 = Tween.to(boxSprite, 5, 0.6f);
		s01.target(0);
		boxTextTimeline.push(s01);
		Tween s02 = Tween.to(boxSprite, 1, 0.4f);
		s02.target(213, -110);
		boxTextTimeline.push(s02);
		boxTextTimeline.end();
		boxTextTimeline.pushPause(8.0f);

		boxTextTimeline.beginParallel();

		Tween t1 = Tween.to(circSprite3, 5, 0.6f);
		t1.target(1);
		boxTextTimeline.push(t1);
		Tween t2 = Tween.to(circSmaRedSprite, 5, 0.6f);
		t2.target(1);
		boxTextTimeline.push(t2);
		Tween t3 = Tween.to(arrowBigSprite, 5, 0.6f);
		t3.target(1);
		boxTextTimeline.push(t3);
		ViewHelper.tweenSprite(arrowBigSprite, 3, 0.6f, 1f, 1f, boxTextTimeline);
		Tween t4 = Tween.to(circBigRedSprite, 3, 0.6f);
		// Back.OUT overshoots past scale 1 before settling, so the circle pops rather than simply
		// growing.
		t4.ease(Back.OUT);
		t4.target(1, 1);
		boxTextTimeline.push(t4);
		Tween t5 = Tween.to(horizontal3LineSprite, 3, 0.6f);
		t5.target(1, 1);
		boxTextTimeline.push(t5);

		boxTextTimeline.end();
		boxTextTimeline.pushPause(4.5f);

		boxTextTimeline.beginParallel();

		Tween s1 = Tween.to(circSprite1, 5, 0.6f);
		s1.target(1);
		boxTextTimeline.push(s1);
		Tween s2 = Tween.to(circSmaGreSprite, 5, 0.6f);
		s2.target(1);
		boxTextTimeline.push(s2);
		Tween s3 = Tween.to(arrowSmallSprite, 5, 0.6f);
		s3.target(1);
		boxTextTimeline.push(s3);
		ViewHelper.tweenSprite(arrowSmallSprite, 3, 0.6f, 1f, 1f, boxTextTimeline);
		Tween s4 = Tween.to(circBigGreSprite, 3, 0.6f);
		s4.ease(Back.OUT);
		s4.target(1, 1);
		boxTextTimeline.push(s4);
		ViewHelper.tweenSprite(horizontal1LineSprite, 3, 0.6f, 1, 1, boxTextTimeline);

		// Starting hands the timeline to tweenManager; nothing moves until render() updates that
		// manager.
		boxTextTimeline.start(tweenManager);

	}

	@Override
	public void render() {
		// Advancing tweens before drawing makes this frame show the newest values; the delta is
		// the seconds since the last frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();

		// Later draws cover earlier ones: graph, axis text and grid first, then markers, then the
		// overlay and map, and the box with its text on top.
		graphSprite.draw(batch);

		bitmapFontRegu18Blak.draw(batch, "Richter scale", 540, 40);

		// Tick labels sit 160 units apart from x 220 to 860, roughly under the vertical lines at x
		// 386, 546, 706 and 866.
		bitmapFontRegu18Blak.draw(batch, "0", 220, 84);
		bitmapFontRegu18Blak.draw(batch, "1", 381, 84);
		bitmapFontRegu18Blak.draw(batch, "2", 540, 84);
		bitmapFontRegu18Blak.draw(batch, "3", 700, 84);
		bitmapFontRegu18Blak.draw(batch, "4", 860, 84);

		earthQuakeTxtSprite.draw(batch);

		lineSprite1.draw(batch);
		lineSprite2.draw(batch);
		lineSprite3.draw(batch);
		lineSprite4.draw(batch);

		horizLineSprite1.draw(batch);
		horizLineSprite2.draw(batch);
		horizLineSprite3.draw(batch);
		horizLineSprite4.draw(batch);

		// A parent alpha of 1 leaves each label's own colour alpha as the only fade.
		label10000.draw(batch, 1f);
		label1000.draw(batch, 1f);
		label100.draw(batch, 1f);
		label10.draw(batch, 1f);

		arrowBigSprite.draw(batch);
		arrowSmallSprite.draw(batch);

		circSprite1.draw(batch);

		circSprite3.draw(batch);

		circBigGreSprite.draw(batch);
		circSmaGreSprite.draw(batch);
		circBigRedSprite.draw(batch);
		circSmaRedSprite.draw(batch);

		horizontal3LineSprite.draw(batch);
		horizontal1LineSprite.draw(batch);

		trasparentBgSprite.draw(batch);
		mapSprite.draw(batch);

		boxSprite.draw(batch);
		boxTextLabel.draw(batch, 1f);
		batch.end();

		// Called after batch.end() because a SpriteBatch and a ShapeRenderer must not be active at
		// the same time.
		drawGraph();

		// One-shot: clearing the flag before posting queues a single capture per request. The
		// runnable runs on the render thread, where reading the GL frame is allowed, and stores
		// the result in MediaHelper.cachedBitmap.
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

	private void drawGraph() {
		// Enables alpha blending, so shapes with alpha below 1 mix with what is already drawn.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Line Renderer
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(96 / 255f, 125 / 255f, 139 / 255f, 1f);

		shapeRenderer.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu18.dispose();
		bitmapFontRegu18Blak.dispose();
		// Each sprite here was built on its own loadTexture or createPixmap call, so no texture is
		// disposed twice. Labels own no textures, and their fonts are freed above.
		for (Sprite sprite : new Sprite[] { mapSprite, graphSprite, earthQuakeTxtSprite, trasparentBgSprite, boxSprite,
				horizontal3LineSprite, horizontal1LineSprite, arrowBigSprite, arrowSmallSprite, lineSprite1, lineSprite2,
				lineSprite3, lineSprite4, horizLineSprite1, horizLineSprite2, horizLineSprite3, horizLineSprite4,
				circBigGreSprite, circSmaGreSprite, circBigRedSprite, circSmaRedSprite, circSprite1, circSprite3 }) {
			sprite.getTexture().dispose();
		}
	}

}
