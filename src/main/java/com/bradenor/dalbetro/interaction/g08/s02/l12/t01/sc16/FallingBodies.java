/*
 * Runs a Box2D scene in which two identical dynamic boxes hang over a water container and a honey
 * container. After the instruction audio ends, a touch turns on gravity and the boxes fall. The
 * containers are static sensor bodies, so the boxes pass into them, and the contact callbacks only
 * flip the isBodyInWater and isBodyInHoney flags. Each render frame draws the ground strip and
 * sprites, steps the world and, while a flag is set, pushes the matching box upward with liquid
 * density times submerged area times 9.8. show must run before render, touches or dispose, because
 * it builds the world, camera, shapes and bodies they all use.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import app.helpers.ViewHelper;

import app.platform.GameScreenshot;

import app.util2.MediaHelper;

public class FallingBodies  implements Screen, ContactListener, InputProcessor, OnCompletionListener{
	
	/**
	 * Screen size in pixels (fixed to 960 by 540 in show), the same size converted with
	 * CommonStaticValues.toSmall, and the world offset that setInBox, getInWorld and renderBody
	 * apply to positions.
	 */
	private	float		w 			    = 0,
						h 				= 0,
						wWorld		    = 0,
						hWorld		    = 0,
						worldOriginX	= 0,
						worldOriginY	= 0;	
	
	/**
	 * Set by beginContact when a box meets its own container and cleared by endContact; render
	 * applies the lifting force only while set.
	 */
	private boolean   	isBodyInWater   = false,
						isBodyInHoney   = false;
	
	/**
	 * densityOfWater and densityOfHoney scale the lifting force in render, so by default the honey
	 * box is pushed 15000 times harder for the same submerged area. The box densities go to the
	 * fixtures and set each box's mass.
	 */
	private float 		resistanceInWater= 0,
						resistanceInHoney= 0,
						densityOfWater	= 0.001f,
						densityOfHoney	= 15,
						densityOfBoxInWater	= 5,
						densityOfBoxInHoney	= 15,
						wallThickness	= 10;
	
	     
	private OrthographicCamera 		camera				= null;	
	private World 					world 				= null;
	private BodyDef 				ballBodyDef			= null;	
	private Body 					ballInWaterBody		= null,
									ballInHoneyBody		= null, 							
									waterContainerBody	= null,
									honeyContainerBody	= null;
	
	private PolygonShape 			ball				= null,
									surface				= null,
									waterContainer		= null,
									honeyContainer		= null;
	
	private ShapeRenderer 			shapeRenderer 		= null;
	
	public	FluidFrictionGame 	game;
	
	/**
	 * Latched true by the first endContact of any pair; from then on beginContact ignores every
	 * new contact.
	 */
	private boolean	activityOver 		= false;
	/**
	 * Set when the instruction music finishes; until then touchDown leaves gravity at zero.
	 */
	private boolean 				openToStartActivity = false;
	/**
	 * Pixel offsets used in show: value narrows the container shapes and shifts them left (a third
	 * of it for water), and valu2 shifts the two boxes' start positions.
	 */
	public float value					= 70f;
	public float valu2					= 2;
	
	/**
	 * Only stores the honey density; render draws through game.batch, which this constructor
	 * leaves unset.
	 */
	public FallingBodies(float densityOfHoney){
		this.densityOfHoney	= densityOfHoney;
	}
	
	public FallingBodies(FluidFrictionGame game){
		this.game		= game;
	}
	
	//---------------------------Screen method overrides---------------------------
	
	public void dispose() {
		// world is created in show, so this skips all disposal when the screen was never shown and
		// the shapes and renderer don't exist.
		if (world != null) {
			shapeRenderer.dispose();		
			ball.dispose();			
			surface.dispose();
			waterContainer.dispose();
			honeyContainer.dispose();
			Assest.waterContainerImage.dispose();
			Assest.honeyContainerImage.dispose();
			Assest.ballImage.dispose();
			Assest.instructionsfalling.stop();
			Assest.instructionsfalling.dispose();
			Assest.splashSound.dispose();
			world.dispose();
			stopPlayingSounds();
		}

	}
	
	public void hide() {
		
	}
	
	public void pause() {
		
	}
	
	public void render(float arg0) {
		Gdx.gl.glClearColor(0.9218f, 0.8906f, 0.8085f, 1f);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		// The ground strip is drawn in pixel units, wallThickness pixels high along the full
		// width.
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);		
		shapeRenderer.setColor(0.3254f, 0.4039f, 0.498f, 1f);
		shapeRenderer.rect(0.0f, 0.0f, w, wallThickness);				
		shapeRenderer.end();
		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();		

		renderBody(ballInWaterBody);		
		renderBody(ballInHoneyBody);
		renderBody(waterContainerBody);
		renderBody(honeyContainerBody);

		// Container centres are converted back to pixel coordinates so the labels sit in the
		// top-left corner of the water image and the top-right corner of the honey image, inset 30
		// pixels sideways and 40 down.
		Vector2 waterContainerPosition = CommonStaticValues.toBig(CommonStaticValues.getInWorld(waterContainerBody.getPosition(), worldOriginX , worldOriginY));
		Vector2 honeyContainerPosition = CommonStaticValues.toBig(CommonStaticValues.getInWorld(honeyContainerBody.getPosition(), worldOriginX, worldOriginY));
		
		game.batch.draw(Assest.waterLabel, waterContainerPosition.x - (Assest.waterContainerImage.getWidth()/2) + 30, waterContainerPosition.y + (Assest.waterContainerImage.getHeight()/2)-Assest.waterLabel.getHeight() - 40);
		game.batch.draw(Assest.honeyLabel, honeyContainerPosition.x + (Assest.honeyContainerImage.getWidth()/2) - Assest.honeyLabel.getWidth() - 30, honeyContainerPosition.y + (Assest.honeyContainerImage.getHeight()/2)-Assest.honeyLabel.getHeight() - 40);
		
		// Fixed step of 1/60 s regardless of the frame delta, with 10 velocity and 5 position
		// iterations.
		float timeStep = 1/60f;
		world.step(timeStep, 10, 5);        
		
		game.batch.end();
		
		// The force is recomputed every frame from the box's current depth; with densities 0.001
		// and 15 and a submerged area of 2, water gives 0.0196 upward and honey 294.
		if (isBodyInWater == true) {
			resistanceInWater = (float) (densityOfWater * getSubmergedArea(ballInWaterBody, waterContainerBody));			
			ballInWaterBody.applyForceToCenter(new Vector2(0, resistanceInWater * 9.8f), true);			
		}
		
		if (isBodyInHoney == true) {
			resistanceInHoney = (float) (densityOfHoney * getSubmergedArea(ballInHoneyBody, honeyContainerBody));			
			ballInHoneyBody.applyForceToCenter(new Vector2(0, resistanceInHoney * 9.8f), true);
		}
		
		// screenNo is static and set outside this screen; the instruction music is stopped before
		// the replacement screen is shown.
		if(FluidFrictionGame.screenNo == 2){
			
			stopPlayingSounds();
			game.setScreen(new FallingProjectiles(game));
		}
		else if(FluidFrictionGame.screenNo == 1){
			stopPlayingSounds();
			game.setScreen(new FallingParachuter(game));
		}
		
		// The flag is consumed once, and the screenshot is posted to run after the current frame
		// finishes.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    GameScreenshot.saveScreen();
                }
            });
			
		}	

	}
	
	/**
	 * Only bodies whose user data is a Sprite are drawn.
	 */
	public void renderBody(Body b) {		
		if (b.getUserData() != null && b.getUserData() instanceof Sprite) {
			Sprite sprite = (Sprite) b.getUserData();			
			
			// Pixel position is the body's world position minus the origin offset, times 30, less
			// half the sprite size (size/60 times 30); a 60 pixel wide sprite 4 units right of
			// worldOriginX gets x = (4 - 1) * 30 = 90.
			sprite.setPosition((b.getPosition().x - worldOriginX - sprite.getWidth() / 60f) * 30f,
		            (b.getPosition().y - worldOriginY - sprite.getHeight()  / 60f) * 30f);		
			
			sprite.setOrigin(b.getPosition().x - sprite.getTexture().getWidth() / 2,
					b.getPosition().y - sprite.getTexture().getHeight() / 2);		
			
			// Box2D angles are radians, while Sprite rotation takes degrees.
			sprite.setRotation(b.getAngle() * MathUtils.radiansToDegrees);		
			
			sprite.draw(game.batch);
		}
	
	}
	
	/**
	 * The arguments are ignored; the camera keeps the fixed 960 by 540 viewport centred on itself.
	 */
	public void resize(int arg0, int arg1) {
		camera.viewportHeight = h;
		camera.viewportWidth = w;		
		camera.position.set(camera.viewportWidth * 0.5f,
				camera.viewportHeight * 0.5f, 0);
	}
	
	public void resume() {
		
	}
	
	public void show() {
        Gdx.app.log("arv", ViewHelper.newBuilder("FallingBodies     show   :")
				.append(FluidFrictionGame.screenNo)
				.toString());

		// Gravity starts at zero so both boxes stay where they are created until touchDown sets
		// it.
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(this);
		Gdx.input.setInputProcessor(this);

		this.w = 960f;
		this.h = 540f;
        wWorld = CommonStaticValues.toSmall(w);
		hWorld				= CommonStaticValues.toSmall(h);
		worldOriginX		= (wWorld / 2) * 29f;
		worldOriginY		= (hWorld / 2) * 29f;
		shapeRenderer = new ShapeRenderer();

		camera = new OrthographicCamera();
		camera.viewportHeight = h;
		camera.viewportWidth = w;
		camera.position.set(camera.viewportWidth * 0.5f,
				camera.viewportHeight * 0.5f, 0);
		camera.update();
		
		ball 				= new PolygonShape();
		// Both boxes share this one box shape, with half the ball image's width and height as its
		// half-extents, converted to world units.
		ball.setAsBox(CommonStaticValues.toSmall(Assest.ballImage.getWidth()/2), CommonStaticValues.toSmall(Assest.ballImage.getHeight()/2));	
		surface 			= new PolygonShape(); // surface-ground		
		surface.setAsBox(wWorld / 2 , CommonStaticValues.toSmall(wallThickness/2));
		
		waterContainer 		= new PolygonShape();		
		// The water shape is narrowed by value/3 pixels per side and the honey shape by the full
		// value.
		waterContainer.setAsBox(CommonStaticValues.toSmall(Assest.waterContainerImage.getWidth()/2 - value/3), CommonStaticValues.toSmall(Assest.waterContainerImage.getHeight()/2));
		
		honeyContainer 		= new PolygonShape();		
		honeyContainer.setAsBox(CommonStaticValues.toSmall(Assest.honeyContainerImage.getWidth()/2 - value), CommonStaticValues.toSmall(Assest.honeyContainerImage.getHeight()/2));
		
		//creating balls in ball body 
		
		ballBodyDef 			= new BodyDef();
		ballBodyDef.type 		= BodyType.DynamicBody;
		// The boxes start at a quarter and three quarters of the width, half their height above
		// hWorld; the water box shifts left by valu2/2 and the honey box by valu2.
		ballBodyDef.position.set(CommonStaticValues.setInBox(wWorld/4 - valu2/2, 
				CommonStaticValues.toSmall(Assest.ballImage.getHeight()/2) + hWorld, worldOriginX, worldOriginY));		
		
		ballInWaterBody	= world.createBody(ballBodyDef);             
		FixtureDef ball12_def = new FixtureDef();
		ball12_def.shape = ball;
		ball12_def.density = densityOfBoxInWater;				
		ball12_def.friction = 0.02f;
		ballInWaterBody.createFixture(ball12_def);		
		ballInWaterBody.setUserData(new Sprite(Assest.ballImage));	
		// Sleeping is disabled because Box2D does not wake sleeping bodies when gravity changes,
		// so a box that fell asleep while floating would not start falling.
		ballInWaterBody.setSleepingAllowed(false);
		
		ballBodyDef 			= new BodyDef();
		ballBodyDef.type 		= BodyType.DynamicBody;
		ballBodyDef.position.set(CommonStaticValues.setInBox(wWorld * 3/4 - valu2, 
				CommonStaticValues.toSmall(Assest.ballImage.getHeight()/2) + hWorld, worldOriginX, worldOriginY));		
		
		ballInHoneyBody = world.createBody(ballBodyDef);        
		    
		FixtureDef ball22_def = new FixtureDef();
		ball22_def.shape = ball;
		ball22_def.density = densityOfBoxInHoney;		
		ball22_def.friction = 0.02f;		
		ballInHoneyBody.createFixture(ball22_def);		
		ballInHoneyBody.setUserData(new Sprite(Assest.ballImage));			
		
		ballInHoneyBody.setSleepingAllowed(false);		
		
		// Ground body centred horizontally, spanning the full width with its bottom at zero.
		addBoundaryBody(wWorld / 2, CommonStaticValues.toSmall(wallThickness/2), surface, false);		
		
		// Each container sits on the ground, its centre half an image height plus wallThickness
		// up; the fixture density has no effect on a static body, and buoyancy uses the fields
		// instead.
		waterContainerBody = addLiquidContainer(CommonStaticValues.toSmall((w/4) - value/3), CommonStaticValues.toSmall(Assest.waterContainerImage.getHeight()/2 + wallThickness), waterContainer, densityOfWater);
		waterContainerBody.setUserData(new Sprite(Assest.waterContainerImage));
		
		honeyContainerBody = addLiquidContainer(CommonStaticValues.toSmall(w*3/4 - value), CommonStaticValues.toSmall(Assest.honeyContainerImage.getHeight()/2 + wallThickness), honeyContainer, densityOfHoney);	
		honeyContainerBody.setUserData(new Sprite(Assest.honeyContainerImage));
		
		MediaHelper.playBackgroundMusic(Assest.instructionsfalling, "cbse_g08_s02_l12_t01_sc16_3");
		Assest.instructionsfalling.setOnCompletionListener(this);       

	}
	
	
	
	//---------------------------ContactListerner method overrides---------------------------
	
	public void beginContact(Contact contact) {		
		
		// Sensor contacts are still reported, so this fires when a box first overlaps its own
		// container; both fixture orders are checked.
		if (activityOver == false) {
				
			Body a = contact.getFixtureA().getBody();
			Body b = contact.getFixtureB().getBody();

			if ((a == ballInWaterBody && b == waterContainerBody)
					|| (b == ballInWaterBody && a == waterContainerBody)) {
				isBodyInWater = true;
				MediaHelper.playSoundWithSpeech(Assest.splashSound, "cbse_g08_s02_l12_t01_water_splash_fist_punches_water", 0.00f);
			}

			if ((a == ballInHoneyBody && b == honeyContainerBody)
					|| (b == ballInHoneyBody && a == honeyContainerBody)) {
				isBodyInHoney = true;
				MediaHelper.playSoundWithSpeech(Assest.splashSound, "cbse_g08_s02_l12_t01_water_splash_fist_punches_water", 0.00f);
			}
		}
	}
	
	public void endContact(Contact contact) {
		
		// Any ending contact that involves a box clears that box's flag, whatever the other body
		// was.
		Body a = contact.getFixtureA().getBody();
		Body b = contact.getFixtureB().getBody();

		if (a == ballInWaterBody || b == ballInWaterBody) {
			isBodyInWater = false;
		}

		if (a == ballInHoneyBody || b == ballInHoneyBody) {
			isBodyInHoney = false;
		}
		// Runs on every ending contact, including the ground, so after the first one no later
		// beginContact sets a flag or plays the splash.
		activityOver = true;
	}
	
	public void preSolve(Contact contact, Manifold oldManifold) {
		
	}
	
	public void postSolve(Contact arg0, ContactImpulse arg1) {
		
	}
	
	/**
	 * Creates a static solid body centred at (x, y) after setInBox; the body is not returned, and
	 * the only caller passes isSensor false.
	 */
	public void addBoundaryBody(float x, float y, PolygonShape boundaryShape, boolean isSensor) {
				
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(CommonStaticValues.setInBox(x, y, worldOriginX, worldOriginY));		
		
		Body boundaryBody = world.createBody(bodyDef);	
		
		FixtureDef groundFixture = new FixtureDef();
		groundFixture.isSensor = isSensor;
		groundFixture.shape = boundaryShape;
		groundFixture.friction = 0.03f;
		groundFixture.restitution = 0.1f;
		groundFixture.density = 0.1f;
		boundaryBody.createFixture(groundFixture);

	}
	
	/**
	 * Like addBoundaryBody but always a sensor, so the boxes overlap it instead of resting on it;
	 * the body is returned for contact checks and drawing.
	 */
	public Body addLiquidContainer(float x, float y, PolygonShape boundaryShape, float density) {
				
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(CommonStaticValues.setInBox(x, y, worldOriginX, worldOriginY));		
		
		Body boundaryBody = world.createBody(bodyDef);	
		
		FixtureDef groundFixture = new FixtureDef();
		groundFixture.isSensor = true;
		groundFixture.shape = boundaryShape;
		groundFixture.density = density;		
		boundaryBody.createFixture(groundFixture);
		
		return boundaryBody;
	}
	
	/**
	 * Treats the submerged part as a rectangle of the box's full width and a height of container
	 * image height plus the container's y minus the box's y, capped at the box's image height.
	 */
	public double getSubmergedArea(Body ball, Body waterContainer) {
		
		float submergedArea = 0,
			  diameter 		= CommonStaticValues.toSmall(Assest.ballImage.getHeight()),
			  ballEdgePositionY = ball.getPosition().y,
			  containerEdgePositionY = waterContainer.getPosition().y;
		
		// Example in world units: container height 4, container y 2, box y 5 and diameter 2 give
		// min(4 + 2 - 5, 2) = 1. The water image's height is used for both containers.
		float submergedHeight = Math.min(CommonStaticValues.toSmall(Assest.waterContainerImage.getHeight()) + containerEdgePositionY - ballEdgePositionY, diameter);			
		
		float submergedWidth = CommonStaticValues.toSmall(Assest.ballImage.getWidth());
		submergedArea = submergedHeight * submergedWidth;
		
		return submergedArea;		
		
	}
	@Override
	public void onCompletion(Music arg0) {
		// Unlocks touchDown once the instructions finish playing.
		openToStartActivity = true;
		
	}
	
	
	//---------------------------InputProcessor method overrides---------------------------
	
	public boolean keyDown(int keycode) {
		return false;
	}
	public boolean keyTyped(char character) {
		return false;
	}
	public boolean keyUp(int keycode) {
		return false;
	}
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Any touch after the instructions end switches gravity on for the whole world, and repeated
	 * touches set the same value again. It returns false, so the event is not marked handled.
	 */
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (openToStartActivity) {
			world.setGravity(new Vector2(0, -9.8f));	        
		}
		return false;
	}
			
	public boolean touchDragged(int x, int y, int pointer) {		
		return false;
	}

	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}
	
	/**
	 * Triggers the fall from code through touchDown, so it has no effect before the instructions
	 * finish.
	 */
	public void startTheFall(){
		touchDown((int) w / 2,
				(int) h / 2, 0, 0);
	}

	/**
	 * Null-checked, so it can run even when the instruction music was never loaded.
	 */
	public void stopPlayingSounds() {
		if(Assest.instructionsfalling != null)
		{
			Assest.instructionsfalling.stop();
		}
		
	}

}
