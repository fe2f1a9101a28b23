/*
 * Runs a libGDX scene where a Box2D ball moves in a zero-gravity world inside a static border and
 * below a separate top wall line, and the player drags and flicks it to watch it bounce back off
 * that wall. create loads textures and sounds, builds the world, bodies and contact listener, then
 * schedules a tween timeline that animates the intro image and launches the ball. Each render
 * frame advances tweens and physics, then draws background, shadow, ball and intro image in screen
 * pixels. Touch input is installed only when the narration music finishes, after which
 * GestureDetection shares the touchDragging flag between touchDown, pan and fling.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc02;

import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc07.Ball;
import graphics.SpriteAccessor;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import app.helpers.EditTextUtil;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

public class BallReflection implements ApplicationListener {
	private SpriteBatch batch;
	private Texture texture;
	private OrthographicCamera camera;
	private World world;
	private Box2DDebugRenderer debugRenderer;

	private final TweenManager tweenManager = new TweenManager();

	private Sprite ballSprite,ballShadowSprite;
	private Sound wallHitSound, flingSound;
	private Music music;

	private Body ballBody;
	private Ball ball;

	/**
	 * Set by touchDown only when the touch lands on the ball's drawn square; pan and fling act
	 * only while it is true.
	 */
	private boolean touchDragging;

	/**
	 * Upper drag limit in screen pixels: pan allows the ball up to wallY + 26 = 386, below the
	 * wall line at 404.
	 */
	private float wallY = 360;

	@Override
	public void create() {
        // Must run before any Tween.to on a Sprite, such as the intro tween in startTween, so the
        // engine can read and write sprite values.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		// The camera measures the screen in Box2D units, pixel sizes divided by LIBGDX_TO_BOX,
		// centred on half the screen.
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH/ Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT / Constant.LIBGDX_TO_BOX);
		camera.position.set((Constant.SCREEN_WIDTH * 0.5f) / Constant.LIBGDX_TO_BOX, (Constant.SCREEN_HIGHT * 0.5f) / Constant.LIBGDX_TO_BOX, 0f);
		batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(camera);
		debugRenderer = new Box2DDebugRenderer();

		batch = new SpriteBatch();
		texture = new Texture(MediaHelper.getJpgFile("t1_02a"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		Texture ballText = new Texture(MediaHelper.getPngFile("t1_02_img_11"));
		ballSprite = SpriteHelper.createSpriteFiltered(ballText, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, ballText);
		ballSprite.setOrigin(ballSprite.getWidth()/2, ballSprite.getHeight()/2);
		
		Texture shadowText = new Texture(MediaHelper.getPngFile("t1_02_img_13"));
		ballShadowSprite = SpriteHelper.createSpriteFiltered(shadowText, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, shadowText);
		EditTextUtil.setSpriteOrigin(ballShadowSprite, 2, ballShadowSprite, ballShadowSprite.getWidth()/2);
		
		wallHitSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc02_ball_hit_wall_01"));
		flingSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc02_ball_flick"));

		// ********************** Music for the Scene ************************************
		music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_f02"));
		
		// Playback itself starts on the first render frame, so this delay counts from the first
		// drawn frame.
		music.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				// gestures are enabled only once the narration has finished
				Gdx.input.setInputProcessor(new GestureDetector(new GestureDetection()));
				
			}
		});

		Texture introTextureBg = new Texture(MediaHelper.getJpgFile("t1_02_img_17"));
		introSpriteBg = SpriteHelper.createSpriteFiltered(introTextureBg, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, introTextureBg);
		introSpriteBg.setPosition(0, 0);
		
		// Order matters: the world must exist before Ball and the bodies are made from it, and
		// startTween comes last because its tween and callback use introSpriteBg and ballBody.
		createWorld();
		createPhysicsBodyes();
		createContactListener();
		createWall();
		createBody(new Vector2(0.01f, 0.001f));
		createWallBody(new Vector2(0.01f, 0.001f));
		
		
		startTween();
	}

	private void createContactListener() {
		world.setContactListener(new ContactListener() {

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void beginContact(Contact contact) {
				// Both orders are checked below because Box2D doesn't fix which fixture is A and
				// which is B.
				Fixture fa = contact.getFixtureA(), fb = contact.getFixtureB();

				// ball (1) touching the border (2) stops it
				if ((fa.getBody().getUserData().equals(1) && fb.getBody().getUserData().equals(2)) || (fb.getBody().getUserData().equals(1) && fa.getBody().getUserData().equals(2))) {
					ballBody.setLinearVelocity(0, 0);
					ballBody.setAngularVelocity(0);
				}
				
				
				// ball (1) touching the wall (3) is reflected
				if ((fa.getBody().getUserData().equals(1) && fb.getBody().getUserData().equals(3)) || (fb.getBody().getUserData().equals(1) && fa.getBody().getUserData().equals(3))) {
					
					// Mirrors only the vertical speed, e.g. (3, 2) becomes (3, -2), sending the
					// ball back down from the horizontal wall while keeping its x speed.
					ballBody.setLinearVelocity(ballBody.getLinearVelocity().x, ballBody.getLinearVelocity().y * (-1));
					MediaHelper.playSoundWithSpeech(wallHitSound,"cbse_g08_s02_l16_t01_sc02_ball_hit_wall_01",0);
					
				}
					
					
					
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

		});
	}

	private void createPhysicsBodyes() {
		// The ball starts at rest at (10, 10) in Box2D units; it moves only once the timeline
		// callback or a fling gives it speed.
		ballBody = ball.createStrikerPhysicBody(new Vector2(10f, 10f),new Vector2(0, 0), 1);
	}

	/**
	 * Adds a thin static box at x = 0, half-extents 0.0005 by 10, tagged 2 so a ball touching it
	 * is stopped like at the border.
	 */
	private void createWall() {
		BodyDef bd = new BodyDef();
		bd.active = true;
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(new Vector2((0 / Constant.LIBGDX_TO_BOX),(1 / Constant.LIBGDX_TO_BOX)));

		Body body;
		body = world.createBody(bd);
		body.setUserData(2);

		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(0.0005f, 10.0f);

		body.createFixture(groundBox, 0.0f);

		groundBox.dispose();
	}

	private Sprite introSpriteBg;
	
	private void createWorld() {
		// Zero gravity, so the ball keeps its speed until a contact or touch changes it; the
		// second argument lets idle bodies sleep.
		world = new World(new Vector2(0.0f, 0.0f), true);
		ball = new Ball(world);
	}

	private void startTween() {
		final TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Launch speed in Box2D units per second, up and to the right so the ball first
				// heads for the wall; the negative spin turns it clockwise.
				ballBody.setLinearVelocity(new Vector2(4, 2.5f));
				ballBody.setAngularVelocity(-1f);
			}
		};

		final Timeline timeline;

		// after 7 s tween the intro image to 0 over 0.5 s, wait 3 s, then launch the ball
		timeline = Timeline.createSequence();
		timeline.pushPause(7);
		Tween introTween = Tween.to(introSpriteBg, 5, 0.5f);
		introTween.target(0);
		timeline.push(introTween);
		timeline.pushPause(3);
		// Set on the timeline rather than the tween, so with the default complete trigger it fires
		// after the whole sequence, 7 + 0.5 + 3 = 10.5 s of tweenManager time.
		timeline.setCallback(cb);
		// Time advances only through tweenManager.update in render, so the timeline waits whenever
		// frames stop.
		timeline.start(tweenManager);
				

		
	}

	@Override
	public void dispose() {
		batch.dispose();
		texture.dispose();
		// These sprite textures were created as locals in create, so they are freed through their
		// sprites.
		ballSprite.getTexture().dispose();
		ballShadowSprite.getTexture().dispose();
		introSpriteBg.getTexture().dispose();
		wallHitSound.dispose();
		flingSound.dispose();
		music.dispose();
		world.dispose();
		debugRenderer.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// Physics always steps a fixed 1/60 s with 8 velocity and 3 position iterations, whatever
		// the real frame time.
		world.step(0.016666668f, 8, 3);
		// Called after the step so a ball stopped by this step's contacts also loses its spin.
		updateBall();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// This replaces the camera matrix just set, so everything below is drawn in screen pixels;
		// Box2D positions are multiplied by LIBGDX_TO_BOX to match.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		batch.begin();
		batch.draw(texture, 0, 0);
		
		// Drawn before the ball so it lies underneath, 8 px further left and BALL_RADIUS/2 - 10 px
		// lower than the ball.
		batch.draw(ballShadowSprite, ballBody.getPosition().x * Constant.LIBGDX_TO_BOX - Constant.BALL_RADIUS*0.5f  - 8, ballBody.getPosition().y * Constant.LIBGDX_TO_BOX - (Constant.BALL_RADIUS ) + 10);
		
		// The ball is drawn BALL_RADIUS wide and high, centred on the body and rotated about its
		// centre by the body angle converted from radians to degrees.
		batch.draw(ballSprite, 
				ballBody.getPosition().x * Constant.LIBGDX_TO_BOX - Constant.BALL_RADIUS*0.5f,
				ballBody.getPosition().y * Constant.LIBGDX_TO_BOX - Constant.BALL_RADIUS*0.5f , 
				Constant.BALL_RADIUS*0.5f,
				Constant.BALL_RADIUS*0.5f , 
				Constant.BALL_RADIUS , 
				Constant.BALL_RADIUS,
				1, 1, 
				(ballBody.getAngle()*MathUtils.radiansToDegrees));	
		
		// Drawn last so the intro image covers the scene until its tween has run.
		introSpriteBg.draw(batch);
		batch.end();
		{
			// Runs once, on the first frame, so music starts only after something has been drawn.
			if (!isLoaded) {
				isLoaded = true;
				MediaHelper.triggerRedraw();
				MediaHelper.playBackgroundMusic(music,"cbse_g08_s02_l16_t01_f02");
			}
		}


		// When loadingFlag is set elsewhere, it is cleared and a screen capture is queued with
		// postRunnable instead of being taken inside this frame.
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

	/**
	 * False until the first render frame.
	 */
	private boolean isLoaded;

	private void updateBall() {
		// Speed is exactly zero after a border contact or touchDown sets it so; any leftover spin
		// is then cleared so the ball doesn't turn in place.
		if (ballBody.getLinearVelocity().len() == 0) {
			ballBody.setAngularVelocity(0);
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Builds the three-sided border tagged 2: a chain from the top left corner down, along the
	 * bottom and up the right side, in pixel corners divided by LIBGDX_TO_BOX and shifted by
	 * position. The open top is left to the wall line from createWallBody.
	 */
	public Body createBody(Vector2 position) {

		BodyDef bd = new BodyDef();
		bd.active = true;
		bd.position.set(position);
		bd.type = BodyDef.BodyType.StaticBody;
		Body body = world.createBody(bd);
		body.setUserData(2);
		FixtureDef fixtureDef = new FixtureDef();
		ChainShape cs = new ChainShape();

		cs.createChain(new Vector2[] { 
				new Vector2(2 / Constant.LIBGDX_TO_BOX, (406) / Constant.LIBGDX_TO_BOX),
				new Vector2(2 / Constant.LIBGDX_TO_BOX, (2) / Constant.LIBGDX_TO_BOX),
				new Vector2(958 / Constant.LIBGDX_TO_BOX,(2) / Constant.LIBGDX_TO_BOX), 
				new Vector2(958 / Constant.LIBGDX_TO_BOX,(406) / Constant.LIBGDX_TO_BOX)
				 });
		fixtureDef.shape = cs;

		fixtureDef.restitution = 0.5f;
		body.createFixture(fixtureDef);
		return body;

	}
	
	
	/**
	 * Builds the single horizontal chain at pixel height 404, tagged 3, from which beginContact
	 * reflects the ball; it lies 2 px below the border's open top ends at 406.
	 */
	public Body createWallBody(Vector2 position) {
		BodyDef bd = new BodyDef();
		bd.active = true;
		bd.position.set(position);
		bd.type = BodyDef.BodyType.StaticBody;
		Body body = world.createBody(bd);
		body.setUserData(3);
		FixtureDef fixtureDef = new FixtureDef();
		ChainShape cs = new ChainShape();

		cs.createChain(new Vector2[] { 
				new Vector2(2 / Constant.LIBGDX_TO_BOX, (404) / Constant.LIBGDX_TO_BOX),
				new Vector2(958 / Constant.LIBGDX_TO_BOX,(404) / Constant.LIBGDX_TO_BOX)
				 });
		fixtureDef.shape = cs;

		fixtureDef.restitution = 0.5f;
		body.createFixture(fixtureDef);

		return body;
		
	}

	/**
	 * Touch coordinates have y growing downward, so each handler scales them to a 960 by 540 space
	 * and flips y with 540 - touchY.
	 */
	public class GestureDetection implements GestureDetector.GestureListener{

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			// Example: on a 1920 by 1080 screen a touch at (600, 900) becomes (300, 450), that is
			// 90 px up from the bottom; the int casts drop fractions.
			float touchX = (int) (960f/Gdx.graphics.getWidth() * x);
			float touchY = (int) (540f/Gdx.graphics.getHeight() * y);
			float strikerX = ballBody.getPosition().x * Constant.LIBGDX_TO_BOX - Constant.BALL_RADIUS*0.5f;
			float strikerY = ballBody.getPosition().y * Constant.LIBGDX_TO_BOX - Constant.BALL_RADIUS*0.5f;
			
			// Hit test against the square the ball is drawn in, BALL_RADIUS on a side from its
			// lower left corner.
			if (touchX > strikerX  && touchX < strikerX + Constant.BALL_RADIUS) {
				if (540f - touchY > strikerY
						&& 540f - touchY < strikerY + Constant.BALL_RADIUS) {
					touchDragging = true;
					// Grabbing the ball stops it so pan can move it without drift.
					ballBody.setLinearVelocity(0, 0);
					ballBody.setAngularVelocity(0);
					// Returning false lets the detector go on to report pan and fling.
					return false;
				}
			}
			touchDragging = false;
			
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			if (touchDragging && !((velocityX <= 70 && velocityX >= 70) || (velocityY <= 70 && velocityY >= -70))) {
				// The impulse is the fling speed scaled down, y negated because screen y points
				// down: velocityX 1000 and velocityY -800 give (8, 4) at the centre of mass,
				// adding no torque, while the angular impulse adds -0.9 of spin.
				ballBody.applyLinearImpulse(velocityX * 0.008f,
						      -velocityY * 0.005f,
						      ballBody.getWorldCenter().x,
						      ballBody.getWorldCenter().y,
						      true);
				ballBody.applyAngularImpulse(-velocityX * 0.0009f, true);
				
				MediaHelper.playSoundWithSpeech(flingSound,"cbse_g08_s02_l16_t01_sc02_ball_flick",0.2f);
			
				return true;
			}
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			float touchX = (int) (960f/Gdx.graphics.getWidth() * x);
			float touchY = (int) (540f/Gdx.graphics.getHeight() * y);

			if (touchDragging) {
				// Keeps the dragged ball between 20 and 930 px across and between 20 px and wallY
				// + 26 up, below the wall line.
				if ((540f - touchY) > 20 && (540f - touchY) < wallY+26
						&& touchX > 20 && touchX < 930f )
					ballBody.setTransform(
							touchX
									/ Constant.LIBGDX_TO_BOX,
							(540f - touchY)
									/ Constant.LIBGDX_TO_BOX, (float) (Math.PI
									/ 18));

			}
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public void pinchStop() {
			
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}
		
	}

}
