/*
 * Renders the Inertia lesson screen in a 960x540 world. Two sprites start hidden and are tweened
 * in one after the other, a description panel with two labels is tweened in from below the screen,
 * and a header bar is tweened in after a 4 second delay while background music plays. create
 * builds everything in a fixed order: camera, tween manager, stage, fonts, tween accessors,
 * content, tweens, music and then the destroy listener. render advances the shared TweenManager,
 * draws the sprites through the batch and then the stage, and queues one screen capture each time
 * MediaHelper.loadingFlag is raised. Every texture goes into loadedTextures so that dispose can
 * free it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc01;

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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import textures.TextureFactory;
import graphics.SpriteAccessor;

public class Inertia extends ApplicationAdapter {
	/**
	 * Textures created by loadTexture and both textures used by getHeaderBar are collected here
	 * and freed in dispose.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	
	public Stage stage;
	private TweenManager tweenManager;

	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private Sprite firstSprite, secondSprite;
	private BitmapFont bitmapFontRobotoBold16;
	private BitmapFont bitmapFontRegular18;
	private Music startMusic;

	/**
	 * Builds a 960x50 header group from a solid background drawn 2 units up, a full-width label
	 * and a 960x16 marker image hanging 14 units below the group origin. It takes ownership of
	 * pMarkerTexture by adding it to loadedTextures.
	 */
	private Group getHeaderBar(Color pBgColor, Texture pMarkerTexture, Label.LabelStyle pLabelStyle, String pLabel)
	{

		Group grpHeaderBar = UiHelper.newGroup(960, 50);

		Texture bgBarTexture = TextureFactory.createColorTexture(960, 50, pBgColor, 1);
		loadedTextures.addAll(bgBarTexture, pMarkerTexture);
		Image imgBgBar = new Image(bgBarTexture);
		grpHeaderBar.addActor(imgBgBar);
		imgBgBar.setPosition(0, 2);

		Label lblHeaderBar = new Label(pLabel, pLabelStyle);
		lblHeaderBar.setBounds(0, 0, 960, 50);
		Actor imgMarker = DrawHelper.createImageWithLabel(lblHeaderBar, Align.center, grpHeaderBar, lblHeaderBar, pMarkerTexture);
		// The size and position are set after the helper returns the actor, so they replace
		// whatever the helper assigned.
		imgMarker.setSize(960, 16);
		imgMarker.setPosition(0, -14);

		grpHeaderBar.addActor(imgMarker);

		return grpHeaderBar;
	}

	/**
	 * One parameter object is reused, so its size must be set before each generateFont call.
	 * bitmapFontRobotoBold16 is generated at size 22 and bitmapFontRegular18 at size 18, both from
	 * the same regular TTF.
	 */
	private void loadFont(){
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 22;
		bitmapFontRobotoBold16 = generatorBold.generateFont(parameter);
		bitmapFontRobotoBold16.setColor(Color.WHITE);
		bitmapFontRobotoBold16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generatorRegular.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);

		ViewHelper.setFontFilters(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generatorRegular, generatorBold);
	}

	private Texture loadTexture(String fileName) {

		// The texture is registered for disposal, so callers must not dispose it themselves.
		Texture texture = new Texture(MediaHelper.getPngFile(fileName));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	private void startHeaderTween(Group pGroup) {
		Timeline timelineStartGroup = Timeline.createParallel();
		// Tween delays use the same units as the value passed to tweenManager.update, which render
		// supplies in seconds, so the header starts after about 4 s.
		timelineStartGroup.delay(4);

		android.support.v4.media.CommonHelper.pushGroupTweenTo(pGroup, 1, 0.5f, 0, 600, timelineStartGroup);

		timelineStartGroup.start(tweenManager);
	}

	/**Starts the tweens**/
	private void startTween(Group pDescGroup){

		// The sequence runs the first sprite's pair of tweens in parallel after 0.5 s, so that
		// block ends at 0.8 s. The second sprite's block follows and ends at 1.1 s, and the
		// description group's tween comes after both.
		Timeline timelineStart = Timeline.createSequence();
		timelineStart.delay(0.5f);

		timelineStart.beginParallel();
		Tween tweenFirstAlpha = Tween.to(firstSprite, 5, 0.2f);
		tweenFirstAlpha.target(1);
		timelineStart.push(tweenFirstAlpha);
		Tween tweenFirstPosition = Tween.to(firstSprite, 1, 0.3f);
		// The sprite starts at (140, 250) in create, and this type-1 tween has the two targets
		// (140, 260).
		tweenFirstPosition.target(140, 260);
		timelineStart.push(tweenFirstPosition);
		timelineStart.end();

		timelineStart.beginParallel();
		Tween tweenSecondAlpha = Tween.to(secondSprite, 5, 0.2f);
		tweenSecondAlpha.target(1);
		timelineStart.push(tweenSecondAlpha);
		ViewHelper.tweenSprite(secondSprite, 1, 0.3f, 536, 260, timelineStart);
		timelineStart.end();

		android.support.v4.media.CommonHelper.pushGroupTweenTo(pDescGroup, 1, 0.6f, 90, 50, timelineStart);

		timelineStart.start(tweenManager);
	}

	@Override
	public void create () {

		// A 960x540 camera centred at (480, 270) puts the origin at the bottom-left, with world x
		// from 0 to 960 and y from 0 to 540. The batch and the stage both use it.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();

		bgColor = Color.valueOf("f5e4fd");

		tweenManager = new TweenManager();
		stage = new Stage();
		// The stage shares this camera, so actor coordinates match the sprite coordinates drawn by
		// the batch.
		stage.getViewport().setCamera(orthoCamera);

		loadFont();
		
		batch = new SpriteBatch();

		// Accessors are registered globally in the tween engine, and this must happen before
		// startTween and startHeaderTween create tweens on Sprite and Group targets.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		Label.LabelStyle skinLabelStyle = new Label.LabelStyle(bitmapFontRobotoBold16, bitmapFontRobotoBold16.getColor());

		firstSprite = new Sprite(loadTexture("t2_01a"));
		firstSprite.setPosition(140, 250);
		firstSprite.setAlpha(0f);

		secondSprite = new Sprite(loadTexture("t2_01b"));
		secondSprite.setPosition(536, 250);
		secondSprite.setAlpha(0f);

		Group grpDescriptionBg = new Group();
		Image imgDescriptionBg = new Image(loadTexture("t2_01c"));
		grpDescriptionBg.addActor(imgDescriptionBg);
		// x = 480 − width/2 centres the panel; for example, a 780-wide image gives x = 90, the x
		// later passed to pushGroupTweenTo. y = −200 starts it below the visible area.
		grpDescriptionBg.setPosition(480 - imgDescriptionBg.getWidth() / 2, -200);

		Label lblDescription = new Label("Inertia -> the tendency to be \n in a state of rest or of linear uniform motion \ntill an unbalanced force is applied", skinLabelStyle);
		lblDescription.setBounds(0, 36, 780, 133);
		lblDescription.setAlignment(Align.center);
		grpDescriptionBg.addActor(lblDescription);

		Label lblDescription2 = new Label("Mass of an object is a measure of its Inertia.", skinLabelStyle);
		lblDescription2.setBounds(0, 0, 780, 73);
		lblDescription2.setAlignment(Align.center);
		grpDescriptionBg.addActor(lblDescription2);

		stage.addActor(grpDescriptionBg);
		startTween(grpDescriptionBg);


		// The same asset name is passed both to load the music and to start playback.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_01"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t2_01");

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);


		// The marker texture created here is freed in dispose, because getHeaderBar adds it to
		// loadedTextures.
		Group grpHeader=getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), labelStyle, "Inertia and Mass");
		// y = 490 puts the top of the 50-high bar at the top edge: 490 + 50 = 540.
		grpHeader.setPosition(0, 490);
		stage.addActor(grpHeader);
		startHeaderTween(grpHeader);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {


				// This only stops playback; the Music object itself is released later in dispose.
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	@Override
	public void render () {
		// Tweens are advanced before drawing, so each frame shows the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The sprites are drawn before stage.draw, so the header and description actors appear on
		// top of them.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();

		firstSprite.draw(batch);
		secondSprite.draw(batch);

		batch.end();

		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		if(MediaHelper.loadingFlag)
		{
			// The flag is cleared at once, so each raise of loadingFlag queues exactly one
			// capture. The capture is posted to run on the rendering thread instead of running
			// inside this draw.
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap =ScreenshotHelper.captureScreen();
				}
			});
		}
	}

	@Override
	public void dispose() {
		// Fonts and textures are disposed after the stage and batch that draw with them. Each
		// texture in loadedTextures, including the header textures, is freed here.
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		bitmapFontRobotoBold16.dispose();
		bitmapFontRegular18.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
