/*
 * Runs a libGDX scene in which two static anchor bodies pull loose Box2D boxes into hanging
 * chains, and each box is drawn with a sprite from a texture atlas. create builds a zero-gravity
 * world, eight left boxes and ten right boxes (all inactive at first), their anchors, the sprites
 * and a delayed tween. Each render steps the world, lowers the left hand and adds at most one
 * joint per side. One counter, numOfMagnetItemJoin, is shared by both chain builders. The left
 * chain of eight must therefore finish before the right chain of ten starts, and the right side
 * also waits for the tween callback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc04;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class MagnetEffect implements ApplicationListener 
{
	/**
	 * These record whether the first joint on each side, from a hand body to its first box, has
	 * already been made.
	 */
	private boolean check=false, checkRight=false;

	private static final float	HAND_SPEED = 2f;
	
	private OrthographicCamera camera;

	private Array<Body> bodies, bodiesLeft, bodiesRight;
	private Array<Sprite> sprites, spritesRight;
	
	private float deltaTime;
	private SpriteBatch batch;
	private Sprite handLeft, handRight, paperHandRight;
	/**
	 * Left hand's y in screen pixels; it starts at 800 and falls until it is at or below 330,
	 * which unlocks the left chain.
	 */
	private float handY = 800f;
	private Body handBodyLeft, handBodyRight;
	
	private Box2DDebugRenderer debugRenderer;
	
	private World world;
	private FixtureDef fixtureDef;
	private RevoluteJointDef revoluteJointDefLeft,revoluteJointDefRight;
	private Color color;
	
	/**
	 * Time of the last joint, or of the last frame while the hand was above 430; joints are spaced
	 * more than 70 ms apart from it.
	 */
	private long timer;
	/**
	 * Counts linked boxes across both sides: 1 to 8 while the left chain grows, then 8 to 17 for
	 * the right.
	 */
	private int numOfMagnetItemJoin = 1;
	
	private boolean isMagnetCome;
	private final TweenManager tweenManager = new TweenManager();
	private Music bgMusic;
	private TextureAtlas textureAtlas;
	
	private void createBodyRunTime()
	{
		
		// The first pass joins the hand to box 0 without incrementing. Passes with counter 1..7
		// then join box n-1 to box n, ending at 8 after seven box-to-box joints.
		if (System.currentTimeMillis() - timer > 70 && numOfMagnetItemJoin < 8 && handY<=330) {

			timer = System.currentTimeMillis();	
			
			if (check == true) {
				
				revoluteJointDefLeft.bodyA = bodiesLeft.get(numOfMagnetItemJoin - 1);

				revoluteJointDefLeft.bodyB = bodiesLeft.get(numOfMagnetItemJoin);

				world.createJoint(revoluteJointDefLeft);

				numOfMagnetItemJoin++;
			} else {

				// The boxes were created inactive, so they neither move nor collide until this
				// first joint wakes all eight.
				for (int i = 0; i < 8; i++) {

					bodiesLeft.get(i).setActive(true);
				}
				revoluteJointDefLeft.bodyA = handBodyLeft;

				revoluteJointDefLeft.bodyB = bodiesLeft.get(numOfMagnetItemJoin - 1);

				world.createJoint(revoluteJointDefLeft);
				check = true;
			}
		}
		
	}
	
	private void createBodyRunTimeRight()
	{
		// Runs only once the left chain reached 8. The first pass joins the right hand to box 0.
		// After that, counter 8 joins box 0 to 1 and counter 16 joins box 8 to 9, stopping at 17
		// after nine links among the ten boxes.
		if (System.currentTimeMillis() - timer > 70 && numOfMagnetItemJoin >= 8 && numOfMagnetItemJoin < 17) {

			timer = System.currentTimeMillis();	
			
			if (checkRight == true) {
				
				revoluteJointDefRight.bodyA = bodiesRight.get(numOfMagnetItemJoin - 8);

				revoluteJointDefRight.bodyB = bodiesRight.get(numOfMagnetItemJoin - 7);

				world.createJoint(revoluteJointDefRight);

				numOfMagnetItemJoin++;
			} else {

				for (int i = 0; i < 10; i++) {

					bodiesRight.get(i).setActive(true);
				}
				revoluteJointDefRight.bodyA = handBodyRight;

				revoluteJointDefRight.bodyB = bodiesRight.get(numOfMagnetItemJoin - 8);

				world.createJoint(revoluteJointDefRight);
				checkRight = true;
			}
		}
	}
	
	private void createHandBodyLeft()
	{
		PolygonShape ps = new PolygonShape();
		ps.setAsBox( 0.2f,0.2f);
		
		BodyDef bd = new BodyDef();
	    bd.type = BodyDef.BodyType.StaticBody;
	    bd.position.x = 5f;
	    bd.position.y = 9f;
		
	    fixtureDef = new FixtureDef();
	    fixtureDef.density = 1f;
	    fixtureDef.shape = ps;
	    
	    handBodyLeft= world.createBody(bd);
	    // User data 2 marks this anchor, so the sorting loop in create skips it; the right anchor
	    // uses 4.
	    handBodyLeft.setUserData(2);
	    handBodyLeft.createFixture(fixtureDef);

	}
	private void createHandBodyRight()
	{
		PolygonShape ps = new PolygonShape();
		ps.setAsBox( 0.2f,0.2f);
		
		BodyDef bd = new BodyDef();
	    bd.type = BodyDef.BodyType.StaticBody;
	    bd.position.x = 16f;
	    bd.position.y = 9f;
		
	    fixtureDef = new FixtureDef();
	    fixtureDef.density = 1f;
	    fixtureDef.shape = ps;
	    
	    handBodyRight= world.createBody(bd);
	    handBodyRight.setUserData(4);
	    handBodyRight.createFixture(fixtureDef);

	}
	
	private void createLeftFixture()
	{
		PolygonShape ps = new PolygonShape();
		// setAsBox takes half-sizes, so each box is 1.575 by 0.625 world units.
		ps.setAsBox(0.7875f, 0.3125f);
		Body box;
		for (int i = 0; i < 8; i++) {
			BodyDef bd = new BodyDef();

			bd.type = BodyDef.BodyType.DynamicBody;
			bd.position.x = MathUtils.random(4f, 5.75f);
			bd.position.y = MathUtils.random(1f, 2f);
			// The angle is in radians, so 0..10 can be more than a full turn.
			bd.angle = MathUtils.random(0.0f, 10.0f);

			fixtureDef = new FixtureDef();
			fixtureDef.density = 0.2f;
			fixtureDef.filter.categoryBits = 0x0200;
			// A positive groupIndex makes these left boxes always collide with each other,
			// whatever their category masks.
			fixtureDef.filter.groupIndex = 1;
			fixtureDef.shape = ps;

			box = world.createBody(bd);
			box.setUserData(1);
			box.setActive(false);
			box.createFixture(fixtureDef);

		}

		createHandBodyLeft();

		// Define the RevoluteJointDef instance which will be used to create the
		// joint.
		revoluteJointDefLeft = new RevoluteJointDef();
		revoluteJointDefLeft.localAnchorA.set(0, 0);
		// Anchor A sits at body A's centre. Anchor B is one unit along body B's local x axis, just
		// past its 0.7875 half-length, so each box hangs from beyond its own end.
		revoluteJointDefLeft.localAnchorB.set(1, 0);
	}
	
	/**
	 * Builds a w by h texture filled with the same colour that render uses to clear the screen.
	 */
	public static Texture createPixmap(int w, int h)
	{
	    Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
	    pixmap.setColor(0.96862745f, 0.9372549f, 0.99215686f, 1.0f);
	    pixmap.fillRectangle(0, 0, w, h);
	    return DrawHelper.createTextureFromPixmap(pixmap);
	}
	
	private void createRightFixture()
	{
		PolygonShape ps = new PolygonShape();
		ps.setAsBox(0.7875f, 0.3125f);
		Body box;
		for (int i = 0; i < 10; i++) {
			BodyDef bd = new BodyDef();

			bd.type = BodyDef.BodyType.DynamicBody;
			// Right boxes start near x 16.5..18.25, close to their anchor at x 16.
			bd.position.x = MathUtils.random(16.5f, 18.25f);
			bd.position.y = MathUtils.random(1f, 2f);
			bd.angle = MathUtils.random(0.0f, 10.0f);

			fixtureDef = new FixtureDef();
			fixtureDef.density = 0.2f;
			fixtureDef.shape = ps;

			box = world.createBody(bd);
			box.setUserData(3);
			box.setActive(false);
			box.createFixture(fixtureDef);

		}

		createHandBodyRight();

		// Define the RevoluteJointDef instance which will be used to create the
		// joint.
		revoluteJointDefRight = new RevoluteJointDef();
		revoluteJointDefRight.localAnchorA.set(0, 0);
		revoluteJointDefRight.localAnchorB.set(1, 0);
	}
	
	private void startTween()
	{
		
		// Tween Engine fires a timeline callback on completion by default. So isMagnetCome turns
		// true only after the 4 s delay and both parallel sprite tweens end, and only then does
		// render start the right chain.
		TweenCallback cb = new TweenCallback() {

	   		@Override
			public void onEvent(int type, BaseTween<?> source) {
				isMagnetCome = true;
			}
	   	};
		Timeline tl = Timeline.createSequence();
		tl.delay(4f);
		tl.beginParallel();

		ViewHelper.tweenSprite(handRight, 1,1.2f,550,330,tl);
		ViewHelper.tweenSprite(paperHandRight, 1,1.2f,570,310,tl);

		tl.setCallback(cb);
		tl.start(tweenManager);
	}
	
	
	@Override
	public void create() 
	{
        color = new Color(0.96862745f, 0.9372549f, 0.99215686f, 1.0f);
        // With zero gravity, boxes move only through joints and contacts; the second argument lets
        // resting bodies sleep.
        world = new World(new Vector2(0, 0), true);
		debugRenderer = new Box2DDebugRenderer();
		
		//creates the ortographic camera
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH / Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT/ Constant.LIBGDX_TO_BOX);
		camera.position.set(Constant.SCREEN_WIDTH * 0.5f / Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT * 0.5f / Constant.LIBGDX_TO_BOX, 0f);
		
		// This must be registered before startTween builds tweens on Sprite objects.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		createLeftFixture();
		createRightFixture();
			
		bodies = new Array<Body>();
		bodiesLeft = new Array<Body>();
		bodiesRight = new Array<Body>();
		 // Filled only after both fixture methods, so it holds 20 bodies: eight left boxes, ten
		 // right boxes and two anchors. The sorting loop below relies on that count.
		 world.getBodies(bodies);

		batch = new SpriteBatch();
		textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_magnetEffect"));
		
		sprites = new Array<Sprite>();

		// Indices 3..7 load five atlas regions. The next five entries reuse a random one of those,
		// giving ten sprites in all.
		for (int i = 3; i < 13; i++) {
			if(i<=7)
				sprites.add(textureAtlas.createSprite("t2_05", i));
			else
				sprites.add(sprites.get(MathUtils.random(0,4)));
		}

		sprites.shuffle();
		
		spritesRight = new Array<Sprite>();
		spritesRight=sprites;
		
		spritesRight.shuffle();

		handLeft = textureAtlas.createSprite("t2_05", 1);
		
		handRight = textureAtlas.createSprite("t2_05", 2);
		handRight.setPosition(720, 605);
		
		paperHandRight = textureAtlas.createSprite("t2_05", 8);
		paperHandRight.setPosition(1200, 335);

		// User data 1 and 3 route boxes into the left and right lists in world order; the anchors
		// (2 and 4) are skipped.
		for (int i = 0;i<20;i++) {
			
			if(bodies.get(i).getUserData().equals(1))
				bodiesLeft.add(bodies.get(i));
			else if(bodies.get(i).getUserData().equals(3))
				bodiesRight.add(bodies.get(i));
			else
				continue;
		}
		
		startTween();

		bgMusic = Gdx.audio.newMusic( MediaHelper.getAssetFile( 2, "cbse_g08_s02_l11_t02_sc04" ) );
		MediaHelper.playBackgroundMusic( bgMusic, "cbse_g08_s02_l11_t02_sc04" );
		
		MediaHelper.triggerRedraw();
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		world.dispose();
		
		bgMusic.dispose();
		textureAtlas.dispose();
	}

	@Override
	public void pause() {
		
	}
	
	@Override
	public void render() {
		this.tweenManager.update(Gdx.graphics.getDeltaTime());
		
		// deltaTime is a running total, so the hand's step grows every frame and its descent
		// speeds up.
		deltaTime+=Gdx.graphics.getDeltaTime();
		// Fixed 1/60 s step with 8 velocity and 3 position iterations, whatever the real frame
		// time.
		world.step(1f/60f, 8, 3);

		Gdx.gl.glClearColor(color.r, color.g,
				color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    createBodyRunTime();
	    
	    if(isMagnetCome)
	    	createBodyRunTimeRight();

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Replaces the camera matrix just set, so the batch draws in screen pixels. Body positions
		// are therefore multiplied by LIBGDX_TO_BOX.
		batch.getProjectionMatrix().setToOrtho2D(0,0, Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		batch.begin();
		
		if(handY>330)
			handY -= HAND_SPEED * deltaTime;	
		
		// Keeps the timer current while the hand is high, so the 70 ms spacing counts from when it
		// comes down.
		if(handY>430)
			timer=System.currentTimeMillis();
		
		batch.draw(handLeft, -28, handY, handLeft.getWidth()/2, handLeft.getHeight()/2, handLeft.getWidth(), handLeft.getHeight(), 1f, 1f, 0);

		for (int i = 0 ; i <8; i++) {
			
				// 31.5 and 12.5 are half of the 63 by 25 draw size, which centres each sprite on
				// its body and rotates it about that centre. Box2D radians are converted to
				// degrees for draw.
				batch.draw(sprites.get(i),bodiesLeft.get(i).getPosition().x * Constant.LIBGDX_TO_BOX-31.5f,bodiesLeft.get(i).getPosition().y * Constant.LIBGDX_TO_BOX-12.5f, 31.5f,12.5f, 63,25, 1,1, bodiesLeft.get(i).getAngle()* MathUtils.radiansToDegrees);
			}
		
		handRight.draw(batch);
		paperHandRight.draw(batch);
		
		for (int i = 0 ; i <10; i++) {
			
				batch.draw(spritesRight.get(i),bodiesRight.get(i).getPosition().x * Constant.LIBGDX_TO_BOX-31.5f,bodiesRight.get(i).getPosition().y * Constant.LIBGDX_TO_BOX-12.5f, 31.5f,12.5f, 63,25, 1,1, bodiesRight.get(i).getAngle()* MathUtils.radiansToDegrees);
			}
		
		batch.end();
		
		if ( MediaHelper.loadingFlag )
		{
			// The flag is cleared first, so one request gives one capture. postRunnable runs the
			// capture on the render thread after this frame has been drawn.
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable( new Runnable(){
				@Override
				public void run(){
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

}
