/*
 * Runs a Box2D scene with a box placed on an upper ledge and a ball on a lower one, each beside a
 * launcher sprite at the right edge, and gives both the same leftward push so their travel can be
 * compared. render drives each frame: it draws the ledges, launchers and bodies, steps the physics
 * and, on the first frame, starts the first narration. When that narration ends, onCompletion
 * starts a camera zoom-out and the second narration. When the second ends, a touch calls
 * pushObjects, which plays the sounds and starts the launcher animation. Once the animation has
 * played through, render applies the impulse to both bodies, and the launch counter lets this
 * happen only once.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc14;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16.CommonStaticValues;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class RollingVsSlidingFriction implements
ApplicationListener, InputProcessor, Music.OnCompletionListener{
	
	/**
	 * Fixed to 960 by 540 in create rather than read from the display; all drawing and placement
	 * arithmetic uses these pixel sizes.
	 */
	private float screenWidth 					= 0;
	private float screenHeight 					= 0;
	
	/**
	 * Screen size converted to physics units by toSmall in create.
	 */
	private float wWorld 						= 0;
	private float hWorld 						= 0;
	/**
	 * Computed as half the world size times 29. It is passed to setInBox when bodies are placed
	 * and subtracted again in renderBody, so both uses must stay in step.
	 */
	private float worldOriginX 					= 0;
	private float worldOriginY 					= 0;
	
	private World world;
	private OrthographicCamera camera 			= null;
	
	private BodyDef boxBodyDef					= null;
	private Body boxBody 						= null;
	
	private BodyDef ballBodyDef					= null;
	private Body ballBody 						= null;
	
	private PolygonShape box 					= null;
	private CircleShape ball 					= null;
	
	private PolygonShape boxSurface 			= null;
	private PolygonShape ballSurface 			= null;
	private PolygonShape launcher 				= null;
	
	/**
	 * Pixel height used both for the physics ledges and for the drawn bars.
	 */
	private float wallThickness					= 30;
	
	//whether the launcher animation is running
	private boolean isLaunched					= false;
	
	/**
	 * Set when the first narration completes; from then on render grows the zoom each frame.
	 */
	private boolean startZoomOut	 			= false;
	
	/**
	 * Null until pushObjects, which sets it in the same call that sets isLaunched, so render never
	 * reads it while it is null.
	 */
	private Vector2 forceApplied				= null;
	
	private SpriteBatch batch 					= null;
	private ShapeRenderer shapeRenderer 		= null;
	
	//animation things
	private static final int FRAME_WIDTH 		= 137, FRAME_HEIGHT = 64;
	private static final int LAUNCHER_FRAMES 	= 3;
	/**
	 * Sprite sheet cut into FRAME_WIDTH by FRAME_HEIGHT cells in create.
	 */
	public Texture launcherImage 				= null;
	
	private TextureRegion[] launcherFrames 		= null;
	private TextureRegion currentFrame 			= null;
	private Animation<TextureRegion> launcherAnimation 			= null;
	private float stateTime 					= 0;

	
	//limit on how many launches are allowed
	private int numberOfTimesAllowed 			= 1;
	/**
	 * pushObjects compares this with numberOfTimesAllowed; with an allowance of 1, the second and
	 * later touches do nothing.
	 */
	private int numberOfTimesPlayed 			= 0;
	
	private Music instructions 					= null,
				  instructions2					= null;
	private Sound launchSound 					= null,
				  fired							= null;
	/**
	 * False until the first render, which starts the first narration and then sets it.
	 */
	private boolean isLoaded;
	
	/**
	 * Set when the second narration completes; touchDown ignores touches until then.
	 */
	private boolean openToStartActivity 		= false;
	
	
	/**
	 * Creates a static ledge body. Static bodies have no mass in Box2D, so the density has no
	 * effect, while restitution and friction act on whatever touches it. Like the dynamic bodies,
	 * its position goes through setInBox with the world origin.
	 */
	public void addBoundaryBody(float posX, float posY, PolygonShape shape){
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.position.set(CommonStaticValues.setInBox(posX, posY, worldOriginX, worldOriginY));
		
		Body wallBody = world.createBody(def);
		
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.restitution = 0.7f;
		fdef.friction = 0.5f;
		fdef.density = 100;
		
		wallBody.createFixture(fdef);
	}
	
	@Override
	public void create() {
		//world gravity
		world = new World(new Vector2(0, -9.8f), true);
		
		// Routes touches to touchDown.
		Gdx.input.setInputProcessor(this);
		
		screenWidth = 960;
		screenHeight = 540;
		
		//setting up view
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		
		camera = new OrthographicCamera();
		camera.viewportHeight = screenHeight;
		camera.viewportWidth = screenWidth;
		// Centring on half the screen size puts pixel (0,0) at the bottom-left of the view at zoom
		// 1.
		camera.position.set(screenWidth * 0.5f, screenHeight * 0.5f, 0);
		camera.update();
		// Set after update, so it reaches the matrices only at the next update; render calls
		// update every frame.
		camera.zoom = 1f;
		
		//Box2D ==> very important to convert into meters
		wWorld = CommonStaticValues.toSmall(screenWidth);
		hWorld = CommonStaticValues.toSmall(screenHeight);
		worldOriginX = (wWorld / 2.0f) * 29f;
		worldOriginY = (hWorld / 2.0f) * 29f;
		
		/*
		 * Adding floor and ceiling
		 */
		boxSurface = new PolygonShape();
		// setAsBox takes half-extents, so each ledge is eight world widths long and one wall
		// thickness tall.
		boxSurface.setAsBox(wWorld * 4, CommonStaticValues.toSmall(wallThickness / 2.0f) );
		
		ballSurface = new PolygonShape();
		ballSurface.setAsBox(wWorld * 4, CommonStaticValues.toSmall(wallThickness / 2.0f) );
		
		// The floor's centre line sits half a wall thickness above the bottom; the ceiling's
		// centre line is at mid-height.
		addBoundaryBody(wWorld / 2.0f, CommonStaticValues.toSmall(wallThickness / 2.0f), boxSurface );
		addBoundaryBody(wWorld / 2.0f, hWorld / 2.0f, ballSurface );
		
		/*
		 * Box Shape
		 */
		Texture t1 = CommonStaticValues.getTexturePNG("t1_16_img_02");
		box = new PolygonShape();
		// getWidth and getHeight return ints, so /2 is integer division and an odd size loses half
		// a pixel.
		box.setAsBox(CommonStaticValues.toSmall(t1.getWidth() / 2), CommonStaticValues.toSmall(t1.getHeight() / 2));
		
		/*
		 * Ball Shape
		 */
		Texture t2 = CommonStaticValues.getTexturePNG("t1_16_img_03");
		ball = new CircleShape();
		ball.setRadius(CommonStaticValues.toSmall(t2.getHeight() / 2));
		
		/*
		 * Handle launcher
		 */
		launcher = new PolygonShape();
		launcherImage = CommonStaticValues.getTexturePNG("t1_16_img_08");
		// split returns rows by columns. Taking [i][0] reads the first cell of each of the three
		// rows, so the frames must be stacked vertically in the sheet.
		TextureRegion [][] tmpFrames = TextureRegion.split(launcherImage, FRAME_WIDTH, FRAME_HEIGHT);
		launcherFrames = new TextureRegion[LAUNCHER_FRAMES];
		for(int i = 0; i < LAUNCHER_FRAMES; i++){
			launcherFrames[i] = tmpFrames[i][0];
		}
		launcherAnimation = new Animation<TextureRegion>(0.07f, launcherFrames);
		// render asks for key frames with looping false, which in libGDX turns LOOP_REVERSED into
		// one reversed pass: frames 2, 1, 0.
		launcherAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
		launcher.setAsBox(CommonStaticValues.toSmall(FRAME_WIDTH / 2), CommonStaticValues.toSmall(FRAME_WIDTH / 2));
		
		/*
		 * body definition for rectangle
		 */
		boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.DynamicBody;
		// x is screen width minus the launcher frame width minus half the box width, which puts
		// the box just left of the launcher. y adds half the wall thickness plus half the box
		// height to the upper ledge's centre line, so the box's bottom meets the ledge top.
		boxBodyDef.position.set(CommonStaticValues.setInBox(
										CommonStaticValues.toSmall(screenWidth - FRAME_WIDTH - t1.getWidth() / 2), 
										hWorld / 2 + CommonStaticValues.toSmall((wallThickness + t1.getHeight()) / 2),
										worldOriginX, worldOriginY));
		boxBody = world.createBody(boxBodyDef);
		
		/*
		 * fixture definition for Rectangle
		 */
		FixtureDef fixDef = new FixtureDef();
		fixDef.shape = box;
		fixDef.friction = 0.70f;
		fixDef.density = 0.1f;
		boxBody.createFixture(fixDef);
		boxBody.setUserData(new Sprite(t1));
		// Box density 0.1 and damping 0.5 differ from the ball's 0.07 and 0.4. Because the change
		// in speed equals impulse divided by mass, the same impulse moves each body differently.
		boxBody.setSleepingAllowed(false);
		boxBody.setLinearDamping(0.5f);
	
		/*
		 * body definition for Ball
		 */
		ballBodyDef = new BodyDef();
		ballBodyDef.type = BodyDef.BodyType.DynamicBody;
		// Same x rule as the box, using the ball texture width. y is 15 px plus the ball's radius,
		// measured from the bottom.
		ballBodyDef.position.set(CommonStaticValues.setInBox(
				CommonStaticValues.toSmall(screenWidth - FRAME_WIDTH - t2.getWidth() / 2), 
				CommonStaticValues.toSmall((wallThickness + t2.getHeight()) / 2),
				worldOriginX, worldOriginY));
		ballBody = world.createBody(ballBodyDef);
	
		/*
		 * fixture definition for Ball
		 */
		fixDef = new FixtureDef();
		fixDef.shape = ball;
		fixDef.friction = 0.7f;
		fixDef.density = 0.07f;
		ballBody.createFixture(fixDef);
		ballBody.setUserData(new Sprite(t2));
		ballBody.setSleepingAllowed(false);
		ballBody.setLinearDamping(0.4f);
		
		// Both narrations report to onCompletion, which chains them.
		instructions = Gdx.audio.newMusic( MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_sc14"));
		instructions.setOnCompletionListener(this);
		instructions2 = Gdx.audio.newMusic( MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_instructions2"));
		instructions2.setOnCompletionListener(this);
		launchSound = Gdx.audio.newSound( MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_firework_explosion_001"));
		fired = Gdx.audio.newSound( MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_whoosh_123"));
		
	}

	@Override
	public void dispose() {
		batch.dispose();
		box.dispose();
		ball.dispose();
		
		boxSurface.dispose();
		ballSurface.dispose();
		launcher.dispose();
		shapeRenderer.dispose();
		
		// Music is stopped before it is disposed, and the world is disposed last.
		instructions.stop();
		instructions.dispose();
		instructions2.stop();
		instructions2.dispose();
		launchSound.dispose();
		fired.dispose();
		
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
		// The first narration ending starts the zoom-out and the second narration; the second
		// ending opens touch launching.
		if(music == instructions){
			startZoomOut = true;
			MediaHelper.playBackgroundMusic(instructions2, "cbse_g08_s02_l12_t01_instructions2");
		}
		
		if(music == instructions2) {
			openToStartActivity = true;		
		}
	}

	@Override
	public void pause() {
		
	}

	/**
	 * Moves nothing by itself: it plays both sounds and arms isLaunched and forceApplied. render
	 * applies the (-30, 0) impulse, which points left, after the launcher animation has run.
	 */
	public void pushObjects(){
		if(numberOfTimesPlayed < numberOfTimesAllowed){
			//to prevent double launch
			MediaHelper.playSoundWithSpeech(launchSound, "cbse_g08_s02_l12_t01_firework_explosion_001", 0f);
			fired.play();
			isLaunched = true;
			
			forceApplied = new Vector2(-30, 0);
			//will be used to check the limit of playing
			numberOfTimesPlayed++;
		}	
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(0.9218f, 0.8906f, 0.8085f, 1);		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//here wall thickness is taken as the height of bar
		{
			float startX = 0;
			// With a height of 540 and a thickness of 30, startY is 255, so the ceiling bars fill
			// 255 to 285.
			float startY = screenHeight / 2  - (wallThickness / 2);
			
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0.3254f, 0.4039f, 0.498f, 1.0f);
			
			//starting of ceiling
			shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1.0f);
			// Widths are multiplied by the zoom so the bars keep spanning the view as the camera
			// zooms out. Strips: 255 to 270 here, 270 to 280 next, then 280 to 285.
			shapeRenderer.rect(
				CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(startY, screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					(wallThickness * camera.zoom) / 2 );
			
			//top of ceiling
			shapeRenderer.setColor(0.796f, 0.6431f, 0.4274f, 1);
			shapeRenderer.rect(
					CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(startY  +  (wallThickness/2), screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					wallThickness * camera.zoom / 3);
			
			//bottom of ceiling
			shapeRenderer.setColor(0.4823f, 0.3568f, 0.2039f, 1);
			shapeRenderer.rect(
					CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(startY + (wallThickness * 5 / 6), screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					wallThickness * camera.zoom / 6);
			
			shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1.0f);
			// The same three strips at the floor; startY * 0 drops the offset, giving 0 to 15, 15
			// to 25 and 25 to 30.
			shapeRenderer.rect(
					CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(0, screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					(wallThickness * camera.zoom) / 2 );
			
			//top of floor
			shapeRenderer.setColor(0.796f, 0.6431f, 0.4274f, 1);
			shapeRenderer.rect(
					CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(startY * 0  +  (wallThickness/2), screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					wallThickness * camera.zoom / 3);
			
			//bottom of floor
			shapeRenderer.setColor(0.4823f, 0.3568f, 0.2039f, 1);
			shapeRenderer.rect(
					CommonStaticValues.scaleToBigInWorld(startX, screenWidth, camera.zoom), 
					CommonStaticValues.scaleToBigInWorld(startY * 0 + (wallThickness * 5 / 6), screenHeight, camera.zoom), 
					screenWidth * camera.zoom,
					wallThickness * camera.zoom / 6);
			
			shapeRenderer.end();

			// Refreshes combined for the batch; the shape pass above used the matrix from the
			// previous frame's update.
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			
			// The first frame shows while idle; stateTime advances only while launched.
			currentFrame = launcherFrames[0];
			if(isLaunched){
				stateTime += Gdx.graphics.getDeltaTime();
				currentFrame = launcherAnimation.getKeyFrame(stateTime, false);
			}
				
			// This holds once stateTime reaches 3 frames × 0.07 s = 0.21 s. stateTime is never
			// reset, so it stays true afterwards, and the isLaunched check limits the impulse to
			// the single frame where the animation ends.
			if(launcherAnimation.isAnimationFinished(stateTime)){
				if(isLaunched){
					// The impulse acts at each body's centre, so it adds no spin directly; any
					// rolling comes from friction with the ledge.
					ballBody.applyLinearImpulse(forceApplied,
							ballBody.getWorldCenter(), true);
					boxBody.applyLinearImpulse(forceApplied,
							boxBody.getWorldCenter(), true);
	
				}
				isLaunched = false;
			}
			
			// Both launchers share the current frame at the right edge: one at 45 px (1.5 wall
			// thicknesses) and one at 300 px (mid-height plus one thickness).
			batch.draw(currentFrame, 
					CommonStaticValues.scaleToBigInWorld(screenWidth, screenWidth, camera.zoom) - currentFrame.getRegionWidth(),
					CommonStaticValues.scaleToBigInWorld((wallThickness * 3 / 2), screenHeight, camera.zoom));
			batch.draw(currentFrame, 
					CommonStaticValues.scaleToBigInWorld(screenWidth, screenWidth, camera.zoom) - currentFrame.getRegionWidth(), 
					CommonStaticValues.scaleToBigInWorld((screenHeight / 2) + (wallThickness), screenHeight, camera.zoom));
		
	
			renderBody(ballBody);
			renderBody(boxBody);
			
			//zoom out once the first instructions have finished
			if(startZoomOut)
				if(camera.zoom < 3)
					camera.zoom += 0.01f;
			
			//updating world at a fixed 60 steps per second
			world.step(1 / 60f, 10, 5);
		}
		 
		batch.end();
		
			
		// Runs on the first frame only.
		if(!isLoaded){
			MediaHelper.playBackgroundMusic(instructions, "cbse_g08_s02_l12_t01_sc14");
			isLoaded = true;
			MediaHelper.triggerRedraw();
		}
		
		// The static flag is cleared before the capture is posted, so one request yields one
		// screenshot, stored in cachedBitmap.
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
	 * The instanceof test alone also rejects null user data. x is the physics x minus the origin
	 * and half the sprite width, times 30, through offsetToScale; y goes through scaleToBigInWorld
	 * with zoom × 30. These must mirror the setInBox placement.
	 */
	public void renderBody(Body body){
		if (body.getUserData() != null && body.getUserData() instanceof Sprite)
		{
			Sprite sprite = (Sprite) body.getUserData();
			sprite.setPosition(
					CommonStaticValues.offsetToScale((body.getPosition().x - worldOriginX -
						CommonStaticValues.toSmall(sprite.getWidth() / 2)) * 30, screenWidth, camera.zoom),
					CommonStaticValues.scaleToBigInWorld(body.getPosition().y -
							CommonStaticValues.toSmall(sprite.getHeight() / 2), screenHeight, (camera.zoom * 30)));
			// Width/2 on both axes is the centre only for square sprites such as the ball.
			sprite.setOrigin(sprite.getWidth() / 2, sprite.getWidth() / 2f);
			//radians to degrees
			sprite.setRotation(body.getAngle() * 57.295776f);
			sprite.draw(batch);
			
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
		// Launches only after the second narration ends, and returns false so the touch is not
		// reported as handled.
		if(openToStartActivity == true)
			pushObjects();
		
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
}
