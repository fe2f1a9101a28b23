/*
 * Runs a libGDX interactive in which a cannon rolls on screen, the learner drags its rod to set
 * the launch height, and a tap fires a Box2D ball that breaks glass on the right and releases a
 * water arc onto a fire. create() builds the physics world, actors, tweens, sounds and input
 * listeners. Each frame, render() advances tweens and physics, draws the scene, and calls
 * updateBullet, fallingDrop and updateDrop, which pass state through shared fields such as
 * projectBody, bodyY, isStart and iswaterOnfire. Dragging and firing work only after the start
 * button is released, since both check isGunOnPostion. If the fire is still burning three seconds
 * after the glass breaks, a try-again button appears, and reset() lets the ball be fired again.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import aurelienribon.tweenengine.TweenManager;

import easing.Ease;

public class MainScreen implements ApplicationListener {
	private OrthographicCamera			camera;
	private SpriteBatch					batch;
	private Stage						stage;
	private ImageButton					startBtnImage;
	private Image						rightWheel, leftWheel, gunImage, popUpImage;

	private World						world;
	private Box2DDebugRenderer			debugRenderer;
	private Group						imageGroup, gunRodGrrp;
	/**
	 * Impulse applied to the fired body; nothing in this class reassigns it, so the body's launch
	 * motion comes from the velocity set in createStrikerPhysicBody.
	 */
	private Vector2						impulse		= new Vector2(0, 0);
	/**
	 * Set when the gun fires and cleared only by reset(), so the gun fires at most once per
	 * attempt.
	 */
	private boolean						check;
	private Texture						textureBg, popupTexture;
	private TextureAtlas				spriteSheet;
	private Body						projectBody;
	/**
	 * Launch point in pixels; updateBullet rewrites y every frame from the gun's height, while x
	 * stays 200.
	 */
	private Vector2						startPoint	= new Vector2(200f, 400f);
	/**
	 * Initial linear velocity given to the body; getTrajectoryPoint also reads it to predict the
	 * drawn path.
	 */
	private Vector2						StartVel	= new Vector2(20f, 5f);

	/**
	 * Small 2x2 pixel target near the fire's base; a drop whose 32x32 screen box overlaps it puts
	 * the fire out.
	 */
	private Rectangle					fireRectangle;
	/**
	 * Becomes true on the first drop overlap; it makes the smoke, the praise sound and the fire
	 * fade happen once, and it keeps the try-again prompt from appearing.
	 */
	private boolean						iswaterOnfire;
	/**
	 * True once the ball has passed the glass; it starts the water stream and the hit image.
	 */
	private boolean						isStart		= false;
	/**
	 * Guards startTryAgainTween so the button slides in once per attempt; reset() clears it.
	 */
	private boolean						tryagain;
	private Sprite						arrowSprite, projecSprite, popUpBoxSprite, hitSprite, dropSprite;

	private ParticleEffect				effect, smokeEffect;
	private Sound						brokenGlassSound, wellDoneSound, bulletFireSound, clickSound;
	private Music						fireMusic, wateMusic, bgMusic;
	private long						hitGlassTime, waterOnFireTime, lastDropTime;
	private ImageButton					tryAgainBtnImage;
	/**
	 * Pixel y of the ball's lower-left drawing corner, kept from the last frame before the glass
	 * hit; it sets where the water arc starts.
	 */
	private float						bodyY;
	/**
	 * Parabola parameters for the water arc, recomputed from bodyY in fallingDrop on every frame
	 * while isStart holds.
	 */
	private float						dropHeight	= 200f, dropBaseY = 100f;
	private Array<MyRectangle>			raindrops;
	private RodImage					rodImage;
	/**
	 * True while the rod is held, to show the predicted path and the arrow.
	 */
	private boolean						drawpath;
	private ShapeRenderer				shapeRenderer;
	/**
	 * Vertical offset in pixels added to the scene's y positions, so the ground line can be moved
	 * in one place.
	 */
	private float						constant	= 26f;

	private final TweenManager			tweenManager	= new TweenManager();

	@Override
	public void create() {
		// creating the world
		world = new World(new Vector2(0, -10), true);

		// creating debug renderer;
		debugRenderer = new Box2DDebugRenderer();

		// Physics camera in Box2D units: the screen size divided by LIBGDX_TO_BOX, centred on the
		// half-screen point so that world (0,0) sits at the lower-left corner.
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH / Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT
				/ Constant.LIBGDX_TO_BOX);

		camera.position.set(Constant.SCREEN_WIDTH * 0.5f / Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT * 0.5f
				/ Constant.LIBGDX_TO_BOX, 0f);
		// A separate pixel-unit camera drives the stage, so actors use screen pixels while the
		// debug renderer and the trajectory dots use Box2D units.
		OrthographicCamera camera1 = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		camera1.position.set(Constant.SCREEN_WIDTH * 0.5f, Constant.SCREEN_HIGHT * 0.5f, 0);
		stage = new Stage();
		stage.getViewport().setCamera(camera1);

		// Accessors must be registered before any Tween.to on these classes; the tween methods
		// below target Image actors and, through CommonHelper, a Group.
		Tween.registerAccessor(Image.class, new ImageSpriteAccessor());
		Tween.registerAccessor(Group.class, new SpriteAccessor());

		textureBg = new Texture(MediaHelper.getJpgFile("t3_05_07"));
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		spriteSheet = new TextureAtlas(MediaHelper.getAssetFile(6, // 6
																			   // asset
																			   // path
				"cbse_g08_s02_l11_forcePressureWater")); // filename
		// for
		// json
		// /
		// atlas

		// Wheels
		leftWheel = new Image(spriteSheet.createSprite("t3_05", 3));
		leftWheel.setPosition(90, constant + 36);
		leftWheel.setOrigin(leftWheel.getWidth() / 2, leftWheel.getHeight() / 2);

		rightWheel = new Image(spriteSheet.createSprite("t3_05", 3));
		rightWheel.setPosition(166, constant + 36);
		rightWheel.setOrigin(rightWheel.getWidth() / 2, rightWheel.getHeight() / 2);
		rightWheel.setRotation(30);

		// gun
		Image gunStand = new Image(spriteSheet.createSprite("t3_05", 1));
		gunStand.setPosition(90, constant + 60);

		// mid rod
		rodImage = new RodImage(spriteSheet.createSprite("t3_05", 2));
		rodImage.setPosition(140, constant + 140);

		// gun rod
		gunImage = new Image(spriteSheet.createSprite("t3_05", 4));
		gunImage.setPosition(100, constant + 340);
		gunImage.setName("Button");
		arrowSprite = spriteSheet.createSprite("t3_05", 6);

		gunRodGrrp = new Group();

		gunRodGrrp.addActor(rodImage);
		gunRodGrrp.addActor(gunImage);
		// Moves the rod and gun together; the drag handler keeps this group's y between -80 and
		// 48, and updateBullet reads it to place the launch point.
		gunRodGrrp.setPosition(0, -66);

		// pop up
		popupTexture = new Texture(MediaHelper.getPngFile("t03_sc07_instruction_popup"));
		popUpBoxSprite = SpriteHelper.createSpriteFiltered(popupTexture, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, popupTexture);
		float halfWidth = popUpBoxSprite.getWidth() / 2;

		EditTextUtil.setSpriteOrigin(popUpBoxSprite, 2, popUpBoxSprite, halfWidth);
		popUpBoxSprite.setScale(0);
		popUpBoxSprite.setPosition(DrawHelper.spriteWidthOffset(popUpBoxSprite, 2, 480), 270
				- popUpBoxSprite.getHeight() / 2);

		popUpImage = new Image(popupTexture);
		popUpImage.setOrigin(popUpImage.getWidth() / 2, popUpImage.getHeight() / 2);
		// popUpImage starts at zero scale; startPopUpTween drives it to (1, 1) when the background
		// audio completes.
		popUpImage.setScale(0);
		popUpImage.setPosition(
				SpriteHelper.imageWidthOffset2(popUpImage, 2, 480),
				270
						- popUpImage.getHeight() / 2);

		Sprite startBtnDefault = spriteSheet.createSprite("start_btn_default", -1);
		Sprite startBtnPressed = spriteSheet.createSprite("start_btn_pressed", -1);
		Sprite tryAgainBtnDefault = spriteSheet.createSprite("try_again_btn_default", -1);
		Sprite tryAgainBtnPressed = spriteSheet.createSprite("try_again_btn_pressed", -1);

		// sound

		brokenGlassSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_sc07_breakglass"));
		fireMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_sc07_fire"));
		fireMusic.setLooping(true);
		fireMusic.setVolume(0.8f);

		MediaHelper.playBackgroundMusic(fireMusic, "cbse_g08_s02_l11_sc07_fire");
		wateMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_sc07_waterFall"));
		wateMusic.setLooping(true);
		wateMusic.setVolume(0.7f);

		// hit particular

		hitSprite = spriteSheet.createSprite("t3_05", 8);

		wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc07_welldone"));
		bulletFireSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc01_striker_flick"));
		clickSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc01_button_tap"));

		// particle
		fireRectangle = new Rectangle(408, constant + 64, 2, 2);
		effect = new ParticleEffect();
		effect.load(	MediaHelper.getAssetFile(9, "cbse_g08_s02_l11_fire"),
						MediaHelper.getAssetFile(10, "cbse_g08_s02_l11_fire"));
		effect.setPosition(410, constant + 70);
		// The fire burns from the start; fallingDrop later calls allowCompletion so it finishes
		// once water reaches it.
		effect.start();
		// Smoke is loaded but not started here; updateDrop starts it when the first drop hits the
		// fire.
		smokeEffect = new ParticleEffect();
		smokeEffect.load(
				MediaHelper.getAssetFile(9, "cbse_g08_s02_l11_smoke1"), 		// particle
																				// file
																				// name
				MediaHelper.getAssetFile(10, "cbse_g08_s02_l11_smoke1")); // images
																			// dir
		smokeEffect.setPosition(410, constant + 70);
		projecSprite = spriteSheet.createSprite("t3_05", 14);
		projecSprite.setBounds(150, 400, 21, 21);
		dropSprite = spriteSheet.createSprite("32X32", -1);

		// for making raindrop
		raindrops = new Array<MyRectangle>();

		// adding images

		imageGroup = new Group();

		imageGroup.addActor(gunRodGrrp);
		imageGroup.addActor(gunStand);
		imageGroup.addActor(leftWheel);
		imageGroup.addActor(rightWheel);

		// The cannon group starts 300 pixels left of its layout position; startTween tweens it,
		// together with the wheels, once the narration passes 0.55 s.
		imageGroup.setPosition(-300, 0);

		ImageButton.ImageButtonStyle startBtnStyle = new ImageButton.ImageButtonStyle();
		startBtnStyle.imageUp = new TextureRegionDrawable(startBtnDefault);
		startBtnStyle.imageDown = new TextureRegionDrawable(startBtnPressed);
		startBtnImage = new ImageButton(startBtnStyle.imageUp, startBtnStyle.imageDown);
		// Both buttons start at x 970; the tweens slide them in to 600 and 670 and back to 970.
		startBtnImage.setPosition(970, 60);

		ImageButton.ImageButtonStyle tryAgainBtnStyle = new ImageButton.ImageButtonStyle();
		tryAgainBtnStyle.imageUp = new TextureRegionDrawable(tryAgainBtnDefault);
		tryAgainBtnStyle.imageDown = new TextureRegionDrawable(tryAgainBtnPressed);
		tryAgainBtnImage = new ImageButton(tryAgainBtnStyle.imageUp, tryAgainBtnStyle.imageDown);
		tryAgainBtnImage.setPosition(970, 20);

		stage.addActor(imageGroup);
		stage.addActor(popUpImage);
		stage.addActor(startBtnImage);
		stage.addActor(tryAgainBtnImage);

		gunImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Ignores taps after a shot (check) and before the start button has been released
				// (isGunOnPostion).
				if (check || !isGunOnPostion) {
					return;
				}
				Gdx.input.vibrate(250);
				check = true;
				// Each shot gets a new body at the current startPoint, which follows the dragged
				// rod height.
				projectBody = createStrikerPhysicBody(startPoint, StartVel);
				// The body is created inactive and activated only here, so it takes no part in the
				// simulation until the tap.
				projectBody.setActive(true);
				// apply the firing impulse
				projectBody.applyLinearImpulse(	impulse,
												projectBody.getWorldCenter(), true);
				// sound effect
				bulletFireSound.play();

			}
		});
		// strt button listener
		startBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MediaHelper.playSoundWithSpeech(clickSound, "cbse_g08_s02_l11_t01_sc01_button_tap", 0);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Releasing start hides the popup and unlocks dragging and firing.
				startPopUpBackTween();
				isGunOnPostion = true;
			}
		});

		// try again button listener
		tryAgainBtnImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MediaHelper.playSoundWithSpeech(clickSound, "cbse_g08_s02_l11_t01_sc01_button_tap", 0);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// reset() clears the shot and water state before the button slides away, so the
				// gun can fire again.
				reset();
				startTryAgainTweenBack();
			}
		});

		Gdx.input.setInputProcessor(stage);
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc07"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc07");
		// When the background audio finishes, the instruction popup and the start button appear.
		bgMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				startPopUpTween();
			}
		});

		MediaHelper.triggerRedraw();

		// These sounds and music tracks are released here, when the screen is destroyed, rather
		// than in dispose().
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				bulletFireSound.dispose();
				wellDoneSound.dispose();
				clickSound.dispose();
				fireMusic.dispose();
				wateMusic.dispose();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * creates the striker body, inactive until fired
	 * 
	 * @param startPos
	 *            start position in pixels
	 * @param istartPos
	 *            initial linear velocity
	 * @return the striker body
	 */

	public Body createStrikerPhysicBody(Vector2 startPos, Vector2 istartPos) {
		BodyDef def = new BodyDef();

		def.type = BodyDef.BodyType.DynamicBody;
		// Converts the pixel start point to Box2D units after shifting it 40 left and 10 down; for
		// example, startPoint (200, 364) becomes (160/LIBGDX_TO_BOX, 354/LIBGDX_TO_BOX).
		def.position.set((startPos.x - 40f) / Constant.LIBGDX_TO_BOX, (startPos.y - 10f) / Constant.LIBGDX_TO_BOX);

		Body body = world.createBody(def);
		body.setLinearVelocity(istartPos);
		body.setActive(false);

		createFixtureForStriker(body);

		return body;
	}

	// creating circular bodt shape for striker
	private void createFixtureForStriker(Body body) {
		CircleShape shape = new CircleShape();
		// A radius of 11 pixels is roughly half of the 21-pixel sprite that render() draws centred
		// on the body.
		shape.setRadius(11f / Constant.LIBGDX_TO_BOX);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 0.8f;
		fixtureDef.friction = 0.5f;

		body.createFixture(fixtureDef);
		// The shape can be freed once the fixture exists, because Box2D copies the shape into the
		// fixture.
		shape.dispose();

	}

	@Override
	public void dispose() {
		// Frees the resources made in create() other than those released by the screen-destroy
		// listener.
		textureBg.dispose();
		popupTexture.dispose();
		spriteSheet.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		world.dispose();
		debugRenderer.dispose();
		effect.dispose();
		smokeEffect.dispose();
		brokenGlassSound.dispose();
		bgMusic.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		// Starts the cannon's entry once, after the background audio has played past 0.55 s;
		// getCannon stops repeats.
		if (!getCannon) {

			if (bgMusic.getPosition() > 0.55) {
				getCannon = true;
				startTween();
			}

		}
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// A fixed 1/60 s step with 8 velocity and 3 position iterations, independent of the real
		// frame delta, so the simulation's pace follows the frame rate.
		world.step(1f / 60f, 8, 3);

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Debug outlines are drawn in Box2D units with the physics camera.
		debugRenderer.render(world, camera.combined);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Overrides the physics projection just set, so everything in this batch is drawn in
		// screen pixels.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);

		/** * Draw batch * */

		batch.begin();

		batch.draw(textureBg, 0, 0);
		effect.draw(batch, Gdx.graphics.getDeltaTime());

		smokeEffect.draw(batch, Gdx.graphics.getDeltaTime());

		// striker drop image

		if (isStart) {
			// The hit image is drawn at the glass, at the height where the ball last was.
			batch.draw(hitSprite, 754, bodyY - 5);

		}
		// draw drop

		for (Rectangle drop : raindrops) {
			// Drop coordinates are relative to the arc's origin; adding (736, 100) places them on
			// screen.
			batch.draw(dropSprite, drop.x + 736, drop.y + 100);
		}
		if (projectBody != null) {
			// Converts the body's centre from Box2D units to pixels and subtracts half the
			// 21-pixel size so the sprite is centred on it.
			batch.draw(projecSprite, projectBody.getPosition().x * Constant.LIBGDX_TO_BOX - 10.5f, projectBody
					.getPosition().y
					* Constant.LIBGDX_TO_BOX - 10.5f, 0.5f * 21 / Constant.LIBGDX_TO_BOX, // originx //
																						// center

			0.5f * 21 / Constant.LIBGDX_TO_BOX, // originy // center
					21, 21, 1, 1, 0);
		}
		batch.end();
		if (drawpath) {

			// The trajectory dots use the physics camera, so they are drawn outside the pixel
			// batch.
			drawTrajecteryIforce();
		}

		updateBullet();
		// fopr calculate raindrop
		if (isStart) {
			// Order matters: fallingDrop recomputes the arc from the latest bodyY before
			// updateDrop moves the drops along it.
			fallingDrop();
			updateDrop();
		}

		stage.draw();

		batch.begin();
		// Arrow y follows the touch height h = 540 - screen y: above 350 it is 310, from 250 to
		// 350 it is h - 60, and below 250 it is 190; for example, a touch at screen y 240 gives h
		// = 300 and an arrow y of 240.
		if (drawpath)
			batch.draw(	arrowSprite, 138,
						(540 - Gdx.input.getY()) > 350 ? 310 : ((540 - Gdx.input.getY()) <= 350 && (540 - Gdx.input.getY()) >= 250) ? 540
								- Gdx.input.getY() - 60 : 190);

		batch.end();
		// When a screenshot is requested, the flag is cleared first and the capture runs in a
		// posted runnable, after this frame's drawing.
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

	// draw line trajecter
	private void drawTrajecteryIforce() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(1f, 1f, 1f, 0.7f);
		// Plots 43 dots, for steps 0 to 336 in strides of 8.
		for (int i = 0; i < 340; i += 8) {

			// scl(1f) scales startPoint in place by one, leaving it unchanged; the pixel result is
			// divided by 40 before it is plotted on the physics camera.
			Vector2 point = getTrajectoryPoint(startPoint.scl(1f), StartVel, i);
			shapeRenderer.circle(point.x / 40f, point.y / 40f, 0.06f, 200);
		}
		shapeRenderer.end();

	}

	/**
	 * 
	 * @param startPosition
	 * @param initialVelocity
	 * @param time
	 * @return position Vector2 after time 'time'
	 */
	private Vector2 getTrajectoryPoint(Vector2 startPosition, Vector2 initialVelocity, float time) {

		// velocity and gravity are given per second but we want time step values here
		float t = 1 / 60f; // seconds per time step (at 60fps)

		Vector2 step = new Vector2(0, 0);
		// Per-step displacement is velocity times 1/60 plus the fixed offsets 1.3 and 0.48; with
		// StartVel (20, 5) this is about (1.633, 0.563).
		step.x = initialVelocity.x * t + 1.3f;
		step.y = initialVelocity.y * t + 0.48f;

		Vector2 gravity = world.getGravity();
		Vector2 stepGrav = new Vector2(0, 0);
		stepGrav.x = gravity.x * t * t;
		stepGrav.y = gravity.y * t * t;

		Vector2 position = new Vector2(0, 0);

		// Closed form of stepping n times with gravity added to velocity before position, so
		// gravity counts (n²+n)/2 times; for n = 8 and gravity -10, y = start.y + 8*0.563 -
		// 0.00278*36, about start.y + 4.41, and x = start.x + 13.07.
		position.x = (float) (startPosition.x + step.x * time + (stepGrav.x * ((time * time + time) * 0.5)));

		position.y = (float) (startPosition.y + step.y * time + (stepGrav.y * ((time * time + time) * 0.5)));

		return position;
	}

	private void reset() {
		// Clearing check and isStart lets the gun fire again and stops drop drawing and updates.
		check = false;
		isStart = false;

		wateMusic.pause();

		raindrops.clear();
		// Clearing tryagain lets the try-again button slide in again after the next glass hit.
		tryagain = false;
	}

	private void updateBullet() {
		// Launch height follows the gun: with gun y constant+340 = 366 and group y -66 this gives
		// 364, and the group's range of -80 to 48 keeps it between 350 and 478.
		startPoint.y = gunImage.getY() + gunRodGrrp.getY() + 64;
		if (projectBody != null) {
			// A hit is when the sprite's left edge passes x 730 in pixels; clearing projectBody
			// then stops drawing and tracking, so the sound and water start once.
			if ((projectBody.getPosition().x * Constant.LIBGDX_TO_BOX - 10.5f) > 730) {
				// glass hit
				isStart = true;
				projectBody = null;

				brokenGlassSound.play(0.5f);
				MediaHelper.playBackgroundMusic(wateMusic, "cbse_g08_s02_l11_sc07_waterFall");
				hitGlassTime = System.currentTimeMillis();

			}
			else {
				// Until the hit, bodyY follows the ball so the water starts at its last height.
				bodyY = projectBody.getPosition().y * Constant.LIBGDX_TO_BOX - 10.5f;
			}
		}
	}

	// strat falling water
	private void fallingDrop() {
		// For bodyY 400 this gives dropHeight 120; a larger value flattens the arc.
		dropHeight = (540 - bodyY) - 20;
		// This simplifies to bodyY - 100; for bodyY 400 the apex is 300, which the +100 drawing
		// offset puts back at the ball's screen height.
		dropBaseY = (540 - (540 - bodyY)) - 100;
		// reset by tyagain

		if (iswaterOnfire) {
			// One second after the water reaches the fire, the fire effect is allowed to finish
			// instead of continuing.
			if (System.currentTimeMillis() - waterOnFireTime > 1000) {
				effect.allowCompletion();
			}
		}
		if (!iswaterOnfire) {
			if (isStart) {
				// If the fire is still burning three seconds after the hit, the try-again button
				// slides in once.
				if (System.currentTimeMillis() - hitGlassTime > 3000) {
					if (!tryagain) {
						startTryAgainTween();
						tryagain = true;

					}

				}
			}
		}

	}

	private void startPopUpBackTween() {

		Timeline timelineBackTween = Timeline.createParallel();

		// Runs both tweens at once: popUpImage toward (0, 0) over 0.6 s, and the start button back
		// to its create() spot (970, 60) over 0.3 s.
		Tween tween_scale_popTab = Tween.to(popUpImage, 3, 0.6f);
		tween_scale_popTab.ease(Ease.HIDE);
		tween_scale_popTab.target(0, 0);

		timelineBackTween.push(tween_scale_popTab);

		Tween tweenBack_x_startBtn = Tween.to(startBtnImage, 1, 0.3f);
		tweenBack_x_startBtn.target(970, 60);
		timelineBackTween.push(tweenBack_x_startBtn);

		timelineBackTween.start(tweenManager);

	}

	private void startPopUpTween() {

		// A sequence, so the start button moves to (600, 60) only after popUpImage reaches (1, 1).
		Timeline timelineScaleUp = Timeline.createSequence();

		Tween tween_scale_popTab = Tween.to(popUpImage, 3, 0.6f);
		tween_scale_popTab.ease(Ease.SHOW);
		tween_scale_popTab.target(1, 1);

		timelineScaleUp.push(tween_scale_popTab);

		Tween tween_x_startBtn = Tween.to(startBtnImage, 1, 0.3f);
		tween_x_startBtn.target(600, 60);
		timelineScaleUp.push(tween_x_startBtn);

		timelineScaleUp.start(tweenManager);

	}

	private void startTryAgainTween() {
		Timeline timelineTween = Timeline.createSequence();

		Tween tween_x_tryAgain = Tween.to(tryAgainBtnImage, 1, 0.6f);
		tween_x_tryAgain.ease(Ease.SHOW);
		// Slides the try-again button from 970 to 670 over 0.6 s; startTryAgainTweenBack returns
		// it to 970.
		tween_x_tryAgain.target(670, 20);

		timelineTween.push(tween_x_tryAgain);

		timelineTween.start(tweenManager);
	}

	private void startTryAgainTweenBack() {
		Timeline timelineTween = Timeline.createSequence();

		Tween tween_x_tryAgain = Tween.to(tryAgainBtnImage, 1, 0.6f);
		tween_x_tryAgain.ease(Ease.HIDE);
		tween_x_tryAgain.target(970, 20);

		timelineTween.push(tween_x_tryAgain);

		timelineTween.start(tweenManager);

	}

	/**
	 * Set once the cannon entry has started, so render triggers startTween only once.
	 */
	private boolean	getCannon;

	private void startTween() {
		Timeline timelineTween = Timeline.createSequence();
		// After a 1 s delay, the group tween and both wheel tweens run in parallel over 3 s.
		timelineTween.delay(1f);
		timelineTween.beginParallel();
		CommonHelper.pushGroupTweenTo(imageGroup, 1, 3f, 0, 0f, timelineTween);

		Tween tweenRotateLeftWheel = Tween.to(leftWheel, 4, 3f);
		tweenRotateLeftWheel.target(-300);
		timelineTween.push(tweenRotateLeftWheel);

		Tween tweenRotateRightWheel = Tween.to(rightWheel, 4, 3f);
		tweenRotateRightWheel.target(-330);
		timelineTween.push(tweenRotateRightWheel);

		timelineTween.end();
		timelineTween.start(tweenManager);
	}

	// move the raindrops along the water arc and check them against the fire
	private void updateDrop() {
		// A new drop is added once more than 100 ms have passed since the last one.
		if ((System.currentTimeMillis() - lastDropTime) > 100) {
			createdrop();

		}

		for (Iterator<MyRectangle> iter = raindrops.iterator(); iter.hasNext();) {
			Rectangle raindrop = iter.next();
			// Drops move left at 150 pixels per second and follow y = dropBaseY -
			// x²/(4·dropHeight); for example, x = -60 with dropHeight 120 gives y = dropBaseY -
			// 7.5.
			if (raindrop.x <= 100) {
				raindrop.x = raindrop.x - (Gdx.graphics.getDeltaTime() * 150);

				raindrop.y = dropBaseY - ((raindrop.x * raindrop.x)) / (4 * dropHeight);
			}
			// code for collision
			Rectangle someRec = new Rectangle(raindrop.x + 736, raindrop.y + 100, 32, 32);
			// The collision test uses the drop's on-screen box, with the same (736, 100) offset as
			// drawing; only the first overlap stops the fire music, starts the smoke and plays the
			// praise.
			if (someRec.overlaps(fireRectangle)) {
				if (!iswaterOnfire) {
					iswaterOnfire = true;
					waterOnFireTime = System.currentTimeMillis();
					fireMusic.stop();

					smokeEffect.start();
					MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g08_s02_l11_t03_sc07_welldone", 0);

				}

			}

			// Drops are removed once below constant - 50, which is y -24; this also bounds the
			// size of the list.
			if (raindrop.y < (constant + -50)) {
				iter.remove();
			}
		}
	}

	private void createdrop() {
		MyRectangle raindrop = new MyRectangle();
		raindrop.x = 0;
		// The parabola term is zero at x 0, so each drop starts at the arc's apex, dropBaseY.
		raindrop.y = dropBaseY - 0 * 0 / 4 * dropHeight;

		raindrop.width = 32;
		raindrop.height = 32;

		raindrops.add(raindrop);

		lastDropTime = System.currentTimeMillis();
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

	}

	// inner class for the rod image
	public class RodImage extends Image {
		/**
		 * The sprite the rod draws itself from; the actor's size is taken from it.
		 */
		public Sprite	region;

		public RodImage(Sprite region) {
			this.region = region;
			setWidth(region.getWidth());
			setHeight(region.getHeight());

			this.addListener(new InputListener() // ignore being prevented from
													// dragging
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The touch is scaled to a 960x540 reference; only the first pointer, and only
					// after start, may begin a drag.
					int xVal = (int) (960f / Gdx.graphics.getWidth() * x);
					int yVal = (int) (540f / Gdx.graphics.getHeight() * y);
					if (pointer != 0)
						return false;
					if (!isGunOnPostion) {
						return false;
					}

					lastX = xVal;
					lastY = yVal;
					drawpath = true;
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					int yVal = (int) (540f / Gdx.graphics.getHeight() * y);
					if (pointer != 0)
						return;
					if (!isGunOnPostion) {
						return;
					}
					// Candidate group y after the drag; the move is applied only within -80 to 48,
					// which keeps the launch height in range.
					float isInRangY = gunRodGrrp.getY() + (yVal - lastY);

					if (isInRangY >= -80 && isInRangY <= 48) {

						gunRodGrrp.moveBy(0, yVal - lastY);

					}

					// This leaves lastY at its earlier value, so each drag event's offset is
					// measured from the touch-down point, not from the previous event.
					lastY = yVal - (yVal - lastY);

				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int toutcHpoint, int button) {

					// Lifting the finger hides the path and the arrow.
					drawpath = false;
					super.touchUp(event, x, y, toutcHpoint, button);
				};
			});
		}

		public float	lastX;
		public float	lastY;

		@Override
		public void draw(Batch batch, float parentAlpha) {

			// Uses the outer rodImage's origin and size with the boolean Batch.draw overload,
			// which turns the region by 90 degrees, clockwise when true.
			batch.draw(	region, getX(), getY(), rodImage.getOriginX(), rodImage.getOriginY(), rodImage.getWidth(),
						rodImage.getHeight(), 1f, 1f, getRotation(), true);

		}
	}

	/**
	 * Set when the start button is released; it gates both firing and rod dragging.
	 */
	private boolean	isGunOnPostion;
}
