/*
 * Runs a libGDX screen in which a parachuter drops from a plane under Box2D gravity while
 * quadratic air drag builds until it nearly balances the weight, at which point the fall is frozen
 * and framed like a photo. show builds the world, camera, font and two dials. render then slides
 * the plane in and plays the spoken instructions once, and their completion callback opens touch
 * input so the first tap in touchDown starts music and creates the body. Each frame, render
 * applies drag, feeds velocity and drag into the dials, spawns and culls clouds, syncs body
 * sprites, steps the world and may hand off to another screen based on FluidFrictionGame.screenNo.
 * Shared images and sounds live in Assest and are released in dispose.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import app.helpers.DrawHelper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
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
import com.badlogic.gdx.utils.TimeUtils;

import java.text.DecimalFormat;

import app.util2.MediaHelper;

public class FallingParachuter implements Screen, InputProcessor, Music.OnCompletionListener {

	/**
	 * Screen size in pixels, device width, world-unit sizes, origin offsets and a menu-strip
	 * correction; all but actualDeviceWidth are set in show, so show must run before render or
	 * touchDown use them.
	 */
	private float w = 0, h = 0, actualDeviceWidth = 0, wWorld = 0, hWorld = 0,
			worldOriginX = 0, worldOriginY = 0, adjustmentForMenuStrip = 0;

	private BitmapFont font = null;

	/**
	 * Refilled each frame by world.getBodies, so the body loop in render reuses one list instead
	 * of allocating one per frame.
	 */
	private Array<Body> bodies = new Array<Body>();

	private OrthographicCamera camera = null;

	private World world = null;

	private BodyDef parachuterBodyDef = null;

	private Body parachuterBody = null;

	private PolygonShape parachuter = null;

	private Sprite planeImage = null;

	private ShapeRenderer shapeRenderer = null;

	/**
	 * Milliseconds since the last cloud spawn and the wait before the next one; render shrinks the
	 * gap after each spawn.
	 */
	public double lastCloudCreateTime = 0, timeGapBetweenClouds = 800;

	/**
	 * Vertical velocity at the previous cloud spawn, compared with the current one to adjust the
	 * spawn gap.
	 */
	public float lastVelocity = 0;

	private boolean isFallStarted = false;

	/**
	 * dragX and dragY hold the drag computed in the latest frame; stateTime grows by the frame
	 * time and sets how far the plane moves each frame.
	 */
	public float dragX = 0f, dragY = 0f, stateTime = 0;

	/**
	 * Zero until drag balances the weight, then the millis of that moment; it times the white
	 * flash and keeps the stop from firing twice.
	 */
	public long timeAtCameraStop = 0;

	private boolean stopCamera = false;

	private static final int numberOfClouds = 4;

	private DecimalFormat decFormat = null;

	private FillUpDial velocityDial = null, frictionDial = null;

	private float finalVelocity = 0;

	public FluidFrictionGame game;

	/**
	 * openToStartActivity turns true only when the instructions finish, so taps before then are
	 * ignored.
	 */
	private boolean instructionsPlayed = false, openToStartActivity = false,
			activityInitialized = false;

	public FallingParachuter(float value) {
	}

	public FallingParachuter(FluidFrictionGame game) {
		this.game = game;
		// Kept for show, which scales the current screen width against it to get
		// adjustmentForMenuStrip.
		actualDeviceWidth = FluidFrictionGame.getDisplayMetrics;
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
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Taps count only after onCompletion has reported the end of the instructions.
		if (openToStartActivity) {

			// Music starts on the first accepted tap only, since isFallStarted stays true
			// afterwards.
			if (!isFallStarted) {
				// Start fall music
				MediaHelper
						.playBackgroundMusic(Assest.fallMusic,
								"cbse_g08_s02_l12_t01_marimba_mix_loop");
			}

			isFallStarted = true;

			// The body is built once; later taps leave the running fall untouched.
			if (parachuterBody == null) {
				parachuter = new PolygonShape();

				// Box half-extents are the image's half-width and half-height passed through
				// toSmall.
				parachuter.setAsBox(
						CommonStaticValues.toSmall(Assest.parachuterImage
								.getWidth() / 2), CommonStaticValues
								.toSmall(Assest.parachuterImage.getHeight() / 2));
				parachuterBodyDef = new BodyDef();
				parachuterBodyDef.type = BodyDef.BodyType.DynamicBody;
				// Start point is centred horizontally, shifted by half the menu-strip correction,
				// and sits just below the plane: with h 540 and plane and parachuter images 100
				// and 80 pixels high, y is 360 before conversion.
				float originX = w / 2 - Assest.parachuterImage.getWidth() / 2;
				parachuterBodyDef.position.set(CommonStaticValues.setInBox(
						CommonStaticValues.toSmall(originX
								+ (adjustmentForMenuStrip / 2)), CommonStaticValues.toSmall(h
								- planeImage.getHeight()
								- Assest.parachuterImage.getHeight()),
						worldOriginX, worldOriginY));

				parachuterBody = world.createBody(parachuterBodyDef);

				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = parachuter;

				// Density sets the mass that render compares the drag against when deciding to
				// stop the fall.
				fixtureDef.density = 1.5f;
				fixtureDef.friction = 0.02f;

				parachuterBody.createFixture(fixtureDef);

				// The sprite in user data is what the body loop in render draws; it is swapped for
				// the open-parachute image at the stop.
				parachuterBody.setUserData(new Sprite(
						Assest.parachuterImage));
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	private void createClouds() {
		// Picks an image index from 1 to numberOfClouds and uses it for both clouds of the pair.
		int index = MathUtils.random(0, numberOfClouds - 1) + 1;

		Sprite cloud1 = new Sprite(), cloud2 = new Sprite();

		cloud1 = new Sprite(new Texture(
				MediaHelper.getPngFile("t1_19a_cloud" + index)));
		cloud2 = new Sprite(new Texture(
				MediaHelper.getPngFile("t1_19a_cloud" + index)));

		float x = 0;

		// One cloud goes between 0 and w/3-64 (0 to 256) and the other between w/2+64 and w-64
		// (544 to 896), keeping the screen's middle clear.
		x = MathUtils.random(0, (w / 3) - 64);

		// Both start below the visible bottom edge, up to one screen height lower, so they rise
		// into view as the camera descends.
		cloud1.setPosition(x, camera.position.y - (h / 2)
				- MathUtils.random(0, h));

		x = MathUtils.random(w / 2 + 64, w - 64);

		cloud2.setPosition(x, camera.position.y - (h / 2)
				- MathUtils.random(0, h));

		Assest.clouds.add(cloud1);
		Assest.clouds.add(cloud2);

		// Restarts the spawn timer that render checks.
		lastCloudCreateTime = TimeUtils.millis();
	}

	@Override
	public void dispose() {
		font.dispose();

		// The shape and the parachuter image are released only when a tap created the shape.
		if (parachuter != null) {
			parachuter.dispose();
			Assest.parachuterImage.dispose();
		}

		Assest.skyTexture.dispose();

		planeImage.getTexture().dispose();

		for (Sprite sprite : Assest.cloudImages) {
			sprite.getTexture().dispose();
		}

		Assest.instructions.stop();
		Assest.instructions.dispose();

		Assest.fallMusic.setLooping(false);
		Assest.fallMusic.pause();
		Assest.fallMusic.stop();
		Assest.fallMusic.dispose();

		shapeRenderer.dispose();
		world.dispose();

		stopPlayingSounds();
	}

	public Application getGdxApp() {
		return Gdx.app;
	}

	@Override
	public void hide() {

	}

	@Override
	public void onCompletion(Music music) {

		// Registered on the instructions in render; this call opens the screen to taps.
		openToStartActivity = true;
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		// First-frame setup creates the plane sprite that touchDown reads; a tap can only count
		// after instructions that render starts, so this always runs first.
		if (!activityInitialized) {
			Gdx.app.log("Asset loaded time", "" + TimeUtils.millis());
			planeImage = new Sprite(Assest.planeTexture);
			planeImage.setPosition(DrawHelper.spriteWidthOffset(planeImage, 2,
					w), h - planeImage.getHeight() - 20);

			Assest.instructions.setOnCompletionListener(this);

			Assest.fallMusic.setVolume(0.6f);
			Assest.fallMusic.setLooping(true);

			activityInitialized = true;
		}

		// Follow the parachuter with the camera
		if (parachuterBody != null
				&& parachuterBody.getPosition().y - worldOriginY <= hWorld / 2 && !stopCamera) {
			// Tracking begins once the body's height above worldOriginY is at most hWorld/2; world
			// units become pixels by a factor of 30, and half the image size is added so the
			// camera centres on the sprite, not its corner.
			camera.position
					.set((parachuterBody.getPosition().x - worldOriginX) * 30 - adjustmentForMenuStrip / 2 + Assest.parachuterImage
							.getWidth() / 2,
							(parachuterBody.getPosition().y - worldOriginY)
									* 30
									+ Assest.parachuterImage.getHeight() / 2, 0);
		}

		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		// The sky fills exactly the view rectangle around the camera, so it covers the screen
		// wherever the camera moves.
		game.batch.draw(Assest.skyTexture, camera.position.x - w / 2,
				camera.position.y - h / 2, w, h);

		planeImage.draw(game.batch);

		// Move the plane towards the centre

		if (planeImage.getX() > DrawHelper
				.spriteWidthOffset(planeImage, 2, w / 2)) {
			// The step is stateTime pixels and stateTime grows each frame, so the plane speeds up
			// until its x reaches the threshold.
			planeImage.translate(stateTime * -1, 0);

			stateTime = stateTime + Gdx.graphics.getDeltaTime();

		}

		// Speak instructions only once
		if ((planeImage.getX() < w / 2) && !instructionsPlayed) {
			// Starts once the plane passes x 480; the flag keeps it to a single playback.
			MediaHelper.playBackgroundMusic(Assest.instructions,
					"cbse_g08_s02_l12_t01_sc16_1");
			instructionsPlayed = true;
		}

		// Before the fall, the fixed cloud images are scattered over the first screen and become
		// the initial cloud list; this runs only while that list is empty.
		if (!isFallStarted && Assest.clouds.size == 0) {
			for (Sprite sprite : Assest.cloudImages) {
				sprite.setPosition(MathUtils.random(0, w - 60),
						MathUtils.random(0, h - planeImage.getHeight()));
			}

			lastCloudCreateTime = TimeUtils.millis();

			// Add clouds to clouds array
			for (Sprite sprite : Assest.cloudImages) {
				Assest.clouds.add(sprite);
			}
		}

		// Draw clouds
		for (int i = 0; i < Assest.clouds.size; i++) {
			Sprite sprite = Assest.clouds.get(i);
			sprite.draw(game.batch);

			// A cloud whose bottom is more than half a screen above the camera centre has left the
			// top edge, so its texture is released and it is dropped.
			if (sprite.getY() - camera.position.y > h / 2) {
				sprite.getTexture().dispose();
				Assest.clouds.removeIndex(i);
			}
		}

		if (isFallStarted
				&& (TimeUtils.millis() - lastCloudCreateTime > timeGapBetweenClouds)) {

			// After each spawn the gap drops by how much the downward speed grew: going from vy 0
			// to vy -5 turns 800 ms into 795 ms, so clouds come faster as the fall speeds up.
			createClouds();

			// Set time gap between creation proportional to change in velocity

			timeGapBetweenClouds -= lastVelocity
					- parachuterBody.getLinearVelocity().y;

			lastVelocity = parachuterBody.getLinearVelocity().y;
		}

		// Drag runs only during the free fall; after the stop the body is frozen and this block is
		// skipped.
		if (parachuterBody != null && !stopCamera) {
			Vector2 v = parachuterBody.getLinearVelocity();

			dragX = 0f;
			dragY = 0f;

			if (Math.abs(v.x) > 0) {
				dragX = Math.signum(v.x) * -1f * (float) (Math.pow(v.x, 2) * 0.02);
			}

			if (Math.abs(v.y) > 0) {
				// Drag is 0.02 times speed squared against the motion: v.y -20 gives dragY +8,
				// pushing up.
				dragY = Math.signum(v.y) * -1f * (float) (Math.pow(v.y, 2) * 0.02);
			}

			// Kept for the velocity dial drawn after the batch ends.
			finalVelocity = parachuterBody.getLinearVelocity().y;

			parachuterBody.applyForceToCenter(new Vector2(0, dragY), true);

			// Compares rounded hundredths: with mass 2, weight times 0.985 is 19.306, rounded
			// 1931, so the stop comes once dragY reaches 19.31, near |v.y| 31.1.
			if ((parachuterBody != null)
					&& (Math.round(dragY * 100) >= Math
							.round((parachuterBody.getMass() * 9.8d * 100) * 0.985f))
					&& (timeAtCameraStop == 0)) {

				MediaHelper.playSoundWithSpeech(Assest.cameraClickSound,
						"cbse_g08_s02_l12_t01_camera_shutter", 0.0f);

				// Zeroing velocity and gravity and adding damping freezes the body in place for
				// the photo.
				parachuterBody.setLinearVelocity(new Vector2(0, 0));
				parachuterBody.setLinearDamping(1);
				parachuterBody.setUserData(new Sprite(
						Assest.openParachuterImage));
				world.setGravity(new Vector2(0, 0));

				timeAtCameraStop = TimeUtils.millis();
				stopCamera = true;
			}

		}

		world.getBodies(bodies);

		for (int i = 0; i < bodies.size; ++i) {
			Body body = bodies.get(i);

			if (body.getUserData() != null
					&& body.getUserData() instanceof Sprite) {

				Sprite sprite = (Sprite) body.getUserData();
				// Subtracting width/60 before scaling by 30 moves the sprite back half its width,
				// centring it on the body: 10 units past worldOriginX with a 60-pixel sprite gives
				// (10-1)*30 = 270.
				sprite.setPosition(
						(body.getPosition().x - worldOriginX - sprite
								.getWidth() / 60) * 30,
						(body.getPosition().y - worldOriginY - sprite
								.getHeight() / 60) * 30);
				sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
				sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
				sprite.draw(game.batch);

			}

		}

		// Four viewfinder corners are drawn around the frozen body, the right ones mirrored
		// horizontally and the lower ones vertically, forming a camera frame.
		if (stopCamera) {
			Vector2 position = CommonStaticValues.toBig(CommonStaticValues.getInWorld(parachuterBody.getPosition(),
					worldOriginX, worldOriginY));
			
			game.batch.draw(
					Assest.cameraViewFinder,
					position.x - Assest.parachuterImage.getWidth() / 2
							- Assest.cameraViewFinder.getWidth() - 20,
					position.y + Assest.cameraViewFinder.getHeight() - 40,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					0,
					0,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					false,
					false
				);

			game.batch.draw(
					Assest.cameraViewFinder,
					position.x + Assest.parachuterImage.getWidth() / 2
							+ Assest.cameraViewFinder.getWidth() - 30,
					position.y + Assest.cameraViewFinder.getHeight() - 40,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					0,
					0,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					true,
					false
				);

			game.batch.draw(
					Assest.cameraViewFinder,
					position.x + Assest.parachuterImage.getWidth() / 2
							+ Assest.cameraViewFinder.getWidth() - 30,
					position.y - Assest.cameraViewFinder.getHeight() - 20,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					0,
					0,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					true,
					true
				);

			game.batch.draw(
					Assest.cameraViewFinder,
					position.x - Assest.parachuterImage.getWidth() / 2
							- Assest.cameraViewFinder.getWidth() - 20,
					position.y - Assest.cameraViewFinder.getHeight() - 20,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					0,
					0,
					Assest.cameraViewFinder.getWidth(),
					Assest.cameraViewFinder.getHeight(),
					false,
					true
				);
		}

		// Step the physics simulation forward at a rate of 60hz
		world.step(1 / 60f, 10, 5);

		// The world was stepped inside the batch, after drawing, so each frame shows positions
		// from before its own step.
		game.batch.end();

		shapeRenderer.setProjectionMatrix(camera.combined);

		// For 250 ms after the stop a white rectangle covers the view as a shutter flash, the
		// dials are skipped and the fall music is cut.
		if (stopCamera && (TimeUtils.millis() - timeAtCameraStop) <= 250) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(1f, 1f, 1f, 1f);
			shapeRenderer.rect(camera.position.x - w / 2, camera.position.y
					- h / 2, w, h);
			shapeRenderer.end();

			if (Assest.fallMusic.isPlaying()) {
				Assest.fallMusic.stop();
			}
		} else {

			if (parachuterBody != null) {
				
				// Negating vy makes downward speed positive and 18/5 (3.6) turns per-second units
				// into the km/h label: vy -31 shows 111.6 on the 0 to 250 scale.
				try {
					// Draw velocity and friction dials
					velocityDial.renderDial(camera.position.x - (w / 2)
							+ velocityDial.getDialOuterRadius() + 20, camera.position.y
							- (h / 2) + velocityDial.getDialOuterRadius() + 20,
							-1 * finalVelocity * 18 / 5);
					
					frictionDial.renderDial(camera.position.x + (w / 2)
							- frictionDial.getDialOuterRadius() - 120,
							camera.position.y - (h / 2)
									+ frictionDial.getDialOuterRadius() + 20, dragY);
				} catch (Exception exception) {
					// A dial failure is logged and the frame continues.
					Gdx.app.error("FillUpDial error", exception.getMessage());
				}
			}
		}

		// screenNo is read from FluidFrictionGame each frame; sounds are stopped first so they do
		// not carry into the next screen.
		if (FluidFrictionGame.screenNo == 3) {
			
			stopPlayingSounds();
			game.setScreen(new FallingBodies(game));
			
		} else if (FluidFrictionGame.screenNo == 2) {
			
			stopPlayingSounds();
			game.setScreen(new FallingProjectiles(game));
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

		Gdx.app.log("arv",
				"FallingParachuter   show   :" + FluidFrictionGame.screenNo);

		// Downward gravity of 9.8, with bodies allowed to sleep.
		world = new World(new Vector2(0, -9.8f), true);

		Gdx.input.setInputProcessor(this);

		w = 960;
		h = 540;

		// Fixed 960x540 virtual size; with a 1800-pixel screen and a 1920-pixel device width the
		// correction is 960 - 900 = 60.
		adjustmentForMenuStrip = w - (w * Gdx.graphics.getWidth())
				/ actualDeviceWidth;

		shapeRenderer = new ShapeRenderer();

		camera = new OrthographicCamera();
		camera.viewportHeight = h;
		camera.viewportWidth = w;
		camera.position.set(camera.viewportWidth * .5f,
				camera.viewportHeight * .5f, 0f);
		camera.update();
		camera.zoom = 1;

		wWorld = CommonStaticValues.toSmall(w);
		hWorld = CommonStaticValues.toSmall(h);

		// Bodies are placed relative to these origins, and every pixel conversion in render
		// subtracts them first.
		worldOriginX = wWorld / 2 * 29;
		worldOriginY = hWorld / 2 * 29;

		// Create font
		FreeTypeFontGenerator myfont = new FreeTypeFontGenerator(
				Gdx.files.internal("data/myfont.ttf"));

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		// Set font size.
		parameter.size = 24;

		// Generate
		font = myfont.generateFont(parameter);

		font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The generator can go once the font is generated; the font keeps its own texture.
		myfont.dispose();

		font.setColor(Color.WHITE);

		// The "#000" pattern pads dial values to three digits, so 45 prints as "045".
		decFormat = new DecimalFormat("#000");

		velocityDial = new FillUpDial(100f, 90f, 82f);
		velocityDial.setDialColor(new Color(0.13333334f, 0.13333334f, 0.13333334f, 0.7f));
		velocityDial.setFillColor(new Color(1f, 1f, 0f, 1f));
		velocityDial.setDialName("Velocity");
		velocityDial.setMinScale(0);
		velocityDial.setMaxScale(250);
		velocityDial.setDialStartAngle(270);
		velocityDial.setFont(font);
		velocityDial.setDisplayDialValue(true);
		velocityDial.setUnitsFormat(decFormat);
		velocityDial.setValueUnits("km/h");
		velocityDial.setBatch(game.batch);
		velocityDial.setShapeRenderer(shapeRenderer);

		// This dial shows dragY; unlike the velocity dial it gets no scale limits or units here.
		frictionDial = new FillUpDial(100f, 90f, 82f);
		frictionDial.setDialColor(new Color(0.13333334f, 0.13333334f, 0.13333334f, 0.7f));
		frictionDial.setFillColor(new Color(0f, 1f, 1f, 1f));
		frictionDial.setDialName("Friction");
		frictionDial.setDialStartAngle(270);
		frictionDial.setFont(font);
		frictionDial.setBatch(game.batch);
		frictionDial.setShapeRenderer(shapeRenderer);
	}

	/**
	 * The null checks let this run before the sounds exist; it runs before each screen switch and
	 * from dispose.
	 */
	public void stopPlayingSounds() {

		if (Assest.instructions != null) {
			Assest.instructions.stop();
		}

		if (Assest.fallMusic != null) {
			Assest.fallMusic.stop();
		}
		
	}

}
