/*
 * Shows the moon circling the earth, then fades and slides in labels comparing revolution with
 * rotation while two narration tracks play back to back. create builds the camera, sprites,
 * labels, fonts and music and starts one tween timeline; SpriteAccessors and LabelAccessors are
 * registered before that timeline is built. render advances the timeline and stage, steps the
 * moon, then draws background, orbit circle, sprites and labels in that order. dispose releases
 * what create made.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class MoonRevolution extends ApplicationAdapter {
	private SpriteBatch batch;
	private TweenManager tweenManager;
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private Music firstMusic;
	private Music secondMusic;
	private BitmapFont bitmapFont22,bitmapFont18;
	// stages
	private Stage stage;

	// sprites
	private Sprite bgSprite;
	private Sprite moonSprite;
	private Sprite earthSprite;
	private Sprite circularArrowSprite;
	private Sprite roateArrowSprite;
	private Sprite bottamSprite;
	private Sprite sideSprite;

	// moon
	private float moonX;
	private float moonY;
	/**
	 * Orbit angle in degrees, advanced by updateMoon and clamped at 360.
	 */
	private float moonAngle = 0f;

	// labels
	private Label revoLabel;
	private Label rotaLabel;
	private Label timeLabel;
	private Label equalLabel;

	// helper functions
	public static Texture createBottomLine(int width,int height){
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);   
		pixmap.setColor(0.007843138f,0.9529412f,0.8980392f,0.9f);
		pixmap.drawLine(760, 350, 960, 350);
		pixmap.drawLine(760, 350, 760, 290);
		pixmap.drawLine(760, 290, 960, 290);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	// helper functions
	public static Texture createSideLine(int width,int height){
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);   
		pixmap.setColor(0.007843138f,0.9529412f,0.8980392f,0.9f);
		pixmap.drawLine(193, 480, 767, 480);
		pixmap.drawLine(193, 540, 193, 480);
		pixmap.drawLine(767, 540, 767, 480);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * The orbit path uses the same centre (480, 270) and radius 175 as updateMoon, with 800
	 * segments. Blending is on only around this call so the 0.16 alpha shows.
	 */
	private void drawCircularShapeRenderer(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(0.8509804f,0.8509804f,0.8509804f,0.16f);
		shapeRenderer.circle(480, 270, 175,800);
		shapeRenderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);

	}

	/**
	 * One generator yields both fonts by reusing the parameter object with a new size; the 22 font
	 * is given linear filtering directly, the 18 font through EditTextUtil.
	 */
	private void loadFont(){
		FreeTypeFontParameter ftfp = new FreeTypeFontParameter();
		ftfp.size = 22;
		FreeTypeFontGenerator generatorNormal = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont22 = generatorNormal.generateFont(ftfp);
		bitmapFont22.setColor(0.000000f,1.000000f,1.000000f,1f);
		bitmapFont22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		ftfp.size = 18;
		bitmapFont18 = generatorNormal.generateFont(ftfp);
		bitmapFont18.setColor(0.007843138f,0.9529412f,0.8980392f,1f);
		EditTextUtil.applyFontFilter(bitmapFont18,TextureFilter.Linear,TextureFilter.Linear, generatorNormal);
	}

	/**
	 * Builds one sequence: a 6 second wait, then a parallel group that fades in both word labels
	 * and both arrows and moves the labels 20 px outward (x 220 to 200, 680 to 700), then a second
	 * parallel group for the summary labels and outline sprites.
	 */
	private void startMoonLebelTween(){
		Timeline timeline = Timeline.createSequence();
		timeline.delay(6F);
		timeline.beginParallel();
		Tween firstFadeTween = Tween.to(revoLabel, LabelAccessors.OPACITY, 2.0f);
		firstFadeTween.target(1.0f);
		timeline.push(firstFadeTween);
		SpriteHelper.tweenLabel(revoLabel, LabelAccessors.POS_XY, 1.0f, 200, 260, timeline);
		Tween secondFadeTween = Tween.to(circularArrowSprite, SpriteAccessors.OPACITY, 2.0f);
		secondFadeTween.target(1.0f);
		DrawHelper.addTweenWithPause(timeline, secondFadeTween, 1);
		Tween thirdFadeTween = Tween.to(rotaLabel, LabelAccessors.OPACITY, 2.0f);
		thirdFadeTween.target(1.0f);
		timeline.push(thirdFadeTween);
		SpriteHelper.tweenLabel(rotaLabel, LabelAccessors.POS_XY, 1.0f, 700, 260, timeline);
		Tween fourtheFadeTween = Tween.to(roateArrowSprite, SpriteAccessors.OPACITY, 2.0f);
		fourtheFadeTween.target(1.0f);
		timeline.push(fourtheFadeTween);
		timeline.end();

		// after a pause, slide in and fade in the summary labels with their outlines
		timeline.beginParallel();
		timeline.pushPause(2);
		// Targets pair with the start positions set in create: equalLabel rises from y -40 to 14,
		// bottamSprite from -56 to 0, timeLabel moves from x 866 to 766, and sideSprite from 100
		// to 0.
		SpriteHelper.tweenLabel(equalLabel, LabelAccessors.POS_XY, 1.0f,286, 14, timeline);
		ViewHelper.tweenSprite(bottamSprite,SpriteAccessors.POS_XY, 1.0f, 0, 0, timeline);
		Tween fifthFadeTween = Tween.to(equalLabel, LabelAccessors.OPACITY, 2.0f);
		fifthFadeTween.target(1.0f);
		timeline.push(fifthFadeTween);
		Tween sixthFadeTween = Tween.to(bottamSprite, SpriteAccessors.OPACITY, 2.0f);
		sixthFadeTween.target(1.0f);
		timeline.push(sixthFadeTween);
		SpriteHelper.tweenLabel(timeLabel, LabelAccessors.POS_XY, 1.0f,766, 194, timeline);
		ViewHelper.tweenSprite(sideSprite,SpriteAccessors.POS_XY, 1.0f, 0, 0, timeline);
		Tween seventhFadeTween = Tween.to(timeLabel, LabelAccessors.OPACITY, 2.0f);
		seventhFadeTween.target(1.0f);
		timeline.push(seventhFadeTween);
		Tween eigthFadeTween = Tween.to(sideSprite, SpriteAccessors.OPACITY, 2.0f);
		eigthFadeTween.target(1.0f);
		timeline.push(eigthFadeTween);
		timeline.end();
		// Nothing moves until render calls tweenManager.update.
		timeline.start(tweenManager);
	}



	/**
	 * Adds 1.5 degrees per call, not per elapsed second, so speed follows the frame rate. After
	 * 240 calls the angle stays at 360 and the moon rests at x 655 (480 + 175).
	 */
	private void updateMoon(){
		moonAngle += 1.5f;
		if(moonAngle > 360){
			moonAngle = 360;
		}
		moonX = (float) (480 + (175 * Math.cos(Math.toRadians(moonAngle)))); 
		moonY = (float) (SpriteHelper.sinOffset(moonAngle, 175, 270));
		// The sprite is placed 16 px left and below the orbit point, and rotating it by the angle
		// spins it around the centre origin set in create.
		moonSprite.setPosition(moonX - 16, moonY - 16);
		moonSprite.setRotation(moonAngle);
	}
	
	@Override
	public void create () {
		batch = new SpriteBatch();
		// A 960 by 540 camera centred at (480, 270) puts world (0,0) at the bottom-left, as every
		// fixed position here assumes. The stage shares it, so labels use the same coordinates.
		orthoCamera = new OrthographicCamera(960,540);
		orthoCamera.position.set(960*1/2,540*1/2, 0);
		orthoCamera.update();
		
		stage = new Stage();
		stage.getViewport().setCamera(orthoCamera);
		
		tweenManager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		
		Texture bgTexture = new Texture(MediaHelper.getJpgFile("t2_03_08"));
		bgSprite = SpriteHelper.createSpriteFiltered(bgTexture,TextureFilter.Linear, TextureFilter.Linear, bgTexture);
		bgSprite.setPosition(0,0);
		
		Texture moonTexture = new Texture(MediaHelper.getPngFile("t2_06_07"));
		moonSprite = SpriteHelper.createSpriteFiltered(moonTexture,TextureFilter.Linear, TextureFilter.Linear, moonTexture);
		moonSprite.setOrigin(moonSprite.getWidth()/2, moonSprite.getHeight()/2);
		
		Texture earthTexture = new Texture(MediaHelper.getPngFile("t2_06_06"));
		earthSprite = new Sprite(earthTexture);
		earthSprite.setPosition(DrawHelper.spriteWidthOffset(earthSprite,2f, 480),270 - earthSprite.getHeight()/2);
		
		Texture arrowTexture = new Texture(MediaHelper.getPngFile("t2_06_02"));
		circularArrowSprite = SpriteHelper.createSpriteFiltered(arrowTexture,TextureFilter.Linear, TextureFilter.Linear, arrowTexture);
		circularArrowSprite.setPosition(300,90);
		// Arrows, outline sprites and labels all start fully transparent and are revealed by the
		// timeline.
		circularArrowSprite.setAlpha(0);
		
		Texture roateTexture = new Texture(MediaHelper.getPngFile("t2_06_03"));
		roateArrowSprite = SpriteHelper.createSpriteFiltered(roateTexture,TextureFilter.Linear, TextureFilter.Linear, roateTexture);
		roateArrowSprite.setPosition(624,260);
		roateArrowSprite.setAlpha(0);
		
		bottamSprite = new Sprite(createSideLine(960, 540));
		bottamSprite.setAlpha(0f);
		bottamSprite.setPosition(0, -56);
		sideSprite = new Sprite(createBottomLine(960, 540));
		sideSprite.setAlpha(0f);
		sideSprite.setPosition(100, 0);
		
		firstMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l17_02_sc05_5a")); 
		secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l17_02_sc05_5b"));
		// When the first narration ends, the second one starts.
		firstMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				MediaHelper.playBackgroundMusic(secondMusic, "cbse_g08_s02_l17_02_sc05_5b");
			}
		});
		
		loadFont();
		Label.LabelStyle revoLabelStyle = new Label.LabelStyle(bitmapFont18,bitmapFont18.getColor());
		revoLabel = new Label("Revolution", revoLabelStyle);
		revoLabel.setPosition(220, 260);
		revoLabel.getColor().a = 0f;
		
		rotaLabel = new Label("Rotation", revoLabelStyle);
		rotaLabel.setPosition(680, 260);
		rotaLabel.getColor().a = 0f;
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont22,bitmapFont22.getColor());
		timeLabel = new Label("Time period = 27.3 \ndays or one month",labelStyle);
		timeLabel.setPosition(866,194);
		timeLabel.getColor().a = 0f;
		
		equalLabel = new Label("Period of revolution = Period of rotation",labelStyle);
		equalLabel.setPosition(286,-40);
		equalLabel.getColor().a = 0f;
		
		stage.addActor(equalLabel);
		stage.addActor(timeLabel);
		stage.addActor(revoLabel);
		stage.addActor(rotaLabel);
		
		startMoonLebelTween();
		
		shapeRenderer = new ShapeRenderer();
		
		// Places the moon once before the first frame rather than at the sprite's default
		// location.
		updateMoon();
		MediaHelper.triggerRedraw();
		MediaHelper.playBackgroundMusic(firstMusic, "cbse_g08_s02_l17_02_sc05_5a");
	}

	@Override
	public void render () {
		// Tweens and stage actions change values before anything is drawn this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		stage.act(Gdx.graphics.getDeltaTime());
		
		updateMoon();
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		
		// The batch is closed before the shape renderer runs, because the two cannot draw at the
		// same time. This puts the circle above the background and below the sprites.
		batch.begin();
		bgSprite.draw(batch);
		batch.end();
		
		drawCircularShapeRenderer();
		
		batch.begin();
		// Earth is drawn after the moon, so it covers the moon where they overlap.
		moonSprite.draw(batch);
		earthSprite.draw(batch);
		circularArrowSprite.draw(batch);
		roateArrowSprite.draw(batch);
		bottamSprite.draw(batch);
		sideSprite.draw(batch);
		batch.end();
		
		stage.draw();
		// Clearing the flag and posting the capture to run later on the render thread gives one
		// capture per raised flag, stored in MediaHelper.cachedBitmap.
		if(MediaHelper.loadingFlag){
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
	public void dispose () {
		// Music is stopped before it is disposed; textures are reached through their sprites
		// because create kept no texture fields.
		firstMusic.stop();
		secondMusic.stop();
		firstMusic.dispose();
		secondMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bgSprite.getTexture().dispose();
		moonSprite.getTexture().dispose();
		earthSprite.getTexture().dispose();
		circularArrowSprite.getTexture().dispose();
		roateArrowSprite.getTexture().dispose();
		bottamSprite.getTexture().dispose();
		sideSprite.getTexture().dispose();
		bitmapFont22.dispose();
		bitmapFont18.dispose();
	}
}
