/*
 * An interactive friction demo built on a Box2D world: a dynamic box rests on a static floor, and
 * dragging inside a spring strip drawn left of the box pushes it with a force that grows with the
 * drag distance. create builds the world, floor, first box, spring animation frames, two dials and
 * audio. Each render frame draws the scene, turns the current touch into an applied force and a
 * displayed friction value, switches the box's friction coefficient between 0.9 and 0.5, steps the
 * world and fills the dials. Touch input is ignored until the instruction audio finishes, and
 * touching the box itself rebuilds it with the next box image.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc11;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16.CommonStaticValues;
import com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16.FillUpDial;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class KineticVsStaticShapeFriction implements ApplicationListener,
		InputProcessor, OnCompletionListener {
	private World				world;
	private float				screenWidth			= 0;
	private float				screenHeight		= 0;
	private float				gravity				= -9.8f;	// in
																// mts/sec2

	private float				wWorld				= 0;
	private float				hWorld				= 0;
	private float				worldOriginX		= 0;
	private float				worldOriginY		= 0;

	private OrthographicCamera	camera				= null;
	private Array<Body>			bodies				= new Array<Body>();

	private BodyDef				boxBodyDef			= null;
	private Body				boxBody				= null;
	/**
	 * Definition for the box fixture, rebuilt whenever the box is swapped; render and touchUp
	 * reset its friction along with boxFrictionCoeff.
	 */
	private FixtureDef			fixture				= null;
	/**
	 * Holds the floor's fixture definition from addBoundaryBody, kept so render can read the floor
	 * friction of 1 when combining coefficients.
	 */
	private FixtureDef			surface				= null;

	private ArrayList<Texture>	boxImages			= null;
	private Texture				boxImage			= null;
	private Texture				touchImage			= null;
	private PolygonShape		box					= null;
	private PolygonShape		boxSurface			= null;
	private float				wallThickness		= 30f;

	private Texture				springImage			= null;
	private Texture				backgroundImage		= null;
	private TextureRegion[]		springFrames		= null;
	private static final int	FRAME_WIDTH			= 512;
	private static final int	FRAME_HEIGHT		= 64;
	private static final int	NUMBER_OF_FRAMES	= 28;
	private TextureRegion		currentFrame		= null;
	private Vector2				springPosition		= null;
	private Sprite[]			dialogs				= null;

	private SpriteBatch			batch				= null;
	private ShapeRenderer		shapeRenderer		= null;
	private BitmapFont			font				= null;

	private Vector2				forceApplied		= null;
	private float				frictionalForce		= 0f;
	private boolean				isForceApplied		= false;

	private float				boxCenterX			= 0;
	/**
	 * Index into springFrames, 0 at rest, up to NUMBER_OF_FRAMES - 1 at the strongest push.
	 */
	private int					currentFrameIndex	= 0;

	/**
	 * Switched between 0.9 (static) and 0.5 (kinetic) every frame in render; the value passed to
	 * applyFriction.
	 */
	private float				boxFrictionCoeff	= 0.9f;
	private float				dragX				= 0;
	private float				screenTouchX		= 0;

	private int					numberOfBoxes		= 2;
	private int					currentBox			= 0;
	/**
	 * Reference box size in pixels, used only to derive maxFrictionalForce.
	 */
	private Vector2				maxBoxDimen			= new Vector2(256, 128);
	/**
	 * Force per pixel of drag, set in create so that 309 pixels of drag reach twice
	 * maxFrictionalForce.
	 */
	private float				forcePerUnitDrag	= 0;
	private float				maxFrictionalForce	= 0;
	/**
	 * Extra pixels to the left of the spring strip that still count while dragging; touchDown does
	 * not add it.
	 */
	private float				dragTolerance		= 20f;

	private FillUpDial			forceDial			= null;
	private FillUpDial			frictionDial		= null;

	private boolean				showInstructionLabels	= false;
	private Music				instructions		= null;
	private Music				backgroundMusic		= null;
	private Sound				boxChangeSound		= null;
	/**
	 * False until the instruction audio completes; both touchDown and touchDragged do nothing
	 * before then.
	 */
	private boolean				openToStartActivity	= false;
	/**
	 * Makes render start the instruction audio only on its first frame.
	 */
	private boolean				isLoaded			= false;

	/**
	 * Creates a static body at a pixel-derived position, with friction 1, restitution 0.9 and
	 * density 100, and overwrites surface with the definition it used.
	 */
	public void addBoundaryBody(float poseX, float poseY, PolygonShape shape) {
		// Create our body definition
		BodyDef groundBodyDef = new BodyDef();
		// Set its world position
		groundBodyDef.type = BodyType.StaticBody;
		groundBodyDef.position.set(CommonStaticValues.setInBox(poseX, poseY,
				worldOriginX, worldOriginY));

		// Create a body from the defintion and add it to the world
		Body groundBody = world.createBody(groundBodyDef);

		// Create a fixture from our polygon shape and add it to our ground body
		surface = new FixtureDef();
		surface.shape = shape;
		surface.restitution = 0.9f;
		surface.friction = 1f;
		surface.density = 100f;
		groundBody.createFixture(surface);

	}

	/**
	 * Sets up everything render and the touch handlers read; all fields used there are null until
	 * this has run.
	 */
	@Override
	public void create() {
		world = new World(new Vector2(0, gravity), true);
		Gdx.input.setInputProcessor(this);
		// Fixed virtual resolution; the touch handlers rescale device coordinates into this 960 by
		// 540 space.
		screenWidth = 960f;
		screenHeight = 540f;

		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		// Camera
		camera = new OrthographicCamera();
		camera.viewportHeight = screenHeight;
		camera.viewportWidth = screenWidth;

		camera.position.set(camera.viewportWidth * .5f,
				camera.viewportHeight * .5f, 0f);
		camera.update();
		camera.zoom = 1;

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("data/myfont.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 24;
		font = generator.generateFont(parameter);
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		generator.dispose(); // don't forget to dispose to avoid memory leaks!
		font.setColor(Color.WHITE);

		wWorld = CommonStaticValues.toSmall(screenWidth);
		hWorld = CommonStaticValues.toSmall(screenHeight);
		// Origin offsets handed to setInBox and getInWorld; they must be set before
		// addBoundaryBody and the box position use them.
		worldOriginX = (wWorld / 2f) * 29f;
		worldOriginY = (hWorld / 2f) * 29f;

		boxSurface = new PolygonShape();
		// setAsBox takes half-extents, so the floor is 2 * wWorld wide and one wall thickness
		// tall.
		boxSurface.setAsBox(wWorld, CommonStaticValues.toSmall(wallThickness / 2));

		// The floor's center sits at one third of the height, matching the wall strip render draws
		// at screenHeight / 3.
		addBoundaryBody(wWorld / 2, hWorld / 3f, boxSurface);

		{
			boxImages = new ArrayList<Texture>();
			// Loads box textures named with a two-digit suffix, 01 up to numberOfBoxes, and starts
			// with the first.
			for (int i = 0; i < numberOfBoxes; i++) {
				boxImage = CommonStaticValues
						.getTexturePNG(ViewHelper.newBuilder("t1_05_box_shape")
								.append(new DecimalFormat("00").format(i + 1))
								.toString());
				boxImages.add(boxImage);
			}
			boxImage = boxImages.get(0);
		}

		box = new PolygonShape();
		// Half-extents taken from the texture size so the physics box matches the drawn image.
		box.setAsBox(CommonStaticValues.toSmall(boxImage.getWidth() / 2),
				CommonStaticValues.toSmall(boxImage.getHeight() / 2));

		boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyType.DynamicBody;
		// Places the box against the right edge: x is wWorld minus half its width, y is floor
		// center plus half the wall plus half the box height, so it rests on the floor's top face.
		boxBodyDef.position.set(CommonStaticValues.setInBox(
				wWorld
						- CommonStaticValues.toSmall(boxImage.getWidth() / 2),
				hWorld
						/ 3f
						+ CommonStaticValues.toSmall((wallThickness + boxImage
								.getHeight()) / 2), worldOriginX, worldOriginY));

		boxBody = world.createBody(boxBodyDef);

		fixture = new FixtureDef();
		fixture.shape = box;
		fixture.friction = boxFrictionCoeff;
		fixture.density = 1f;
		boxBody.createFixture(fixture);

		// render draws every body whose user data is a Sprite, so this attaches the box image to
		// the body.
		boxBody.setUserData(new Sprite(boxImage));

		// Keeps the body awake, while damping of 1 slows it once the push stops.
		boxBody.setSleepingAllowed(false);
		boxBody.setLinearDamping(1f);

		springImage = CommonStaticValues.getTexturePNG("t1_05_img_02");
		// Cuts the spring sheet into 512 by 64 cells and keeps only the first column of each row,
		// so the sheet needs at least 28 rows.
		TextureRegion[][] img = TextureRegion.split(springImage, FRAME_WIDTH,
				FRAME_HEIGHT);
		springFrames = new TextureRegion[NUMBER_OF_FRAMES];
		for (int i = 0; i < NUMBER_OF_FRAMES; i++) {
			springFrames[i] = img[i][0];
		}
		springPosition = new Vector2(0, 0);

		backgroundImage = CommonStaticValues.getTexturePNG("t1_05_bg_01");
		// Friction for the reference box: sqrt(0.9 * 1), the usual Box2D mixing of two fixture
		// frictions, about 0.949, times the reference area times 9.8.
		float uFriction = CommonStaticValues.toSmall(maxBoxDimen.x)
				* CommonStaticValues.toSmall(maxBoxDimen.y);
		maxFrictionalForce = (float) (Math.sqrt(boxFrictionCoeff
				* surface.friction)
				* uFriction * -1 * gravity);
		// Dragging 309 pixels gives 2 * maxFrictionalForce, which also scales the spring frame
		// index in render.
		forcePerUnitDrag = ((maxFrictionalForce * 2) / 309f);

		// Both dials share the font, batch and shape renderer and fill toward a scale of 500.
		forceDial = new FillUpDial(70, 65, 58);
		forceDial.setDialName("Force");
		forceDial.setDialColor(new Color(34 / 255f, 34 / 255f, 34 / 255f, 0.7f));
		forceDial.setFillColor(new Color(255 / 255f, 255 / 255f, 0 / 255f, 1));
		forceDial.setMaxScale(500);
		forceDial.setDialStartAngle(270);
		forceDial.setFont(font);
		forceDial.setBatch(batch);
		forceDial.setShapeRenderer(shapeRenderer);

		frictionDial = new FillUpDial(70, 65, 58);
		frictionDial.setDialName("Friction");
		frictionDial
				.setDialColor(new Color(34 / 255f, 34 / 255f, 34 / 255f, 0.7f));
		frictionDial.setFillColor(new Color(0 / 255f, 255 / 255f, 255 / 255f,
				1));
		frictionDial.setMaxScale(500);
		frictionDial.setDialStartAngle(270);
		frictionDial.setFont(font);
		frictionDial.setBatch(batch);
		frictionDial.setShapeRenderer(shapeRenderer);

		touchImage = CommonStaticValues.getTexturePNG("t1_05_05");

		// Three instruction labels, shown only between the end of the instruction audio and the
		// first touch.
		dialogs = new Sprite[3];
		dialogs[0] = new Sprite(CommonStaticValues.getTexturePNG("t1_05_08"));
		dialogs[0].setPosition(DrawHelper.spriteWidthOffset(dialogs[0], 2f, (screenWidth / 2)),
				screenHeight - forceDial.getDialOuterRadius() - 20);

		dialogs[1] = new Sprite(CommonStaticValues.getTexturePNG("t1_05_07"));
		dialogs[1].setPosition(DrawHelper
				.spriteWidthOffset(dialogs[1], 2f,
						(screenWidth - boxImage.getWidth() - FRAME_WIDTH)
								+ 210f), (screenHeight / 3)
				+ boxImage.getHeight() / 2);

		dialogs[2] = new Sprite(CommonStaticValues.getTexturePNG("t1_05_06"));
		dialogs[2].setPosition(screenWidth - dialogs[2].getWidth() - 30f,
				screenHeight / 3f + boxImage.getHeight() + wallThickness / 2);

		// The instruction track reports completion to onCompletion, which starts the looping
		// background music and enables input.
		instructions = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l12_t01_sc11"));
		instructions.setOnCompletionListener(this);

		// Load the background music
		backgroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l12_t01_sports_card_trimmed"));
		backgroundMusic.setVolume(0.6f);
		backgroundMusic.setLooping(true);

		boxChangeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g08_s02_l12_t01_tech_rollover"));
	}

	/**
	 * Releases the textures, shapes, renderers and audio created in create, then disposes the
	 * world last.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		box.dispose();
		touchImage.dispose();
		boxSurface.dispose();
		backgroundImage.dispose();
		springImage.dispose();
		shapeRenderer.dispose();
		for (int i = 0; i < numberOfBoxes; i++) {
			boxImages.get(i).dispose();
		}
		instructions.stop();
		instructions.dispose();
		backgroundMusic.stop();
		backgroundMusic.dispose();
		boxChangeSound.dispose();
		world.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Called when the instruction track ends: starts background music, shows the labels and
	 * unlocks touch input.
	 */
	@Override
	public void onCompletion(Music music) {
		MediaHelper.playBackgroundMusic(backgroundMusic, "cbse_g08_s02_l12_t01_sports_card_trimmed");
		showInstructionLabels = true;
		
		openToStartActivity = true;
	}

	@Override
	public void pause() {
	}

	/**
	 * Draw, compute forces, choose friction, step physics, then draw dials; the force is applied
	 * before world.step so it acts in this frame's step.
	 */
	@Override
	public void render() {
		Gdx.gl.glClearColor(0.9218f, 0.8906f, 0.8085f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.setColor(0.3254f, 0.4039f, 0.498f, 1);
		// Floor area below the wall, from the bottom of the screen up to the wall's lower edge.
		shapeRenderer.rect(0, 0, screenWidth, screenHeight / 3 - wallThickness
				/ 2);

		// Draw wall
		shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1);
		// Three stacked bands make up the wall: half its thickness dark, then a third tan, then a
		// sixth brown, topping out at screenHeight / 3 + wallThickness / 2, the floor's physical
		// top face.
		shapeRenderer.rect(0, screenHeight / 3 - wallThickness / 2, screenWidth,
				wallThickness / 2);
		shapeRenderer.setColor(0.796f, 0.6431f, 0.4274f, 1);
		shapeRenderer.rect(0, screenHeight / 3 - wallThickness / 2
				+ (wallThickness / 2),
				screenWidth, wallThickness / 3);
		shapeRenderer.setColor(0.4823f, 0.3568f, 0.2039f, 1);
		shapeRenderer.rect(0, screenHeight / 3 - wallThickness / 2
				+ (5f * wallThickness / 6),
				screenWidth, (wallThickness / 6));

		shapeRenderer.end();

		camera.update();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Draw bg
		batch.draw(backgroundImage, 0, screenHeight / 3 + wallThickness / 2,
				screenWidth, (screenHeight * 2) / 3);

		// The spring frame sits with its right edge at the box's left edge and is centered
		// vertically on the box.
		currentFrame = springFrames[currentFrameIndex];
		springPosition = CommonStaticValues.getInWorld(
				boxBody.getPosition().x, boxBody.getPosition().y, worldOriginX,
				worldOriginY);

		batch.draw(currentFrame,
				CommonStaticValues.toBig(springPosition.x)
						- (boxImage.getWidth() / 2) - currentFrame.getRegionWidth(),
				CommonStaticValues.toBig(springPosition.y)
						- (currentFrame.getRegionHeight() / 2));

		if (showInstructionLabels) {
			for (int i = 0; i < dialogs.length; i++) {
				dialogs[i].draw(batch);
			}
		}

		// Screen x of the box's center, used to measure how far the touch sits from the box.
		boxCenterX = CommonStaticValues.scaleToBigInWorld(boxBody.getWorldCenter().x, screenWidth, 30f);

		if (isForceApplied) {
			batch.draw(touchImage, screenTouchX - (touchImage.getWidth() / 2),
					CommonStaticValues.toBig(springPosition.y)
							- (currentFrame.getRegionHeight() / 2));

			// The raw value is zero at a fixed point left of the box; touching left of it gives a
			// positive push after the sign flip, right of it gives none. E.g. touching 169 pixels
			// left of that point gives a force of 169 * forcePerUnitDrag toward negative x.
			dragX = screenTouchX - boxCenterX + ((boxImage.getWidth() / 2) + 203);
			dragX *= -1f * forcePerUnitDrag;

			forceApplied = new Vector2(Math.max(dragX, 0) * -1, 0);
			float forceAmount = Math.abs(forceApplied.x);

			// Displayed friction equals the push up to the cap mass * sqrt(coeff * 1) * 9.8, so
			// below the cap it balances the push exactly.
			frictionalForce = (float) Math.sqrt(boxFrictionCoeff
					* surface.friction);

			frictionalForce = Math.min(forceAmount, Math.abs(boxBody.getMass()
					* frictionalForce * gravity));

			// Maps push plus friction onto frames 0 to 27 against 2 * maxFrictionalForce, clamped
			// at the last frame. E.g. a sum equal to maxFrictionalForce gives round(0.5 * 27) =
			// 14.
			currentFrameIndex = Math.min(
					Math.round(((Math.abs(forceApplied.x) + frictionalForce) / (maxFrictionalForce * 2))
							* (springFrames.length - 1)),
					springFrames.length - 1);

		} else {
			// Without a touch in the spring strip, all force and friction state returns to rest.
			forceApplied = new Vector2(0, 0);
			frictionalForce = 0;
			fixture.friction = 0.9f;
			boxFrictionCoeff = 0.9f;
			currentFrameIndex = 0;
		}

		// Refills the reusable bodies array with every body in the world each frame.
		world.getBodies(bodies);
		for (int i = 0; i < bodies.size; i++) {
			Body body = bodies.get(i);
			if (body.getUserData() != null
					&& body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// (pos - origin) * 30 gives the pixel center, and subtracting width / 60 before
				// scaling by 30 removes half the width, so the sprite's lower-left corner is
				// placed correctly.
				sprite.setPosition(
						(body.getPosition().x - worldOriginX - (sprite
								.getWidth() / 60f))
								* 30f,
						(body.getPosition().y - worldOriginY - (sprite
								.getHeight() / 60f))
								* 30f);
				sprite.setOrigin(sprite.getWidth() / 2f,
						sprite.getHeight() / 2f);
				// Body angle is in radians; boxes created in touchDown have fixed rotation, while
				// the first box from create does not.
				sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
				sprite.draw(batch);
			}
		}

		if (isForceApplied && forceApplied != null) {
			boxBody.applyForceToCenter(forceApplied, true);
		}
		if (forceApplied != null) {
			float forceAmount = Math.abs(forceApplied.x);
			float staticFriction = (float) Math.sqrt(boxFrictionCoeff
					* surface.friction);

			staticFriction = Math.abs(boxBody.getMass() * staticFriction * gravity);
			// Threshold is mass * sqrt(coeff) * 9.8 using the current coefficient, so once kinetic
			// (0.5) the box keeps sliding until the push drops below the smaller kinetic
			// threshold.
			if (forceAmount >= staticFriction) {
				fixture.friction = 0.5f;
				boxFrictionCoeff = 0.5f;
			} else {
				fixture.friction = 0.9f;
				boxFrictionCoeff = 0.9f;
			}
		} else {
			fixture.friction = 0.9f;
			boxFrictionCoeff = 0.9f;
		}

		// A box with exactly zero horizontal velocity returns to the static coefficient,
		// overriding the choice above.
		if (Math.abs(boxBody.getLinearVelocity().x) == 0f) {
			fixture.friction = 0.9f;
			boxFrictionCoeff = 0.9f;
		}

		// Hands the coefficient chosen this frame to applyFriction before the step.
		CommonStaticValues.applyFriction(world, boxBody, boxFrictionCoeff);

		// Fixed 1/60 second step with 10 velocity and 5 position iterations, regardless of real
		// frame time.
		world.step(1 / 60f, 10, 5);

		batch.end();

		shapeRenderer.setProjectionMatrix(camera.combined);
		// The force dial shows the negated x force, a non-negative magnitude; the friction dial
		// shows the capped friction value.
		try {
			forceDial
					.renderDial(
							(screenWidth / 2f) - (screenWidth / 4f),
							forceDial.getDialOuterRadius() + 20
									+ (screenHeight * 2) / 3f, -1
									* forceApplied.x);
			frictionDial
					.renderDial(
							(screenWidth / 2f) + (screenWidth / 4f),
							frictionDial.getDialOuterRadius() + 20
									+ (screenHeight * 2) / 3f, frictionalForce);
		} catch (Exception e) {

		}
		
		// Runs only on the first frame: starts the instruction audio and requests a redraw.
		if(!isLoaded){
			MediaHelper.playBackgroundMusic(instructions, "cbse_g08_s02_l12_t01_sc11");
			isLoaded = true;
			MediaHelper.triggerRedraw();
		}
		
		// When loadingFlag is set, clears it and queues a screen capture through postRunnable,
		// stored in cachedBitmap.
		if(MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap  = ScreenshotHelper.captureScreen();
				}
			});
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Rescales device pixels to the 960 by 540 space; e.g. on a 1920-wide display x = 600
		// becomes 300.
		screenX = (int) (screenX / (Gdx.graphics.getWidth() / screenWidth));
		screenY = (int) (screenY / (Gdx.graphics.getHeight() / screenHeight));

		if(openToStartActivity){
		showInstructionLabels = false;
		Vector2 boxPosition = CommonStaticValues.getInWorld(boxBody.getPosition().x,
				boxBody.getPosition().y, worldOriginX, worldOriginY);

		boxPosition.x = CommonStaticValues.toBig(boxPosition.x);
		boxPosition.y = CommonStaticValues.toBig(boxPosition.y);

		// Touch y is measured from the top, so it is flipped. The spring zone spans the frame
		// width left of the box and vertically from two frame heights below the box center to one
		// above.
		if (screenX >= boxPosition.x
				- (boxImage.getWidth() / 2)
				- currentFrame.getRegionWidth()
				&& screenX <= boxPosition.x
						- (boxImage.getWidth() / 2)
				&& screenHeight - screenY >= boxPosition.y
						- currentFrame.getRegionHeight() * 2
				&& screenHeight - screenY <= boxPosition.y
						+ currentFrame.getRegionHeight()) {
			screenTouchX = screenX;
			isForceApplied = true;
		}
		// A touch on the box itself swaps it; this test and the spring test overlap only at x
		// equal to the box's left edge.
		if (screenX >= boxPosition.x
				- (boxImage.getWidth() / 2)
				&& screenX <= boxPosition.x
						+ (boxImage.getWidth() / 2)
				&& screenHeight - screenY >= boxPosition.y
						- boxImage.getHeight() / 2
				&& screenHeight - screenY <= boxPosition.y
						+ boxImage.getHeight() / 2) {
			// The old body is destroyed and a new one is rebuilt at the starting position from the
			// next image's size.
			world.destroyBody(boxBody);
			MediaHelper.playSoundWithSpeech(boxChangeSound, "cbse_g08_s02_l12_t01_tech_rollover",0);
			// Cycles through the box images: 0, 1, 0 with two boxes.
			currentBox = (currentBox + 1) % (numberOfBoxes);

			boxImage = boxImages.get(currentBox);
			box = new PolygonShape();
			box.setAsBox(CommonStaticValues.toSmall(boxImage.getWidth() / 2),
					CommonStaticValues.toSmall(boxImage.getHeight() / 2));

			boxBodyDef = new BodyDef();
			boxBodyDef.type = BodyType.DynamicBody;
			boxBodyDef
					.position
					.set(CommonStaticValues
							.setInBox(
									wWorld
											- CommonStaticValues
													.toSmall(boxImage.getWidth() / 2),
									hWorld
											/ 3f
											+ CommonStaticValues
													.toSmall((wallThickness + boxImage
															.getHeight()) / 2),
									worldOriginX, worldOriginY));

			boxBody = world.createBody(boxBodyDef);

			fixture = new FixtureDef();
			fixture.shape = box;
			// The new box takes whatever coefficient is current, 0.9 unless a push is in progress.
			fixture.friction = boxFrictionCoeff;
			fixture.density = 1f;

			// Keeps the swapped box from rotating while pushed.
			boxBody.setFixedRotation(true);
			boxBody.createFixture(fixture);

			boxBody.setUserData(new Sprite(boxImage));

			boxBody.setSleepingAllowed(false);
			boxBody.setLinearDamping(1f);
		}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		screenX = (int) (screenX / (Gdx.graphics.getWidth() / screenWidth));
		screenY = (int) (screenY / (Gdx.graphics.getHeight() / screenHeight));
		if(openToStartActivity){
		Vector2 boxPosition = CommonStaticValues.getInWorld(boxBody.getPosition().x,
				boxBody.getPosition().y, worldOriginX, worldOriginY);
		boxPosition.x = CommonStaticValues.toBig(boxPosition.x);
		boxPosition.y = CommonStaticValues.toBig(boxPosition.y);

		// Same zone as touchDown but widened to the left by dragTolerance; leaving it stops the
		// push.
		if (screenX >= boxPosition.x
				- (boxImage.getWidth() / 2)
				- currentFrame.getRegionWidth() - dragTolerance
				&& screenX <= boxPosition.x
						- (boxImage.getWidth() / 2)
				&& screenHeight - screenY >= boxPosition.y
						- currentFrame.getRegionHeight() * 2
				&& screenHeight - screenY <= boxPosition.y
						+ currentFrame.getRegionHeight()) {
			isForceApplied = true;

			screenTouchX = screenX;
		} else {
			isForceApplied = false;
		}
		}
		return false;
	}

	/**
	 * Ends any push and resets force, friction, coefficient and spring frame, as render's no-force
	 * branch does.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		isForceApplied = false;
		forceApplied = new Vector2(0, 0);
		frictionalForce = 0;
		fixture.friction = 0.9f;
		boxFrictionCoeff = 0.9f;
		currentFrameIndex = 0;
		return true;
	}

}
