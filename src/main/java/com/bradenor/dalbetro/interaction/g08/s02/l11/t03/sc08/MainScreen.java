/*
 * Runs a libGDX scene in which water drops arc toward a fire, over a background with a wheeled gun
 * built from stage actors. create loads the textures, atlas sprites, particle effect and sounds,
 * builds a Box2D world with a camera in world units and a stage camera in pixels, and routes input
 * to the stage. Each render steps the world, draws the background, fire, hit sprite, drops and any
 * projectile with the batch, then draws the stage, and then moves the drops. The drop curve
 * depends on bodyY, which fallingDrop switches after ten seconds counted from create. The first
 * drop that reaches the fire stops the fire sound.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc08;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.MyRectangle;
import aurelienribon.tweenengine.Tween;
import graphics.GroupAccessor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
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
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import java.util.Iterator;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

/**
 * Keeps the scene state in fields that the inner RodImage listener and the render helpers share;
 * create fills them and each render call reads them.
 */
public class MainScreen implements ApplicationListener {
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture textureBg;
	private TextureAtlas atlas;
	private World world;
	private Box2DDebugRenderer debugRenderer;
	private Stage stage;
	private Music bgMusic;
	public Vector2 impulse = new Vector2(0, 0);
	private ShapeRenderer shapeRenderer;
	public Body projectBody, projectPathBody;
	public Sprite arrowSprite, projecSprite, dropSprite;
	public Sprite greenButton;
	/**
	 * Pixel start of the trajectory; updateBullet keeps its y level with the gun.
	 */
	public Vector2 startPoint = new Vector2(200, 400);
	public Array<Vector2> trajectoryPoints = new Array<Vector2>();
	public Vector2 StartVel = new Vector2(20, 5);
	public float timeSeparation = 1;
	public float TIMESTER_DIVIDOR = 60;
	public RodImage rodImage;
	public Image gunImage;
	public boolean drawpath;
	private final TweenManager tweenManager = new TweenManager();
	public Image leftWheel, rightWheel;
	/**
	 * Parameters of the drop parabola y = h - x²/(4H); fallingDrop sets both from bodyY.
	 */
	public float h = 100, H = 200;
	public boolean isStart = false, isRodTouched;
	public Group gunRodGrrp, imageGroup;
	public int jarAboveBasement = 304;
	public long lastDropTime;
	public Array<MyRectangle> raindrops;
	/**
	 * Vertical offset added to the wheel, gun and fire positions and to the drop removal limit.
	 */
	public float tttt = 26;
	public int JarHightFilledWithWater = 400;
	public float rodTouchedPoint;
	public boolean isGunOnPostion;
	public ParticleEffect effect;
	public Sprite hitSprite;
	public Music fireMusic, wateMusic;
	public boolean check, iswaterOnfire;
	public Rectangle fireRectangle;
	public long waterOnFireTime;
	/**
	 * Creation time in milliseconds, used by fallingDrop for its ten-second switch.
	 */
	public long time;
	public float bodyY;

	/**
	 * Image that draws its own Sprite and accepts touches only from the first pointer, and only
	 * while isGunOnPostion is set.
	 */
	public class RodImage extends Image {

		public Sprite region;
		public float lastX;
		public float lastY;

		public RodImage(Sprite region) {
			this.region = region;
			setWidth(region.getWidth());
			setHeight(region.getHeight());

			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Scales the touch by 960 and 540 over the screen size and truncates it; on a
					// 1920-pixel-wide display, x = 500 becomes 250.
					x = (int) (x * (960f / Gdx.graphics.getWidth()));
					y = (int) (y * (540f / Gdx.graphics.getHeight()));
					// Returning false here means scene2d sends no drag or up events for this touch
					// to the listener.
					if (pointer != 0)
						return false;
					if (!isGunOnPostion) {
						return false;
					}
					lastX = x;
					lastY = y;
					// drawpath stays true while the rod is held, and touchUp clears it.
					drawpath = true;
					return true;

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {

					float height = Gdx.graphics.getWidth();
					y = (int) (y * (540f / Gdx.graphics.getHeight()));
					if (pointer != 0)
						return;

					if (!isGunOnPostion) {
						return;
					}
					if (y - lastY + gunRodGrrp.getY() >= -80) {
						float rodY = gunRodGrrp.getY();
					}

					lastY = y - (y - lastY);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					drawpath = false;

					super.touchUp(event, x, y, pointer, button);
				}
			});

		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Uses the actor's position and rotation, but takes its origin and size from the outer
			// rodImage field, which is this same actor once create assigns it; the final true is
			// the clockwise flag of the region draw overload.
			batch.draw(region, getX(), getY(), rodImage.getOriginX(),
					rodImage.getOriginY(), rodImage.getWidth(),
					rodImage.getHeight(), 1, 1, getRotation(), true);
		}

	}

	/**
	 * Turns a pixel point, shifted by (-40, -10), into world units, while speed is used as given.
	 * The body is created inactive, so it takes no part in stepping or contacts until something
	 * activates it.
	 */
	public Body createStrikerPhysicBody(Vector2 point, Vector2 speed) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set((point.x - 40) / Constant.LIBGDX_TO_BOX,
				(point.y - 10) / Constant.LIBGDX_TO_BOX);
		Body strikerBody = world.createBody(bodyDef);
		strikerBody.setLinearVelocity(speed);
		strikerBody.setActive(false);
		createFixtureForStriker(strikerBody);
		return strikerBody;
	}

	private void createFixtureForStriker(Body strikerBody) {
		FixtureDef fixtureDef = new FixtureDef();
		CircleShape bodyFixture = new CircleShape();
		// An 11-pixel radius in world units, roughly matching the 21-pixel projectile sprite.
		bodyFixture.setRadius(11 / Constant.LIBGDX_TO_BOX);
		fixtureDef.shape = bodyFixture;
		fixtureDef.density = 0.8f;
		fixtureDef.friction = 0.5f;
		strikerBody.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the shape can be freed right after
		// createFixture.
		bodyFixture.dispose();
	}

	@Override
	public void create() {
		// Gravity is -10 in y, and bodies may sleep.
		world = new World(new Vector2(0, -10), true);
		debugRenderer = new Box2DDebugRenderer();
		// Gives the debug and shape renderers a view of the whole screen measured in world units.
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH / Constant.LIBGDX_TO_BOX,
				Constant.SCREEN_HIGHT / Constant.LIBGDX_TO_BOX);
		camera.position.set((Constant.SCREEN_WIDTH * .5f) / Constant.LIBGDX_TO_BOX,
				(Constant.SCREEN_HIGHT * .5f) / Constant.LIBGDX_TO_BOX, 0f);

		// Stage Setup..
		Camera stageCamera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		stageCamera.position.set(Constant.SCREEN_WIDTH * .5f, Constant.SCREEN_HIGHT * .5f, 0);
		stage = new Stage();
		stage.getViewport().setCamera(stageCamera);

		// The tweenManager can animate Image and Group actors only after their accessors are
		// registered here.
		Tween.registerAccessor(Image.class, new ImageSpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		textureBg = new Texture(MediaHelper.getJpgFile("t3_05_07"));
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		atlas = new TextureAtlas(
				MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_forcePressureWater"));

		// The origin at the centre makes a wheel rotate in place; the right wheel starts turned by
		// 30 degrees.
		leftWheel = new Image(atlas.createSprite("t3_05", 3));
		leftWheel.setPosition(90, tttt + 36);
		leftWheel.setOrigin(leftWheel.getWidth() / 2f,
				leftWheel.getHeight() / 2f);

		rightWheel = new Image(atlas.createSprite("t3_05", 3));
		rightWheel.setPosition(166, tttt + 36);
		rightWheel.setOrigin(rightWheel.getWidth() / 2f,
				rightWheel.getHeight() / 2f);
		rightWheel.setRotation(30);

		Image gunBachgroungImage = new Image(atlas.createSprite("t3_05", 1));
		gunBachgroungImage.setPosition(90, tttt + 60);

		this.rodImage = new RodImage(atlas.createSprite("t3_05", 2));
		rodImage.setPosition(140, tttt + 140);

		gunImage = new Image(atlas.createSprite("t3_05", 4));
		gunImage.setPosition(100, tttt + 340);
		gunImage.setName("Button");

		arrowSprite = atlas.createSprite("t3_05", 6);

		// Moving this group moves the rod and the gun together; it starts 66 pixels lower.
		gunRodGrrp = new Group();
		gunRodGrrp.addActor(rodImage);
		gunRodGrrp.addActor(gunImage);
		gunRodGrrp.setPosition(0, -66);

		fireMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l11_sc07_fire"));
		fireMusic.setLooping(true);
		fireMusic.setVolume(0.8f);
		// The fire sound loops from creation until updateDrop stops it when a drop hits the fire.
		MediaHelper.playBackgroundMusic(fireMusic, "cbse_g08_s02_l11_sc07_fire");

		wateMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l11_sc07_waterFall"));
		wateMusic.setLooping(true);
		wateMusic.setVolume(0.7f);

		hitSprite = atlas.createSprite("t3_05", 8);
		// A 2 by 2 hit target near the base of the fire effect, which sits at x 410; drops are
		// tested against it.
		fireRectangle = new Rectangle(408, tttt + 64, 2, 2);
		effect = new ParticleEffect();
		effect.load(MediaHelper.getAssetFile(9, "cbse_g08_s02_l11_fire"),
				MediaHelper.getAssetFile(10, "cbse_g08_s02_l11_fire"));
		effect.setPosition(410, tttt + 70);
		effect.start();

		projecSprite = atlas.createSprite("t3_05", 14);
		projecSprite.setBounds(150, 400, 21, 21);

		// Index -1 selects the atlas region named "32X32" that has no index.
		dropSprite = atlas.createSprite("32X32", -1);
		raindrops = new Array<MyRectangle>();

		// Actors draw in the order they are added, so the gun background and the wheels are drawn
		// over gunRodGrrp.
		imageGroup = new Group();
		imageGroup.addActor(gunRodGrrp);
		imageGroup.addActor(gunBachgroungImage);
		imageGroup.addActor(leftWheel);
		imageGroup.addActor(rightWheel);

		imageGroup.setPosition(0, 0);
		stage.addActor(imageGroup);
		// The stage takes input so that the RodImage listener gets touches.
		Gdx.input.setInputProcessor(stage);

		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc08"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc08");

		isGunOnPostion = true;
		MediaHelper.triggerRedraw();
		// bgMusic is freed here when the screen is destroyed, not in dispose.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				bgMusic.dispose();
				MediaHelper.releaseMainPlayer();
			}
		});
		time = System.currentTimeMillis();
	}

	@Override
	public void dispose() {
		batch.dispose();
		textureBg.dispose();
		atlas.dispose();
		shapeRenderer.dispose();
		world.dispose();
		debugRenderer.dispose();
		effect.dispose();
		fireMusic.dispose();
		wateMusic.dispose();
		tweenManager.killAll();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
	
		// Tweens advance by the frame delta before anything is drawn.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		// Uses a fixed 1/60 s step whatever the frame time, with 8 velocity and 3 position
		// iterations.
		world.step(1 / 60f, 8, 3);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		debugRenderer.render(world, camera.combined);

		camera.update();

		batch.setProjectionMatrix(camera.combined);
		// Replaces the projection set just before with a pixel-space orthographic one, so the
		// batch draws in screen pixels.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HIGHT);
		batch.begin();

		// background
		batch.draw(textureBg, 0, 0);

		// Drawing with the delta also advances the particles.
		effect.draw(batch, Gdx.graphics.getDeltaTime());
		if (isStart) {
			// isStart becomes true at the end of the first render, so the hit sprite shows from
			// the second frame on.
			batch.draw(hitSprite, 754, bodyY - 5);
		}
		for (Rectangle raindrop : raindrops) {
			// Drops are stored relative to (736, 100); the overlap test in updateDrop uses the
			// same offset.
			batch.draw(dropSprite, raindrop.x + 736, raindrop.y + 100);
		}
		if (projectBody != null)
			batch.draw(projecSprite, projectBody.getPosition().x
					* Constant.LIBGDX_TO_BOX - 10.5f,
					projectBody.getPosition().y * Constant.LIBGDX_TO_BOX - 10.5f,
					10.5f / Constant.LIBGDX_TO_BOX, 10.5f / Constant.LIBGDX_TO_BOX, 21f, 21f, 1f,
					1f, 0);

		batch.end();

		stage.draw();

		// The drops are updated after drawing, so their new positions appear in the next frame.
		isStart = true;
		fallingDrop();
		updateDrop();
		// The flag is cleared first so that only one screenshot is taken; postRunnable runs the
		// capture on the render thread after this frame.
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

	private void fallingDrop() {
		// bodyY = 367 gives H = 153 and h = 267; after ten seconds, bodyY = 496 gives H = 24 and h
		// = 396.
		if (System.currentTimeMillis() - time > 10000) {
			bodyY = 496;
		} else {
			bodyY = 367;
		}

		H = 540 - bodyY - 20;

		h = 540 - (540 - bodyY) - 100;
	}

	private void updateBullet() {
		// With the gun at tttt + 340 = 366 and the group at -66, the start y is 364.
		startPoint.y = gunImage.getY() + gunRodGrrp.getY() + 64f;
		if (projectBody != null) {
			// Once the projectile's left edge passes 730 pixels it is released and the water sound
			// starts; until then bodyY follows its height.
			if (projectBody.getPosition().x * Constant.LIBGDX_TO_BOX - 10.5f > 730) {
				isStart = true;
				projectBody = null;
				MediaHelper.playBackgroundMusic(wateMusic, "cbse_g08_s02_l11_sc07_waterFall");

			} else {
				bodyY = projectBody.getPosition().y * Constant.LIBGDX_TO_BOX - 10.5f;
			}
		}
	}

	private void updateDrop() {
		// A new drop is added whenever more than 100 ms have passed since the last one.
		if (System.currentTimeMillis() - lastDropTime > 100) {
			createdrop();
		}
		Iterator<MyRectangle> iter = raindrops.iterator();
		while (iter.hasNext()) {
			MyRectangle raindrop = iter.next();
			// x starts at 0 and only decreases, at 150 pixels per second, so drops drift left.
			// With h = 267 and H = 153, x = -60 gives y = 267 - 3600/612 ≈ 261.1, drawn at (676,
			// 361.1).
			if (raindrop.x <= 100) {
				raindrop.x -= Gdx.graphics.getDeltaTime() * 150;
				raindrop.y = (h - raindrop.x * raindrop.x / (4 * H));
			}
			// Only the first overlap counts: it records the time and stops the fire sound, and the
			// flag blocks later overlaps.
			if (new Rectangle(raindrop.x + 736, raindrop.y + 100, 32, 32)
					.overlaps(fireRectangle) && !iswaterOnfire) {
				iswaterOnfire = true;
				waterOnFireTime = System.currentTimeMillis();
				fireMusic.stop();
			}

			// A drop is removed once y falls below tttt - 50, which is -24.
			if (raindrop.y < tttt + -50)
				iter.remove();
		}
	}

	private void createdrop() {
		MyRectangle raindrop = new MyRectangle();
		raindrop.x = 0;
		// Each drop starts at the vertex of the parabola, with x = 0 and y = h.
		raindrop.y = (h - 0 * 0 / 4 * H);

		raindrop.width = 32;
		raindrop.height = 32;
		raindrops.add(raindrop);
		lastDropTime = System.currentTimeMillis();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	private void drawTrajecteryIforce() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(1, 1, 1, .7f);

		// Draws 43 dots, for i = 0 to 336 in steps of 8; the pixel coordinates are divided by 40
		// so they can be drawn with the world-unit camera.
		for (int i = 0; i < 340; i += 8) {
			Vector2 point1 = getTrajectoryPoint(startPoint.scl(1), StartVel, i);

			shapeRenderer.circle(point1.x / 40, point1.y
					/ 40, .06f, 200);
		}
		shapeRenderer.end();
	}

	private Vector2 getTrajectoryPoint(Vector2 startingPoint,
			Vector2 startingVelocity, float time) {

		// The per-step velocity is the starting velocity over 60 plus fixed offsets, and the
		// per-step gravity is g/3600. The position after n steps is p + n·v + (n² + n)/2·g. For
		// StartVel (20, 5) and n = 60, y rises by 0.5633·60 - 0.002778·1830 ≈ 28.7, and x grows by
		// about 98.
		Vector2 grav = world.getGravity();

		Vector2 vel = new Vector2(0, 0);
		vel.x = startingVelocity.x * (1 / 60f) + 1.3f;
		vel.y = startingVelocity.y * (1 / 60f) + 0.48f;

		Vector2 Gravity = new Vector2(0, 0);
		Gravity.x = grav.x * (1 / 60f) * (1 / 60f);
		Gravity.y = grav.y * (1 / 60f) * (1 / 60f);

		Vector2 result = new Vector2(0, 0);

		result.x = (float) (startingPoint.x + vel.x * time + Gravity.x
				* ((time * time + time) * 0.5));
		result.y = (float) (startingPoint.y + vel.y * time + Gravity.y
				* ((time * time + time) * 0.5));

		return result;

	}

	public Vector2 getTrajectoryPointIforce(Vector2 startingPosition,
			Vector2 startingVelocity, float n) {

		float t = 1 / 60f; // seconds per time step (at 60fps)
		// Vector2.scl changes the vector it is called on, so the caller's startingVelocity comes
		// back multiplied by 1/60.
		Vector2 stepVelocity = startingVelocity.scl(t); // m/s

		Vector2 stepGravity = world.getGravity().scl(t * t); // m/s/s

		Vector2 result = new Vector2();
		// Uses the same step sum as getTrajectoryPoint, but without the fixed velocity offsets.
		result.x = startingPosition.x + n * stepVelocity.x + 0.5f * (n * n + n)
				* stepGravity.x;
		result.y = startingPosition.y + n * stepVelocity.y + 0.5f * (n * n + n)
				* stepGravity.y;
		return result;
	}
}
