/*
 * Runs a libGDX scene on a 960x540 camera: three graph sprites rise from y -324, two captions
 * whose alpha starts at 0 are tweened, and a coloured header bar is tweened after a 4 s delay, all
 * over a two-tone background while narration music plays. create builds the camera, renderers,
 * tween manager, font and stage, registers tween accessors, loads the sprites and starts all
 * timelines. Each render advances the tween manager, then draws shapes, sprites and the stage.
 * Textures from loadTexture are tracked so that dispose can free them along with the music, stage,
 * batch, shape renderer and font.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc01;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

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
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import app.platform.ScreenshotHelper;

public class PathMovementQuestExp extends ApplicationAdapter{
	/**
	 * Every texture created by loadTexture is appended here so dispose can free them in one loop.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	private SpriteBatch batch;
	private BitmapFont bitmapFontRegular18;
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private Color bgColor;
	private Sprite firstGraph, secondGraph, thiredGraph;

	public Stage stage;

	private TweenManager tweenManager;
	private Music startMusic;
	
	/**
	 * Enables standard alpha blending, then fills two columns, x 0-323 and 326-960 (326 + 634),
	 * leaving a 3-unit strip of the clear colour between them. Each column is dark from y 0 to 331
	 * and light from 331 to 622, and the part above 540 lies outside the camera view.
	 */
	private void drawBg(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("7a5a50"));
		shapeRenderer.rect(0, 0, 323, 331);
		shapeRenderer.rect(326, 0, 634, 331);
		shapeRenderer.setColor(Color.valueOf("ebe6e4"));
		shapeRenderer.rect(0, 331, 323,291);
		shapeRenderer.rect(326, 331, 634, 291);
		shapeRenderer.end();
		
	}

	/**
	 * Builds a 960x50 group holding a full-width bar of the given colour, lifted 2 units. It adds
	 * an actor that DrawHelper.createImageWithLabel makes from the label and icon, sized 960x16
	 * and placed 14 units below the group's origin.
	 */
	private Group getHeaderBar(Color color, Texture icTexture,
			Label.LabelStyle labelStyle, String labelText) {
		float groupWidth = 960;

		Group thisGroup = UiHelper.newGroup(groupWidth, 50);
		Actor bar = new Image(TextureFactory.createColorRegion(960, 50,color, 1f));

		thisGroup.addActor(bar);
		bar.setPosition(0, 2);

		Label headerLabel = new Label(labelText, labelStyle);
		headerLabel.setBounds(0, 0, groupWidth, 50);
		Actor headerLabelActor = DrawHelper.createImageWithLabel(
				headerLabel, Align.center, thisGroup,
				headerLabel, icTexture);
		headerLabelActor.setSize(960, 16);
		headerLabelActor.setPosition(0, -14);
		thisGroup.addActor(headerLabelActor);

		return thisGroup;

	}

	/**
	 * Generates an 18 px Roboto font tinted 2a373e with linear filtering. The generator is
	 * disposed right after, because the generated BitmapFont keeps its own texture.
	 */
	private void loadFont() {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.valueOf("2a373e"));
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		generator.dispose();
		

	}

	/**
	 * Loads the PNG that MediaHelper.getPngFile resolves, applies linear filtering for smooth
	 * scaling, and records the texture for disposal.
	 */
	private Texture loadTexture(String imgName) {
		FileHandle fileHandle = MediaHelper.getPngFile(imgName);

		Texture texture = new Texture(fileHandle);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	/**
	 * Runs a parallel timeline that waits 4 s before playing the group tween built by
	 * CommonHelper.pushGroupTweenTo with type 1, 0.5 s and values 0 and 600.
	 */
	private void startHeaderTween(Group labelGroup) {
		Timeline adSketchCardTimeline = Timeline.createParallel();
		adSketchCardTimeline.delay(4f);

		android.support.v4.media.CommonHelper.pushGroupTweenTo(labelGroup, 1, 0.5f, 0, 600,adSketchCardTimeline);
		adSketchCardTimeline.start(tweenManager);
	}

	/**
	 * Builds a sequence. After 0.5 s, a parallel block tweens label with type 1 toward (15, 420),
	 * moves its type 5 value toward 1.0, and moves firstGraph toward (20, 24) over 0.6 s. The next
	 * block therefore starts at 0.5 + 0.6 = 1.1 s, when the longest tween of the first block ends.
	 */
	private void startTween(Label label, Label label1) {
		Timeline adSketchCardTimeline = Timeline.createSequence();
		adSketchCardTimeline.delay(0.5f);
		adSketchCardTimeline.beginParallel();
		Tween labelTransTween = Tween.to(label, 1, 0.4f);
		labelTransTween.target(15,420);
		adSketchCardTimeline.push(labelTransTween);
		Tween labelFadeTween = Tween.to(label, 5, 0.4f);
		labelFadeTween.target(1.0f);
		adSketchCardTimeline.push(labelFadeTween);		
		Tween graphTween1 = Tween.to(firstGraph, 1, 0.6f);
		graphTween1.target(20f, 24f);
		adSketchCardTimeline.push(graphTween1);
		adSketchCardTimeline.end();
		adSketchCardTimeline.beginParallel();

		
		// In the second block, label1, secondGraph and thiredGraph are handed to the helpers with
		// this timeline, targeting (350, 420), (340, 24) and (650, 24). Each target keeps the x
		// set in create, so only y changes.
		SpriteHelper.tweenLabel(label1, 1, 0.4f, 350,420,adSketchCardTimeline);
		Tween labelFadeTween1 = Tween.to(label1, 5, 0.4f);
		labelFadeTween1.target(1.0f);
		adSketchCardTimeline.push(labelFadeTween1);		
	    
		ViewHelper.tweenSprite(secondGraph, 1, 0.6f,340,24f, adSketchCardTimeline);
		ViewHelper.tweenSprite(thiredGraph, 1, 0.4f, 650,24, adSketchCardTimeline);

		adSketchCardTimeline.start(tweenManager);

	}

	@Override
	public void create() {

		// A 960x540 camera centred at (480, 270) shows world coordinates 0-960 by 0-540 with the
		// origin at the bottom left.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("CFD8DD");
		shapeRenderer = new ShapeRenderer();
		 tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		batch  = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any Tween.to call on these classes, which
		// startHeaderTween and startTween make later in this method.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());		
		Tween.registerAccessor(Label.class, new LabelAccessor());

		// =============LOAD SPRITE
		Label.LabelStyle textlabelStyle = new Label.LabelStyle(bitmapFontRegular18,bitmapFontRegular18.getColor());
		// Graphs start at y -324 and are tweened to y 24 with the same x.
		firstGraph = new Sprite(loadTexture("t1_02_01_b1"));
		firstGraph.setPosition(20, -324);
		
		secondGraph = new Sprite(loadTexture("t1_02_01_b2"));
		secondGraph.setPosition(340, -324);
		
		thiredGraph = new Sprite(loadTexture("t1_02_01_b3"));
		thiredGraph.setPosition(650, -324);

		Label cMLabel = new Label("Uniform motion: When equal distance \ncovered in equal unit of time ",textlabelStyle);
		cMLabel.setPosition(15, 480);
		// Both captions start fully transparent.
		cMLabel.getColor().a = 0f;

		Label cMLabel1 = new Label("Non-uniform motion: When unequal distances are covered in equal \nunits of time",textlabelStyle);
		cMLabel1.setPosition(350, 480);
		cMLabel1.getColor().a = 0f;

		
		stage.addActor(cMLabel);
		stage.addActor(cMLabel1);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		Texture icTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));

		Group headingBarGroup = getHeaderBar(Color.valueOf("0d47a1"),icTexture, labelStyle, "Uniform and Non-uniform Motion");
		// At y 490 the 50-unit bar's top meets the camera's top edge at 540.
		headingBarGroup.setPosition(0, 490);
		stage.addActor(headingBarGroup);
		startHeaderTween(headingBarGroup);
		
		// The stage receives the input events.
		Gdx.input.setInputProcessor(stage);
		
		startTween(cMLabel, cMLabel1);

		// Narration music is created from a MediaHelper asset handle and played through
		// MediaHelper, and the screen listener below stops it and releases the main player.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2,
				"cbse_g09_s02_l08_t1_02_01_b"));
		MediaHelper.playBackgroundMusic(startMusic,
				"cbse_g09_s02_l08_t1_02_01_b");
		
		MediaHelper.setScreenListener(() -> {
			startMusic.stop();
			MediaHelper.releaseMainPlayer();
		});

		MediaHelper.triggerRedraw();


	}

	@Override
	public void render() {
		
		// Tweens advance first so that this frame draws their updated values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		// Background shapes are drawn before the batch begins, so the sprites cover them and the
		// ShapeRenderer and SpriteBatch passes never overlap.
		drawBg();
		batch.begin();
		firstGraph.draw(batch);
		secondGraph.draw(batch);
		thiredGraph.draw(batch);		
		batch.end();		
		// The stage draws after the sprites, placing captions and header on top. act runs after
		// draw, so its actions show on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// Capture a screenshot once the screen has finished loading
		if (MediaHelper.loadingFlag) {
			// Clearing the flag first limits capture to one per setting of the flag, and
			// postRunnable runs the capture on the render thread in a later frame.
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
		// Every object freed here is created in create, so dispose relies on create having run.
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
