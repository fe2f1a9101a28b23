/*
 * Draws a libGDX slide comparing balanced and unbalanced forces in a 960 by 540 world: a two-panel
 * background, two headings, six picture sprites with six caption sprites, and a header bar on a
 * Stage. create loads everything with all sprites transparent, starts the music and queues two
 * tween timelines on one TweenManager. render advances that manager before drawing each frame, and
 * it takes one screenshot whenever MediaHelper.loadingFlag is set.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t01.sc02;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import androidx.appcompat.widget.UiHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import aurelienribon.tweenengine.TweenManager;

import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class BalanceUnbalanceForceExamp extends ApplicationAdapter {
	/**
	 * Clear colour for every frame; the header colour in create is a local variable of the same
	 * name and never changes this field.
	 */
	private Color bgColor;

	private OrthographicCamera orthoCamera;
	private TweenManager tweenManager;
	private SpriteBatch batch;

	private ShapeRenderer shapeRenderer;

	public Stage stage;

	private BitmapFont bitmapFontRobotoBold16,
			bitmapFontRegular18;

	private Sprite firstSprite, secondSprite, thiredSprite, fourthSprite,
			fifthSprite, sixthSprite, firstTextSprite, secondTextSprite,
			thiredTextSprite, fourthTextSprite, fifthTextSprite,
			sixthTextSprite;

	private Music startMusic;

	@Override
	public void create() {

		// A 960 by 540 view centred at (480, 270) puts world (0, 0) at the bottom-left and (960,
		// 540) at the top-right.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();

		stage = new Stage();
		stage.getViewport().setCamera(orthoCamera);

		bgColor = Color.valueOf("f5e4fd");

		shapeRenderer = new ShapeRenderer();

		// tween manager
		tweenManager = new TweenManager();

		// load fonts
		loadFont();

		// sprite batch
		batch = new SpriteBatch();

		// assign accessor class
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Both accessors must be registered before startTween builds tweens on Sprite targets,
		// since the tween engine looks up the accessor by the target's class.
		Tween.registerAccessor(Label.class, new LabelAccessor());

		// init sprite
		firstSprite = new Sprite(loadTexture("t1_01_b01"));
		// Top row at y 260: x 110 falls in drawBg's left panel (0 to 330), while 446 and 742 fall
		// in the right panel (334 to 960); the bottom row at y 50 splits the same way.
		firstSprite.setPosition(110, 260);
		firstSprite.setAlpha(0);

		secondSprite = new Sprite(loadTexture("t1_01_b02"));
		secondSprite.setPosition(446, 260);
		secondSprite.setAlpha(0);

		thiredSprite = new Sprite(loadTexture("t1_01_b03"));
		thiredSprite.setPosition(742, 260);
		thiredSprite.setAlpha(0);

		fourthSprite = new Sprite(loadTexture("t1_01_b04"));
		fourthSprite.setPosition(18, 50);
		fourthSprite.setAlpha(0);

		fifthSprite = new Sprite(loadTexture("t1_01_b05"));
		fifthSprite.setPosition(344, 50);
		fifthSprite.setAlpha(0);

		sixthSprite = new Sprite(loadTexture("t1_01_b06"));
		sixthSprite.setPosition(653, 50);
		sixthSprite.setAlpha(0);

		// text

		firstTextSprite = new Sprite(loadTexture("t1_01_b09"));
		firstTextSprite.setPosition(128, 224);
		firstTextSprite.setAlpha(0);

		secondTextSprite = new Sprite(loadTexture("t1_01_b07"));
		secondTextSprite.setPosition(468, 224);
		secondTextSprite.setAlpha(0);

		thiredTextSprite = new Sprite(loadTexture("t1_01_b08"));
		thiredTextSprite.setPosition(758, 224);
		thiredTextSprite.setAlpha(0);

		fourthTextSprite = new Sprite(loadTexture("t1_01_b12"));
		fourthTextSprite.setPosition(127, 4);
		fourthTextSprite.setAlpha(0);

		fifthTextSprite = new Sprite(loadTexture("t1_01_b10"));
		fifthTextSprite.setPosition(453, 4);
		fifthTextSprite.setAlpha(0);

		sixthTextSprite = new Sprite(loadTexture("t1_01_b11"));
		sixthTextSprite.setPosition(763, 4);
		sixthTextSprite.setAlpha(0);

		// sound
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t1_01_b"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t1_01_b");

		// bg & label
		Color bgColor = Color.valueOf("c2185b");

		Texture tex = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));

		Label.LabelStyle labelStyle0 = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);

		// Uses the local colour just declared, not the field; at y 490 and 50 tall, the bar covers
		// the top of the world.
		Group group = getHeaderBar(bgColor, tex, labelStyle0, "Balanced and Unbalanced Forces");
		group.setPosition(0, 490);
		stage.addActor(group);

		// The header timeline and the sprite sequence run on tweenManager at the same time, and
		// only render's update call moves them forward.
		startHeaderTween(group);

		startTween();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				startMusic.stop();

				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	private void startHeaderTween(Group imgGroup) {
		// A parallel timeline holding one pushed tween; its 4-second delay starts the header well
		// after the sprite sequence, which begins at 0.5 seconds.
		Timeline timeline = Timeline.createParallel();

		timeline.delay(4f);

		android.support.v4.media.CommonHelper.pushGroupTweenTo(imgGroup, 1, 0.5f, 0, 600, timeline);

		timeline.start(tweenManager);

	}

	private void startTween() {

		// After 0.5 seconds each of the six pairs runs in turn: first the picture's 0.2-second
		// tween, then a parallel block with its caption's tween and the ViewHelper call.
		Timeline timeline = Timeline.createSequence();

		timeline.delay(0.5f);

		Tween tx1 = Tween.to(firstSprite, 5, 0.2f);
		tx1.target(1);

		timeline.push(tx1);

		timeline.beginParallel();

		Tween ty0 = Tween.to(firstTextSprite, 5, 0.2f);
		ty0.target(1);

		timeline.push(ty0);
		// The coordinates passed are 10 units above the caption's start (128, 224 against 128,
		// 234); every caption gets the same +10 on y.
		ViewHelper.tweenSprite(firstTextSprite, 1, 0.3f, 128, 234, timeline);
		// end closes the parallel block, so the next picture's tween waits until all of the
		// block's children finish.
		timeline.end();

		Tween tx2 = Tween.to(secondSprite, 5, 0.2f);
		tx2.target(1);

		timeline.push(tx2);

		timeline.beginParallel();
		Tween ty = Tween.to(secondTextSprite, 5, 0.2f);
		ty.target(1);

		timeline.push(ty);
		ViewHelper.tweenSprite(secondTextSprite, 1, 0.3f, 468, 234, timeline);
		timeline.end();

		Tween tx3 = Tween.to(thiredSprite, 5, 0.2f);
		tx3.target(1);

		timeline.push(tx3);

		timeline.beginParallel();
		Tween ty1 = Tween.to(thiredTextSprite, 5, 0.2f);
		ty1.target(1);

		timeline.push(ty1);
		ViewHelper.tweenSprite(thiredTextSprite, 1, 0.3f, 758, 234, timeline);
		timeline.end();

		Tween tx4 = Tween.to(fourthSprite, 5, 0.2f);
		tx4.target(1);

		timeline.push(tx4);

		timeline.beginParallel();
		Tween ty2 = Tween.to(fourthTextSprite, 5, 0.2f);
		ty2.target(1);

		timeline.push(ty2);
		ViewHelper.tweenSprite(fourthTextSprite, 1, 0.3f, 127, 14, timeline);
		timeline.end();

		Tween tx5 = Tween.to(fifthSprite, 5, 0.2f);
		tx5.target(1);

		timeline.push(tx5);

		timeline.beginParallel();
		Tween ty3 = Tween.to(fifthTextSprite, 5, 0.2f);
		ty3.target(1);

		timeline.push(ty3);
		ViewHelper.tweenSprite(fifthTextSprite, 1, 0.3f, 453, 14, timeline);
		timeline.end();

		Tween tx6 = Tween.to(sixthSprite, 5, 0.2f);
		tx6.target(1);

		timeline.push(tx6);

		timeline.beginParallel();
		Tween ty4 = Tween.to(sixthTextSprite, 5, 0.2f);
		ty4.target(1);

		timeline.push(ty4);
		ViewHelper.tweenSprite(sixthTextSprite, 1, 0.3f, 763, 14, timeline);
		timeline.end();

		timeline.start(tweenManager);

	}

	private Texture loadTexture(String filename) {
		Texture texture;

		texture = new Texture(MediaHelper.getPngFile(filename));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		return texture;
	}

	private void loadFont() {
		// One parameter object is reused, and its size is changed before each generateFont call,
		// giving a bold font of size 16 and a regular font of size 18.
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator fontGenerator0, fontGenerator2;

		fontGenerator0 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		fontParameter.size = 16;
		bitmapFontRobotoBold16 = fontGenerator0.generateFont(fontParameter);
		bitmapFontRobotoBold16.setColor(Color.valueOf("37474f"));
		bitmapFontRobotoBold16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontGenerator2 = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParameter.size = 18;
		bitmapFontRegular18 = fontGenerator2.generateFont(fontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);

		ViewHelper.setFontFilters(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontGenerator0, fontGenerator2);

	}

	@Override
	public void render() {

		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// drawBg runs its ShapeRenderer pass before batch.begin, so the two renderers are never
		// active at once.
		drawBg();

		batch.begin();

		// Both headings sit at y 474, inside the strip drawBg paints from y 436 upward; x 102 is
		// over the left panel and x 588 over the right.
		bitmapFontRobotoBold16.draw(batch, "Balanced Forces", 102, 474);
		bitmapFontRobotoBold16.draw(batch, "Unbalanced Forces", 588, 474);

		firstSprite.draw(batch);
		secondSprite.draw(batch);
		thiredSprite.draw(batch);
		fourthSprite.draw(batch);
		fifthSprite.draw(batch);
		sixthSprite.draw(batch);

		firstTextSprite.draw(batch);
		secondTextSprite.draw(batch);
		thiredTextSprite.draw(batch);
		fourthTextSprite.draw(batch);
		fifthTextSprite.draw(batch);
		sixthTextSprite.draw(batch);

		batch.end();

		// The stage draws after batch.end, so the header bar covers what lies beneath it; act runs
		// after draw, so changes show on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// Clearing the flag before posting gives one capture each time the flag is set; the
		// runnable runs on the render thread before a later render call.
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
		// Each of the twelve textures came from loadTexture and belongs to exactly one sprite, so
		// it is reached through that sprite.
		Sprite[] sprites = { firstSprite, secondSprite, thiredSprite, fourthSprite, fifthSprite,
				sixthSprite, firstTextSprite, secondTextSprite, thiredTextSprite, fourthTextSprite,
				fifthTextSprite, sixthTextSprite };
		for (Sprite sprite : sprites) {
			sprite.getTexture().dispose();
		}
		batch.dispose();
		shapeRenderer.dispose();
		stage.dispose();
		bitmapFontRobotoBold16.dispose();
		bitmapFontRegular18.dispose();
		startMusic.dispose();
	}

	private Group getHeaderBar(Color bgColor1, Texture tex, Label.LabelStyle lableStyle1,
			String text) {
		// The rectangle sits at y 2 inside the 960 by 50 group, so it covers 2 to 52, while the
		// label fills the group's 50-unit height.
		Group bgGroup = UiHelper.newGroup(960, 50);

		Image imgRect = new Image(TextureFactory.createColorTexture(960, 50, bgColor1, 1));
		bgGroup.addActor(imgRect);
		imgRect.setPosition(0, 2);

		float widthV = 960;

		Label label = new Label(text, lableStyle1);
		label.setBounds(0, 0, widthV, 50);

		Actor labelBg = DrawHelper.createImageWithLabel(label, Align.center, bgGroup, label, tex);
		// 16 tall at y -14, the label background spans -14 to 2, just below the rectangle and
		// outside the group's bounds.
		labelBg.setSize(960, 16);
		labelBg.setPosition(0, -14);
		bgGroup.addActor(labelBg);

		return bgGroup;
	}

	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("009688"));
		// Left panel 0 to 330 and right panel 334 to 960 (334 + 626), both 434 tall; the 4-unit
		// gap shows the clear colour.
		shapeRenderer.rect(0, 0, 330, 434);

		shapeRenderer.setColor(Color.valueOf("00796b"));
		shapeRenderer.rect(334, 0, 626, 434);

		shapeRenderer.setColor(Color.valueOf("027A79"));
		shapeRenderer.rect(0, 434, 330, 1);

		shapeRenderer.setColor(Color.valueOf("007360"));
		shapeRenderer.rect(0, 435, 330, 1);

		shapeRenderer.setColor(Color.valueOf("026664"));
		shapeRenderer.rect(334, 434, 626, 1);

		shapeRenderer.setColor(Color.valueOf("005D4D"));
		shapeRenderer.rect(334, 435, 626, 1);

		shapeRenderer.setColor(Color.valueOf("e8f5e9"));
		// The top strip starts at 436 and is 106 tall, so it reaches 542, two units past the
		// world's top edge at 540.
		shapeRenderer.rect(0, 436, 960, 106);

		shapeRenderer.end();

	}

}
