/*
 * Runs a libGDX scene with a title band, background music and one picture that is first animated
 * as a sprite and then handed to a scrollable pane. create sets up the camera, font, stage, sprite
 * and scroll pane, starts the audio and launches the timeline. render advances the tweens each
 * frame and draws the sprite, band, stage and title in that order. When the timeline ends, its
 * callback hides the sprite and reveals the ScrollPane, which shows the same sprite and gets touch
 * input through the stage.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc09;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import androidx.recyclerview.widget.StyleHelper;

import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.SpriteAccessor;

public class HumanEvolutionTree extends ApplicationAdapter {

	private TweenManager tweenManager;
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private BitmapFont bitmapFontRegular18;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private Music startMusic;

	private Sprite sprite;

	public Stage stage;
	public ScrollPane scrollPane;

	private void drawBg(){
		// Draws a filled strip from y 500 to 540 across the full 960 width and a one-pixel line at
		// 499 that separates it from the pane below. Blending is enabled so that colour alpha is
		// honoured.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("00A795"));
		shapeRenderer.rect(0f, 500f, 960f, 40f);
		shapeRenderer.setColor(Color.valueOf("63574d"));
		shapeRenderer.rect(0f, 499f, 960f, 1f);
		shapeRenderer.end();

	}
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FileHandle fontFile = Gdx.files.internal("font/ROBOTO-REGULAR.TTF");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);

		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The generated font keeps its own texture, so the generator can be freed as soon as the
		// font exists.
		generator.dispose();
	}


	private Texture loadTexture(String filename) {
		Texture texture = new Texture(MediaHelper.getPngFile(filename));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	private void startTween() {
		// Runs when the timeline completes, the default trigger for setCallback. It makes the
		// sprite transparent and shows the scroll pane, which was hidden and transparent since
		// create.
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				sprite.setAlpha(0.0f);
				scrollPane.setVisible(true);
				scrollPane.getColor().a =1f;
			}
		};
		Timeline animatedBackground = Timeline.createSequence();
		animatedBackground.delay(0.5F);

		// With zero duration, this sets the pane's scroll offset to (0, 513) at once through
		// ScrollPaneAccessors.POS_XY.
		Tween scrollPanePos = Tween.to(scrollPane,ScrollPaneAccessors.POS_XY,0.0f);
		scrollPanePos.target(0.0f,513);
		animatedBackground.push(scrollPanePos);

		Tween alphaAnim = Tween.to(sprite, 1,1.5F);
		alphaAnim.target(0.0f,-513);
		animatedBackground.push(alphaAnim);
		// In sequence: a 0.5 s delay, the instant scroll jump, a 1.5 s sprite tween, a 0.5 s
		// pause, then whatever ViewHelper.tweenSprite pushes.
		animatedBackground.pushPause(0.5F);
		ViewHelper.tweenSprite(sprite, 1,1.5F,0.0f,0.0f,animatedBackground);

		animatedBackground.setCallback(callback);
		animatedBackground.start(tweenManager);
	}

	@Override
	public void create() {
		// A 960 by 540 camera centred at (480, 270) makes world x run from 0 to 960 and y from 0
		// to 540, the space that drawBg and render draw in.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("FEF3E0");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),orthoCamera);
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.valueOf("3e4865"));
		// Both accessors must be registered before any Tween.to on these types, which startTween
		// does at the end of create.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneAccessors());

		GroupContainer gp = new GroupContainer(labelStyle);
		gp.setName("BOX");
		sprite = new Sprite(loadTexture("t2_3_1 c"));
		Image s = new Image(sprite);
		s.setPosition(0,0);

		Image img = new Image(sprite);
		scrollPane = new ScrollPane(img);
		// At 499 tall, the pane stops just below the band that drawBg draws.
		scrollPane.setSize(960, 499);
		scrollPane.setPosition(0, 0);
		scrollPane.setScrollY(-512);
		scrollPane.getColor().a =0f;
		scrollPane.setOverscroll(true, true);
		scrollPane.invalidate();
		scrollPane.invalidateHierarchy();
		scrollPane.layout();

		scrollPane.setVisible(false);

		FileHandle musicFile = MediaHelper.getAssetFile(2,"cbse_g10_s02_l09_2_3_1b");
		startMusic = Gdx.audio.newMusic(musicFile);
		MediaHelper.playBackgroundMusic(startMusic,"cbse_g10_s02_l09_2_3_1b");
		stage.addActor(scrollPane);

		Gdx.input.setInputProcessor(stage);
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

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();

		// The sprite is drawn under the band, the stage after it, and the title last so it sits on
		// top.
		drawBg();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		batch.begin();
		bitmapFontRegular18.draw(batch, "Phylogenetic Tree", 0, 526 , 960, Align.center, false);
		batch.end();
		// The flag is cleared before posting, so each request gives one screenshot, taken by a
		// runnable that libGDX runs on the render thread before a later frame.
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag =false;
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
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		startMusic.dispose();
		// Both Images built in create draw this sprite, so its texture is freed here only.
		sprite.getTexture().dispose();
	}
}
