/*
 * Runs an animated 960x540 screen. An opening sequence swaps scene sprites, draws a ring-shaped
 * clock face and brings in a second scene. Then two half-width buttons appear, and each tap
 * reveals either three indoor or six outdoor icon-and-caption pairs. create builds every sprite,
 * label and button hidden or at scale zero, then starts a chain: startTween, its completion
 * callback, startSecondTween, and that timeline's callback, which makes the buttons visible. All
 * motion runs through one TweenManager that render advances each frame, and resetObjects kills it
 * before each button's timeline so only one reveal runs at a time.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc25;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import easing.Ease;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

/**
 * Holds the scene state shared by create, render, the tween methods and the listeners; every
 * sprite and label is a field so callbacks and button listeners can reach them.
 */
public class Lighting extends ApplicationAdapter {
	/**
	 * Opening-scene and clock sprites. Most start transparent in create and are given targets by
	 * startTween and startSecondTween; render draws each of them every frame in a fixed order.
	 */
	private Sprite skySprite, skyLightSprite, skySunSprite, manSprite, manRunSprite,
			yellowSprite, blueSprite, homeSprite,
			hourNedleSprite, minuteNedleSprite, watchSprite,manSprite2,timeSprite;

	public float watchAngle = 0,rotateAngle=0;

	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private Stage stage;
	private TweenManager tweenManager;
	private TextureAtlas atlas;

	/**
	 * Builds a solid width x height texture region of the given color, with Alpha used in place of
	 * the color's own alpha. The pixmap is disposed once the texture is made from it, but the
	 * Texture stays alive and belongs to the caller; dispose releases the ones create makes.
	 */
	public static TextureRegion createPixmap(int width, int height, Color color,float Alpha) {
		Pixmap pm = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pm.setColor(color.r, color.g, color.b, Alpha);
		pm.fillRectangle(0, 0, width, height);
		Texture texture = new Texture(pm);
		TextureRegion region = new TextureRegion(texture);
		pm.dispose();
		return region;
	}
	
	private ShapeRenderer shapeRenderer;
	/**
	 * leftColor and rightColor paint the two halves in drawBg and also mask the centre of the
	 * clock face; bgColor is only the clear color behind them.
	 */
	private Color leftColor, rightColor, bgColor;
	
	/**
	 * Fills the left and right 480x540 halves with the two colors and, once isDrawWatch is set,
	 * draws the clock face at the centre. It must run outside batch.begin/end, because a
	 * ShapeRenderer and a SpriteBatch cannot be drawing at the same time.
	 */
	private void drawBg(){
		// Blending is enabled so any alpha in the shape colors is respected; ShapeRenderer does
		// not switch it on by itself.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(leftColor);
		shapeRenderer.rect(0, 0, 480, 540);
		shapeRenderer.setColor(rightColor);
		shapeRenderer.rect(480, 0, 480, 540);
		
		if (isDrawWatch) {
			shapeRenderer.setColor(253f/255f, 254f/255f,4f/255f, 1);
			// Yellow disc of radius 120 at the screen centre; 1200 segments keep its edge smooth
			// at this size.
			shapeRenderer.circle(480, 270, 120, 1200);
			shapeRenderer.setColor(211f/255f, 47f/255f,47f/255f, 1);
			// Red arc of radius 121 starting at 90 degrees (straight up) and sweeping by the
			// minute needle's current rotation, read every frame, so the arc follows the needle; a
			// negative rotation sweeps clockwise. At radius 121 it reaches one unit past the
			// yellow disc.
			shapeRenderer.arc(480, 270, 121, 90, minuteNedleSprite.getRotation(), 110);
			
			// Two half discs of radius 110 in the background colors cover the middle. The first
			// sweeps 90 to 270 over the left half and the second -90 to 90 over the right, so only
			// a band from radius 110 out to 120 (yellow) or 121 (red) stays visible.
			shapeRenderer.setColor(leftColor);
			shapeRenderer.arc(480, 270, 110, 90,180,110);
			shapeRenderer.setColor(rightColor);
			shapeRenderer.arc(480, 270, 110, -90,180,110);
		}
		shapeRenderer.end();
	}
	
	/**
	 * Stays false until the first timeline completes, so drawBg shows no clock during the opening.
	 */
	private boolean isDrawWatch;

	@Override
	public void create() {
		
		// A 960x540 camera centred at (480, 270) makes world coordinates run 0 to 960 across and 0
		// to 540 up, which every position below assumes. The stage shares this camera, so the
		// buttons use the same space.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		stage = new Stage();
		stage.getViewport().setCamera(orthoCamera);
		
		bgColor = new Color(240f / 255f, 240f / 255f, 225f / 255f, 1);
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		leftColor = new Color(Color.valueOf("7B85CC"));
		rightColor = new Color(Color.valueOf("F5BE1B"));
		
		// Must come before the label styles are built, since they read bitmapFontBold24 and
		// bitmapFontRegular16.
		loadFont();

		atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l15_lightning"));

		// Sprites set to alpha 0 below stay hidden until a tween in startTween or startSecondTween
		// targets them; the ones left visible form the first scene.
		skySprite = atlas.createSprite("t2_24", 1);
		skySprite.setPosition(130, 446);	
		
		homeSprite = atlas.createSprite("t2_24", 4);
		homeSprite.setPosition(380, 170);
		

		skyLightSprite = atlas.createSprite("t2_24", 3);
		skyLightSprite.setPosition(130, 406);	
		skyLightSprite.setAlpha(0);
		
		skySunSprite = atlas.createSprite("t2_24", 13);
		skySunSprite.setPosition(730, 430);
		skySunSprite.setAlpha(0);
	
		
		manSprite = atlas.createSprite("t2_24", 2);
		manSprite.setPosition(160, 196);
		
		manSprite2 = atlas.createSprite("t2_24", 2);
		manSprite2.setPosition(760, 196);
		manSprite2.setAlpha(0);
		
		manRunSprite = atlas.createSprite("t2_24", 5);
		manRunSprite.setPosition(140, 196);
		manRunSprite.setAlpha(0);

		yellowSprite = atlas.createSprite("t2_24", 6);
		yellowSprite.setPosition(266,230);
		yellowSprite.setAlpha(0);
		
		blueSprite = atlas.createSprite("t2_24", 7);
		blueSprite.setPosition(656,230);
		blueSprite.setAlpha(0);
		
		timeSprite = atlas.createSprite("t2_24", 8);
		timeSprite.setPosition(421,150);
		timeSprite.setAlpha(0);
		
		hourNedleSprite = atlas.createSprite("t2_24", 11);
		hourNedleSprite.setPosition(412, 265);
		EditTextUtil.setSpriteOrigin(hourNedleSprite, 2f, hourNedleSprite,
				hourNedleSprite.getWidth());
		hourNedleSprite.setAlpha(0);

		minuteNedleSprite = atlas.createSprite("t2_24", 10);
		minuteNedleSprite.setPosition(474, 270);
		minuteNedleSprite.setOrigin(minuteNedleSprite.getWidth() / 2,0.9f);
		minuteNedleSprite.setAlpha(0);

		watchSprite = atlas.createSprite("t2_24", 12);
		watchSprite.setPosition(465, 255);
		watchSprite.setAlpha(0);

		// Accessors must be registered before any Tween.to on a Sprite or Label; the first such
		// tween is built in startTween at the end of create.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());

		electricSwSprite = atlas.createSprite("t2_24", 14);
		electricSwSprite.setPosition(140, 250);
		EditTextUtil.setSpriteOrigin(electricSwSprite, 2f,
				electricSwSprite, electricSwSprite.getWidth() / 2);

		phoneSprite = atlas.createSprite("t2_24", 15);
		phoneSprite.setPosition(398, 250);
		EditTextUtil.setSpriteOrigin(phoneSprite, 2f,
				phoneSprite, phoneSprite.getWidth() / 2);

		bathSprite = atlas.createSprite("t2_24", 16);
		bathSprite.setPosition(657, 250);
		EditTextUtil.setSpriteOrigin(bathSprite, 2f,
				bathSprite, bathSprite.getWidth() / 2);
		
		// Icons begin at scale 0, so they are invisible until indoorTween or outdoorTween tweens
		// them to (1, 1); resetObjects restores this same state.
		electricSwSprite.setScale(0);
		phoneSprite.setScale(0);
		bathSprite.setScale(0);

		vechileSprite = atlas.createSprite("t2_24", 17);
		vechileSprite.setPosition(140, 362);
		EditTextUtil.setSpriteOrigin(vechileSprite, 2f,
				vechileSprite, vechileSprite.getWidth() / 2);

		umberallaSprite = atlas.createSprite("t2_24", 18);
		umberallaSprite.setPosition(398, 362);
		EditTextUtil.setSpriteOrigin(umberallaSprite, 2f,
				umberallaSprite, umberallaSprite.getWidth() / 2);

		tallTreeSprite = atlas.createSprite("t2_24", 19);
		tallTreeSprite.setPosition(657, 362);
		EditTextUtil.setSpriteOrigin(tallTreeSprite, 2f,
				tallTreeSprite, tallTreeSprite.getWidth() / 2);
		
		treeSprite = atlas.createSprite("t2_24", 20);
		treeSprite.setPosition(140, 130);
		EditTextUtil.setSpriteOrigin(treeSprite, 2f,
				treeSprite, treeSprite.getWidth() / 2);

		polesSprite = atlas.createSprite("t2_24", 21);
		polesSprite.setPosition(398, 130);
		EditTextUtil.setSpriteOrigin(polesSprite, 2f,
				polesSprite, polesSprite.getWidth() / 2);

		lakeSprite = atlas.createSprite("t2_24", 22);
		lakeSprite.setPosition(657, 130);
		EditTextUtil.setSpriteOrigin(lakeSprite, 2f,
				lakeSprite, lakeSprite.getWidth() / 2);
		
		vechileSprite.setScale(0);
		umberallaSprite.setScale(0);
		tallTreeSprite.setScale(0);
		treeSprite.setScale(0);
		polesSprite.setScale(0);
		lakeSprite.setScale(0);
		
		Label.LabelStyle bigLabel = new Label.LabelStyle(bitmapFontBold24,
				bitmapFontBold24.getColor());

		// Both headings start transparent at y = -60, below the visible area; startSecondTween
		// gives them targets at y = 20.
		indoorLabel = new Label("Indoors", bigLabel);
		indoorLabel.setPosition(198, -60);
		indoorLabel.getColor().a = 0;
		
		outdoorLabel = new Label("Outdoors", bigLabel);
		outdoorLabel.setPosition(674, -60);
		outdoorLabel.getColor().a = 0;

		Label.LabelStyle smallLabel = new Label.LabelStyle(
				bitmapFontRegular16, bitmapFontRegular16.getColor());

		// Each caption starts transparent and 20 units below the target its reveal tween is given,
		// for example 180 here and 200 in indoorTween. resetObjects uses these same start
		// coordinates.
		electricSwLabel = new Label(
				"       Avoid contact with electric \nswitches and electrical appliances", smallLabel);
		electricSwLabel.setPosition(100, 180);
		electricSwLabel.getColor().a = 0;
		
		phoneLabel = new Label(
				"  Avoid using a \n landline phone", smallLabel);
		phoneLabel.setPosition(420, 180);
		phoneLabel.getColor().a = 0;
		
		bathLabel = new Label(
				"Avoid taking a bath \n or washing dishes", smallLabel);
		bathLabel.setPosition(668, 180);
		bathLabel.getColor().a = 0;
		
		
		vechileLabel = new Label("Avoid open vehicles like \n motorbikes or tractors", smallLabel);
		vechileLabel.setPosition(136, 296);
		vechileLabel.getColor().a = 0;
		
		umberallaLabel = new Label("Avoid carrying \n  an umbrella", smallLabel);
		umberallaLabel.setPosition(430, 296);
		umberallaLabel.getColor().a = 0;
	
		tallTreeLabel = new Label("Avoid tall trees  \n    in a forest", smallLabel);
		tallTreeLabel.setPosition(684, 296);
		tallTreeLabel.getColor().a = 0;

		treeLabel = new Label("Avoid any tree in \n   an open area", smallLabel);
		treeLabel.setPosition(160, 62);
		treeLabel.getColor().a = 0;
		
		polesLabel = new Label("Avoid metal poles, \n  overhead wires", smallLabel);
		polesLabel.setPosition(410, 62);
		polesLabel.getColor().a = 0;
		
		lakeLabel = new Label("Avoid water bodies like \n     lakes and ponds", smallLabel);
		lakeLabel.setPosition(656, 62);
		lakeLabel.getColor().a = 0;
		
		baseBoxSprite = new Sprite(createPixmap(960, 96, new Color(207f/255f, 216f/255f, 221f/255f,1),1));
		baseBoxSprite.setPosition(0, -100);
		
		// Opaque full-screen cover, drawn last in the first batch. Setting its alpha to 1 on a
		// button tap hides the whole opening scene beneath the icons and captions drawn after it.
		fullBgSprite = new Sprite(createPixmap(960, 540, new Color(222f/255f, 222f/255f, 190f/255f,1),1));
		fullBgSprite.setAlpha(0);
		
		
		// Three solid 480x70 textures give the up, pressed and checked looks; both buttons are
		// built from these same drawables.
		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		imageButtonStyle.imageUp = new TextureRegionDrawable(
				createPixmap(480, 70, Color.WHITE,1));
		imageButtonStyle.imageDown = new TextureRegionDrawable(
				createPixmap(480, 70, new Color(59f/255f,185f/255f,255f/255f,1),1));
		imageButtonStyle.imageChecked = new TextureRegionDrawable(
				createPixmap(480, 70, Color.valueOf("82B1FF"),1));
		leftBtnImage = new ImageButton(imageButtonStyle.imageUp,
				imageButtonStyle.imageDown, imageButtonStyle.imageChecked);
		leftBtnImage.setPosition(0, 0);
		
		rightBtnImage = new ImageButton(imageButtonStyle.imageUp,
				imageButtonStyle.imageDown, imageButtonStyle.imageChecked);
		// x = 481 leaves a one-unit gap after the left button, which is 480 wide and starts at 0.
		rightBtnImage.setPosition(481, 0);
		
		
		// White strips that start off screen at y = -80 and transparent. startSecondTween tweens
		// them to 1 and hands ViewHelper the buttons' own positions, and a tap on a button sets
		// its strip's alpha back to 0.
		leftLayer = new Sprite(createPixmap(480, 70, Color.WHITE,1));
		leftLayer.setPosition(0, -80);
		leftLayer.setAlpha(0);
		
		rightLayer = new Sprite(createPixmap(480, 70, Color.WHITE,1));
		rightLayer.setPosition(481, -80);
		rightLayer.setAlpha(0);
		
		// With the ButtonGroup defaults only one button can be checked at a time, so choosing one
		// side unchecks the other.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(leftBtnImage);
		btnGroup.add(rightBtnImage);
		
		
		// touchDown must return true, or scene2d never delivers touchUp to this listener. On
		// release the tap clears this side's strip, raises the cover, resets every reveal and
		// starts the indoor one. resetObjects has to come first, because its killAll would also
		// stop a timeline started before it.
		leftBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float actorX, float actorY,
					int pointer, int button) {
				leftLayer.setAlpha(0);
				fullBgSprite.setAlpha(1);
				resetObjects();
				indoorTween();
				MediaHelper.playSfx();
			}
		});
		
		// Same steps as the left button but starts the outdoor reveal, so switching sides
		// mid-animation stops the other side's tweens and hides its icons.
		rightBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float actorX, float actorY,
					int pointer, int button) {
				rightLayer.setAlpha(0);
				fullBgSprite.setAlpha(1);
				resetObjects();
				outdoorTween();
				MediaHelper.playSfx();				
			}
		});
		
		// Hidden actors receive no touches, so the buttons cannot trigger resetObjects until
		// startSecondTween's callback shows them, after the opening timelines have completed.
		leftBtnImage.setVisible(false);
		rightBtnImage.setVisible(false);
		
		stage.addActor(leftBtnImage);
		stage.addActor(rightBtnImage);
		
		MediaHelper.playAudio("cbse_g08_s02_l15_t02_25");
		Gdx.input.setInputProcessor(stage);
		// Starts the chain of timelines; everything after this is driven by tween callbacks and
		// taps.
		startTween();
		// When the hosting screen is destroyed, the main audio player started above is released.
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
		// Tweens advance first so this frame draws the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		// Background shapes are drawn before batch.begin, so they lie beneath all sprites.
		drawBg();
		batch.begin();
		skySprite.draw(batch);
		skyLightSprite.draw(batch);
		manSprite.draw(batch);
		manRunSprite.draw(batch);
		yellowSprite.draw(batch);
		blueSprite.draw(batch);
		homeSprite.draw(batch);
		hourNedleSprite.draw(batch);
		minuteNedleSprite.draw(batch);
		watchSprite.draw(batch);
		manSprite2.draw(batch);
		skySunSprite.draw(batch);
		timeSprite.draw(batch);
		// Drawn last in this batch so that at alpha 1 it covers every sprite before it.
		fullBgSprite.draw(batch);
		batch.end();
		// The stage draws between the two batches, so the buttons sit over the cover but under the
		// strips, headings and icons. It draws before act, so changes made by this act appear on
		// the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		// Second pass for everything the buttons reveal; parentAlpha 1 leaves each label's own
		// color alpha in charge of whether it shows.
		batch.begin();
		leftLayer.draw(batch);
		rightLayer.draw(batch);
		
		indoorLabel.draw(batch, 1);
		outdoorLabel.draw(batch, 1);
		
		electricSwSprite.draw(batch);
		phoneSprite.draw(batch);
		bathSprite.draw(batch);
		
		electricSwLabel.draw(batch, 1);
		phoneLabel.draw(batch, 1);
		bathLabel.draw(batch, 1);
		
		vechileSprite.draw(batch);
		umberallaSprite.draw(batch);
		tallTreeSprite.draw(batch);
		treeSprite.draw(batch);
		polesSprite.draw(batch);
		lakeSprite.draw(batch);
		
		vechileLabel.draw(batch, 1);
		umberallaLabel.draw(batch, 1);
		tallTreeLabel.draw(batch, 1);
		treeLabel.draw(batch, 1);
		polesLabel.draw(batch, 1);
		lakeLabel.draw(batch, 1);

		batch.end();

		// to take the screenshot
		if (MediaHelper.loadingFlag) {
			// The flag is cleared before posting, so one request yields one capture; the capture
			// itself runs later on the render thread through postRunnable.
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
		// Sprites created from the atlas share its textures and are released by atlas.dispose;
		// textures made by createPixmap belong to no atlas and each needs its own dispose.
		batch.dispose();
		shapeRenderer.dispose();
		stage.dispose();
		atlas.dispose();
		baseBoxSprite.getTexture().dispose();
		fullBgSprite.getTexture().dispose();
		leftLayer.getTexture().dispose();
		rightLayer.getTexture().dispose();
		// Both buttons share the same three drawables, so they are released once.
		ImageButton.ImageButtonStyle btnStyle = leftBtnImage.getStyle();
		((TextureRegionDrawable) btnStyle.imageUp).getRegion().getTexture().dispose();
		((TextureRegionDrawable) btnStyle.imageDown).getRegion().getTexture().dispose();
		((TextureRegionDrawable) btnStyle.imageChecked).getRegion().getTexture().dispose();
		bitmapFontRegular16.dispose();
		bitmapFontBold24.dispose();
	}
	
	/**
	 * One parameter object is reused; its size is read when generateFont runs, so setting it to 24
	 * afterwards leaves the 16-pixel font unchanged. Linear filtering keeps the glyphs smooth when
	 * scaled.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator gen1 = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 16;
		bitmapFontRegular16 = gen1.generateFont(parameter);
		// The label styles in create copy this color, so the captions are black.
		bitmapFontRegular16.setColor(Color.BLACK);
		bitmapFontRegular16.getRegion().getTexture().setFilter(
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		FreeTypeFontGenerator gen2 = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 24;
		bitmapFontBold24 = gen2.generateFont(parameter);
		SpriteHelper.setFontColor(0f, 0f, 0f, 0.8f, bitmapFontBold24);

		EditTextUtil.applyFontFilter(bitmapFontBold24, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, gen1);
	}
	
	/**
	 * Loads an internal file as a Texture with linear filtering for both shrinking and enlarging;
	 * the caller must dispose it.
	 */
	private Texture loadTexture(String fileName) {
		Texture txr = new Texture(Gdx.files.internal(fileName));
		txr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return txr;
	}
	
	private Sprite baseBoxSprite,electricSwSprite, phoneSprite,bathSprite,
	vechileSprite,umberallaSprite,tallTreeSprite, 
	treeSprite,polesSprite,lakeSprite,fullBgSprite;
	
	private ImageButton leftBtnImage,rightBtnImage;
	private Sprite leftLayer,rightLayer;
	private BitmapFont bitmapFontRegular16,bitmapFontBold24;
	private Label electricSwLabel, phoneLabel,bathLabel,
	vechileLabel,umberallaLabel, tallTreeLabel, 
	treeLabel,polesLabel,lakeLabel,indoorLabel,outdoorLabel;
	
	/**
	 * Builds one sequence of six reveals, top row first, then bottom row. Each icon is tweened
	 * from scale 0 to (1, 1) with a POP ease over 0.6 seconds, then its caption gets a target 20
	 * units above its start and a 0.6-second tween to 1. Being a sequence, each step waits for the
	 * one before. It runs on the shared manager, so resetObjects' killAll can stop it.
	 */
	private void outdoorTween() {
		Timeline mainLine = Timeline.createSequence();
		mainLine.beginSequence();
		
		mainLine.push(Tween.to(vechileSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		// Target (136, 316) is 20 units above the caption's start at (136, 296).
		SpriteHelper.tweenLabel(vechileLabel, 1, 0.6f, 136, 316, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(vechileLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(umberallaSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(umberallaLabel, 1, 0.6f, 430, 316, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(umberallaLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(tallTreeSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(tallTreeLabel, 1, 0.6f, 684, 316, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(tallTreeLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(treeSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(treeLabel, 1, 0.6f, 160, 82, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(treeLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(polesSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(polesLabel, 1, 0.6f, 410,82, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(polesLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(lakeSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(lakeLabel, 1, 0.6f, 656, 82, mainLine);
		mainLine.push(Tween.to(lakeLabel, 5, 0.6f)
				.target(1));
		
		
		mainLine.end();
		mainLine.start(tweenManager);
	}
	
	/**
	 * Same pattern as outdoorTween for the three indoor icons at y = 250, whose captions start at
	 * y = 180 and are given targets at y = 200.
	 */
	private void indoorTween() {
		Timeline mainLine = Timeline.createSequence();
		mainLine.beginSequence();
		
		mainLine.push(Tween.to(electricSwSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(electricSwLabel, 1, 0.6f, 100, 200, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(electricSwLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(phoneSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(phoneLabel, 1, 0.6f, 420, 200, mainLine);
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(phoneLabel, 5, 0.6f)
						.target(1));
		
		mainLine.push(Tween.to(bathSprite, 3, 0.6f)
				.ease(Ease.POP).target(1, 1));
		SpriteHelper.tweenLabel(bathLabel, 1, 0.6f, 668, 200, mainLine);
		mainLine.push(Tween.to(bathLabel, 5, 0.6f)
				.target(1));
		
		mainLine.end();
		mainLine.start(tweenManager);
	}
	
	/**
	 * Stops every running tween first, so none can overwrite the values set below. It then returns
	 * all nine icons to their create positions at scale 0 and all nine captions to their start
	 * positions with alpha 0. The clock, opening sprites, headings and strips are not touched.
	 */
	private void resetObjects() {
		tweenManager.killAll();
		
		electricSwSprite.setPosition(140, 250);
		phoneSprite.setPosition(398, 250);
		bathSprite.setPosition(657, 250);
		
		electricSwSprite.setScale(0);
		phoneSprite.setScale(0);
		bathSprite.setScale(0);

		vechileSprite.setPosition(140, 362);
		umberallaSprite.setPosition(398, 362);
		tallTreeSprite.setPosition(657, 362);
		
		treeSprite.setPosition(140, 130);
		polesSprite.setPosition(398, 130);
		lakeSprite.setPosition(657, 130);
		
		vechileSprite.setScale(0);
		umberallaSprite.setScale(0);
		tallTreeSprite.setScale(0);
		treeSprite.setScale(0);
		polesSprite.setScale(0);
		lakeSprite.setScale(0);
		
		electricSwLabel.setPosition(100, 180);
		electricSwLabel.getColor().a = 0;
		
		phoneLabel.setPosition(420, 180);
		phoneLabel.getColor().a = 0;
		
		bathLabel.setPosition(668, 180);
		bathLabel.getColor().a = 0;
		
		vechileLabel.setPosition(136, 296);
		vechileLabel.getColor().a = 0;
		
		umberallaLabel.setPosition(430, 296);
		umberallaLabel.getColor().a = 0;
	
		tallTreeLabel.setPosition(684, 296);
		tallTreeLabel.getColor().a = 0;

		treeLabel.setPosition(160, 62);
		treeLabel.getColor().a = 0;
		
		polesLabel.setPosition(410, 62);
		polesLabel.getColor().a = 0;
		
		lakeLabel.setPosition(656, 62);
		lakeLabel.getColor().a = 0;
	}
	
	/**
	 * Runs once the opening timeline completes. It tweens the needles and watch to 1, then over 2
	 * seconds each the minute needle to -180 and the hour needle to -10. timeSprite is given a
	 * target of (421, 90) against its start at (421, 150). After a 0.5-second pause, the second
	 * scene, strips and headings follow one after another.
	 */
	private void startSecondTween() {
		TweenCallback secondTweenCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// The only place the buttons become visible, so taps are possible only after this
				// whole timeline has finished.
				leftBtnImage.setVisible(true);
				rightBtnImage.setVisible(true);
			}

		};
		
		Timeline mTimeline = Timeline.createSequence();
		mTimeline.beginSequence();
		
		mTimeline.push(Tween.to(minuteNedleSprite, 5, 0.2f)
				.target(1));
		
		
		mTimeline.push(Tween.to(hourNedleSprite, 5, 0.2f)
				.target(1));
		
		EditTextUtil.addTweenToTimeline(mTimeline,
				Tween.to(watchSprite, 5, 0.2f).target(1));
		
		mTimeline.push(Tween.to(minuteNedleSprite, 4, 2)
				.target(-180));
		
		EditTextUtil.addTweenToTimeline(mTimeline,
				Tween.to(hourNedleSprite, 4, 2)
						.target(-10));
		
		mTimeline.push(Tween.to(timeSprite, 5, 0.5f)
				.target(1));
		mTimeline.push(Tween.to(timeSprite, 1, 0.5f).target(421,90));
		
		// Closes the nested sequence; the pause and the pushes after it belong to the outer
		// sequence and run after it, in order.
		mTimeline.end();
		mTimeline.pushPause(0.5f);
		
		mTimeline.push(Tween.to(blueSprite, 5, 0.2f).target(1));
		
		mTimeline.beginSequence();
		mTimeline.push(Tween.to(manSprite2, 5, 0.2f).target(1));
		EditTextUtil.addTweenToTimeline(mTimeline,
				Tween.to(skySunSprite, 5, 0.2f).target(1));
		mTimeline.push(Tween.to(leftLayer, 5, 0.6f).target(1));
		mTimeline.push(Tween.to(rightLayer, 5, 0.6f).target(1));
		ViewHelper.tweenSprite(leftLayer, 1, 0.6f, 0, 0, mTimeline);
		ViewHelper.tweenSprite(rightLayer, 1, 0.6f, 481, 0, mTimeline);
		
		mTimeline.push(Tween.to(indoorLabel, 5, 0.6f).target(1));
		SpriteHelper.tweenLabel(indoorLabel, 1, 0.6f, 198, 20, mTimeline);
		mTimeline.push(Tween.to(outdoorLabel, 5, 0.6f).target(1));
		mTimeline.push(Tween.to(outdoorLabel, 1, 0.6f).target(674, 20));
		mTimeline.end();
		
		// setCallback fires on completion by default, after every step above, including the
		// headings.
		mTimeline.setCallback(secondTweenCallback);
		
		mTimeline.start(tweenManager);
	}
	
	/**
	 * Waits 8 seconds, then in sequence tweens skySprite and manSprite to 0 and skyLightSprite,
	 * manRunSprite and yellowSprite to 1, 0.2 seconds per step, then waits 4 more seconds. Its
	 * completion callback turns on the clock drawing and starts startSecondTween, so the second
	 * timeline never overlaps this one.
	 */
	private void startTween() {
		TweenCallback firstTweenCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				isDrawWatch = true;
				startSecondTween();
			}
		};
		
		Timeline mainLine = Timeline.createSequence();
		mainLine.pushPause(8);
		
		mainLine.beginSequence();
		
		mainLine.push(Tween.to(skySprite, 5, 0.2f).target(0));
		EditTextUtil.addTweenToTimeline(mainLine,
				Tween.to(skyLightSprite, 5, 0.2f).target(1));
		
		mainLine.push(Tween.to(manSprite, 5, 0.2f).target(0));
		mainLine.push(Tween.to(manRunSprite, 5, 0.2f).target(1));
		
		
		mainLine.push(Tween.to(yellowSprite, 5, 0.2f).target(1));
		
		
		mainLine.end();
		mainLine.pushPause(4);

		mainLine.setCallback(firstTweenCallback);
		mainLine.start(tweenManager);
	}
	
}
