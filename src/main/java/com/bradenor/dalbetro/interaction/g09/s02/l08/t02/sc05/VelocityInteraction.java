/*
 * Runs a libGDX screen that shows four kinds of velocity next to a pair of graphs for each: a
 * rolling ball, an accelerating car, a robot whose battery runs down and a sprinting athlete.
 * create builds the cameras, fonts, animations, graph sprites, side buttons and a Box2D world.
 * Each button's touchUp stores the scenario in btnId, resets velocity and the graph sprites, and
 * starts that scenario's tweens. render then advances a shared animation clock, scrolls two
 * looping bush layers at a speed set by velocity, steps tweens and physics, and draws the branch
 * chosen by btnId. Buttons accept touches only after the opening music completes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc05;

import app.helpers.EditTextUtil;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class VelocityInteraction  extends ApplicationAdapter {
	/**
	 * Textures made through loadTexture, kept here so dispose can release each of them.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private Sprite carSprite;
	private Sprite robotSprite;
	private Sprite sprinterSprite;
	private Sprite blueBushSprite;
	private Sprite blueBushSprite2;
	private Sprite greenBushSprite;
	private Sprite greenBushSprite2;
	/**
	 * Scenario speed factor: the blue bushes scroll at 70 times it and the green at 90 times it,
	 * in pixels per second, so 0 freezes the background.
	 */
	private float velocity = 0;
	/**
	 * Sized 24 by 13.5, which is 960 by 540 divided by the factor of 40 used to turn ball body
	 * positions into pixels.
	 */
	private OrthographicCamera orthoCamera;
	private boolean isStop = false;
	private BitmapFont bitmapFont16Bold;
	private BitmapFont bitmapFontRegular18;
	private OrthographicCamera stageCamera;
	public Stage stage;
	private Sprite carMoveSprite;
	private Sprite verticalLine1Sprite;
	private Sprite verticalLine2Sprite;

	private Sprite ballGraph1;
	private Sprite carGraph1;
	private Sprite robotGraph1;
	private Sprite sprinterGraph1;

	private TweenManager tweenManager;
	private Music startMusic;
	// physics
	private Sprite ballRollSprite1;
	private World world;
	private Sprite ballSprite;
	private Ball ball;
	/**
	 * The only ball body that is drawn; createPhysicsBodyes destroys the previous one before
	 * replacing it.
	 */
	private Body ballBody;
	/**
	 * Used as the body radius argument and as the drawn width and height of the ball; create
	 * overwrites the initial 127 with 63 before the first body is made.
	 */
	public static float BALL_RADIUS = 127f;
	/**
	 * Impulse applied when the ball graphs finish rising; create sets it to (7.5, 0), a push along
	 * positive x only.
	 */
	private Vector2 velocityBall;
	private Sprite robotWalkSprite;
	private Animation<TextureRegion> robotAnimation;
	private Animation<TextureRegion> sprinterAnimation;
	private Animation<TextureRegion> batteryAnimation;
	/**
	 * Seconds of animation time, advanced every frame in render; the battery and sprinter
	 * animations read it too, and only the robot button resets it.
	 */
	private float robotAnimationTime = 0.0f;
	/**
	 * Selected scenario: 0 before any press, then 1 ball, 2 car, 3 robot, 4 sprinter;
	 * startGaphTween and render both branch on it.
	 */
	private int btnId = 0;
	private Sprite ballGraph2;
	private Sprite carGraph2;
	private Sprite robotGraph2;
	private Sprite sprinterGraph2;
	/**
	 * When false, render stops fetching robot frames, so robotWalkSprite keeps showing the last
	 * one.
	 */
	private boolean isWalkRobot = true;
	/**
	 * Robot x in pixels, stepped 62, 142, 222, 302, 384 by updateRobot, which compares these exact
	 * values.
	 */
	private float robotX = 62;
	private boolean isShowBattery;
	/**
	 * Frames drawn since the sprinter button was pressed; picks the sprinter's speed stage.
	 */
	private int count = 0;
	/**
	 * Time in milliseconds of the car or sprinter press, for their 8000 ms cut-off.
	 */
	private long startTime = 0;
	/**
	 * Multiplier on robotAnimationTime when picking the robot frame: 1 at the start, 0.5 once the
	 * battery appears.
	 */
	private float robotFactor;


	/**
	 * Destroying the old body first keeps a single ball in the world across repeated presses; on
	 * the first call body is null and only the new body is built. The other arguments go straight
	 * to Ball.createStrikerPhysicBody.
	 */
	private Body createPhysicsBodyes(Body body, float radius, float x, float y, Vector2 velocityBall, int vyNeg) {
		if(body != null) world.destroyBody(body);
		return ball.createStrikerPhysicBody(x, y, radius, velocityBall, vyNeg);
	}

	/**
	 * Adds a floor body (BodyDef defaults to static) at y = 275 / 40 = 6.875, the pixel ground
	 * line at 275 under the 40x scale, as a box of half-width 480 and half-height 0.01; the shape
	 * is disposed once the fixture has been made.
	 */
	private void createWall() {

		BodyDef wallBodyDef = new BodyDef();
		wallBodyDef.position.set(new Vector2(0,275f/40f));
		Body wallBody = world.createBody(wallBodyDef);
		wallBody.setUserData(0);
		PolygonShape wallShape = new PolygonShape();
		wallShape.setAsBox(480.0f, 0.01f);
		wallBody.createFixture(wallShape, 1.0f);
		wallShape.dispose();
	}

	private void createWorld() {
		// Gravity has a -1 horizontal part besides -9.8 vertical, so moving bodies are pulled back
		// toward negative x; the true flag lets resting bodies sleep.
		world = new World(new Vector2(-1, -9.8f), true);
		ball = new Ball(world);
	}
	private float accumulator = 0f;
	/**
	 * Worked case: a 0.04 s frame runs two 1/60 s steps (0.0333 s) and carries about 0.0067 s into
	 * the next frame; a 1 s stall is clamped to 0.25 s, so at most 15 steps run.
	 */
	private void doPhysicsStep(float deltaTime) {
		// fixed time step
		// 1. max frame time to avoid spiral of death
		// 2. decouple update from render
		float frameTime = Math.min(deltaTime, 0.25f);
		accumulator += frameTime;
		while(accumulator >= 1f / 60f){
			world.step(1f / 60f, 8, 3);
			accumulator -= 1f / 60f;
		}
	}
	@Override
	public void create () {
		orthoCamera = new OrthographicCamera(24, 13.5f);
		orthoCamera.position.set(24 / 2, 13.5f / 2, 0);
		orthoCamera.update();

		// Pixel camera centred on the 960 by 540 stage; drawBg projects through it.
		stageCamera = new OrthographicCamera(960, 540);
		stageCamera.position.set(960 / 2, 540 / 2, 0);
		stageCamera.update();

		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), stageCamera);

		// Accessors must be registered before any tween targets these types, including the header
		// tween started later in create.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		TextureAtlas atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l08_velocityinterac"));
		TextureRegion[] arrBatteryAnimation = new TextureRegion[2];
		// Index -1 selects the atlas region that has no index.
		arrBatteryAnimation[0] = atlas.createSprite("t1_02_02_02_b7", -1);
		arrBatteryAnimation[1] = atlas.createSprite("t1_02_02_02_b8", -1);
		batteryAnimation  = new Animation<TextureRegion>(10f /1000f, arrBatteryAnimation);
		TextureRegion[] arrRobotAnimation = new TextureRegion[46];
		// Regions robo 1 to 46 at 30 ms each give a 46 × 0.03 = 1.38 s cycle, which updateRobot
		// uses as the time spent at each position.
		for (int i = 0; i < arrRobotAnimation.length; i++) {
			arrRobotAnimation[i] = atlas.createSprite("robo", i + 1);
		}
		robotAnimation = new Animation<TextureRegion>(30f /1000f, arrRobotAnimation);
		TextureRegion[] arrSprinterAnimation = new TextureRegion[20];
		int sprinterIndex = 0;
		// Regions run_b26 to run_b45, twenty frames; the 40 ms duration is replaced every frame in
		// render's sprinter branch.
		for (int i = 26; i < 46; i++) {
			arrSprinterAnimation[sprinterIndex] = atlas.createSprite("run_b" + i, -1);
			sprinterIndex++;
		}
		sprinterAnimation = new Animation<TextureRegion>(40f / 1000f, arrSprinterAnimation);

		// Every graph starts at y = -230, below the visible area, at x 140 for the first graph and
		// 402 for the second; startGaphTween raises them to y = 20 and reSetGraph puts them back.
		ballGraph1 = new Sprite(loadTexture("t1_03_01_02_bg101"));
		ballGraph1.setPosition(140, -230);

		ballGraph2 = new Sprite(loadTexture("t1_03_01_02_bg102"));
		ballGraph2.setPosition(402, -230);

		// Both marker lines share one texture and sit 262 px apart (445 - 183), the same gap as
		// between the two graphs (402 - 140).
		verticalLine1Sprite = new Sprite(loadTexture("line_140x2pix"));
		verticalLine1Sprite.setPosition(183, -179);

		verticalLine2Sprite = new Sprite(loadTexture("line_140x2pix"));
		verticalLine2Sprite.setPosition(445, -179);

		carGraph1 = new Sprite(loadTexture("t1_03_01_02_bg201"));
		carGraph1.setPosition(140, -230);

		carGraph2 = new Sprite(loadTexture("t1_03_01_02_bg202"));
		carGraph2.setPosition(402, -230);

		robotGraph1 = new Sprite(loadTexture("t1_03_01_02_bg301"));
		robotGraph1.setPosition(140, -230);

		robotGraph2 = new Sprite(loadTexture("t1_03_01_02_bg302"));
		robotGraph2.setPosition(402, -230);

		sprinterGraph1 = new Sprite(loadTexture("t1_03_01_02_bg401"));
		sprinterGraph1.setPosition(140, -230);

		sprinterGraph2 = new Sprite(loadTexture("t1_03_01_02_bg402"));
		sprinterGraph2.setPosition(402, -230);

		// The car stays at x 230 on the ground line; only the scrolling bushes show its motion.
		carMoveSprite = new Sprite(atlas.createSprite("t1_02_02_02_b6", -1));
		carMoveSprite.setPosition(230,277);

		greenBushSprite = new Sprite(loadTexture("t1_02_01_a1"));
		greenBushSprite.setPosition(0,277);
		// The copy sits 960 px to the right so the pair covers the scene as it scrolls left; the
		// update*Layer methods keep it in step.
		greenBushSprite2 = new Sprite(greenBushSprite);
		greenBushSprite2.setPosition(greenBushSprite.getX() + 960, 277);

		blueBushSprite = new Sprite(loadTexture("t1_02_01_a2"));
		blueBushSprite.setPosition(0,277);
		blueBushSprite2 = new Sprite(blueBushSprite);
		blueBushSprite2.setPosition(blueBushSprite.getX() + 960, 277);

		ballSprite = new Sprite(atlas.createSprite("t1_02_02_02_b1", -1));
		ballSprite.setPosition(846,408);

		carSprite = new Sprite(atlas.createSprite("t1_02_02_02_b2", -1));
		carSprite.setPosition(820,234);

		robotSprite = new Sprite(atlas.createSprite("t1_02_02_02_b3", -1));
		robotSprite.setPosition(840,156);

		sprinterSprite = new Sprite(atlas.createSprite("t1_02_02_02_b4", -1));
		sprinterSprite.setPosition(838,46);

		// Solid-colour styles: 00838f when up, 80c1c7 while pressed, fbc02d when checked; the ball
		// button uses the 202 px tall style, the others 168 px.
		ImageButton.ImageButtonStyle stairsStyle = new ImageButton.ImageButtonStyle();
		stairsStyle.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(176, 168,  Color.valueOf("00838f")));
		stairsStyle.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(176, 168,  Color.valueOf("80c1c7")));
		stairsStyle.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(176, 168,  Color.valueOf("fbc02d")));

		ImageButton.ImageButtonStyle btnStyle = new ImageButton.ImageButtonStyle();
		btnStyle.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(176, 202,  Color.valueOf("00838f")));
		btnStyle.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(176, 202, Color.valueOf("80c1c7")));
		btnStyle.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(176, 202, Color.valueOf("fbc02d")));

		ImageButton rollBestBtn = new ImageButton(btnStyle);
		rollBestBtn.setPosition(784, 338);

		ImageButton carImg = new ImageButton(stairsStyle);
		carImg.setPosition(784, 169);

		ImageButton robotImg = new ImageButton(stairsStyle);
		robotImg.setPosition(784, 127);

		ImageButton sprinterImg = new ImageButton(stairsStyle);
		sprinterImg.setPosition(784, 0);

		// A ButtonGroup allows one checked button by default, so the checked colour marks only the
		// current scenario; uncheckAll leaves none highlighted at start.
		ButtonGroup<ImageButton> topButtons = new ButtonGroup<ImageButton>();
		topButtons.add(carImg);
		topButtons.add(rollBestBtn);
		topButtons.add(robotImg);
		topButtons.add(sprinterImg);
		topButtons.uncheckAll();

		createWorld();
		Sprite ballRollSprite = new Sprite(atlas.createSprite("t1_02_02_02_b5", -1));
		ballRollSprite1 = ballRollSprite;
		EditTextUtil.setSpriteOrigin(ballRollSprite1, 2f, ballRollSprite,ballRollSprite.getWidth() / 2f);
		velocityBall = new Vector2();
		velocityBall.x = 7.5f;
		velocityBall.y = 0f;
		// Sets the shared radius to 63 before the body is built, so body, drawing size and
		// centring offsets all use 63.
		BALL_RADIUS = 63;
		ballBody = createPhysicsBodyes(ballBody, BALL_RADIUS, -80, 280 + 28, velocityBall, 1);
		// The first body is left inactive so it stays still; the ball button replaces it with a
		// fresh body before any roll.
		ballBody.setActive(false);
		createWall();

		// Caption for the chosen scenario at y 490, the same height as the header, which is added
		// later and so drawn over it.
		final Label topLabel = new Label("", new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor()));
		topLabel.setBounds(0, 540 - 50, 960 - 179, 30);
		topLabel.setAlignment(Align.center);

		// listeners
		rollBestBtn.addListener(new InputListener() {
			// touchDown must return true for scene2d to deliver the matching touchUp, where each
			// scenario starts; the same holds for every button below.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// Order matters: killAll also cancels the header tween if it is still pending, the
			// graphs are reset before startGaphTween reads btnId, and the body is rebuilt at its
			// start point so each press rolls from the same place.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				topLabel.setText("A ball rolling  at a decreasing velocity");
				tweenManager.killAll();
				btnId = 1;
				velocity = 0;
				reSetGraph();
				ballBody = createPhysicsBodyes(ballBody, BALL_RADIUS, -80, 280 + 28, velocityBall, 1);
				startGaphTween();
			}
		});

		carImg.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				topLabel.setText("A car in uniformly accelerated motion");
				tweenManager.killAll();
				btnId = 2;
				// Starts at 0.2 and render adds 0.02 per frame for 8 s; at 60 fps it reaches 0.2 +
				// 60 × 0.02 = 1.4 after one second.
				velocity = 0.2f;
				carMoveSprite.setPosition(230, 277);
				reSetGraph();
				startGaphTween();
				startTime = TimeUtils.millis();
			}
		});

		robotImg.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				topLabel.setText("A robot moving with constant velocity till the battery dies");
				tweenManager.killAll();
				btnId = 3;
				// Velocity 0 keeps the background still; the robot moves through robotX steps
				// instead, and these resets restart updateRobot's walk from x 62.
				velocity = 0;
				isWalkRobot = true;
				robotAnimationTime = 0.0f;
				robotX = 62;
				isShowBattery = false;
				reSetGraph();
				startGaphTween();
				robotFactor = 1;
			}
		});

		sprinterImg.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				topLabel.setText("An athlete sprinting with increasing velocity");
				tweenManager.killAll();
				btnId = 4;
				// Only the first frame uses 0.8; render then sets 1.2, 1.6, 2 and 3 by frame
				// count.
				velocity = 0.8f;
				count = 0;
				reSetGraph();
				startGaphTween();
				startTime = TimeUtils.millis();
			}
		});

		stage.addActor(rollBestBtn);
		stage.addActor(carImg);
		stage.addActor(sprinterImg);
		stage.addActor(topLabel);

		// header
		final Group headerGroup = getHeaderBar(Color.valueOf("0d47a1"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
				new Label.LabelStyle(bitmapFontRegular18, Color.WHITE), "Understanding Velocity");
		headerGroup.setPosition(0, 540 - 50);
		stage.addActor(headerGroup);

		startHeaderTween(headerGroup);

		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_02_02_02_b"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_02_02_02_b");
		// The stage becomes the input processor only when this music completes, so the buttons
		// ignore touches until then.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		// On screen destroy the music is stopped and the shared player released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns all graph sprites and both marker lines to their start positions below the visible
	 * area, so a new press never begins where an earlier or killed tween left them.
	 */
	private void reSetGraph() {
		ballGraph1.setPosition(140, -230);
		ballGraph2.setPosition(402, -230);

		verticalLine1Sprite.setPosition(183, -179);
		verticalLine2Sprite.setPosition(445, -179);

		carGraph1.setPosition(140, -230);
		carGraph2.setPosition(402, -230);

		robotGraph1.setPosition(140, -230);
		robotGraph2.setPosition(402, -230);

		sprinterGraph1.setPosition(140, -230);
		sprinterGraph2.setPosition(402, -230);
	}

	/**
	 * Graphs and lines rise over 0.5 s, then both lines sweep 178 px right (183 to 361, 445 to
	 * 623) over 8 s. For the ball, a completion callback starts the sweep and launches the body,
	 * so roll and sweep begin together; the other scenarios chain both stages in one sequence
	 * timeline. Any other btnId starts nothing.
	 */
	private void startGaphTween() {
		final TweenCallback newCallBack = new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// Activates the body and pushes it by velocityBall at its centre; the true flag
				// wakes it.
				ballBody.setActive(true);
				ballBody.applyLinearImpulse(velocityBall, ballBody.getWorldCenter(), true);
				Timeline timeline = Timeline.createParallel();
				Tween vBar1 = Tween.to(verticalLine1Sprite, 1, 8);
				vBar1.target(361, 71);
				timeline.push(vBar1);
				Tween vBar2 = Tween.to(verticalLine2Sprite, 1, 8);
				vBar2.target(623, 71);
				timeline.push(vBar2);
				timeline.start(tweenManager);
			}
		};

		if(btnId == 1) {
			Timeline timeline = Timeline.createParallel();
			ViewHelper.tweenSprite(ballGraph1, 1, 0.5f, 140, 20, timeline);
			ViewHelper.tweenSprite(ballGraph2, 1, 0.5f, 402, 20, timeline);
			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 183, 71, timeline);
			ViewHelper.tweenSprite(verticalLine2Sprite, 1, 0.5f, 445, 71, timeline);


			timeline.setCallback(newCallBack);
			timeline.start(tweenManager);
		} else if(btnId == 2) {
			Timeline graphTimeLine = Timeline.createSequence();
			graphTimeLine.beginParallel();
			ViewHelper.tweenSprite(carGraph1, 1, 0.5f, 140, 20, graphTimeLine);
			ViewHelper.tweenSprite(carGraph2, 1, 0.5f, 402, 20, graphTimeLine);

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 183, 71, graphTimeLine);
			Tween vBar2 = Tween.to(verticalLine2Sprite, 1, 0.5f);
			vBar2.target(445, 71);
			graphTimeLine.push(vBar2);


			graphTimeLine.end();
			// This second parallel block runs only after the first block's 0.5 s rise has
			// finished.
			graphTimeLine.beginParallel();

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 361, 71, graphTimeLine);
			ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 623, 71, graphTimeLine);

			graphTimeLine.start(tweenManager);

		} else if(btnId == 3) {
			Timeline graphTimeLine = Timeline.createSequence();
			graphTimeLine.beginParallel();
			ViewHelper.tweenSprite(robotGraph1, 1, 0.5f, 140, 20, graphTimeLine);
			ViewHelper.tweenSprite(robotGraph2, 1, 0.5f, 402, 20, graphTimeLine);

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 183, 71, graphTimeLine);
			Tween vBar2 = Tween.to(verticalLine2Sprite, 1, 0.5f);
			vBar2.target(445, 71);
			graphTimeLine.push(vBar2);


			graphTimeLine.end();
			graphTimeLine.beginParallel();

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 361, 71, graphTimeLine);
			ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 623, 71, graphTimeLine);

			graphTimeLine.start(tweenManager);
		} else if(btnId == 4) {
			Timeline graphTimeLine = Timeline.createSequence();
			graphTimeLine.beginParallel();

			ViewHelper.tweenSprite(sprinterGraph1, 1, 0.5f, 140, 20, graphTimeLine);
			ViewHelper.tweenSprite(sprinterGraph2, 1, 0.5f, 402, 20, graphTimeLine);

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 183, 71, graphTimeLine);
			Tween vBar2 = Tween.to(verticalLine2Sprite, 1, 0.5f);
			vBar2.target(445, 71);
			graphTimeLine.push(vBar2);


			graphTimeLine.end();
			graphTimeLine.beginParallel();

			ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 361, 71, graphTimeLine);
			ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 623, 71, graphTimeLine);

			graphTimeLine.start(tweenManager);
		}
	}

	/**
	 * The header stays put for 4 s, then CommonHelper adds its tween with arguments 0.5 and 600;
	 * the timeline runs on tweenManager, so a button press before it ends cancels it through
	 * killAll.
	 */
	private void startHeaderTween(Group headerGroup) {
		Timeline headerTimeline = Timeline.createParallel();
		// delay before the header slides away
		headerTimeline.delay(4);
		float finalX = 600;
		android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGroup, 1, 0.5f, 0, finalX, headerTimeline);
		headerTimeline.start(tweenManager);
	}

	/**
	 * Moves left by 70 × velocity px/s using the frame delta, about 1.17 px per frame at velocity
	 * 1 and 60 fps. When the first copy reaches -960 the second is at 0, so snapping the first
	 * back to 0 keeps the loop seamless.
	 */
	private void updateBlueLayer() {
		float posX = blueBushSprite.getX();
		float velX = 70f * velocity;
		float moveX = posX - velX * Gdx.graphics.getDeltaTime();
		blueBushSprite.setX(moveX);
		blueBushSprite2.setPosition(blueBushSprite.getX() + 960,277);

		if(blueBushSprite.getX() <= -960) {
			blueBushSprite.setX(0);
		}
	}

	/**
	 * Same loop at 90 × velocity, so the green layer, drawn over the blue, moves 9/7 as fast.
	 */
	private void updateGreenLayer() {
		float posX = greenBushSprite.getX();
		float velX = 90f * velocity;
		float moveX = posX - velX * Gdx.graphics.getDeltaTime();
		greenBushSprite.setX(moveX);
		greenBushSprite2.setPosition(greenBushSprite.getX() + 960,277);

		if(greenBushSprite.getX() <= -960) {
			greenBushSprite.setX(0);
		}
	}

	/**
	 * Draws in stage pixels: a full backdrop, two 1 px dividers at x 782 and 783 setting off the
	 * 176 px button panel from x 784, a ground block 260 high, and a 17 px dark strip from y 260
	 * to 277, the line on which the bushes, car, robot and sprinter stand.
	 */
	private void drawBg() {
		//draw bg
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(stageCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("CFD8DD"));
		shapeRenderer.rect(0, 0, 960, 540);

		shapeRenderer.setColor(Color.valueOf("A5ADAF"));
		shapeRenderer.rect(782, 0, 1, 540);

		shapeRenderer.setColor(Color.valueOf("919699"));
		shapeRenderer.rect(783, 0, 1, 540);

		shapeRenderer.setColor(Color.valueOf("8d6e63"));
		shapeRenderer.rect(0, 0, 783, 260);


		shapeRenderer.setColor(Color.valueOf("333333"));
		shapeRenderer.rect(0, 260, 783, 17);

		shapeRenderer.end();
	}

	/**
	 * A 960 by 50 group with a colour image raised 2 px and a title label over the bar; the actor
	 * from DrawHelper is stretched to 960 by 16 and placed just below the bar at y -14.
	 */
	private Group getHeaderBar(Color color, Texture dismissTexture, Label.LabelStyle labelStyle, String headerText) {
		Group headerGroup = UiHelper.newGroup(960, 50);
		Image headerImage = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
		headerGroup.addActor(headerImage);
		headerImage.setPosition(0, 2);

		Label headerLabel = new Label(headerText, labelStyle);
		headerLabel.setBounds(0, 0, 960, 50);
		
		Actor imgDismiss = DrawHelper.createImageWithLabel(headerLabel, 1, headerGroup, headerLabel, dismissTexture);
		imgDismiss.setSize(960, 16);
		imgDismiss.setPosition(0, -14);

		headerGroup.addActor(imgDismiss);
		return headerGroup;
	}

	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter fontRegularParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator fontRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		fontRegularParam.size = 16;

		bitmapFont16Bold = fontRegular.generateFont(fontRegularParam);

		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFont16Bold);
		Texture texture = bitmapFont16Bold.getRegion().getTexture();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The font keeps its own texture, so the generator can be disposed once it has been used.
		fontRegular.dispose();

		// regular
		FreeTypeFontGenerator fontRegularRobot = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		// Reuses the same parameter object, so only the size differs from the bold font.
		fontRegularParam.size = 18;
		bitmapFontRegular18 = fontRegularRobot.generateFont(fontRegularParam);
		bitmapFontRegular18.setColor(Color.valueOf("37474f"));
		EditTextUtil.applyFontFilter(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontRegularRobot);
	}

	/**
	 * Linear filtering smooths scaled drawing; each texture is recorded for dispose.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	/**
	 * Each time isAnimationFinished reports a full 1.38 s of unscaled robotAnimationTime, the time
	 * restarts and the robot moves on: 62 falls to the else branch and becomes 142, then 222, 302
	 * and 384, where walking stops and the battery hides. Reaching 302 halves robotFactor and
	 * shows the battery; since the finish check ignores robotFactor, later positions still last
	 * 1.38 s while only the first half of the frames is shown. Any unmatched robotX goes to 142.
	 */
	private void updateRobot() {
		if(robotAnimation.isAnimationFinished(robotAnimationTime)) {
			robotAnimationTime = 0.0f;
			if(this.robotX == 384) {
				isWalkRobot = false;
				isShowBattery  = false;
			} else if(this.robotX == 302) {
				this.robotX = 384;
			} else if(this.robotX == 222) {
				robotFactor = 0.5f;
				isShowBattery = true;
				this.robotX = 302;
			} else if(this.robotX == 142) {
				this.robotX = 222;
			} else {
				this.robotX = 142;
			}
		}
	}

	@Override
	public void render () {
		// Never paused, so robot, battery and sprinter frames all read this one clock.
		robotAnimationTime += Gdx.graphics.getDeltaTime();
		if (!isStop) {
			updateBlueLayer();
			updateGreenLayer();
		}
		// Tweens update before the physics step, so a callback that activates the ball takes
		// effect in this same frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		doPhysicsStep(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

		// render
		batch.setProjectionMatrix(orthoCamera.combined);
		// Replaces the batch projection just taken from orthoCamera with a 960 by 540 pixel one,
		// so all batch drawing below, including the ball position times 40, is in stage pixels.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 960, 540);

		drawBg();

		// draw bg layer
		batch.begin();
		blueBushSprite.draw(batch);
		blueBushSprite2.draw(batch);
		greenBushSprite.draw(batch);
		greenBushSprite2.draw(batch);
		batch.end();

		// The stage sits between the bushes and the scenario sprites, which are drawn over it; act
		// runs after draw, so actor changes show on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		batch.begin();
		ballSprite.draw(batch);
		bitmapFont16Bold.draw(batch, "A rolling ball", 828, 378);
		carSprite.draw(batch);
		bitmapFont16Bold.draw(batch, "A moving car",824, 209);
		sprinterSprite.draw(batch);
		bitmapFont16Bold.draw(batch, "A sprinting athlete", 810, 40);

		if(btnId == 1) {
			// Below 0.5 in x the body is deactivated, so the ball comes to rest instead of being
			// pulled back by the -1 horizontal gravity; before the impulse this also keeps a
			// rebuilt body still while the graphs rise. The draw below scales the body position by
			// 40 and subtracts half of BALL_RADIUS so the 63 px sprite is centred, rotating about
			// its middle by the body angle.
			if(ballBody.getLinearVelocity().x < 0.5f) {
				ballBody.setActive(false);
			}
			//Draw the bodies
			batch.draw(ballRollSprite1, ballBody.getPosition().x * 40f - (BALL_RADIUS * 0.5f),
					(ballBody.getPosition().y * 40f - BALL_RADIUS * 0.5f),
					BALL_RADIUS * 0.5f,
					BALL_RADIUS * 0.5f,
					BALL_RADIUS,
					BALL_RADIUS,
					1, 1,
					ballBody.getAngle() * MathUtils.radiansToDegrees);

			ballGraph1.draw(batch);
			ballGraph2.draw(batch);

			verticalLine1Sprite.draw(batch);
			verticalLine2Sprite.draw(batch);

		} else if(btnId == 2) {
			carMoveSprite.draw(batch);

			carGraph1.draw(batch);
			carGraph2.draw(batch);

			// Grows by 0.02 per frame, not per second, until 8000 ms after the press; then
			// velocity is 0 and the background stops.
			if(TimeUtils.timeSinceMillis(startTime) > 8000) {
				velocity = 0;
			} else {
				velocity += 0.02f;
			}

			verticalLine1Sprite.draw(batch);
			verticalLine2Sprite.draw(batch);
		} else if(btnId == 3) {

			robotGraph1.draw(batch);
			robotGraph2.draw(batch);

			updateRobot();
			// The cast holds because every robot frame came from atlas.createSprite; robotFactor
			// 0.5 makes the frames advance at half rate.
			if(isWalkRobot) robotWalkSprite = (Sprite) this.robotAnimation.getKeyFrame(robotAnimationTime * robotFactor, true);
			batch.draw(robotWalkSprite, robotX, 277);
			if(isShowBattery) batch.draw(batteryAnimation.getKeyFrame(robotAnimationTime, true), 490, 377);

			verticalLine1Sprite.draw(batch);
			verticalLine2Sprite.draw(batch);
		} else if(btnId == 4) {
			sprinterGraph1.draw(batch);
			sprinterGraph2.draw(batch);
			// Uses the velocity left by the previous frame: 0.8 gives 0.125 s per frame, 1.2 about
			// 0.083 s, 3 about 0.033 s, so the stride speeds up at each stage.
			sprinterAnimation.setFrameDuration(1 / (velocity * 10f));
			// Stages are frame based: at 60 fps the speed changes about every 1.67 s (100 frames)
			// and reaches 3 after about 5 s.
			count++;
			if(count < 100) velocity = 1.2f;
			else if(count < 200) velocity = 1.6f;
			else if(count < 300) velocity = 2f;
			else velocity = 3f;

			// After 8000 ms velocity ends every frame at 0, so the bushes, scrolled at the start
			// of the next render, stop moving.
			if(TimeUtils.timeSinceMillis(startTime) > 8000) {
				velocity = 0;
			}
			batch.draw(sprinterAnimation.getKeyFrame(robotAnimationTime, true), 260, 277);
			verticalLine1Sprite.draw(batch);
			verticalLine2Sprite.draw(batch);
		}

		batch.end();

		// One-shot screenshot request: the flag is cleared at once and the capture is posted
		// through postRunnable to run after this frame, storing the result in
		// MediaHelper.cachedBitmap.
		if(MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
	}

	/**
	 * Releases the music, stage, batch, shape renderer, both fonts, the physics world and every
	 * texture recorded by loadTexture.
	 */
	@Override
	public void dispose() {
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFont16Bold.dispose();
		bitmapFontRegular18.dispose();
		world.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
