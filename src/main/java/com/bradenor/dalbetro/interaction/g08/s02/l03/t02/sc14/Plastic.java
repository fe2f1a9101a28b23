/*
 * Runs a libGDX screen in which fifty bottle-shaped Box2D bodies drop into a static dustbin
 * outline inside a floor-and-walls box, and each bottle is drawn with the atlas sprite that
 * matches it. create builds the camera, the physics world, the batch, a caption banner, the
 * sprites and the font, then starts the voice-over, whose completion sets the flag that lets
 * render slide the banner up. Each body carries an Integer code from 1 to 6 as user data, and
 * createBoxes and render must agree on what each code means. Pixel values divided by
 * Constant.LIBGDX_TO_BOX give world units, and drawing multiplies by it to get back to pixels.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc14;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import graphics.SpriteAccessor;

public class Plastic implements ApplicationListener {
	private SpriteBatch batch;
	private Sprite dustbinSprite, bottle1Sprite, bottle2Sprite, bottle3Sprite,
			bottle4Sprite, bottle5Sprite, bottle6Sprite, dustbinCoverSprite,
			shadowSprite;
	private OrthographicCamera camera;

	private World world;

	/**
	 * Holds the bottle bodies in creation order; render walks this list every frame.
	 */
	private ArrayList<Body> boxes = new ArrayList<Body>();
	private ShapeRenderer renderer;
	public Body hitBody = null;
	public Matrix4 transform = new Matrix4();
	public Body groundBody, leftGroundBody, rightGroundBody;
	private final TweenManager tweenManager = new TweenManager();
	private BitmapFont font22;
	private Music voMusic;
	private Texture bgTexture;
	private TextureAtlas plasticAtlas;
	/**
	 * Set by the music completion listener; until then render does not draw the caption banner.
	 */
	private boolean drawOST;
	/**
	 * Starts 90 px below the screen, enough to hide the 80 px banner, and rises 3 px per frame, so
	 * it reaches 0 after 30 frames and stays there.
	 */
	private float OST_Y = -90;

	/**
	 * Builds six polygon templates, then creates 50 dynamic bodies from them. Each fixture keeps
	 * its own copy of its shape, which is why the templates can be disposed once the loop ends.
	 */
	private void createBoxes() {
		// Vertices are x,y pairs listed counter-clockwise around the body origin, as Box2D
		// polygons need; this one is 24 by 84 px.
		float bottle1Vertices[] = { -12 / Constant.LIBGDX_TO_BOX,
				-42 / Constant.LIBGDX_TO_BOX, 12 / Constant.LIBGDX_TO_BOX,
				-42 / Constant.LIBGDX_TO_BOX, 12 / Constant.LIBGDX_TO_BOX,
				42 / Constant.LIBGDX_TO_BOX, -12 / Constant.LIBGDX_TO_BOX,
				42 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape1 = new PolygonShape();
		bottleShape1.set(bottle1Vertices);

		float bottle2Vertices[] = { -14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX, -14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape2 = new PolygonShape();
		bottleShape2.set(bottle2Vertices);

		float bottle3Vertices[] = { -14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX, -14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape3 = new PolygonShape();
		bottleShape3.set(bottle3Vertices);

		float bottle4Vertices[] = { -14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				-50 / Constant.LIBGDX_TO_BOX, 14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX, -14 / Constant.LIBGDX_TO_BOX,
				50 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape4 = new PolygonShape();
		bottleShape4.set(bottle4Vertices);

		// A convex quadrilateral that is 40 px wide at the bottom (-24 to 16) and 70 px wide at
		// the top (-36 to 34).
		float bottle5Vertices[] = { -24 / Constant.LIBGDX_TO_BOX,
				-30 / Constant.LIBGDX_TO_BOX, 16 / Constant.LIBGDX_TO_BOX,
				-30 / Constant.LIBGDX_TO_BOX, 34 / Constant.LIBGDX_TO_BOX,
				26 / Constant.LIBGDX_TO_BOX, -36 / Constant.LIBGDX_TO_BOX,
				26 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape5 = new PolygonShape();
		bottleShape5.set(bottle5Vertices);

		float bottle6Vertices[] = { -24 / Constant.LIBGDX_TO_BOX,
				-30 / Constant.LIBGDX_TO_BOX, 16 / Constant.LIBGDX_TO_BOX,
				-30 / Constant.LIBGDX_TO_BOX, 34 / Constant.LIBGDX_TO_BOX,
				26 / Constant.LIBGDX_TO_BOX, -36 / Constant.LIBGDX_TO_BOX,
				26 / Constant.LIBGDX_TO_BOX };
		PolygonShape bottleShape6 = new PolygonShape();
		bottleShape6.set(bottle6Vertices);

		for (int i = 0; i < 50; i++) {
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			// MathUtils.random(int, int) includes both ends, so x is a pixel column from 401 to
			// 540, converted to world units.
			bodyDef.position.x = MathUtils
					.random(401, 540) / Constant.LIBGDX_TO_BOX;
			// y is set directly in world units, somewhere in [10, 110).
			bodyDef.position.y = (float) (Math.random() * 100) + 10f;
			bodyDef.angle = (float) (Math.random() * 360)
					* MathUtils.degreesToRadians;
			Body body = world.createBody(bodyDef);
			// Picks a bottle type from 1 to 6 (inclusive). The type sets the shape and density,
			// and it is stored as user data so that render can choose the matching sprite.
			int RandomBottle = MathUtils.random(1, 6);
			if (RandomBottle == 1) {
				body.createFixture(bottleShape1, 3.0f);
				body.setUserData(1);
			} else if (RandomBottle == 2) {
				body.createFixture(bottleShape2, 4.0f);
				body.setUserData(2);
			} else if (RandomBottle == 3) {
				body.createFixture(bottleShape3, 2.0f);
				body.setUserData(3);
			} else if (RandomBottle == 4) {
				body.createFixture(bottleShape4, 1.0f);
				body.setUserData(4);
			} else if (RandomBottle == 5) {
				body.createFixture(bottleShape5, 5.0f);
				body.setUserData(5);
			} else {
				body.createFixture(bottleShape6, 6.0f);
				body.setUserData(6);
			}
			boxes.add(body);
		}

		bottleShape1.dispose();
		bottleShape2.dispose();
		bottleShape3.dispose();
		bottleShape4.dispose();
		bottleShape5.dispose();
		bottleShape6.dispose();

	}

	/**
	 * Gravity is -10 on y; the true flag lets bodies at rest sleep. The order matters because
	 * createBoxes needs the world and the static geometry that the bottles land on.
	 */
	private void createPhysicsWorld() {
		world = new World(new Vector2(0, -10), true);

		{
			PolygonShape shape = new PolygonShape();
			// setAsBox takes half extents, so the floor is 1920 by 2 px, centred at x = 30 px, and
			// spans -930 to 990 px.
			shape.setAsBox(960f
					/ Constant.LIBGDX_TO_BOX, 1
					/ Constant.LIBGDX_TO_BOX);

			BodyDef bodyDef = new BodyDef();
			bodyDef.position.set(30 / Constant.LIBGDX_TO_BOX, 0);
			bodyDef.type = BodyDef.BodyType.StaticBody;
			groundBody = world.createBody(bodyDef);

			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			fixtureDef.filter.groupIndex = 0;
			groundBody.createFixture(fixtureDef);
			shape.dispose();
			
			drawLeftRightWall();
			
			// Static outline of the dustbin that the bottles fall into
			ChainShape dustbinEdge = new ChainShape();
			// createLoop joins the last point back to the first. The path runs down the inner wall
			// from the rim at y 366 to a floor at y 166, up the other inner wall, then down the
			// outer wall to y 100 and back, which gives the bin a wall thickness. A chain has no
			// interior, so bottles collide only with these edges.
			dustbinEdge.createLoop(new Vector2[] {
					new Vector2(380 / Constant.LIBGDX_TO_BOX,
							366 / Constant.LIBGDX_TO_BOX),
					new Vector2(384 / Constant.LIBGDX_TO_BOX,
							366 / Constant.LIBGDX_TO_BOX),
					new Vector2(406 / Constant.LIBGDX_TO_BOX,
							166 / Constant.LIBGDX_TO_BOX),
					new Vector2(552 / Constant.LIBGDX_TO_BOX,
							166 / Constant.LIBGDX_TO_BOX),
					new Vector2(576 / Constant.LIBGDX_TO_BOX,
							366 / Constant.LIBGDX_TO_BOX),
					new Vector2(580 / Constant.LIBGDX_TO_BOX,
							366 / Constant.LIBGDX_TO_BOX),
					new Vector2(560 / Constant.LIBGDX_TO_BOX,
							100 / Constant.LIBGDX_TO_BOX),
					new Vector2(400 / Constant.LIBGDX_TO_BOX,
							100 / Constant.LIBGDX_TO_BOX) });

			BodyDef dusetbinEdgeDef = new BodyDef();
			dusetbinEdgeDef.type = BodyDef.BodyType.StaticBody;
			Body dustbinEdgeBody = world.createBody(dusetbinEdgeDef);
			dustbinEdgeBody.createFixture(dustbinEdge, 0f);

			dustbinEdge.dispose();

			createBoxes();
		}
	}

	/**
	 * Fills a width×height texture with black at 0.9 alpha; create uses it as the 960×80 caption
	 * banner.
	 */
	public static Texture createPixmap(int width, int height) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(0f, 0f, 0f, 0.9f);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	/**
	 * Loads indexed regions of one atlas entry. Index 1 is the bin, 8 the cover and 9 the shadow;
	 * indices 2 to 7 are the bottles, one above their user-data codes 1 to 6. Positions are in
	 * screen pixels, and the bin is centred on x = 480.
	 */
	private void createSprite(){
		plasticAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l03_t01_fallingPlastic"));
		dustbinSprite = plasticAtlas.createSprite("t2_13",1);
		dustbinSprite.setPosition(480 - dustbinSprite.getWidth()/2, 100);
		dustbinCoverSprite = plasticAtlas.createSprite("t2_13",8);
		dustbinCoverSprite.setPosition(371,363);
		shadowSprite = plasticAtlas.createSprite("t2_13",9);
		shadowSprite.setPosition(351,73);
		bottle1Sprite = plasticAtlas.createSprite("t2_13",2);
		bottle2Sprite = plasticAtlas.createSprite("t2_13",3);
		bottle3Sprite = plasticAtlas.createSprite("t2_13",4);
		bottle4Sprite = plasticAtlas.createSprite("t2_13",5);
		bottle5Sprite = plasticAtlas.createSprite("t2_13",6);
		bottle6Sprite = plasticAtlas.createSprite("t2_13",7);
	}
	/**
	 * Turns the body position back into pixels and offsets it by the sprite size. The origin is
	 * set to the sprite centre, so rotating by the body angle (converted from radians to degrees)
	 * turns the sprite about its middle.
	 */
	private void drawFallingObject(Body body, Sprite sprite) {
		Vector2 fallObjectPos = body.getPosition(); 
		float radian = body.getAngle(); 
		float angle = radian * MathUtils.radiansToDegrees;
		batch.draw(sprite, DrawHelper.spriteWidthOffset(
				sprite, 2f, fallObjectPos.x
						* Constant.LIBGDX_TO_BOX), SpriteHelper
				.spriteHeightOffset(sprite, 2f,
						fallObjectPos.y * Constant.LIBGDX_TO_BOX),
				sprite.getWidth() * 0.5f, sprite.getHeight() * 0.5f,
				sprite.getWidth(), sprite.getHeight(), 1f, 1f, angle);		
	}
	/**
	 * Adds static walls at x = 0 and x = 960 px, each 2 px wide and 1080 px tall and centred at y
	 * = 0. Both walls share one FixtureDef, so the shape can only be disposed after both fixtures
	 * exist.
	 */
	private void drawLeftRightWall(){
		{
			PolygonShape rightShape = new PolygonShape();
			rightShape
					.setAsBox(1
				/ Constant.LIBGDX_TO_BOX, 540f
						/ Constant.LIBGDX_TO_BOX);

			BodyDef bodyDef = new BodyDef();
			bodyDef.position.set(0 / Constant.LIBGDX_TO_BOX, 0);
			bodyDef.type = BodyDef.BodyType.StaticBody;
			leftGroundBody = world.createBody(bodyDef);

			BodyDef bodyDef2 = new BodyDef();
			bodyDef2.position.set(960 / Constant.LIBGDX_TO_BOX, 0);
			bodyDef2.type = BodyDef.BodyType.StaticBody;
			rightGroundBody = world.createBody(bodyDef2);

			FixtureDef fixtureDef1 = new FixtureDef();
			fixtureDef1.shape = rightShape;
			fixtureDef1.filter.groupIndex = 0;
			leftGroundBody.createFixture(fixtureDef1);
			rightGroundBody.createFixture(fixtureDef1);

			rightShape.dispose();
		}
	}
	/**
	 * Generates a 22 px white font at 0.8 alpha from the TTF and sets linear filtering on its
	 * glyph texture to smooth scaled text. The generator is freed at once; the font itself is
	 * released in dispose.
	 */
	private void loadFont() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 22;
		font22 = generator.generateFont(parameter);
		font22.setColor(1f, 1f, 1f, 0.8f);
		Texture texture = font22.getRegion().getTexture();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
	}
	
	/**
	 * Outlines a body as a white rectangle with the given half extents. It translates the shared
	 * transform to the body's centre of mass and rotates it by the angle, converting Box2D radians
	 * to degrees.
	 */
	private void renderBox(Body body, float halfWidth, float halfHeight) {
		Vector2 position = body.getWorldCenter();
		float angle = body.getAngle();
		transform.setToTranslation(position.x, position.y, 0f);
		transform.rotate(0f, 0f, 1f, (float) Math.toDegrees(angle));

		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setTransformMatrix(transform);
		renderer.setColor(1, 1, 1, 1);
		renderer.rect(-halfWidth, -halfHeight, halfWidth * 2, halfHeight * 2);
		renderer.end();
	}

	@Override
	public void create() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// The viewport is 960×540 px expressed in world units.
		camera = new OrthographicCamera(
				960f / Constant.LIBGDX_TO_BOX,
				540f / Constant.LIBGDX_TO_BOX);
		camera.position.set(Constant.SCREEN_WIDTH * 0.5f / Constant.LIBGDX_TO_BOX,
				Constant.SCREEN_HIGHT * 0.5f / Constant.LIBGDX_TO_BOX,
				0);
		camera.update();
		renderer = new ShapeRenderer();
		createPhysicsWorld();
		batch = new SpriteBatch();
		bgTexture = createPixmap(960,80);
		createSprite();
		loadFont();		
		MediaHelper.triggerRedraw();
		voMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, "cbse_g08_s02_l03_t02_sc14"));
		MediaHelper.playBackgroundMusic(voMusic, "cbse_g08_s02_l03_t02_sc14");
		// The only writer of drawOST: the caption appears once the voice-over finishes.
		voMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music arg0) {
				drawOST = true;
			}
		});
	}

	@Override
	public void dispose() {
		// Disposing the world also frees every body and fixture it created.
		batch.dispose();
		plasticAtlas.dispose();
		world.dispose();
		renderer.dispose();
		font22.dispose();
		bgTexture.dispose();
		voMusic.dispose();
	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// Steps by a fixed 1/60 s whatever the real frame time is, with 8 velocity and 3 position
		// iterations.
		world.step(1/60f, 8, 3);

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		// The camera matrix is copied in and then overwritten with a pixel-space projection, so
		// everything the batch draws uses screen pixels.
		batch.setProjectionMatrix(camera.combined);
		batch.getProjectionMatrix().setToOrtho2D(0, 0,
				Constant.SCREEN_WIDTH,
				Constant.SCREEN_HIGHT);
		batch.begin();
		// Draw order gives the layering: cover, then bottles, then shadow and bin on top, so the
		// bin sprite hides bottles that have fallen inside it.
		dustbinCoverSprite.draw(batch);
		for (int i = 0; i < boxes.size(); i++) {
			Body playingBox = boxes.get(i);
			Sprite boxSprite = null;
			// User data is a boxed Integer, so equals compares it with autoboxed literals. Any
			// code other than 1 to 5 gets the sixth sprite.
			if (playingBox.getUserData().equals(1)) {
				boxSprite = bottle1Sprite;
			} else if (playingBox.getUserData().equals(2)) {
				boxSprite = bottle2Sprite;
			} else if (playingBox.getUserData().equals(3)) {
				boxSprite = bottle3Sprite;
			} else if (playingBox.getUserData().equals(4)) {
				boxSprite = bottle4Sprite;
			} else if (playingBox.getUserData().equals(5)) {
				boxSprite = bottle5Sprite;
			} else {
				boxSprite = bottle6Sprite;
			}
			drawFallingObject(playingBox, boxSprite);
		}
		shadowSprite.draw(batch);
		dustbinSprite.draw(batch);
		
		if(drawOST){
			if(OST_Y<0){
				OST_Y+=3;
			}
			// The banner and its caption move together; the text sits 56 px above the banner's
			// bottom edge.
			batch.draw(bgTexture,0, OST_Y);
			font22.draw(batch, "Plastic is non-biodegradable, so it should be recycled.", 220, OST_Y+56);
		}
		
		batch.end();
		// Clearing the flag first means the capture is queued only once. The posted runnable runs
		// on the rendering thread and stores its result in MediaHelper.cachedBitmap.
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

	/**
	 * Nothing here depends on the window size, because render rebuilds the batch projection from
	 * Constant's screen size every frame.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
