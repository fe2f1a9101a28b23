/*
 * Runs an interactive friction demonstration with libGDX and Box2D: a dynamic box rests on a
 * static ground strip, and dragging a spring drawn to the box's left pushes the box along negative
 * x. The input callbacks only record whether the spring is held and where (isForceApplied,
 * screenTouchX). render turns that into a force, a friction value, a spring animation frame and
 * two dial readings, then steps the world. Each frame the box's friction coefficient switches
 * between 0.9 and 0.5, depending on whether the push reaches the friction limit. Touches are
 * ignored until the spoken instructions finish and onCompletion opens the activity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc06;

import app.helpers.DrawHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16.CommonStaticValues;
import com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16.FillUpDial;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class KineticVsStaticFriction implements ApplicationListener,
		InputProcessor, Music.OnCompletionListener {
	/**
	 * Virtual screen size in pixels, fixed to 960 by 540 in create; all drawing uses it and touch
	 * coordinates are rescaled into it.
	 */
	private float w = 0, h = 0;
	private World world;
	private float g = -9.8f;
	/**
	 * World-unit counterparts of w and h, plus the offset Box2D positions carry; render subtracts
	 * the origin before converting a body position to pixels.
	 */
	private float wWorld = 0, hWorld = 0, worldOriginX = 0, worldOriginY = 0;
	private OrthographicCamera camera = null; // main camera which will be used
												// here

	private Array<Body> bodies = new Array<Body>(); // Array to store bodies
													// which will be created for
													// drawing

	// For Box
	private BodyDef boxBodyDef = null;
	private Body boxBody = null; // To maintain a track of body to be created
	private FixtureDef fixture = null;
	private FixtureDef surface = null;
	private ArrayList<Texture> boxImages = null; // This will store a list of
													// Textures of the box
	private Texture boxImage = null, touchImage = null;
	private PolygonShape box = null; // This is the shape of body or actual box
										// that will be used.
	private PolygonShape boxSurface = null;
	/**
	 * Thickness in pixels of the ground strip; the ground fixture gets this thickness through
	 * toSmall and render draws its coloured bands from it.
	 */
	private float wallThickness = 30f;

	// For Spring
	private Texture springImage = null, backgroundImage = null;
	/**
	 * Index 0 is the frame shown whenever no push is held.
	 */
	private TextureRegion[] springFrames = null; // For animation of the spring
	private TextureRegion currentFrame = null; // Current frame for spring
												// animation
	private Vector2 springPosition = null;
	/**
	 * Two instruction overlays, drawn only from the end of the instructions track until the first
	 * touch after it.
	 */
	private Sprite[] dialogs = null;
	/**
	 * False until the first render, which starts the instructions track exactly once.
	 */
	private boolean isLoaded;

	private SpriteBatch batch = null;
	private ShapeRenderer shapeRenderer = null;
	private BitmapFont font = null;

	// Spring sprite sheet layout
	private static final int FRAME_WIDTH = 512, FRAME_HEIGHT = 64;

	private static final int NUMBER_OF_FRAMES = 28;

	private Vector2 forceApplied = null;
	private float frictionalForce = 0;
	private boolean isForceApplied = false;
	private float boxCenterX = 0;
	private int currentFrameIndex = 0;
	/**
	 * Friction coefficient of the box fixture, 0.9 while static and 0.5 once the push reaches the
	 * limit; it also feeds the limit computed in the next frame.
	 */
	private float boxFrictionCoeff = 0.9f;
	private float dragX = 0;
	private float screenTouchX = 0;
	private int numberOfBoxes = 1;
	private int currentBox = 0;
	private Vector2 maxBoxDimen = new Vector2(256f, 128f);
	/**
	 * Force per pixel of spring pull, chosen so a 309-pixel pull gives twice maxFrictionalForce.
	 */
	private float forcePerUnitDrag = 0;
	/**
	 * Reference force that scales the spring animation, taken from the largest box size rather
	 * than the current box's mass.
	 */
	private float maxFrictionalForce = 0;
	/**
	 * Extra pixels accepted to the left of the spring zone while dragging, so a held touch is not
	 * lost when the pull passes the spring's left end.
	 */
	private float dragTolerance = 20;

	private FillUpDial forceDial = null;
	private FillUpDial frictionDial = null;
	private boolean showInstructionLabels = false;
	private Music instructions = null;
	private Music backgroundMusic = null;

	/**
	 * Set by onCompletion; until then touchDown and touchDragged do nothing.
	 */
	private boolean openToStartActivity = false;

	/**
	 * Adds a static body used as a boundary (the ground surface).
	 * 
	 * @param x
	 * @param y
	 * @param boundary
	 */
	public void addBoundaryBody(float x, float y, PolygonShape boundary) {
		// The local BodyDef shadows the field of the same name, so the box's definition is
		// untouched. The ground's friction of 1 enters both force limits through the square root
		// of its product with the box coefficient.
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.StaticBody;
		boxBodyDef.position.set(CommonStaticValues.setInBox(x, y, worldOriginX,
				worldOriginY));
		Body boundaryBody = world.createBody(boxBodyDef);
		surface = new FixtureDef();
		surface.shape = boundary;
		surface.restitution = 0.9f;
		surface.friction = 1;
		surface.density = 100f;
		boundaryBody.createFixture(surface);
	}

	@Override
	public void create() {
		// Gravity points down the y axis; the second argument lets idle bodies sleep, though the
		// box turns sleeping off for itself.
		world = new World(new Vector2(0, g), true);
		Gdx.input.setInputProcessor(this);
		// Fixed virtual resolution: drawing uses these sizes whatever the real screen, and the
		// touch handlers map back by dividing by the ratio of real to virtual size.
		w = 960f;
		h = 540f;
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		camera = new OrthographicCamera();
		camera.viewportHeight = this.h;
		camera.viewportWidth = this.w;
		camera.position.set(this.w * 0.5f, this.h * 0.5f, 0f);
		camera.update();
		camera.zoom = 1f;
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("data/myfont.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 24;
		font = generator.generateFont(parameter);
		font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose(); // don't forget to dispose to avoid memory leaks!
		font.setColor(Color.WHITE);

		// To make world objects smaller since we are showing world in big
		// setting its size to small number
		wWorld = CommonStaticValues.toSmall(w);
		hWorld = CommonStaticValues.toSmall(h);
		worldOriginX = wWorld / 2f * 29f;
		worldOriginY = hWorld / 2f * 29f;

		boxSurface = new PolygonShape();
		// The ground box has half-width wWorld, so it spans twice the world width, centred at a
		// third of the world height, with half-height equal to half the wall thickness.
		boxSurface.setAsBox(wWorld, CommonStaticValues.toSmall(wallThickness
				/ 2f));
		addBoundaryBody(wWorld / 2, hWorld / 3f, boxSurface);
		boxImages = new ArrayList<Texture>();
		for (int i = 0; i < numberOfBoxes; i++) {
			boxImage = CommonStaticValues.getTexturePNG("t1_05_box_"
					+ new DecimalFormat("00").format(i + 1));
			boxImages.add(boxImage);
		}
		// With numberOfBoxes at 1 the list holds a single texture and the box always starts with
		// it.
		boxImage = boxImages.get(0);

		// our box shape in which we will draw
		box = new PolygonShape();
		box.setAsBox(CommonStaticValues.toSmall(boxImage.getWidth() / 2),
				CommonStaticValues.toSmall(boxImage.getHeight() / 2)); // to
																		// change
																		// in
																		// scale

		// creating position and type of our body which is to be created
		boxBodyDef = new BodyDef();
		// The box starts flush with the right edge of the world and rests on the ground, its
		// centre above the ground's centre line by half the wall thickness plus half its own
		// height.
		boxBodyDef.type = BodyDef.BodyType.DynamicBody;

		// Important: In box2d x and y points to centre of body not to leftmost
		// point.So subtracting by half of width and height of body
		boxBodyDef.position
				.set(CommonStaticValues.setInBox(wWorld
						- CommonStaticValues.toSmall(boxImage.getWidth() / 2),
						(hWorld / 3f)
						+ CommonStaticValues
								.toSmall((wallThickness + boxImage.getHeight())
										/ 2f), worldOriginX, worldOriginY));
		// Creating e world body object which will be maintained
		boxBody = world.createBody(boxBodyDef);

		// To create fixture for body which we will attach and specify density,
		// restitution and type of material
		fixture = new FixtureDef();
		fixture.shape = box;
		fixture.friction = boxFrictionCoeff;
		fixture.density = 1f;
		boxBody.createFixture(fixture);

		boxBody.setUserData(new Sprite(boxImage));
		// Sleeping is disabled so the box is always simulated; damping of 1 adds drag on top of
		// friction after the spring is released.
		boxBody.setSleepingAllowed(false);
		boxBody.setLinearDamping(1f);

		// To animate based on force
		springImage = CommonStaticValues.getTexturePNG("t1_05_img_02");
		TextureRegion[][] tmpFrames = TextureRegion.split(springImage,
				FRAME_WIDTH, FRAME_HEIGHT);
		springFrames = new TextureRegion[NUMBER_OF_FRAMES];
		for (int j = 0; j < NUMBER_OF_FRAMES; j++) {
			// TextureRegion.split returns rows first, so the sheet is read as one column of 28
			// stacked 512-by-64 frames.
			springFrames[j] = tmpFrames[j][0];
		}

		springPosition = new Vector2(0, 0);
		backgroundImage = CommonStaticValues.getTexturePNG("t1_05_bg_01");

		float maxForceUnit = CommonStaticValues.toSmall(maxBoxDimen.x)
				* CommonStaticValues.toSmall(maxBoxDimen.y);
		// The combined coefficient sqrt(0.9 * 1), about 0.949, times 9.8 times the largest box's
		// width and height product in world units; at density 1 that product matches how Box2D
		// derives a box's mass from its area.
		double grav = Math.sqrt(boxFrictionCoeff * surface.friction);
		maxFrictionalForce = (float) (grav * maxForceUnit * -1 * g);
		forcePerUnitDrag = maxFrictionalForce * 2f / 309f;
		// Both dials share the batch, renderer and font and get a maximum scale of 500; render
		// feeds one the push magnitude and the other the frictional force.
		forceDial = new FillUpDial(70f, 65f, 58f);
		forceDial.setDialName("Force");
		forceDial.setDialColor(new Color(0.13333334f * 1f, 0.13333334f * 1f,
				0.13333334f * 1f, 0.7f));
		forceDial.setFillColor(new Color(1f * 1f, 1f * 1f, 0f * 1f, 1f));
		forceDial.setMaxScale(500f);
		forceDial.setDialStartAngle(270);
		forceDial.setFont(font);
		forceDial.setBatch(batch);
		forceDial.setShapeRenderer(shapeRenderer);
		frictionDial = new FillUpDial(70f, 65f, 58f);
		frictionDial.setDialName("Friction");
		frictionDial.setDialColor(new Color(0.13333334f * 1f, 0.13333334f * 1f,
				0.13333334f * 1f, 0.7f));
		frictionDial.setFillColor(new Color(0.0f * 1f, 1f * 1f, 1f * 1f, 1f));
		frictionDial.setMaxScale(500f);
		frictionDial.setDialStartAngle(270);
		frictionDial.setFont(font);
		frictionDial.setBatch(batch);
		frictionDial.setShapeRenderer(shapeRenderer);

		touchImage = CommonStaticValues.getTexturePNG("t1_05_05");
		dialogs = new Sprite[2];
		dialogs[0] = new Sprite(CommonStaticValues.getTexturePNG("t1_05_08"));
		dialogs[0].setPosition(
				DrawHelper.spriteWidthOffset(dialogs[0], 2f, w / 2f),
				h - forceDial.getDialOuterRadius() - 20f);

		dialogs[1] = new Sprite(CommonStaticValues.getTexturePNG("t1_05_07"));
		dialogs[1].setPosition(DrawHelper.spriteWidthOffset(dialogs[1], 2f, w
				- boxImage.getWidth()
				- FRAME_WIDTH + 210f), (h / 3f)
				+ boxImage.getHeight() / 2);

		// Only the instructions track reports completion here; its end starts the background music
		// and opens the activity through onCompletion.
		instructions = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l12_t01_sc06"));
		instructions.setOnCompletionListener(this);
		backgroundMusic = Gdx.audio
				.newMusic(MediaHelper.getAssetFile(2,
						"cbse_g08_s02_l12_t01_sports_card_trimmed"));
		backgroundMusic.setVolume(0.6f);
		backgroundMusic.setLooping(true);

	}

	@Override
	public void dispose() {
		batch.dispose();
		box.dispose();
		touchImage.dispose();
		boxSurface.dispose();
		backgroundImage.dispose();
		springImage.dispose();
		shapeRenderer.dispose();

		for (int i = 0; i < numberOfBoxes; i++)
			boxImages.get(0).dispose();
		instructions.stop();
		instructions.dispose();
		backgroundMusic.stop();
		backgroundMusic.dispose();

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

	@Override
	public void onCompletion(Music music) {
		// Runs when the instructions finish: starts the looping background track, shows the two
		// overlays and lets touches start the activity.
		MediaHelper.playBackgroundMusic(backgroundMusic,
				"cbse_g08_s02_l12_t01_sports_card_trimmed");
		showInstructionLabels = true;
		openToStartActivity = true;
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.9218f, 0.8906f, 0.8085f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The local float surface shadows the FixtureDef field, so the friction code below reaches
		// the ground fixture through this.surface.
		float ground, surface;
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0.3254f, 0.4039f, 0.498f, 1f);
		// With h = 540 and a 30-pixel wall, the dark fill ends at 165, then bands cover 165 to
		// 180, 180 to 190 and 190 to 195; the background starts at 195.
		ground = (h / 3f) - (wallThickness / 2f);
		shapeRenderer.rect(0f, 0f, w, ground);

		surface = (wallThickness / 2f);
		shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1f);
		shapeRenderer.rect(0f, ground, w, surface);

		surface = (wallThickness / 3f);
		shapeRenderer.setColor(0.796f, 0.6431f, 0.4274f, 1f);
		shapeRenderer.rect(0f, ground + (wallThickness / 2f), w, surface);

		surface = (wallThickness / 6f);
		shapeRenderer.setColor(0.4823f, 0.3568f, 0.2039f, 1f);
		shapeRenderer.rect(0f, ground + (5 * wallThickness / 6f), w, surface);

		shapeRenderer.end();

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		camera.update();

		batch.begin();
		batch.draw(backgroundImage, 0f, (h / 3f) + (wallThickness / 2f), w,
				(h * 2f / 3f));

		// The spring is drawn with its right end at the box's left side, vertically centred on the
		// box, using the position from the previous step.
		currentFrame = springFrames[currentFrameIndex];
		springPosition = CommonStaticValues.getInWorld(
				boxBody.getPosition().x, boxBody.getPosition().y, worldOriginX,
				worldOriginY);
		batch.draw(
				currentFrame,
				(CommonStaticValues.toBig(springPosition.x) - boxImage
						.getWidth() / 2) - currentFrame.getRegionWidth(),
				CommonStaticValues.toBig(springPosition.y)
						- (currentFrame.getRegionHeight() / 2));

		if (showInstructionLabels) {
			for (int i = 0; i < dialogs.length; i++) {
				dialogs[i].draw(batch);
			}
		}

		boxCenterX = CommonStaticValues.scaleToBigInWorld(
				boxBody.getWorldCenter().x, w, 30f);
		if (isForceApplied) {
			batch.draw(
					touchImage,
					screenTouchX - touchImage.getWidth() / 2,
					CommonStaticValues.toBig(springPosition.y)
							- (currentFrame.getRegionHeight() / 2));

			// The push grows as the touch moves left past a point 203 pixels plus half the box
			// width left of the box centre: with a 256-pixel box centred at 800, a touch at 400
			// gives (400 - 800 + 331) * -1 = 69 pixels of pull, and a touch at 500 gives a
			// negative value that Math.max clamps to no force.
			dragX = ((screenTouchX - boxCenterX) + ((boxImage.getWidth() / 2) + 203))
					* -1 * forcePerUnitDrag;
			forceApplied = new Vector2(Math.max(dragX, 0) * -1, 0);

			// friction
			final float force = Math.abs(forceApplied.x);
			// The static limit is mass times sqrt(coefficient times ground friction) times 9.8,
			// using the coefficient left by the previous frame, so it drops from about 0.949 to
			// 0.707 of mass times 9.8 once kinetic friction is in effect; the friction shown
			// equals the push up to that limit.
			float grav = (float) Math.sqrt(boxFrictionCoeff * this.surface.friction);
			float maxValue = Math.abs(boxBody.getMass() * grav * g);
			frictionalForce = Math.min(force, maxValue);

			float forceValue = Math.abs(forceApplied.x) + frictionalForce;
			// Push plus friction picks the spring frame: a sum of twice maxFrictionalForce maps to
			// frame 27, half of that gives 13.5, which rounds to 14, and larger sums are capped at
			// the last frame.
			float xForce = (forceValue / (maxFrictionalForce * 2f))
					* (springFrames.length - 1);

			currentFrameIndex = Math.min(Math.round(xForce),
					springFrames.length - 1);
		} else {
			// With no push held, forces clear, the static coefficient returns and the spring
			// relaxes to frame 0.
			forceApplied = new Vector2(0, 0);
			frictionalForce = 0;
			fixture.friction = 0.9f;
			boxFrictionCoeff = fixture.friction;
			currentFrameIndex = 0;
		}
		// getBodies refills the array each frame; only bodies carrying a Sprite, here the box and
		// not the ground, are drawn.
		world.getBodies(bodies);
		for (int i = 0; i < bodies.size; i++) {
			Body body = bodies.get(i);
			if (body.getUserData() != null
					&& body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// (position - origin) * 30 gives pixels, and width / 60 times 30 is half the
				// sprite width, moving from the body centre to the lower-left corner that
				// Sprite.setPosition takes.
				sprite.setPosition(
						(body.getPosition().x - worldOriginX - (sprite
								.getWidth() / 60f)) * 30f,
						(body.getPosition().y - worldOriginY - (sprite
								.getHeight() / 60f)) * 30f);
				sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
				float degrees = body.getAngle() * MathUtils.radiansToDegrees;
				sprite.setRotation(degrees);

				sprite.draw(batch);
			}
		}

		// The force is applied before the step, so it acts in this frame's simulation; since the
		// step follows drawing, the sprite shows the previous state.
		if (isForceApplied && forceApplied != null)
			boxBody.applyForceToCenter(forceApplied, true);

		// Kinetic to static friction check
		if (forceApplied != null) {
			final float force = Math.abs(forceApplied.x);
			float grav = (float) Math.sqrt(boxFrictionCoeff * this.surface.friction);
			float maxValue = Math.abs(boxBody.getMass() * grav * g);
			// Reaching the static limit switches the box to the kinetic coefficient 0.5 and
			// anything below restores 0.9; a box with zero horizontal velocity is put back to 0.9
			// just after.
			if (force >= maxValue) {
				fixture.friction = 0.5f;
				boxFrictionCoeff = fixture.friction;
			} else {
				fixture.friction = 0.9f;
				boxFrictionCoeff = fixture.friction;
			}
		} else {
			fixture.friction = 0.9f;
			boxFrictionCoeff = fixture.friction;
		}
		if (Math.abs(boxBody.getLinearVelocity().x) == 0) {
			fixture.friction = 0.9f;
			boxFrictionCoeff = fixture.friction;
		}

		// The chosen coefficient is applied to the box's live fixture and its existing contacts.
		CommonStaticValues.applyFriction(world, boxBody, boxFrictionCoeff);

		// Fixed step of one sixtieth of a second with 10 velocity and 5 position iterations,
		// whatever the real frame time.
		world.step(1f / 60f, 10, 5);
		batch.end();

		shapeRenderer.setProjectionMatrix(camera.combined);
		try {
			// The push points along negative x, so its x is negated to give the dial a positive
			// value like the friction dial.
			forceDial.renderDial(w / 2 - w / 4, forceDial.getDialOuterRadius()
					+ 20f + 360f, forceApplied.x * -1f);

			frictionDial.renderDial(w / 2 + w / 4,
					frictionDial.getDialOuterRadius() + 20f + 360f,
					frictionalForce);
		} catch (Exception e) {
		}

		// The first frame starts the instructions track and asks for a redraw.
		if (!isLoaded) {
			MediaHelper.playBackgroundMusic(instructions,
					"cbse_g08_s02_l12_t01_sc06");
			isLoaded = true;
			MediaHelper.triggerRedraw();
		}
		// A loading request is answered by capturing the screen in a runnable run before the next
		// frame, after this one has been drawn, into MediaHelper.cachedBitmap.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;

			// Post a Runnable to capture the screen on the next frame
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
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

		// Scales real screen pixels into the 960 by 540 virtual space; y still counts from the
		// top, hence the h - y comparisons below.
		int x = (int) (screenX / (Gdx.graphics.getWidth() / w));
		int y = (int) (screenY / (Gdx.graphics.getHeight() / h));

		if (openToStartActivity) {
			showInstructionLabels = false;

			Vector2 originalTouchPoint = CommonStaticValues.getInWorld(
					boxBody.getPosition().x, boxBody.getPosition().y,
					worldOriginX, worldOriginY);

			originalTouchPoint.x = CommonStaticValues
					.toBig(originalTouchPoint.x);
			originalTouchPoint.y = CommonStaticValues
					.toBig(originalTouchPoint.y);

			// Spring zone: horizontally from the spring's left end to the box's left side,
			// vertically from two frame heights below the box centre to one frame height above it.
			if (x >= (originalTouchPoint.x - boxImage.getWidth() / 2)
					- currentFrame.getRegionWidth()
					&& x <= originalTouchPoint.x - boxImage.getWidth() / 2) {
				if ((this.h - y) >= originalTouchPoint.y
						- currentFrame.getRegionHeight() * 2
						&& (this.h - y) <= originalTouchPoint.y
								+ currentFrame.getRegionHeight()) {
					screenTouchX = x;
					isForceApplied = true;
				}
			}
			// A touch on the box destroys it and rebuilds it at the start position with the next
			// texture in the list; with one texture the modulo wraps back to index 0.
			if (x >= originalTouchPoint.x - boxImage.getWidth() / 2
					&& x <= originalTouchPoint.x + boxImage.getWidth() / 2) {
				if ((this.h - y) >= originalTouchPoint.y
						- boxImage.getHeight() / 2
						&& (this.h - y) <= originalTouchPoint.y
								+ boxImage.getHeight() / 2) {
					world.destroyBody(boxBody);
					currentBox = (currentBox + 1) % (numberOfBoxes);
					boxImage = boxImages.get(currentBox);

					// our box shape in which we will draw
					box = new PolygonShape();
					box.setAsBox(
							CommonStaticValues.toSmall(boxImage.getWidth() / 2),
							CommonStaticValues.toSmall(boxImage.getHeight() / 2));

					// creating position and type of our body which is to be
					// created
					boxBodyDef = new BodyDef();
					boxBodyDef.type = BodyDef.BodyType.DynamicBody;

					// Important: In box2d x and y points to centre of body not
					// to
					// leftmost point.So subtracting by half of width and height
					// of
					// body
					boxBodyDef
							.position
							.set(CommonStaticValues
									.setInBox(wWorld
											- CommonStaticValues
													.toSmall(boxImage
															.getWidth() / 2),
											(hWorld / 3f)
											+ CommonStaticValues
													.toSmall((wallThickness + boxImage
															.getHeight()) / 2f),
											worldOriginX, worldOriginY));
					// Creating e world body object which will be maintained
					boxBody = world.createBody(boxBodyDef);

					// To create fixture for body which we will attach and
					// specify
					// density, restitution and type of material
					fixture = new FixtureDef();
					fixture.shape = box;
					// The rebuilt box takes the current coefficient and, unlike the box made in
					// create, cannot rotate.
					fixture.friction = boxFrictionCoeff;
					fixture.density = 1f;
					boxBody.setFixedRotation(true);
					boxBody.createFixture(fixture);

					boxBody.setUserData(new Sprite(boxImage));
					boxBody.setSleepingAllowed(false);
					boxBody.setLinearDamping(1f);
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int x = (int) (screenX / (Gdx.graphics.getWidth() / w));
		int y = (int) (screenY / (Gdx.graphics.getHeight() / h));

		if (openToStartActivity) {
			Vector2 originalTouchPoint = CommonStaticValues.getInWorld(
					boxBody.getPosition().x, boxBody.getPosition().y,
					worldOriginX, worldOriginY);

			originalTouchPoint.x = CommonStaticValues
					.toBig(originalTouchPoint.x);
			originalTouchPoint.y = CommonStaticValues
					.toBig(originalTouchPoint.y);

			// Same zone as touchDown, widened by dragTolerance on the left; a move outside it ends
			// the push until the drag comes back into the zone.
			if (x >= originalTouchPoint.x
					- boxImage.getWidth()
					/ 2
					- currentFrame.getRegionWidth()
					- dragTolerance
					&& x <= originalTouchPoint.x - boxImage.getWidth() / 2) {
				if ((this.h - y) >= originalTouchPoint.y
						- currentFrame.getRegionHeight() * 2
						&& (this.h - y) <= originalTouchPoint.y
								+ currentFrame.getRegionHeight()) {
					isForceApplied = true;
					screenTouchX = x;
					return false;
				}
			}
			isForceApplied = false;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any release clears the push and restores the static state, whichever pointer lifted and
		// even before the activity opens; returning true marks the event handled.
		isForceApplied = false;
		forceApplied = new Vector2(0, 0);
		frictionalForce = 0;
		fixture.friction = 0.9f;
		boxFrictionCoeff = fixture.friction;
		currentFrameIndex = 0;
		return true;
	}

}
