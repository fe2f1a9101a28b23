/*
 * Runs an interactive libGDX scene in which forty grain bodies drop into each of two glasses and,
 * once inside, get reversed gravity on the left or a tiny positive gravity on the right, after
 * which the user taps a glass to hear narration and see a caption. create() loads textures,
 * derives every size and position from them, builds caption groups on a Stage, then builds the
 * Box2D world and starts a tween timeline that releases the grains and later enables taps. Each
 * render() steps the world, rewrites a grain's collision filter and gravity scale the first time
 * it enters a glass's arrival band, draws everything and advances the tweens. The counters count
 * and count1, shared by render() and the contact listener, pick the filter each arriving grain
 * gets, while touchDown() and touchUp() share the leftAudio/rightAudio flags to sequence
 * narration.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc08;

import app.helpers.DrawHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

/**
 * Acts as both the application listener and its own input processor; create() registers it with
 * Gdx.input only at the end of setup, so touch callbacks arrive after the world and captions
 * exist.
 */
public class GdxScreen implements ApplicationListener, InputProcessor
{
	/**
	 * Size of the physics and camera world in units: create() sets w = 1024 / 10 = 102 and h = 552
	 * / 10 = 55 by integer division, so one unit is about ten pixels of the 1024x552 layout.
	 */
	public int h;
	public int w;
	/**
	 * Obtained in create() from StyleHelper.setCameraAndNewBatch; render() overwrites its
	 * projection with camera.combined every frame so sprites are drawn in world units.
	 */
	private SpriteBatch batch;

	private TextureRegion grainTextReg;
	private TextureRegion glassTextReg;
	private TextureRegion glassBottomTextReg;
	public TextureRegion ostLabel;
	public TextureRegion ostLabel1; 
	public TextureRegion ostLabel2;
	/**
	 * Advanced only by render() with the real frame delta, so every timeline started on it
	 * progresses only while frames are rendered.
	 */
	private TweenManager tweenManager;
	/**
	 * Set true only by the btnEnbleCheck callback at the end of the start-up timeline; until then
	 * touchDown() and touchUp() return false and ignore taps.
	 */
	public boolean btnEnble;

	/**
	 * camera covers the 102x55 world used by Box2D and the sprite batch; camera1 is a 1024x552
	 * y-up camera passed to the batch helper in create().
	 */
	public OrthographicCamera camera;
	public OrthographicCamera camera1;

	public Box2DDebugRenderer debugRenderer;
	public World world;
	public float grainWidth;
	public float grainHeight;

	public float glassWidth;
	public float glassHeight;
	public float glassBottomWidth;
	public float glassBottomHeight;
	/**
	 * Maps each grain body to whether render() has already handled its arrival; entries start
	 * false and flip to true once, so filters and counters change at most once per grain. HashMap
	 * iteration order is unspecified, so which grain is counted first does not follow creation
	 * order.
	 */
	private HashMap<Body, Boolean> grainsLeft = 
			new HashMap<Body, Boolean>();
	private HashMap<Body, Boolean> grainsRight = 
			new HashMap<Body, Boolean>();

	public Body glassLeft;
	public Body glassRight;

	public float xLeftGlass;
	public float xRightGlass;
	public float xMidPanel;

	public float yPlate1;
	public float yPlate2;

	public Body groundBody;
	/**
	 * Must hold the world-space point to test before a query runs with callback or callback1; both
	 * compare fixtures against its x and y.
	 */
	public Vector3 testPoint = new Vector3();
	public boolean inside = false;

	/**
	 * Written by either query callback with the first reported fixture that contains testPoint;
	 * keeps its previous value when no fixture contains the point.
	 */
	public Body hitBody = null;
	public static final float WORLD_TO_BOX = 0.01f;
	public static final float BOX_WORLD_TO = 100f;
	/**
	 * Box2D calls reportFixture for each fixture whose bounding box overlaps the query area;
	 * returning true continues the query and false stops it. The ground body is skipped, and any
	 * reported fixture of either plate switches that plate to a dynamic body even when testPoint
	 * lies outside it.
	 */
	public QueryCallback callback = new QueryCallback() {
		public boolean reportFixture (Fixture fixture) {
			if(fixture.getBody() == groundBody)
			{
				return true;
			}

			if(fixture.getBody() == upperPlate)
			{
				upperPlate.setType(BodyDef.BodyType.DynamicBody);
			}

			if(fixture.getBody() == lowerPlate)
			{
				lowerPlate.setType(BodyDef.BodyType.DynamicBody);
			}

			if (fixture.testPoint(testPoint.x , testPoint.y))
			{
				hitBody = fixture.getBody();
				return false;
			}

			else
				return true;
		}
	};

	/**
	 * Same hit test as callback but without skipping the ground body and without changing either
	 * plate's body type, so groundBody itself can become hitBody.
	 */
	public QueryCallback callback1 = new QueryCallback() {
		public boolean reportFixture (Fixture fixture) {
			Body body = null;
			if(fixture.getBody() == upperPlate)
			{
				body = null;
			}

			if(fixture.getBody() == lowerPlate)
			{
				if(rightGlassPlateFlag == false)
				{
					
				}
				
				if(leftGlassPlateFlag == false)
				{
					
				}

			}
			if (fixture.testPoint(testPoint.x , testPoint.y))
			{
				hitBody = fixture.getBody();
				return false;
			}

			else
				return true;
		}
	};

	public Vector2 target = new Vector2();

	/**
	 * render() advances the world by exactly 1/60 s per frame with these iteration counts,
	 * whatever the real frame time, so the simulation slows in real time when frames take longer.
	 */
	public static final int BOX_VELOCITY_ITERATIONS = 8;
	public static final int BOX_POSITION_ITERATIONS = 3;
	public static final float BOX_STEP = 1f/60f;

	public long id;
	public Color bgColor;

	public Stage stage;
	public float bgWidth;
	public float bgHeight;
	public float midPanelWidth;
	public float midPanelHeight;

	public Body surface;
	public Body surface1;
	public Body surface2;
	public Body surface3;
	public Body surface4;
	public Body surface5;
	public float touchY;
	public float leftGlassX1;
	public float leftGlassX2;
	public float leftGlassY;

	public float rightGlassX1;
	public float rightGlassX2;
	public float rightGlassY;

	public float rightGlassPlateY;

	/**
	 * Tap zones in 1024x552 layout pixels: world x times objSizeRatio, e.g. a left glass starting
	 * at x = 21 gives touchLeftX1 = 210.
	 */
	public float touchLeftX1;
	public float touchLeftX2;

	public float touchRightX1;
	public float touchRightX2;

	/**
	 * leftAudio/rightAudio record that touchDown() accepted a tap on that glass;
	 * leftAudioT/rightAudioT below record that touchUp() already played its narration, so each
	 * glass triggers its audio once.
	 */
	public boolean leftAudio;
	public boolean rightAudio;

	public boolean leftAudioT;
	public boolean rightAudioT;
	/**
	 * Base y of both glasses and the floor strip; create() overwrites this default with h * 0.05 =
	 * 2.75 before any body is built.
	 */
	public float glassSurfaceY = 3.0f;
	public Body plateSurface;
	public Body upperPlate;
	public Body lowerPlate;

	public float upperPlateY1;
	public float upperPlateY2;

	public float upperPlateX1;
	public float upperPlateX2;
	/**
	 * Shared by the contact listener and the left-glass arrival branch of render(); each arrival
	 * or matching contact increments it, and its value picks the collision filter the next grain
	 * receives.
	 */
	public int count;
	public float plateWidth;
	public float plateHeight;
	public boolean rightGlassPlateFlag = true;
	public boolean leftGlassPlateFlag = true;
	/**
	 * Incremented only by the two right-glass arrival branches of render(), selecting one of three
	 * filters for each grain that arrives there.
	 */
	public int count1;

	public Group ostGroup1;
	public Group ostGroup2;
	public Group ostGroup3;
	/**
	 * Pixels per world unit: texture sizes are divided by it with integer division (a 95 px wide
	 * texture gives 9) and world x values are multiplied by it to get tap zones.
	 */
	public int objSizeRatio = 10;
	public Music mMusic;
	/**
	 * Boxed id of the last click playback; null until the first click, so clickSound() stops a
	 * previous instance only when one exists.
	 */
	public Long soundId;
	public Sound sound;
	public int soundIndex = 0;
	public float grayPanelH;
	public TextureRegion grayPanel;
	/**
	 * Built in create() and fired by the timeline from callTweenManager(), so they must exist
	 * before that timeline starts.
	 */
	public TweenCallback fallingLeftGrainCallback;
	public TweenCallback fallingRightGrainCallback;
	public TweenCallback visibleOST;
	public TweenCallback btnEnbleCheck;
	private Skin skin;

	/**
	 * Adds a static box centred horizontally at yPlate1, half the mid-panel width across and 0.4
	 * units thick. This and createPlate1SurfaceUpper both store their body in plateSurface, so
	 * after calling both the field refers only to the last one created while the other stays in
	 * the world.
	 */
	public void createPlate1SurfaceLower()
	{
		PolygonShape plateShape = new PolygonShape();

		plateShape.setAsBox(midPanelWidth/4, 0.2f);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(w * 0.5f, yPlate1);
		plateSurface = world.createBody(bodyDef);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.shape = plateShape;
		fixtureDef2.density = 10f;
		fixtureDef2.restitution = 0f;
		fixtureDef2.friction = 1f;

		plateSurface.createFixture(fixtureDef2);
		plateSurface.setActive(true);
	}

	/**
	 * Same static box as createPlate1SurfaceLower but at yPlate2; it replaces whatever
	 * plateSurface held before.
	 */
	public void createPlate1SurfaceUpper()
	{
		PolygonShape plateShape = new PolygonShape();

		plateShape.setAsBox(midPanelWidth/4, 0.2f);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(w * 0.5f, yPlate2);
		plateSurface = world.createBody(bodyDef);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.shape = plateShape;
		fixtureDef2.density = 10f;
		fixtureDef2.restitution = 0f;
		fixtureDef2.friction = 1f;

		plateSurface.createFixture(fixtureDef2);
		plateSurface.setActive(true);
	}

	/**
	 * Adds an inactive static ledge spanning 96% of the glass width from xRightGlass at y = h *
	 * 0.07 (3.85 for h = 55). Its category 0x0800 is still collided with by the 0x2000 right-glass
	 * grain filter in render() but dropped from the masks of the 0x0200 and 0x4000 filters;
	 * inactive bodies take no part in collisions until setActive(true).
	 */
	public void createGlassBottomSurface()
	{
		PolygonShape glassSurShape = new PolygonShape();

		glassSurShape.setAsBox((glassWidth* 0.96f)/2 , 0.2f);

		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.StaticBody;
		bodyDef1.position.x = xRightGlass + (glassWidth* 0.96f)/2 ;
		bodyDef1.position.y =  h * 0.07f;

		surface4 = world.createBody(bodyDef1);

		FixtureDef surf1Dump = new FixtureDef();
		surf1Dump.shape = glassSurShape;
		surf1Dump.density = 5f;
		surf1Dump.restitution = 0f;
		surf1Dump.friction = 1f;
		surf1Dump.filter.categoryBits = 0x0800;
		surf1Dump.filter.groupIndex = 1;

		surface4.createFixture(surf1Dump);
		surface4.setActive(false);
	}

	/**
	 * Identical ledge to createGlassBottomSurface but with category 0x1000, which only the 0x0200
	 * right-glass grain filter still collides with.
	 */
	public void createGlassBottomSurface1()
	{
		PolygonShape glassSurShape = new PolygonShape();

		glassSurShape.setAsBox((glassWidth* 0.96f)/2 , 0.2f);

		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.StaticBody;
		bodyDef1.position.x = xRightGlass + (glassWidth* 0.96f)/2 ;
		bodyDef1.position.y =  h * 0.07f;

		surface5 = world.createBody(bodyDef1);

		FixtureDef surf1Dump1 = new FixtureDef();
		surf1Dump1.shape = glassSurShape;
		surf1Dump1.density = 5f;  
		surf1Dump1.restitution = 0f;
		surf1Dump1.friction = 1f;
		surf1Dump1.filter.categoryBits = 0x1000;
		surf1Dump1.filter.groupIndex = 1;

		surface5.createFixture(surf1Dump1);
		surface5.setActive(false);
	}


	/**
	 * Builds a world with gravity (0, -500) and sleeping allowed, a static ground strip along y =
	 * 0 (half-width 2 * 102 = 204 units, 0.1 thick), both glasses, four surface layers and eighty
	 * grains. Everything reads glass sizes and positions, so create() must set those fields before
	 * calling this.
	 */
	private void createPhysicsEnvi()
	{
		world = new World(new Vector2(0f, -500f), true);

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.position.set(new Vector2(0, 0));
		groundBody = world.createBody(groundBodyDef);
		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(camera.viewportWidth * 2, 0.1f);
		groundBody.createFixture(groundBox, 0.0f);

		createGlassLeft();
		createGlassRight();

		createWaterSurface();
		createWaterSurface1();

	    createWaterSurface2();
	    createWaterSurface3();
	    
		createGrains();
		// Must follow the createWaterSurface calls: each leaves its body inactive and these lines
		// switch all four on.
		surface.setActive(true);
		surface1.setActive(true);
		surface2.setActive(true);
		surface3.setActive(true);

		debugRenderer = new Box2DDebugRenderer();

	}

	/**
	 * GlassDef builds the glass body from its left x, base y, scale ratio and glass sizes;
	 * render() draws the glass texture at the returned body's position.
	 */
	public void createGlassLeft()
	{
		GlassDef glassDef = new GlassDef(xLeftGlass, glassSurfaceY, objSizeRatio, glassWidth, glassHeight, glassBottomHeight);
		glassLeft = glassDef.createGlass(world);
	}

	public void createGlassRight()
	{
		GlassDef glassDef = new GlassDef(xRightGlass, glassSurfaceY, objSizeRatio, glassWidth, glassHeight, glassBottomHeight);
		glassRight = glassDef.createGlass(world);
	}

	/**
	 * Creates 40 static grains over each glass, x drawn uniformly from 3 units inside each glass
	 * edge and y from [h + 20, h + 100] = [75, 155], above the 55-unit-high view; they hang there
	 * until fallingLeftGrain() or fallingRightGrain() makes them dynamic.
	 */
	public void createGrains()
	{
		PolygonShape grainShape = new PolygonShape();
		grainShape.setAsBox(grainWidth / 2f , grainHeight /2f);

		// All grains share this fixed outline in world units, and Box2D uses the convex hull of
		// these points; it does not scale with grainWidth or grainHeight, which only size the
		// drawn sprite.
		Vector2[] vertices = new Vector2[5];
		vertices[0] = new Vector2(-1, 0);
		vertices[1] = new Vector2(-1.5f, -0.9f);
		vertices[2] = new Vector2(1, 0.19f);
		vertices[3] = new Vector2(2, 0.20f);
		vertices[4] = new Vector2(1, 0);
		PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);

		for (int i = 0 ; i < 40 ; i++)
		{

			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.x = MathUtils.random(xLeftGlass + 3, xLeftGlass + glassWidth - 3);
			bodyDef.position.y = MathUtils.random(h + 20, h + 100);

			Body body = world.createBody(bodyDef);

			FixtureDef circDump = new FixtureDef();
			circDump.shape = polygon;
			circDump.density = 1f;
			circDump.restitution = 0;
			circDump.friction = 200f;
			// Left grains get category 0x0008 and a mask without 0x0020, 0x0004 and 0x0002, the
			// categories of surface2, surface1 and surface, so they fall through all three left
			// layers. Box2D collides two fixtures only when each category bit is in the other's
			// mask unless they share a nonzero group; grains all in group 2 always collide with
			// each other.
			circDump.filter.maskBits = (short) (0xFFFF ^ 0x0020 ^ 0x0004 ^ 0x0002);
			circDump.filter.categoryBits = 0x0008;
			circDump.filter.groupIndex = 2;
			body.createFixture(circDump);
			body.setGravityScale(1);
			grainsLeft.put(body, false);
		}

		for (int i = 0 ; i < 40 ; i++)
		{

			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.x = MathUtils.random(xRightGlass + 3, xRightGlass + glassWidth - 3);
			bodyDef.position.y = MathUtils.random(h + 20, h + 100);

			Body body = world.createBody(bodyDef);

			FixtureDef circDump = new FixtureDef();
			circDump.shape = polygon;
			circDump.density = 1f;
			circDump.restitution = 0;
			circDump.friction = 200f;
			circDump.filter.categoryBits = 0x0010;
			// Right grains use category 0x0010 and a mask missing only 0x0400, the category of
			// surface3, so they drop through the right glass's layer.
			circDump.filter.maskBits = (short) (0xFFFF ^ 0x0400);
			circDump.filter.groupIndex = 2;
			body.createFixture(circDump);
			body.setGravityScale(1);
			grainsRight.put(body, false);
		}

		grainShape.dispose();
	}

	/**
	 * Inactive static layer spanning 96% of the left glass width at glassSurfaceY + 0.77 *
	 * glassHeight with category 0x0002; with glassHeight 20 it sits at 2.75 + 15.4 = 18.15. Which
	 * grains it stops depends only on the filters render() assigns.
	 */
	public void createWaterSurface()
	{

		PolygonShape glassSurShape = new PolygonShape();

		glassSurShape.setAsBox((glassWidth* 0.96f)/2 , 0.2f);

		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.StaticBody;
		bodyDef1.position.x = xLeftGlass + (glassWidth* 0.96f)/2 ;
		bodyDef1.position.y =  glassSurfaceY + (glassHeight * 0.77f);

		surface = world.createBody(bodyDef1);

		FixtureDef surf1Dump = new FixtureDef();
		surf1Dump.shape = glassSurShape;
		surf1Dump.density = 5f;
		surf1Dump.restitution = 0f;
		surf1Dump.friction = 1f;
		surf1Dump.filter.categoryBits = 0x0002;
		surf1Dump.filter.groupIndex = 1;

		surface.createFixture(surf1Dump);
		surface.setActive(false);
	}

	/**
	 * Second left layer at 0.79 of the glass height (18.55 for glassHeight 20), category 0x0004.
	 */
	public void createWaterSurface1()
	{
		PolygonShape glassSurShape1 = new PolygonShape();
		glassSurShape1.setAsBox((glassWidth * 0.96f)/2, 0.2f);

		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.type = BodyDef.BodyType.StaticBody;
		bodyDef2.position.x = xLeftGlass + (glassWidth * 0.96f)/2;
		bodyDef2.position.y =  glassSurfaceY + (glassHeight * 0.79f);

		surface1 = world.createBody(bodyDef2);

		FixtureDef surf1Dump1 = new FixtureDef();
		surf1Dump1.shape = glassSurShape1;
		surf1Dump1.density = 5f;
		surf1Dump1.restitution = 0f;
		surf1Dump1.friction = 1f;

		surf1Dump1.filter.categoryBits = 0x0004;
		surf1Dump1.filter.groupIndex = 1;

		surface1.createFixture(surf1Dump1);
		surface1.setActive(false);
	}

	/**
	 * Third left layer at 0.80 of the glass height (18.75 for glassHeight 20), category 0x0020 and
	 * double density.
	 */
	public void createWaterSurface2()
	{
		PolygonShape glassSurShape1 = new PolygonShape();
		glassSurShape1.setAsBox((glassWidth * 0.96f)/2, 0.2f);

		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.type = BodyDef.BodyType.StaticBody;
		bodyDef2.position.x = xLeftGlass + (glassWidth * 0.96f)/2;
		bodyDef2.position.y =  glassSurfaceY + (glassHeight * 0.8f);

		surface2 = world.createBody(bodyDef2);

		FixtureDef surf1Dump1 = new FixtureDef();
		surf1Dump1.shape = glassSurShape1;
		surf1Dump1.density = 10f;
		surf1Dump1.restitution = 0f;
		surf1Dump1.friction = 1f;

		surf1Dump1.filter.categoryBits = 0x0020;
		surf1Dump1.filter.groupIndex = 1;

		surface2.createFixture(surf1Dump1);
		surface2.setActive(false);
	}
	/**
	 * Mirror of createWaterSurface in the right glass, category 0x0400, which the starting
	 * right-grain mask excludes.
	 */
	public void createWaterSurface3()
	{
		PolygonShape glassSurShape1 = new PolygonShape();
		glassSurShape1.setAsBox((glassWidth * 0.96f)/2, 0.2f);

		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.type = BodyDef.BodyType.StaticBody;
		bodyDef2.position.x = xRightGlass + (glassWidth * 0.96f)/2;
		bodyDef2.position.y =  glassSurfaceY + (glassHeight * 0.77f);

		surface3 = world.createBody(bodyDef2);

		FixtureDef surf1Dump1 = new FixtureDef();
		surf1Dump1.shape = glassSurShape1;
		surf1Dump1.density = 5f;
		surf1Dump1.restitution = 0f;
		surf1Dump1.friction = 1f;

		surf1Dump1.filter.categoryBits = 0x0400;
		surf1Dump1.filter.groupIndex = 1;

		surface3.createFixture(surf1Dump1);
		surface3.setActive(false);
	}

	/**
	 * Creates upperPlate as a static body at the horizontal centre and yPlate2 with one dense,
	 * high-friction fixture from the five-point outline; fixed rotation keeps it level if it is
	 * later made dynamic.
	 */
	public void createPlate1()
	{
		Vector2[] plateVertices = new Vector2[5];

		plateVertices[0] = new Vector2(0 , 0);
		plateVertices[1] = new Vector2(-8.5f , 2);
		plateVertices[2] = new Vector2(-8.5f , 4);
		plateVertices[3] = new Vector2(8.5f , 4);
		plateVertices[4] = new Vector2(8.5f , 2);
		PolygonShape plateShape = new PolygonShape();
		plateShape.set(plateVertices);


		Vector2[] plateVertices1 = new Vector2[3];

		plateVertices1[0] = new Vector2(0 , 0);
		plateVertices1[1] = new Vector2(-8 , glassSurfaceY);
		plateVertices1[2] = new Vector2(8 , glassSurfaceY);
		PolygonShape plateShape1 = new PolygonShape();
		plateShape1.set(plateVertices1);

		PolygonShape plate3 = new PolygonShape();
		plate3.setAsBox(plateWidth/2, plateHeight * 0.25f);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(w * 0.5f, yPlate2);
		upperPlate = world.createBody(bodyDef);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.shape = plateShape;
		fixtureDef2.density = 50f;
		fixtureDef2.restitution = 0f;
		fixtureDef2.friction = 50f;

		FixtureDef fixtureDef3 = new FixtureDef();
		fixtureDef3.shape = plateShape1;
		fixtureDef3.density = 50f;
		fixtureDef3.restitution = 0f;
		fixtureDef3.friction = 50f;

		upperPlate.createFixture(fixtureDef2);
		upperPlate.setFixedRotation(true);
	}

	/**
	 * Creates lowerPlate at yPlate1 the same way as createPlate1, with one fixture from the
	 * five-point outline and fixed rotation.
	 */
	public void createPlate2()
	{
		Vector2[] plateVertices = new Vector2[5];

		plateVertices[0] = new Vector2(0 , 0);
		plateVertices[1] = new Vector2(-8.5f , 2);
		plateVertices[2] = new Vector2(-8.5f , 4);
		plateVertices[3] = new Vector2(8.5f , 4);
		plateVertices[4] = new Vector2(8.5f , 2);
		PolygonShape plateShape = new PolygonShape();
		plateShape.set(plateVertices);

		Vector2[] plateVertices1 = new Vector2[3];

		plateVertices1[0] = new Vector2(0 , 0);
		plateVertices1[1] = new Vector2(-8 , glassSurfaceY);
		plateVertices1[2] = new Vector2(8 , glassSurfaceY);
		PolygonShape plateShape1 = new PolygonShape();
		plateShape1.set(plateVertices1);

		Vector2[] plateVertices2 = new Vector2[4];
		plateVertices2[0] = new Vector2(0, 0);
		plateVertices2[1] = new Vector2(8.5f, 2);
		plateVertices2[2] = new Vector2(8.5f, 4);
		plateVertices2[3] = new Vector2(5, glassSurfaceY);

		PolygonShape plateShape2 = new PolygonShape();
		plateShape2.set(plateVertices2);

		PolygonShape plate3 = new PolygonShape();
		plate3.setAsBox(plateWidth/2, plateHeight * 0.25f);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(w * 0.5f, yPlate1);
		lowerPlate = world.createBody(bodyDef);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.shape = plateShape;
		fixtureDef2.density = 50f;
		fixtureDef2.restitution = 0f;
		fixtureDef2.friction = 50f;

		FixtureDef fixtureDef3 = new FixtureDef();
		fixtureDef3.shape = plateShape1;
		fixtureDef3.density = 50f;
		fixtureDef3.restitution = 0f;
		fixtureDef3.friction = 50f;

		FixtureDef fixtureDef4 = new FixtureDef();
		fixtureDef4.shape = plateShape2;
		fixtureDef4.density = 50f;
		fixtureDef4.restitution = 0f;
		fixtureDef4.friction = 50f;

		lowerPlate.createFixture(fixtureDef2);
		lowerPlate.setFixedRotation(true);
	}

	/**
	 * Installs a listener that reacts only when fixture A's body has user data equal to Integer 23
	 * and fixture B's body equal to Integer 20; the reverse pairing is ignored, and because equals
	 * receives an autoboxed Integer, user data of any other type never matches.
	 */
	private void createCollisionListener()
	{
		world.setContactListener(new ContactListener() {

			@Override
			public void postSolve(Contact arg0, ContactImpulse arg1) {
			}

			@Override
			public void preSolve(Contact arg0, Manifold arg1) {

			}

			// Sets body A's gravity scale to -1 so it accelerates upward at the full world gravity
			// and replaces only its first fixture's filter, chosen by count: below 6 category
			// 0x0040, 6 to 10 category 0x0008, 11 and up category 0x0010. Group -2 stops it
			// colliding with other group -2 fixtures, such as grains already reassigned in
			// render().
			@Override
			public void beginContact(Contact contact)
			{
				Fixture fa = contact.getFixtureA();
				Fixture fb = contact.getFixtureB();

				if(fa.getBody().getUserData() != null && fb.getBody().getUserData() != null)
				{
					if(fa.getBody().getUserData().equals(23) && fb.getBody().getUserData().equals(20))
					{
						fa.getBody().setGravityScale(-1);
						Filter filt = new Filter();
						if(count < 6)
						{

							filt.categoryBits = 0x0040;
							// With count 4, for example, the body stops meeting 0x0020 and 0x0004
							// (surface2 and surface1) but still meets surface at 0x0002.
							filt.maskBits =  (short) (0xFFFF ^ 0x0020 ^ 0x0004);

						}

						else if(count >= 6 && count < 11)
						{

							filt.categoryBits = 0x0008;
							filt.maskBits =  (short) (0xFFFF ^ 0x0004 ^ 0x0002) ;

						}

						else
						{
							filt.categoryBits = 0x0010;
							filt.maskBits =  (short) (0xFFFF ^ 0x0020 ^ 0x0002);

						}

						filt.groupIndex = -2;
						fa.getBody().setGravityScale(-1);
						fa.getBody().getFixtureList().get(0).setFilterData(filt);
						fa.getBody().setGravityScale(-1);
						count ++;
					}
				}
			}

			// Repeats the beginContact change when the same pair separates, so one touch can raise
			// count by two and push later grains into the next filter range sooner.
			@Override
			public void endContact(Contact contact) {
				Fixture fa = contact.getFixtureA();
				Fixture fb = contact.getFixtureB();

				if(fa.getBody().getUserData() != null && fb.getBody().getUserData() != null)
				{

					if(fa.getBody().getUserData().equals(23) && fb.getBody().getUserData().equals(20))
					{
						fa.getBody().setGravityScale(-1);
						Filter filt = new Filter();
						if(count < 6)
						{

							filt.categoryBits = 0x0040;
							filt.maskBits =  (short) (0xFFFF ^ 0x0020 ^ 0x0004);
						}

						else if(count >= 6 && count < 11)
						{

							filt.categoryBits = 0x0008;
							filt.maskBits =  (short) (0xFFFF ^ 0x0004 ^ 0x0002) ;

						}


						else
						{
							filt.categoryBits = 0x0010;
							filt.maskBits =  (short) (0xFFFF ^ 0x0020 ^ 0x0002);
						}
						filt.groupIndex = -2;
						fa.getBody().setGravityScale(-1);
						fa.getBody().getFixtureList().get(0).setFilterData(filt);
						fa.getBody().setGravityScale(-1);
						count ++;
					}
				}
			}
		});
	}

	/**
	 * Order matters: world sizes come from textures, positions from sizes, caption placement from
	 * the tap zones, and the physics world from all of these; the timeline, which touches the
	 * grain bodies, starts only after the world exists.
	 */
	@Override
	public void create() {

		// A 10x10 black pixmap turned into a texture; render() stretches it into the floor strip.
		Texture txGrey = new Texture(createGrayPanel(10));
		grayPanel = new TextureRegion(txGrey);

		bgColor = Color.valueOf("14A6D5");
		ostGroup1 = new Group();
		ostGroup2 = new Group();
		ostGroup3 = new Group();

		// Wrapped as tween callbacks so the timeline runs them on the render thread during
		// tweenManager.update().
		fallingLeftGrainCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				fallingLeftGrain();
			}
		};

		fallingRightGrainCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				fallingRightGrain();
			}
		};

		// Shows the instruction caption and starts its narration clip.
		visibleOST = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ostGroup1.setVisible(true);
				startSound("cbse_g08_s02_l01_t02_sc08_aud4");				
			}
		};

		btnEnbleCheck = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				btnEnble = true;
			}
		};

		// Integer division gives 102 by 55 world units; the camera below is centred at (51, 27)
		// because h / 2 is also integer division, so it shows y from -0.5 to 54.5.
		w = 1024 / 10;
		h = 552 / 10;
		// The floor strip height and the glass base both become h * 0.05 = 2.75 units.
		grayPanelH = glassSurfaceY = Math.abs(h * 0.05f);
		// create the camera and the SpriteBatch
		camera = new OrthographicCamera(w,h);
		camera.position.set(w / 2, h / 2, 0);
		camera.update();

		camera1 = new OrthographicCamera(1024,552);
		camera1.setToOrtho(false, 1024, 552);
		camera1.update();
		stage = new Stage();
		// The batch comes from a helper given the stage's viewport and camera1; render() later
		// replaces its projection with the world camera.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), camera1);

		Texture textture1 = new Texture(MediaHelper.getPngFile("t2_07_img_07"));
		grainTextReg = new TextureRegion(textture1);
		// Integer division truncates each size to whole world units, e.g. a 95 x 240 px texture
		// yields 9 x 24.
		grainWidth = grainTextReg.getRegionWidth() / objSizeRatio;
		grainHeight = grainTextReg.getRegionHeight() / objSizeRatio;

		Texture texture = new Texture(MediaHelper.getPngFile("t2_07_img_05"));
		glassTextReg = new TextureRegion(texture);
		glassWidth = glassTextReg.getRegionWidth() / objSizeRatio;
		glassHeight = glassTextReg.getRegionHeight() / objSizeRatio;

		Texture texture1 = new Texture(MediaHelper.getPngFile("t2_07_img_03"));
		glassBottomTextReg = new TextureRegion(texture1);
		glassBottomWidth = glassBottomTextReg.getRegionWidth() / objSizeRatio;
		glassBottomHeight = glassBottomTextReg.getRegionHeight() / objSizeRatio;
		
		// Places the glasses symmetrically about x = w / 2 = 51 with one glass width between them:
		// with glassWidth 20, left spans 21 to 41 and right 61 to 81.
		xLeftGlass = w * 0.5f - Math.abs(glassWidth / 2 + glassWidth);
		xRightGlass = w * 0.5f + Math.abs(glassWidth / 2);

		// yPlate1 and yPlate2 sit 5 units below and above the vertical centre, pushed further
		// apart by 5% of plateWidth each.
		yPlate1 = h * 0.5f - 5 - plateWidth * 0.05f;
		yPlate2 = h * 0.5f + 5 + plateWidth * 0.05f;

		// Arrival bands used by render(): a grain counts as inside when its lower-left corner lies
		// in the left 80% of a glass, so with glassWidth 20 the left band is x 21 to 37.
		leftGlassX1 = xLeftGlass;
		leftGlassX2 = xLeftGlass + glassWidth* 0.80f;

		rightGlassX1 = xRightGlass;
		rightGlassX2 = xRightGlass + glassWidth* 0.80f;

		// Tap zones cover the whole glass width in layout pixels; touchY is the mapped y a tap
		// must exceed.
		touchLeftX1 = xLeftGlass * objSizeRatio;
		touchLeftX2 = (xLeftGlass + glassWidth) * objSizeRatio;

		touchRightX1 = xRightGlass * objSizeRatio;
		touchRightX2 = (xRightGlass + glassWidth) * objSizeRatio;

		touchY = h - glassHeight * objSizeRatio;

		// 70% and 74% of the glass height plus one unit; render() uses the gap between leftGlassY
		// and rightGlassY to slow left grains just above the left arrival line.
		leftGlassY = glassHeight * 0.70f + 1;

		rightGlassPlateY = glassHeight  + 1;

		rightGlassY = glassHeight * 0.74f + 1;

		// Copies the pixel sizes 400 x 60 and radius 12 before the fields are overwritten with
		// world-unit sizes below; field initialisers run at construction, before create().
		int ostLbWidth = this.ostLbWidth;
		int ostLbHeight = this.ostLbHeight;

		int ostLbRadius = this.ostLbRadius;

		Pixmap bubblePixmap = new Pixmap(ostLbWidth, ostLbHeight, Pixmap.Format.RGBA8888);
		bubblePixmap.setColor(Color.WHITE);
		// Draw rounded corners (circles for each corner)

		bubblePixmap.fillCircle(ostLbRadius, ostLbRadius, ostLbRadius); // Top-left
		bubblePixmap.fillCircle(ostLbWidth - ostLbRadius, ostLbRadius, ostLbRadius); // Top-right
		bubblePixmap.fillCircle(ostLbWidth - ostLbRadius, ostLbHeight - ostLbRadius, ostLbRadius); // Bottom-right
		bubblePixmap.fillCircle(ostLbRadius, ostLbHeight - ostLbRadius, ostLbRadius); // Bottom-left
		
		// Draw a rectangle between the corners to make the horizontal and vertical bars that fill the space
		bubblePixmap.fillRectangle(0, ostLbRadius, ostLbWidth, ostLbHeight - (2 * ostLbRadius)); // Horizontal bar for top and bottom corners

		// Together with the horizontal bar, only the corner areas outside the four circles stay
		// transparent, giving rounded corners.
		bubblePixmap.fillRectangle(ostLbRadius, 0, ostLbWidth - (2 * ostLbRadius), ostLbHeight);

		Texture texture2 = DrawHelper.createTextureFromPixmap(bubblePixmap);
		ostLabel = new TextureRegion(texture2);
		ostLabel.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// ostLabel1 and ostLabel2 are built from identical parameters; flipping ostLabel1
		// horizontally below makes them mirror images.
		Texture texture3 = MediaHelper.createRoundedTexture(Color.WHITE, ostLbWidth1, ostLbHeight1, ostLbRadius1, arrowW , arrowH, arrowPos);
		ostLabel1 = new TextureRegion(texture3);
		ostLabel1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Texture texture4 = MediaHelper.createRoundedTexture(Color.WHITE, ostLbWidth1, ostLbHeight1, ostLbRadius1, arrowW , arrowH, arrowPos);
		ostLabel2 = new TextureRegion(texture4);
		ostLabel2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// From here the fields hold region size divided by objSizeRatio, so 400 x 60 becomes 40 x
		// 6.
		this.ostLbWidth = ostLabel.getRegionWidth()/objSizeRatio;
		this.ostLbHeight = ostLabel.getRegionHeight()/objSizeRatio;

		ostLabel1.flip(true, false);
		// Use the background texture in a UI element
		Image image1 = new Image(ostLabel);
		Image image2 = new Image(ostLabel1);
		Image image3 = new Image(ostLabel2);

		FileHandle skinFile = MediaHelper.getAssetFile(8, "cbse_g08_s02_l01_sc28skin");
		skin = new Skin(skinFile);

		BitmapFont font = skin.get("default-font", BitmapFont.class);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Label lb1 = new Label("Tap the tumbler with the healthy seeds.", skin, "default");
		Label lb2 = new Label("Damaged seeds float", skin, "default");
		Label lb3 = new Label("Healthy seeds sink", skin, "default");

		ostGroup1.addActor(image1);
		ostGroup1.addActor(lb1);
		// Centres each label inside its bubble; lb2 and lb3 shift by half of arrowW in opposite
		// directions, matching the mirrored bubbles.
		lb1.setY(image1.getHeight()/2 - lb1.getHeight()/2);
		lb1.setX(image1.getWidth()/2 - lb1.getWidth()/2);
		// ostGroup1 is centred across the 1024-pixel layout at the glass height in pixels plus 50;
		// ostGroup2 sits 10 px left of the left tap zone and ostGroup3 6 px right of the right
		// one, both at 30% of the 552-pixel height.
		ostGroup1.setX(1024f * 0.5f - image1.getWidth() * 0.5f);
		ostGroup1.setY(glassHeight * objSizeRatio + 50);
		ostGroup1.setVisible(false);
		ostGroup2.addActor(image2);
		ostGroup2.addActor(lb2);
		lb2.setY(image2.getHeight()/2 - lb2.getHeight()/2);
		lb2.setX(image2.getWidth()/2 - (lb2.getWidth()/2 + arrowW/2));
		ostGroup2.setX(touchLeftX1 - (image2.getWidth()+ 10));
		ostGroup2.setY(552f * 0.3f);
		ostGroup3.addActor(image3);
		ostGroup3.addActor(lb3);
		lb3.setY(image3.getHeight()/2 - lb3.getHeight()/2);
		lb3.setX(image3.getWidth()/2 + arrowW/2 - lb3.getWidth()/2);
		ostGroup3.setX(touchRightX2 + 6);
		ostGroup3.setY(552f * 0.3f);

		ostGroup3.setVisible(false);
		ostGroup2.setVisible(false);

		stage.addActor(ostGroup1);
		stage.addActor(ostGroup2);
		stage.addActor(ostGroup3);

		createPhysicsEnvi();
		tweenManager = new TweenManager();
		// Registers BodyAccessor so Body values can be tweened; this happens before the timeline
		// starts.
		Tween.registerAccessor(Body.class, new BodyAccessor());
		callTweenManager();
		startSound("cbse_g08_s02_l01_t02_sc08_aud3");
		sound = Gdx.audio.newSound(Gdx.files.internal("sfx/btn_click.ogg"));
		Gdx.input.setInputProcessor(this);    
		MediaHelper.triggerRedraw();
	}

	/**
	 * Sequence children run one after another, each after its own delay, so the callbacks fire
	 * about 6 s, 9 s, 15 s and 17 s after start: left grains released, right grains released,
	 * instruction shown with narration, taps enabled. Time advances only through
	 * tweenManager.update() in render().
	 */
	public void callTweenManager()
	{
		Timeline seq = Timeline.createSequence();
		seq.beginSequence();
		seq.delay(6);
		seq.push(Tween.call(fallingLeftGrainCallback));
		Tween rightGrainTween = Tween.call(fallingRightGrainCallback);
		rightGrainTween.delay(3);
		seq.push(rightGrainTween);
		Tween visibleOstTween = Tween.call(visibleOST);
		visibleOstTween.delay(6);
		seq.push(visibleOstTween);
		Tween btnEnableTween = Tween.call(btnEnbleCheck);
		btnEnableTween.delay(2);
		seq.push(btnEnableTween);

		seq.start(tweenManager);

	}

	/**
	 * Switches every left grain from static to dynamic so world gravity, times each body's scale,
	 * pulls it into the left glass; the Boolean flags are left untouched.
	 */
	public void fallingLeftGrain()
	{
		Iterator<Entry<Body, Boolean>> it = grainsLeft.entrySet().iterator();

		while (it.hasNext())
		{
			Entry<Body, Boolean> body = it.next();
			Body body1 = body.getKey();
			body1.setType(BodyDef.BodyType.DynamicBody);
		}
	}

	/**
	 * Same release for the right grains, run 3 s after the left ones by the timeline.
	 */
	public void fallingRightGrain()
	{
		Iterator<Entry<Body, Boolean>> it = grainsRight.entrySet().iterator();
		while (it.hasNext())
		{
			Entry<Body, Boolean> body = it.next();
			Body body1 = body.getKey();
			body1.setType(BodyDef.BodyType.DynamicBody);
		}
	}

	/**
	 * Queues a tween on ostGroup1 after an 8 s wait; it needs tweenManager, so it must only be
	 * called after create().
	 */
	public void fadeInOSTAnimation()
	{
		Timeline seq = Timeline.createSequence();
		seq.beginSequence();
		seq.delay(8);


		android.support.v4.media.CommonHelper.pushGroupTweenTo(ostGroup1, 4, 0.5f, 0.0f, 1f, seq);

		seq.start(tweenManager);

	}

	/**
	 * Each frame clears to bgColor, steps physics once, draws floor, glass bottoms, grains and
	 * glass fronts in world units, then the Stage captions, and only then advances tweens, so
	 * visibility changes made by callbacks show from the next frame.
	 */
	public void render() {
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);


		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();

		batch.draw(grayPanel, 0, 0, bgWidth/2, 0, bgWidth, grayPanelH, 1, 1, 0);
		batch.draw(glassBottomTextReg, xLeftGlass , glassSurfaceY, glassBottomWidth/2 , glassBottomHeight/2, glassBottomWidth - 0.4f, glassBottomHeight, 1, 1, 0);
		batch.draw(glassBottomTextReg, xRightGlass , glassSurfaceY, glassBottomWidth/2 , glassBottomHeight/2, glassBottomWidth - 0.4f, glassBottomHeight, 1, 1, 0);

		Iterator<Entry<Body, Boolean>> it = grainsLeft.entrySet().iterator();
		while (it.hasNext())
		{
			Entry<Body, Boolean> body = it.next();
			Body body1 = body.getKey();
			Vector2 pos = body1.getPosition();
			float angleInDegrees = MathUtils.radiansToDegrees * body1.getAngle();

			// x and y are the grain's lower-left corner derived from its centre; every arrival
			// test uses this corner, not the centre.
			float x = pos.x - grainWidth/2;
			float y = pos.y - grainHeight/2;


			// grain reached the water in the left glass
			if(x > leftGlassX1 && x < leftGlassX2 && y < leftGlassY && !body.getValue())
			{
				body.setValue(true);
				Filter grainFilter1 = new Filter();
				// Picks a filter by count: 0 to 2 gives category 0x0008 in group 2, 10 to 19 gives
				// 0x0100 and 3 to 9 or 20 and up give 0x0010, both in group -2. Each mask keeps
				// one left layer: 0x0020 (surface2, 0.80), 0x0002 (surface, 0.77) and 0x0004
				// (surface1, 0.79) respectively.
				if(count < 3)
				{
					grainFilter1.categoryBits = 0x0008;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x0400 ^ 0x0004 ^ 0x0002);
					grainFilter1.groupIndex = 2;
				}
				else if(count >= 10 && count < 20)
				{
					grainFilter1.categoryBits = 0x0100;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x0400 ^ 0x0020 ^ 0x0004);
					grainFilter1.groupIndex = -2;
				}
				else
				{
					grainFilter1.categoryBits = 0x0010;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x0400 ^ 0x0020 ^ 0x0002);
					grainFilter1.groupIndex = -2;
				}

				// A scale of -0.02 pushes the grain upward at 10 units/s² for gravity 500, so it
				// rises until it meets the layer its filter still collides with.
				body1.setGravityScale(-0.02f);

				body1.getFixtureList().get(0).setFilterData(grainFilter1);
				count ++;
			}
			else
			{
				// A left grain that lands in the right band is treated like a right grain, sharing
				// count1 and its filters.
				if(x > rightGlassX1 && x < rightGlassX2 && y < rightGlassY && !body.getValue())
				{

					body.setValue(true);
					body1.getLinearVelocity();
					// A scale of 0.01 leaves 5 units/s² of downward pull, so the grain settles
					// slowly.
					body1.setGravityScale(0.01f);



					Filter grainFilter1 = new Filter();
					// count1 0 to 3 gives 0x2000, 10 to 19 gives 0x0200 and other values 0x4000;
					// the right-grain loop's middle range instead ends at 24.
					if(count1 < 4)
					{
						grainFilter1.categoryBits = 0x2000;
						grainFilter1.maskBits =  (short) (0xFFFF ^ 0x1000 ^ 0x0004);
						grainFilter1.groupIndex = 2;
					}
					else if(count1 >= 10 && count1 < 20)
					{
						grainFilter1.categoryBits = 0x0200;
						grainFilter1.maskBits =  (short) (0xFFFF ^ 0x0800);
						grainFilter1.groupIndex = -2;
					}
					else
					{
						grainFilter1.categoryBits = 0x4000;
						grainFilter1.maskBits =  (short) (0xFFFF ^ 0x1000 ^ 0x0800 ^ 0x0004);
						grainFilter1.groupIndex = -2;
					}

					body1.getFixtureList().get(0).setFilterData(grainFilter1);
					count1 ++;

				}
				else 
					if(x > leftGlassX1 && x < leftGlassX2 && y < rightGlassY && !body.getValue())
					{
						Vector2 vel = body1.getLinearVelocity();
						vel.y = -10f;
						body1.setLinearVelocity(vel);
						body1.setGravityScale(0);
					}
			}
			// Drawn every frame whichever branch ran, rotated about its centre by the body angle.
			batch.draw(grainTextReg,x,y,grainWidth/2,grainHeight/2,grainWidth,grainHeight,1,1,angleInDegrees);
		}

		Iterator<Entry<Body, Boolean>> it1 = grainsRight.entrySet().iterator();

		while (it1.hasNext())
		{
			Entry<Body, Boolean> body = it1.next();
			Body body1 = body.getKey();

			Vector2 pos = body1.getPosition();
			float angleInDegrees = MathUtils.radiansToDegrees * body1.getAngle();

			float x = pos.x - grainWidth/2;
			float y = pos.y - grainHeight/2;

			// grain reached the water in the right glass
			if(x > rightGlassX1 && x < rightGlassX2 && y < rightGlassY && !body.getValue())
			{
				body.setValue(true);
				// Forces a downward speed of 1 unit/s and nearly removes gravity, so right grains
				// sink slowly from the moment they enter.
				Vector2 v3 = body1.getLinearVelocity();
				v3.y = -1f;
				body1.setLinearVelocity(v3);
				body1.setGravityScale(0.01f);

				Filter grainFilter1 = new Filter();
				// 0x2000 still collides with the 0x0800 ledge but not 0x1000, 0x0200 the reverse,
				// 0x4000 with neither; count1 from 10 to 24 selects the middle filter here.
				if(count1 < 4)
				{
					grainFilter1.categoryBits = 0x2000;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x1000 ^ 0x0004);
					grainFilter1.groupIndex = 2;
				}
				else if(count1 >= 10 && count1 < 25)
				{
					grainFilter1.categoryBits = 0x0200;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x0800);
					grainFilter1.groupIndex = -2;
				}
				else
				{
					grainFilter1.categoryBits = 0x4000;
					grainFilter1.maskBits =  (short) (0xFFFF ^ 0x1000 ^ 0x0800 ^ 0x0004);
					grainFilter1.groupIndex = -2;
				}

				body1.getFixtureList().get(0).setFilterData(grainFilter1);
				count1++;
			}
			batch.draw(grainTextReg,x,y,grainWidth/2,grainHeight/2,grainWidth,grainHeight,1,1,angleInDegrees);
		}


		// Glass sprites are drawn after the grains so they appear in front, offset half a unit
		// from each glass body's position.
		batch.draw(glassTextReg,glassLeft.getPosition().x - 0.5f,
				glassLeft.getPosition().y - 0.5f, glassWidth,glassHeight);
		batch.draw(glassTextReg,glassRight.getPosition().x - 0.5f,
				glassRight.getPosition().y - 0.5f, glassWidth,glassHeight);

		batch.end();
		// The Stage uses its own viewport camera, so captions are positioned in layout pixels, not
		// world units.
		stage.draw();
		tweenManager.update(Gdx.graphics.getDeltaTime());

		// The flag is cleared before queueing, so each request yields one capture, which
		// postRunnable runs on the render thread after this frame.
		if(MediaHelper.loadingFlag)
		{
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
	 * Fills a square pixmap of the given side in opaque black; the caller turns it into a texture.
	 */
	private Pixmap createGrayPanel(int topHeight1)
	{
		Pixmap pixMap = new Pixmap(topHeight1,topHeight1 , Pixmap.Format.RGBA8888);
		pixMap.setColor(Color.BLACK);
		pixMap.fillRectangle(0, 0, topHeight1, topHeight1);
		return pixMap;
	}

	/**
	 * Releases each texture region's texture, the stage, skin, audio, debug renderer and finally
	 * the world; mMusic is null-checked but sound is not, so this expects create() to have run.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		grayPanel.getTexture().dispose();
		grainTextReg.getTexture().dispose();
		glassTextReg.getTexture().dispose();
		glassBottomTextReg.getTexture().dispose();
		ostLabel.getTexture().dispose();
		ostLabel1.getTexture().dispose();
		ostLabel2.getTexture().dispose();
		stage.dispose();
		skin.dispose();
		if(mMusic != null)
		{
			mMusic.stop();
			mMusic.dispose();
			mMusic = null;
		}
		sound.dispose();
		debugRenderer.dispose();
		world.dispose();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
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

	/**
	 * Converts a screen point into world units of camera, e.g. the screen centre maps to about
	 * (51, 27); each call returns a new vector.
	 */
	public Vector3 resetPosition(int screenX, int screenY){
		Vector3 tmp = new Vector3(screenX,screenY, 0);
		camera.unproject(tmp);
		return tmp;
	}

	/**
	 * Stops the previous click first so rapid taps restart the sound instead of layering copies.
	 */
	public void clickSound()
	{
		if(soundId != null)
		{
			sound.stop(soundId);
		}
		soundId = sound.play(MediaHelper.volume);
	}
	public void dropSoundStop()
	{

	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Returns false until btnEnble is set, leaving the touch unconsumed. Each glass is accepted
	 * once: left is tested first, and a tap that misses both zones or hits an already tapped glass
	 * is consumed without sound.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// map screen coordinates to the 1024x552 layout
		int gameX_TCS = (int)((1024.0f / Gdx.graphics.getWidth()) * screenX);
		// Screen y grows downward, so the mapped y counts from the top; on a 2048x1104 display a
		// touch at (600, 900) maps to (300, 450).
		int gameY_TCS = (int)((552.0f / Gdx.graphics.getHeight()) * screenY);

		if(btnEnble)
		{
			if (gameX_TCS > touchLeftX1 && gameX_TCS < touchLeftX2 && gameY_TCS > touchY && !leftAudio) {
				leftAudio = true;
			}

			else if (gameX_TCS > touchRightX1 && gameX_TCS < touchRightX2 && gameY_TCS > touchY && !rightAudio) {
				rightAudio = true;
			}
			else
			{
				return true;
			}

			clickSound();
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/**
	 * Acts on the flags touchDown() set, not on the release position: the first release after a
	 * left tap hides the instruction, shows ostGroup2 and plays its narration, likewise the right
	 * glass with ostGroup3, left first if both are pending. Neither result group is hidden again
	 * here, so both can end up visible.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(btnEnble)
		{
			if (leftAudio && !leftAudioT)
			{
				leftAudio = true;
				leftAudioT = true;
				ostGroup1.setVisible(false);
				ostGroup2.setVisible(true);
				startSound("cbse_g08_s02_l01_t02_sc08_aud1");
			}

			else if (rightAudio && !rightAudioT) {
				rightAudio = true;
				rightAudioT = true;
				ostGroup1.setVisible(false);
				ostGroup3.setVisible(true);
				startSound("cbse_g08_s02_l01_t02_sc08_aud2");
			}
			else 
			{
				return true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Re-registers this object as the input processor, e.g. after another processor replaced it.
	 */
	public void setGlassTappable()
	{
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Stops and disposes any current clip before loading the named asset, so only one narration
	 * plays at a time; MediaHelper starts playback at MediaHelper.volume.
	 */
	public void startSound(String soundNameAlias)
	{
		if(mMusic != null)
		{
			mMusic.pause();
			mMusic.stop();
			mMusic.dispose();
			mMusic = null;
			System.gc();
		}

		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, soundNameAlias));
		mMusic.setVolume(MediaHelper.volume);
		MediaHelper.playBackgroundMusic(mMusic, soundNameAlias);
	}
	/**
	 * Bubble sizes in pixels until create() replaces ostLbWidth and ostLbHeight with world-unit
	 * sizes; the values ending in 1 size the two arrow bubbles.
	 */
	public int ostLbWidth = 400;
	public int ostLbHeight = 60;
	public int ostLbRadius = 12;

	public int ostLbWidth1 = 205;
	public int ostLbHeight1 = 60;
	public int ostLbRadius1 = 12;

	public int arrowW = 10;
	public int arrowH = 20;
	/**
	 * Evaluated at construction from the field declared above it, giving 30; changing ostLbHeight1
	 * later does not update it.
	 */
	public int arrowPos = ostLbHeight1/2;
}
