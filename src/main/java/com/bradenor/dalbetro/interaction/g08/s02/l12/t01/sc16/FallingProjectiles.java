/*
 * Shows a one-shot launch on a fixed 960x540 view: a box-shaped body on an upper shelf and a round
 * body on a lower shelf get the same leftward impulse once a launcher animation has played. show
 * builds the camera, Box2D world, shapes, bodies and static shelves, then starts the instruction
 * music. The music's completion callback unlocks touchDown, which sets the launch flag. Each
 * render call draws the backgrounds, the launcher frames and the body sprites, steps the world,
 * draws the walls, and switches screens when the shared screen number changes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.util2.MediaHelper;

public class FallingProjectiles implements Screen, InputProcessor, Music.OnCompletionListener {

	/**
	 * Pixel size of the view, fixed to 960x540 in show and used by the camera and all drawing.
	 */
	private float screenWidth = 0, screenHeight = 0;

	/**
	 * The view size passed through CommonStaticValues.toSmall; body positions and shelf sizes are
	 * in these units.
	 */
	private float wWorld = 0, hWorld = 0;
	/**
	 * Passed to setInBox when bodies are placed and subtracted again in render when body positions
	 * become pixels, so both conversions must use the same values.
	 */
	private float worldOriginX = 0, worldOriginY = 0;

	private OrthographicCamera camera = null;

	private World world = null;
	/**
	 * Buffer that world.getBodies refills each frame, so render does not allocate a new array per
	 * frame.
	 */
	private Array<Body> bodies = new Array<Body>();

	private BodyDef ballBodyDef = null, bulletBodyDef = null;
	private Body ballBody = null, bulletBody = null;

	private PolygonShape bullet = null;
	private CircleShape ball = null;

	/**
	 * Static shelf shapes: each shelf is as long as its projectile image plus the launcher sheet,
	 * and each base surface spans the full world width.
	 */
	private PolygonShape bulletSurface = null, ballSurface = null;
	private PolygonShape bulletBaseSurface = null, ballBaseSurface = null;

	private PolygonShape launcher = null;
	/**
	 * Wall thickness in pixels, shared by the drawn wall rectangles and the shelf body heights, so
	 * changing it moves both.
	 */
	private float wallThickness = 10;

	/**
	 * Set by touchDown and cleared by render once the launcher animation has finished and the
	 * impulses have been applied.
	 */
	private boolean isLaunched = false;
	private Vector2 forceApplied = null;

	private ShapeRenderer shapeRenderer = null;

	private static final int FRAME_COLS = 3;
	private static final int FRAME_WIDTH = 137;
	private static final int FRAME_HEIGHT = 64;

	private TextureRegion launcherFrames[] = null;
	private TextureRegion currentFrame = null;
	private Animation<TextureRegion> launcherAnimation = null;
	/**
	 * Grows only while a launch is under way and is never reset, so the launcher animation plays
	 * only once per screen instance.
	 */
	private float stateTime = 0f;

	/**
	 * Stays false until the instruction music completes, which blocks touches during the spoken
	 * instructions.
	 */
	private boolean openToStartActivity = false;

	/**
	 * With one play allowed, the second and later touches do nothing.
	 */
	private int numberOfTimesAllowed = 1;
	private int numberOfTimesPlayed = 0;

	public FluidFrictionGame game;


	public FallingProjectiles(FluidFrictionGame fluidFrictionGame) {
		this.game = fluidFrictionGame;
	}


	/**
	 * Creates a static body centred at the given position with one fixture; Box2D copies the shape
	 * into the fixture, so several bodies can share a shape that dispose later releases.
	 */
	public void addBoundaryBody(float xInPixels, float yInPixels, PolygonShape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;

		bodyDef.position.set(CommonStaticValues.setInBox(xInPixels, yInPixels, worldOriginX, worldOriginY));

		Body body = world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.restitution = .7f;
		fixtureDef.friction = .5f;
		fixtureDef.density = 100f;

		body.createFixture(fixtureDef);
	}


	@Override
	public void dispose() {
		// The world is only created in show, so this guard keeps dispose from touching shapes that
		// were never made.
		if (world != null) {
			bullet.dispose();
			ball.dispose();
			bulletSurface.dispose();
			ballSurface.dispose();
			bulletBaseSurface.dispose();
			ballBaseSurface.dispose();
			launcher.dispose();
			Assest.pjojectilelBackground.dispose();
			Assest.bulletImage.dispose();
			Assest.pjojectilelImage.dispose();
			Assest.pjojectileLauncherImage.dispose();
			Assest.pjojectilelInstructions.stop();
			Assest.pjojectilelInstructions.dispose();
			Assest.pjojectilelLaunchSound.dispose();
			Assest.pjojectilelfired.dispose();
			shapeRenderer.dispose();
			world.dispose();
			stopPlayingSounds();
		}
	}


	@Override
	public void hide() {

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
		// Opens touchDown for launching; called when the instruction music finishes.
		openToStartActivity = true;
	}


	@Override
	public void pause() {

	}


	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.9218f, 0.8906f, 0.8085f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		// The background is drawn in two bands, below and above the middle wall, leaving a
		// wallThickness gap that the ShapeRenderer fills later.
		game.batch.draw(Assest.pjojectilelBackground, 0, 0, screenWidth, screenHeight / 2 - wallThickness / 2);
		game.batch.draw(Assest.pjojectilelBackground, 0, screenHeight / 2 + wallThickness / 2, screenWidth,
				screenHeight);

		// Frame 0 is shown at rest. With REVERSED mode, the launch plays the frames from last to
		// first.
		currentFrame = launcherFrames[0];
		if (isLaunched) {
			stateTime += Gdx.graphics.getDeltaTime();
			currentFrame = launcherAnimation.getKeyFrame(stateTime, false);
		}

		// Three frames of 0.07 s finish after 0.21 s. Before any launch, stateTime 0 does not
		// count as finished, so no impulse fires early.
		if (launcherAnimation.isAnimationFinished(stateTime)) {
			if (isLaunched) {
				// The same impulse of -27 goes to both bodies. Velocity change is impulse divided
				// by mass, so the lighter body moves off faster.
				ballBody.applyLinearImpulse(forceApplied, ballBody.getWorldCenter(), true);
				bulletBody.applyLinearImpulse(forceApplied, bulletBody.getWorldCenter(), true);
			}

			// Cleared after the impulse so later frames, where the animation still reads as
			// finished, do not push the bodies again.
			isLaunched = false;
		}

		// Both launchers sit at the right edge, one just above each shelf: at y 190 for the lower
		// shelf and y 460 for the upper one.
		game.batch.draw(currentFrame, screenWidth - currentFrame.getRegionWidth(),
				screenHeight / 3 + wallThickness);
		game.batch.draw(currentFrame, screenWidth - currentFrame.getRegionWidth(),
				screenHeight * 5 / 6 + wallThickness);

		world.getBodies(bodies);

		// Draw each body's sprite at its position converted from world units to pixels
		for (int i = 0; i < bodies.size; i++) {
			Body body = bodies.get(i);
			if (body.getUserData() != null && body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// Multiplying by 30 turns world units into pixels. Subtracting width/60 before the
				// multiply equals subtracting width/2 pixels, so the sprite's centre lands on the
				// body position.
				sprite.setPosition((body.getPosition().x - worldOriginX - sprite.getWidth() / 60)
						* 30f, (body.getPosition().y - worldOriginY - sprite.getHeight() / 60)
						* 30f);
				sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
				// Box2D angles are radians and Sprite.setRotation takes degrees, hence the
				// radians-to-degrees factor.
				sprite.setRotation(body.getAngle() * 57.295776f);
				sprite.draw(game.batch);
			}
		}

		// The fixed 1/60 s step ignores delta, and because it runs after drawing, each frame shows
		// the bodies where the previous step left them.
		world.step(1 / 60f, 10, 5);

		game.batch.end();

		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1);
		// Middle wall between the two bands, then the floor strip at the bottom.
		shapeRenderer.rect(0, screenHeight / 2 - wallThickness / 2, screenWidth, wallThickness);

		shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1);
		shapeRenderer.rect(0, 0, screenWidth, wallThickness);

		// Shelf rectangle for the round body: it spans 0.75 of the image width plus the launcher
		// sheet width from the right edge, centred on y = screenHeight/3.
		float adjustY = screenHeight / 3 - wallThickness / 2;
		shapeRenderer.setColor(0.796f, 0.3803f, 0.2235f, 1);
		shapeRenderer.rect(screenWidth - Assest.pjojectilelImage.getWidth() * .75f
				- Assest.pjojectileLauncherImage.getWidth(), adjustY, Assest.pjojectilelImage.getWidth() * .75f
				+ Assest.pjojectileLauncherImage.getWidth(), wallThickness);

		adjustY = screenHeight * 5 / 6 - wallThickness / 2;
		shapeRenderer.rect(screenWidth - Assest.bulletImage.getWidth() * .75f - Assest.pjojectileLauncherImage.getWidth(),
				adjustY, Assest.bulletImage.getWidth() * .75f + Assest.pjojectileLauncherImage.getWidth(), wallThickness);

		shapeRenderer.end();

		camera.update();

		// Another screen can change the shared screen number; this screen then stops its music and
		// hands control to the matching screen.
		if (FluidFrictionGame.screenNo == 3) {
			stopPlayingSounds();
			game.setScreen(new FallingBodies(game));
		} else if (FluidFrictionGame.screenNo == 1) {
			stopPlayingSounds();
			game.setScreen(new FallingParachuter(game));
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
	public void show() {
		Gdx.input.setInputProcessor(this);

		// Standard gravity pointing down; the second argument lets idle bodies sleep, which both
		// projectiles later switch off.
		world = new World(new Vector2(0, -9.8f), true);

		screenWidth = 960;
		screenHeight = 540;

		shapeRenderer = new ShapeRenderer();

		camera = new OrthographicCamera();
		camera.viewportHeight = screenHeight;
		camera.viewportWidth = screenWidth;
		// Centring the camera on half the viewport puts pixel (0,0) at the bottom-left corner.
		camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);
		camera.update();
		camera.zoom = 1;

		wWorld = CommonStaticValues.toSmall(screenWidth);
		hWorld = CommonStaticValues.toSmall(screenHeight);
		worldOriginX = wWorld / 2 * 29f;
		worldOriginY = hWorld / 2 * 29f;

		bullet = new PolygonShape();
		bullet.setAsBox(CommonStaticValues.toSmall(Assest.bulletImage.getWidth() / 2), CommonStaticValues.toSmall(Assest.bulletImage
				.getHeight() / 2));

		ball = new CircleShape();
		ball.setRadius(CommonStaticValues.toSmall(Assest.pjojectilelImage.getHeight() / 2));

		launcher = new PolygonShape();

		// Takes the first region of each of the first three rows, so the sheet must hold at least
		// three 137x64 rows.
		TextureRegion[][] frames = TextureRegion.split(Assest.pjojectileLauncherImage, FRAME_WIDTH, FRAME_HEIGHT);
		launcherFrames = new TextureRegion[FRAME_COLS];
		for (int i = 0; i < FRAME_COLS; i++) {
			launcherFrames[i] = frames[i][0];
		}

		launcherAnimation = new Animation<TextureRegion>(0.07f, launcherFrames);
		launcherAnimation.setPlayMode(Animation.PlayMode.REVERSED);

		launcher.setAsBox(CommonStaticValues.toSmall(68), CommonStaticValues.toSmall(68));

		bulletBodyDef = new BodyDef();
		bulletBodyDef.type = BodyDef.BodyType.DynamicBody;
		// Rests the box-shaped body on the upper shelf: x sits one launcher width plus half the
		// image in from the right, and y adds half the wall and half the image height above the
		// shelf line.
		bulletBodyDef.position.set(CommonStaticValues.setInBox(CommonStaticValues
				.toSmall(screenWidth - FRAME_WIDTH - Assest.bulletImage.getWidth() / 2), hWorld * 5 / 6
				+ CommonStaticValues.toSmall((wallThickness + Assest.bulletImage.getHeight()) / 2), worldOriginX,
				worldOriginY));

		bulletBody = world.createBody(bulletBodyDef);
		FixtureDef bulletFixtureDef = new FixtureDef();
		bulletFixtureDef.shape = bullet;
		bulletFixtureDef.friction = .7f;
		bulletFixtureDef.density = .1f;

		bulletBody.createFixture(bulletFixtureDef);
		bulletBody.setUserData(new Sprite(Assest.bulletImage));
		// Sleeping is disabled so the impulse always acts, even on a body that has been still.
		bulletBody.setSleepingAllowed(false);
		// The damping differs (1 here, 0.8 for the round body), so the two bodies slow down at
		// different rates after launch.
		bulletBody.setLinearDamping(1);

		ballBodyDef = new BodyDef();
		ballBodyDef.type = BodyDef.BodyType.DynamicBody;
		ballBodyDef.position.set(CommonStaticValues.setInBox(CommonStaticValues
				.toSmall(screenWidth - FRAME_WIDTH - Assest.pjojectilelImage.getWidth() / 2), hWorld / 3
				+ CommonStaticValues.toSmall((wallThickness + Assest.pjojectilelImage.getHeight()) / 2), worldOriginX,
				worldOriginY));

		ballBody = world.createBody(ballBodyDef);
		FixtureDef ballFixtureDef = new FixtureDef();
		ballFixtureDef.shape = ball;
		ballFixtureDef.friction = .7f;
		ballFixtureDef.density = .8f;

		ballBody.createFixture(ballFixtureDef);
		ballBody.setUserData(new Sprite(Assest.pjojectilelImage));
		ballBody.setSleepingAllowed(false);
		ballBody.setLinearDamping(.8f);

		bulletSurface = new PolygonShape();
		bulletSurface.setAsBox(
				CommonStaticValues.toSmall((Assest.bulletImage.getWidth() + Assest.pjojectileLauncherImage.getWidth()) / 2),
				CommonStaticValues.toSmall(wallThickness / 2));
		bulletBaseSurface = new PolygonShape();
		bulletBaseSurface.setAsBox(wWorld / 2, CommonStaticValues.toSmall(wallThickness / 2));

		ballSurface = new PolygonShape();
		ballSurface.setAsBox(CommonStaticValues.toSmall((Assest.pjojectilelImage.getWidth() + Assest.pjojectileLauncherImage
				.getWidth()) / 2), CommonStaticValues.toSmall(wallThickness / 2));
		ballBaseSurface = new PolygonShape();
		ballBaseSurface.setAsBox(wWorld / 2, CommonStaticValues.toSmall(wallThickness / 2));

		// Shelves are centred so that their right ends meet the world's right edge; the two base
		// surfaces are centred at mid-width, on the floor and on the middle line.
		addBoundaryBody(
				wWorld - CommonStaticValues.toSmall((Assest.pjojectilelImage.getWidth() + Assest.pjojectileLauncherImage
						.getWidth()) / 2), hWorld / 3, ballSurface);
		addBoundaryBody(
				wWorld - CommonStaticValues.toSmall((Assest.bulletImage.getWidth() + Assest.pjojectileLauncherImage.getWidth()) / 2),
				hWorld * 5 / 6, bulletSurface);
		addBoundaryBody(wWorld / 2, 0, bulletBaseSurface);
		addBoundaryBody(wWorld / 2, hWorld / 2, ballBaseSurface);

		// Registering the completion listener before playback starts makes sure the touch gate
		// opens when the instructions end.
		Assest.pjojectilelInstructions.setOnCompletionListener(this);
		MediaHelper.playBackgroundMusic(Assest.pjojectilelInstructions, "cbse_g08_s02_l12_t01_sc16_2");

	}


	public void stopPlayingSounds(){

		if(Assest.pjojectilelInstructions != null){
			Assest.pjojectilelInstructions.stop();
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A launch needs both the finished instructions and a play left; otherwise the touch is
		// still consumed but does nothing.
		if (numberOfTimesPlayed < numberOfTimesAllowed && openToStartActivity) {

			MediaHelper.playSoundWithSpeech(Assest.pjojectilelLaunchSound, "cbse_g08_s02_l12_t01_firework_explosion_001", 0);
			MediaHelper.playSoundWithSpeech(Assest.pjojectilelfired, "cbse_g08_s02_l12_t01_whoosh_123", 0);
			isLaunched = true;
			forceApplied = new Vector2(-27, 0);
			numberOfTimesPlayed++;
		}
		// Returning true consumes every touch, including ignored ones.
		return true;
	}


	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}


	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

}
