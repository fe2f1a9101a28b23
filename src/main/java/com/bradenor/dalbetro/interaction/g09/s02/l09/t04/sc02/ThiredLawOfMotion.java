/*
 * Runs an interactive cannon scene in libGDX. The cannon rolls in, the user picks a ball mass and
 * one of three forces, and Fire plays a tween in which the ball flies right while the cannon
 * recoils left and an explosion plays at the muzzle. create builds every sprite, button and
 * listener, then starts the intro, the header tween and the music; render advances the shared
 * TweenManager and the explosion clock each frame, then draws batch items, the stage and the
 * explosion. Listeners pass values through fields: the mass listener sets mass, massTime and
 * moveMassSprite, and the Fire listener sets the landing point, recoil target, wheel angle and
 * explosion scale before startFireTween reads them. Touch input reaches the stage only after the
 * intro music completes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc02;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ThiredLawOfMotion extends ApplicationAdapter {
	public Stage stage;
	private SpriteBatch batch;

	private BitmapFont bitmapFontRegular20, bitmapFontBold16, bitmapFontBold18, bitmapFontRegular18;

	private Color bgColor;

	private TextButton playButton, replayButton, force1, force2, force3;

	private Group cannonGroup;
	private Image leftWheel, rightWheel;
	private Button mass1Button, mass2Button, mass3Button;

	private Sprite massBaseSprite, forceBaseSprite, smallSprite, mediumSprite, largeSprite, moveMassSprite, bgSprite;
	private OrthographicCamera orthoCamera;
	private Music introMusic;

	private Animation<TextureRegion> explostionAnimation;
	/**
	 * Seconds since the last Fire press, advanced every frame in render; the explosion shows while
	 * this is under the animation length (16 frames × 0.07 s = 1.12 s).
	 */
	private float explosionTime;

	/**
	 * X the cannon group recoils to on Fire; the Fire listener sets 304, 244 or 204, which is 60,
	 * 120 or 160 left of the resting x of 364.
	 */
	private float cannonMoveX;
	/**
	 * Target point of the moving ball's tween; only massfallY changes with the force (305, 320 or
	 * 350), while massfallX stays 1000.
	 */
	private float massfallX = 1000;
	private float massfallY = 300;
	/**
	 * Scale applied to the explosion frames: 0.5, 0.7 or 0.9 depending on the force.
	 */
	private float sizeOfExplostion = 0.5f;
	/**
	 * True from a Fire press until render finds the animation finished or Reset clears it.
	 */
	private boolean isExplosionStart;
	/**
	 * Rotation both wheels tween to on Fire, computed by calculatewheelRotationAngle.
	 */
	private float wheeRotAngle;
	/**
	 * Chosen mass 1 to 3, or 0 when none is chosen; render draws moveMassSprite only for 1 to 3,
	 * so the sprite, null before the first pick, is never drawn then.
	 */
	private int mass;

	/**
	 * Duration of the fire tween; heavier masses get shorter times (0.8, 0.7 and 0.6 s).
	 */
	private float massTime =0.80f;
	private TweenManager tweenManager;

	private TextureAtlas explostionAtlas, atlas;
	private Texture headerTopTexture, headerBottomTexture;


	/**
	 * Builds a 960×50 bar from a coloured image raised 2 units and a 16-high bottom strip, made by
	 * DrawHelper from the label and texture, hung 14 below the group origin. The top texture is
	 * kept in a field so dispose can free it.
	 */
	private Group getHeaderBar(Color fillColor, Texture bottomTexture, Label.LabelStyle headerlabel, String headerText) {
		Group headerBar = androidx.appcompat.widget.UiHelper.newGroup(960, 50);

		headerTopTexture = TextureFactory.createColorTexture(960, 50, fillColor, 1.0f);
		Image headerTop = new Image(headerTopTexture);
		headerBar.addActor(headerTop);
		headerTop.setPosition(0, 2);
		Label headerLabel = new Label(headerText, headerlabel);
		headerLabel.setBounds(0, 0, 960, 50);

		Actor headerBottom = DrawHelper.createImageWithLabel(headerLabel, 1, headerBar, headerLabel, bottomTexture);
		headerBottom.setSize(960, 16);
		headerBottom.setPosition(0, -14);
		headerBar.addActor(headerBottom);
		return headerBar;
	}

	/**
	 * Picking a mass records the mass, its flight time and its sprite, then enables Fire. This is
	 * the only place Fire is enabled, so a ball has always been chosen before firing. Any name
	 * other than M1 or M2 falls through to mass 3.
	 */
	private void addMassListener(Button massButton){
		massButton.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(massButton.getName().equals("M1")){
					mass = 1;
					massTime =0.8f;
					moveMassSprite = smallSprite;
				}else if(massButton.getName().equals("M2")){
					mass = 2;
					massTime =0.7f;
					moveMassSprite = mediumSprite;
				}else{
					mass = 3;
					massTime =0.6f;
					moveMassSprite = largeSprite;
				}
				playButton.setTouchable(Touchable.enabled);
				playButton.setDisabled(false);
			}
		});
	}
	/**
	 * Maps the recoil distance linearly onto a wheel angle offset from the intro's end angle of
	 * -2001.53. For 60 it gives -2001.53 + 3.02 × 60 = -1820.33, and for 160 it gives -1518.33, so
	 * a longer recoil turns the wheels further.
	 */
	private void calculatewheelRotationAngle(float bulletDistance){
		wheeRotAngle = -2001.53f + ((3.02f)*bulletDistance);
	}
	private void loadFont() {
		// One parameter object is reused, so its size must be set before each generateFont call.
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		fontParameter.size = 20;
		bitmapFontRegular20 = generatorRegular.generateFont(fontParameter);
		bitmapFontRegular20.setColor(Color.WHITE);
		bitmapFontRegular20.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontParameter.size = 18;
		bitmapFontRegular18 = generatorRegular.generateFont(fontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

		fontParameter.size = 18;
		bitmapFontBold18 = generatorBold.generateFont(fontParameter);
		bitmapFontBold18.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontBold18, TextureFilter.Linear, TextureFilter.Linear);

		fontParameter.size = 16;
		bitmapFontBold16 = generatorBold.generateFont(fontParameter);
		bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16, TextureFilter.Linear, TextureFilter.Linear, generatorBold, generatorRegular);
	}

	private Texture loadTexture(String fileName) {
		Texture texture = new Texture(MediaHelper.getPngFile(fileName));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		return texture;
	}

	/**
	 * Intro: rolls the cannon group from its start at (-300, 157) toward (364, 157) while both
	 * wheels turn to -2001.53, all in parallel over 3.2 s. On completion the callback unlocks the
	 * force and mass buttons, which create leaves untouchable.
	 */
	private void startCannonTween() {

		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				force1.setTouchable(Touchable.enabled);
				force2.setTouchable(Touchable.enabled);
				force3.setTouchable(Touchable.enabled);
				mass1Button.setTouchable(Touchable.enabled);
				mass2Button.setTouchable(Touchable.enabled);
				mass3Button.setTouchable(Touchable.enabled);
			}
		};

		Timeline cannonTimeline = Timeline.createSequence();
		cannonTimeline.beginParallel();
		// The helper receives the group, tween type 1, the duration and the target; 364 is also
		// the x where Reset places the cannon.
		android.support.v4.media.CommonHelper.pushGroupTweenTo(cannonGroup, 1, 3.20f, 364, 157, cannonTimeline);
		Tween leftwheelTween = Tween.to(leftWheel, 4, 3.20f);
		// target rotation of the wheel
		leftwheelTween.target(-2001.53f);
		cannonTimeline.push(leftwheelTween);
		Tween rightwheelTween = Tween.to(rightWheel, 4, 3.20f);
		rightwheelTween.target(-2001.53f);
		cannonTimeline.push(rightwheelTween);
		cannonTimeline.end();
		cannonTimeline.setCallback(cb);
		cannonTimeline.start(tweenManager);
	}

	/**
	 * Fire animation: after 0.9 s the chosen ball, the cannon group and both wheels tween together
	 * for massTime seconds, so the flight and the recoil end together. The fields read here must
	 * be set by the Fire listener first. The callback enables Reset only when the timeline
	 * finishes, so Reset cannot interrupt a running shot.
	 */
	private void startFireTween(final Sprite sprite) {

		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				replayButton.setTouchable(Touchable.enabled);
				replayButton.setDisabled(false);
			}
		};
		Timeline massTimeline = Timeline.createSequence();
		massTimeline.delay(0.9f);
		massTimeline.beginParallel();
		Tween massTween = Tween.to(sprite, 1, massTime).target(massfallX, massfallY);
		massTimeline.push(massTween);
		// The cannon keeps y 157 and moves only along x, to cannonMoveX.
		Tween cannonTween = Tween.to(cannonGroup, 1, massTime).target(cannonMoveX, 157);
		massTimeline.push(cannonTween);
		Tween leftWheelTween = Tween.to(leftWheel, 4, massTime);
		// target rotation of the wheel
		leftWheelTween.target(wheeRotAngle);
		massTimeline.push(leftWheelTween);
		Tween rightWheelTween = Tween.to(rightWheel, 4, massTime);
		rightWheelTween.target(wheeRotAngle);
		massTimeline.push(rightWheelTween);
		massTimeline.end();
		massTimeline.setCallback(cb);
		massTimeline.start(tweenManager);
	}

	/**
	 * Waits 4 s, then moves the header over 0.5 s toward (0, 600). The bar starts at y 490 in a
	 * 540-high view, so this target lies above the top edge.
	 */
	private void startHeaderTween(Group header) {
		Timeline headerTimeline = Timeline.createParallel();
		headerTimeline.delay(4.0f);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(header,1,0.5f,0,600,headerTimeline);
		headerTimeline.start(tweenManager);
	}

	@Override
	public void create() {
		// A 960×540 camera centred at (480, 270) puts world (0, 0) at the bottom-left, which
		// matches the coordinates used throughout.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		orthoCamera.update();
		tweenManager = new TweenManager();
		// Accessors must be registered before any tween on Actor, Sprite or Group targets is
		// built.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		bgColor = Color.valueOf("f5e4fd");

		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		loadFont();

		explostionAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l09_explosion_1"));
		Sprite[] explosionSprites = new Sprite[16];

		// frame regions are named with two digits: "00".."15"
		for (int i = 0; i < 16; i++) {
			// Indices 0 to 9 get a leading zero, so 7 becomes "07"; 10 to 15 are used as they are.
			if (i >= 0 && i <= 9) {
				explosionSprites[i] = explostionAtlas.createSprite("0" + i, -1);

			} else {
				explosionSprites[i] = explostionAtlas.createSprite("" + i, -1);
			}
		}
		// 16 frames at 0.07 s each give a 1.12 s explosion, which render plays without looping.
		explostionAnimation = new Animation<TextureRegion>(0.07f, explosionSprites);


		atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l09_thiredLawofmotion"));

		massBaseSprite = atlas.createSprite("t2_03_a03", -1);
		massBaseSprite.setPosition(74, 40);

		forceBaseSprite = atlas.createSprite("t2_03_a07", -1);
		forceBaseSprite.setPosition(368, 40);

		// A copy of the up sprite at half alpha serves as the disabled look for Fire and Reset.
		Sprite disPlaySprite = new Sprite(atlas.createSprite("t2_03_a12", -1));
		disPlaySprite.setAlpha(0.5f);

		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.down = new SpriteDrawable(atlas.createSprite("t2_03_a13", -1));
		buttonStyle.up = new SpriteDrawable(atlas.createSprite("t2_03_a12", -1));
		buttonStyle.disabled = new SpriteDrawable(disPlaySprite);
		buttonStyle.disabledFontColor = new Color(1, 1, 1, 0.6f);
		buttonStyle.font = bitmapFontRegular20;

		// Fire and Reset share one spot at (810, 26); their listeners swap which one is visible.
		playButton = new TextButton("Fire", buttonStyle);
		playButton.setPosition(810, 26);
		// Fire starts locked until a mass is picked.
		playButton.setTouchable(Touchable.disabled);
		playButton.setDisabled(true);

		replayButton = new TextButton("Reset", buttonStyle);
		replayButton.setPosition(810, 26);
		replayButton.setVisible(false);


		// The ball sprites start at these spots; the fire tween moves them, and Reset restores
		// these exact positions.
		smallSprite = atlas.createSprite("t2_03_a04a", -1);
		smallSprite.setPosition(582,268);

		mediumSprite = atlas.createSprite("t2_03_a05", -1);
		mediumSprite.setPosition(579, 267);

		largeSprite = atlas.createSprite("t2_03_a06", -1);
		largeSprite.setPosition(574,265);


		SpriteDrawable a08 = new SpriteDrawable(atlas.createSprite("t2_03_a08", -1));
		SpriteDrawable a08a = new SpriteDrawable(atlas.createSprite("t2_03_a08a", -1));
		SpriteDrawable a09 = new SpriteDrawable(atlas.createSprite("t2_03_a09", -1));

		// The drawables are passed as up, down and checked, in that order; checked and pressed
		// text turns dark.
		TextButton.TextButtonStyle forceButtonStyle = new TextButton.TextButtonStyle(a08, a08a, a09, bitmapFontBold18);
		forceButtonStyle.fontColor = Color.WHITE;
		forceButtonStyle.checkedFontColor = Color.valueOf("37474f");
		forceButtonStyle.downFontColor = Color.valueOf("37474f");

		bgSprite = new Sprite(new Texture(MediaHelper.getPngFile("t2_03_a01")));

		force1 = new TextButton("1", forceButtonStyle);
		force1.setPosition(386, 54);
		force1.setName("F1");

		force2 = new TextButton("2", forceButtonStyle);
		force2.setPosition(458, 54);
		force2.setName("F2");

		force3 = new TextButton("3", forceButtonStyle);
		force3.setPosition(536, 54);
		force3.setName("F3");

		// The force buttons form a group with one checked at a time. Under the group's default
		// minimum of one checked button, force1, added first, starts checked, so a force is
		// already chosen at start.
		ButtonGroup g1 = new ButtonGroup();
		g1.add(force1);
		g1.add(force2);
		g1.add(force3);


		mass1Button = new Button(new SpriteDrawable(atlas.createSprite("t2_03_a04a", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a04b", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a04c", -1)));
		mass1Button.setPosition(90, 60);
		mass1Button.setName("M1");
		addMassListener(mass1Button);


		mass2Button = new Button(new SpriteDrawable(atlas.createSprite("t2_03_a05", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a05b", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a05c", -1)));
		mass2Button.setPosition(140, 58);
		mass2Button.setName("M2");
		addMassListener(mass2Button);

		mass3Button = new Button(new SpriteDrawable(atlas.createSprite("t2_03_a06", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a06b", -1)), new SpriteDrawable(atlas.createSprite("t2_03_a06c", -1)));
		mass3Button.setPosition(192, 56);
		mass3Button.setName("M3");
		addMassListener(mass3Button);

		ButtonGroup g2 = new ButtonGroup();
		g2.add(mass1Button);
		g2.add(mass2Button);
		g2.add(mass3Button);
		// uncheckAll clears the mass group despite that minimum, so no mass is chosen until the
		// user taps one.
		g2.uncheckAll();


		// The cannon starts off-screen left at x -300 and is rolled in by startCannonTween.
		cannonGroup = new Group();
		cannonGroup.setPosition(-300, 157);

		Image cannonImage = new Image(atlas.createSprite("t2_03_a10", -1));
		cannonGroup.addActor(cannonImage);
		cannonImage.setPosition(0, 4);

		rightWheel = new Image(atlas.createSprite("t2_03_a11", -1));
		cannonGroup.addActor(rightWheel);
		rightWheel.setPosition(114, 0);
		// Origins at the wheel centres make the rotation tweens spin the wheels in place.
		rightWheel.setOrigin(rightWheel.getWidth() / 2, rightWheel.getHeight() / 2);

		leftWheel = new Image(atlas.createSprite("t2_03_a11", -1));
		cannonGroup.addActor(leftWheel);
		leftWheel.setPosition(1, 0);
		leftWheel.setOrigin(leftWheel.getWidth() / 2, leftWheel.getHeight() / 2);


		// All choice buttons stay locked until the intro cannon tween completes.
		force1.setTouchable(Touchable.disabled);
		force2.setTouchable(Touchable.disabled);
		force3.setTouchable(Touchable.disabled);
		mass1Button.setTouchable(Touchable.disabled);
		mass2Button.setTouchable(Touchable.disabled);
		mass3Button.setTouchable(Touchable.disabled);


		playButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Fire swaps in a disabled Reset and locks every choice until the shot's timeline
				// finishes.
				replayButton.setTouchable(Touchable.disabled);
				replayButton.setDisabled(true);
				replayButton.setVisible(true);
				playButton.setVisible(false);
				force1.setTouchable(Touchable.disabled);
				force2.setTouchable(Touchable.disabled);
				force3.setTouchable(Touchable.disabled);
				mass1Button.setTouchable(Touchable.disabled);
				mass2Button.setTouchable(Touchable.disabled);
				mass3Button.setTouchable(Touchable.disabled);
				// If no force is checked, the code falls to the strongest case. Each case sets the
				// ball's end point, the recoil target and the explosion size. The distance passed
				// to the wheel formula equals 364 minus cannonMoveX, for example 364 - 304 = 60.
				if (force1.isChecked()) {
					sizeOfExplostion = 0.5f;
					massfallX = 1000;
					massfallY = 305;
					cannonMoveX = 304;
					calculatewheelRotationAngle(60);

				} else if (force2.isChecked()) {
					sizeOfExplostion = 0.7f;
					massfallX = 1000;
					massfallY = 320;
					cannonMoveX = 244;
					calculatewheelRotationAngle(120);

				} else {
					sizeOfExplostion = 0.9f;
					massfallX = 1000;
					massfallY = 350;
					cannonMoveX = 204;
					calculatewheelRotationAngle(160);

				}

				// Zeroing the clock restarts the explosion in render at once, while the ball waits
				// out the timeline's 0.9 s delay.
				explosionTime = 0;
				isExplosionStart = true;
				startFireTween(moveMassSprite);
			}
		});

		replayButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Reset returns the scene to its post-intro state: no mass chosen, Fire locked,
				// cannon and wheels back at the intro's end values, and balls at their start
				// spots. The checked force stays as it was.
				isExplosionStart = false;
				replayButton.setVisible(false);
				playButton.setVisible(true);
				playButton.setTouchable(Touchable.disabled);
				playButton.setDisabled(true);
				g2.uncheckAll();
				mass=0;
				leftWheel.setRotation(-2001.53f);
				rightWheel.setRotation(-2001.53f);
				cannonGroup.setPosition(364, 157);
				smallSprite.setPosition(582,268);
				mediumSprite.setPosition(579, 267);
				largeSprite.setPosition(574,265);

				force1.setTouchable(Touchable.enabled);
				force2.setTouchable(Touchable.enabled);
				force3.setTouchable(Touchable.enabled);
				mass1Button.setTouchable(Touchable.enabled);
				mass2Button.setTouchable(Touchable.enabled);
				mass3Button.setTouchable(Touchable.enabled);
			}
		});

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_03_a"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g09_s02_l09_t2_03_a");
		// This listener is where the stage becomes the input processor, so taps reach the buttons
		// only after the music ends, even if the intro has already unlocked them.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music arg0) {
				Gdx.input.setInputProcessor(stage);
			}
		});


		stage.addActor(playButton);
		stage.addActor(replayButton);

		stage.addActor(force1);
		stage.addActor(force2);
		stage.addActor(force3);
		stage.addActor(mass1Button);
		stage.addActor(mass2Button);
		stage.addActor(mass3Button);

		stage.addActor(cannonGroup);
		Label.LabelStyle headerLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		headerBottomTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
		Group header = getHeaderBar(Color.valueOf("c2185b"), headerBottomTexture, headerLabelStyle, "Firing of a Cannon");
		header.setPosition(0, 540 - 50);
		stage.addActor(header);
		startHeaderTween(header);

		// On screen teardown the music is stopped and the shared player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				introMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		startCannonTween();
	}

	@Override
	public void render() {
		// The explosion clock grows every frame, even when no explosion runs; Fire resets it.
		explosionTime = explosionTime + Gdx.graphics.getDeltaTime();
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The batch draws the background, bases, labels and chosen ball beneath the stage's
		// buttons and cannon.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();

		bgSprite.draw(batch);

		massBaseSprite.draw(batch);
		forceBaseSprite.draw(batch);
		bitmapFontBold16.draw(batch, "Mass of the cannonball", 72, 116);
		bitmapFontBold16.draw(batch, "Force on the cannonball", 392, 116);
		bitmapFontBold16.draw(batch, "<", 120, 78);
		bitmapFontBold16.draw(batch, "<", 175, 78);
		bitmapFontBold16.draw(batch, "<", 435, 78);
		bitmapFontBold16.draw(batch, "<", 510, 78);

		if (mass == 1 || mass == 2 || mass == 3) {
			moveMassSprite.draw(batch);
		}

		batch.end();
		stage.draw();
		// Actors are drawn before act runs, so each frame shows the state left by the previous
		// frame's act.
		stage.act(Gdx.graphics.getDeltaTime());

		// A second batch pass draws the explosion over the stage.
		batch.begin();
		if(!explostionAnimation.isAnimationFinished(explosionTime) && isExplosionStart){
			// Drawn in a 96×96 box at (370, 226) and scaled about its centre (48, 48); at scale
			// 0.5 it covers 48×48 around (418, 274).
			batch.draw(explostionAnimation.getKeyFrame(explosionTime, false), 370, 226, 48, 48, 96, 96, sizeOfExplostion, sizeOfExplostion, 0);
		}else{
			// Once the 1.12 s animation ends, the flag drops, so the growing clock cannot show it
			// again until the next Fire.
			isExplosionStart = false;
		}
		batch.end();

		// When the flag is raised, a screenshot is captured once on a runnable posted for the next
		// loop, and the flag is cleared first so the capture is not repeated.
		if (MediaHelper.loadingFlag == true) {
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
		batch.dispose();
		stage.dispose();
		bitmapFontRegular20.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold18.dispose();
		bitmapFontBold16.dispose();
		introMusic.dispose();
		explostionAtlas.dispose();
		atlas.dispose();
		// The background texture was created directly rather than from an atlas, so it must be
		// freed by hand.
		bgSprite.getTexture().dispose();
		headerTopTexture.dispose();
		headerBottomTexture.dispose();
	}
}
