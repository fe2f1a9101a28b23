package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc09;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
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

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class KineticVsStaticWeightFriction implements ApplicationListener, InputProcessor, Music.OnCompletionListener {
	private float			screenWidth							= 0;
	private float			screenHeight						= 0;
	// world parameters
	private float			gravity								= -9.8f;
	private World			world;
	private float			worldWidth							= 0;
	private float			worldHeight							= 0;
	private float			worldOriginX						= 0;
	private float			worldOriginY						= 0;
	// world bodies exposed as an array for convenience
	private Array<Body>		bodies								= new Array<Body>();
    private OrthographicCamera camera;
	// box
	private BodyDef			boxBodyDef;
	private Body			boxBody;
	private FixtureDef		fixture;
	private FixtureDef		surface;
	private ArrayList<Texture> boxImages;
	private Texture			boxImage;
	private Texture			touchImage;
	private PolygonShape	box;
	private PolygonShape	boxSurface;
	private float			wallThickness	= 30;
	// spring, this will be animated
	private Texture			springImage;
	private final static int	FRAME_COLS		= 28;
	private final static int	FRAME_ROWS		= 1;

	private final static int	FRAME_WIDTH		= 512;
	private final static int	FRAME_HEIGHT	= 64;
	// background
	private Texture			backgroundImage;

	private TextureRegion[]		springFrames;
	private TextureRegion		currentFrame;
	private Vector2				springPosition;

	private Sprite[]		dialogs;
	private SpriteBatch		batch;
	private ShapeRenderer	shapeRenderer;
	private BitmapFont	font;
	private Vector2		forceApplied;
	private float		frictionalForce;
	private boolean		isForceApplied;

	private float			boxCenterX	= 0;

	private int				currentFrameIndex	= 0;
	private float			boxFrictionCoeff	= 0.9f;

	private float			dragX;
	private float			screenTouchX;

	private int		numberOfBoxes	= 2;
	private int		currentBox		= 0;

	private Vector2	maxBoxDimen			= new Vector2(256, 128);

	//use this to calculate the force to be applied when box is being dragged
	private float	forcePerUnitDrag	= 0;

	private float	maxFrictionalForce	= 0;
	private float	dragTolerance		= 20;

	private FillUpDial	forceDial		= null;
	private FillUpDial	frictionDial	= null;
	private boolean isLoaded;
    private boolean showInstructionLabels = false;

	@Override
	public void create() {
		// Create a physics world, the heart of the simulation.
		// The Box2D world is such a world
		world = new World(new Vector2(0, gravity), true);
		Gdx.input.setInputProcessor(this);
		screenWidth = 960;
		screenHeight = 540;
		// Setup a camera to view our world.
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        camera.viewportHeight = screenHeight;
        camera.viewportWidth = screenWidth;
        // Centres the camera so that (0,0) is the screen's bottom-left corner in the fixed 960x540
        // layout.
        camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0f);
        camera.update();
		camera.zoom = 1;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/myfont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 24;
        font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        // The font keeps its own texture, so the generator can be disposed once the font exists.
        generator.dispose();
		font.setColor(Color.WHITE);

		// world dimensions in physics units
		worldWidth = CommonStaticValues.toSmall(screenWidth);
		worldHeight = CommonStaticValues.toSmall(screenHeight);
		worldOriginX = (worldWidth / 2) * 29;
		worldOriginY = (worldHeight / 2) * 29;

		//create surface
		boxSurface = new PolygonShape();
		// setAsBox takes half extents, so the surface is 2 * worldWidth wide and wallThickness
		// thick, centred a third of the way up.
		boxSurface.setAsBox(worldWidth, CommonStaticValues.toSmall(wallThickness / 2));
		addBoundaryBody(worldWidth / 2, worldHeight / 3, boxSurface);
		
		//create box
		boxImages = new ArrayList<Texture>();
			for (int i = 0; i < numberOfBoxes; i++) {
				boxImage = CommonStaticValues.getTexturePNG(
						ViewHelper.newBuilder("t1_05_box_weight").append(new DecimalFormat("00").format((i + 1))).toString());
				boxImages.add(boxImage);
		}
		boxImage = boxImages.get(0);
		box = new PolygonShape();

		box.setAsBox(CommonStaticValues.toSmall(boxImage.getWidth() / 2), CommonStaticValues.toSmall(boxImage.getHeight() / 2));
		// Create our body definition
		boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.DynamicBody;
		// Places the box flush with the right edge and resting on top of the surface. Its centre
		// is half the wall plus half the box height above the surface centre.
		boxBodyDef.position.set(CommonStaticValues.setInBox(worldWidth - CommonStaticValues.toSmall(boxImage.getWidth() / 2), (worldHeight / 3) + CommonStaticValues.toSmall((wallThickness + boxImage.getHeight()) / 2), worldOriginX, worldOriginY));
		boxBody = world.createBody(boxBodyDef);

		fixture = new FixtureDef();
		fixture.shape = box;
		fixture.friction = boxFrictionCoeff;
		fixture.density = 1f;
		
		boxBody.createFixture(fixture);
		// The render loop draws only bodies whose user data is a Sprite, so the surface body stays
		// invisible.
		boxBody.setUserData(new Sprite(boxImage));
		boxBody.setSleepingAllowed(false);
		boxBody.setLinearDamping(1);
		
		springImage = CommonStaticValues.getTexturePNG("t1_05_img_02");

		// TextureRegion.split returns [row][column]. The loops below walk 28 rows of a single
		// column, so the sheet is a vertical strip of 512x64 frames in animation order.
		TextureRegion[][] tmp = TextureRegion.split(springImage, FRAME_WIDTH, FRAME_HEIGHT);
		springFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_COLS; i++) {
			for (int j = 0; j < FRAME_ROWS; j++) {
				springFrames[index++] = tmp[i][j];
			}
		}
		springPosition = new Vector2(0, 0);

		backgroundImage = CommonStaticValues.getTexturePNG("t1_05_bg_01");


		// calculate the max friciton that can be generated	and applied
		double maxBoxArea = CommonStaticValues.toSmall(maxBoxDimen.x) * CommonStaticValues.toSmall(maxBoxDimen.y);
		// Box2D mixes two fixture frictions as the square root of their product, so sqrt(0.9 *
		// 1.0) ≈ 0.949 is the coefficient between box and surface. With density 1 the area of the
		// largest 256x128 box equals its mass, so this is the highest friction any box can
		// produce. surface is only set by addBoundaryBody, which must run before this line.
		maxFrictionalForce = (float) (Math.sqrt(boxFrictionCoeff * (surface.friction)) * maxBoxArea * -1.0 * gravity);
		// A drag of 309 pixels past the rest point yields twice the maximum friction, so a drag of
		// 154.5 pixels yields exactly maxFrictionalForce.
		forcePerUnitDrag = 2 * maxFrictionalForce / 309f;
		
		//create the dials

		forceDial = new FillUpDial(70, 65, 58);
		forceDial.setDialName("Force");
		forceDial.setDialColor(new Color(34f / 255, 34f / 255, 34f / 255, 0.7f));
		forceDial.setFillColor(new Color(1f, 1f, 0f, 1f));
		forceDial.setMaxScale(500f);
		forceDial.setDialStartAngle(270f);
		forceDial.setFont(font);
		forceDial.setBatch(batch);
		forceDial.setShapeRenderer(shapeRenderer);
		
		frictionDial = new FillUpDial(70, 65, 58);
		frictionDial.setDialName("Friction");
		frictionDial.setDialColor(new Color(34f / 255, 34f / 255, 34f / 255, 0.7f));
		frictionDial.setFillColor(new Color(0, 1, 1, 1f));
		frictionDial.setMaxScale(500f);
		frictionDial.setDialStartAngle(270f);
		frictionDial.setFont(font);
		frictionDial.setBatch(batch);
		frictionDial.setShapeRenderer(shapeRenderer);
		
		touchImage = CommonStaticValues.getTexturePNG("t1_05_05");

		dialogs = new Sprite[3];
		dialogs[0]=new Sprite(CommonStaticValues.getTexturePNG("t1_05_08"));
		dialogs[0].setPosition(
				DrawHelper.spriteWidthOffset(dialogs[0], 2.0f, screenWidth / 2),
				screenHeight - forceDial.getDialOuterRadius() - 20);
		dialogs[1]= new Sprite(new Texture(MediaHelper.getPngFile("t1_05_07")));
		dialogs[1].setPosition(
				DrawHelper.spriteWidthOffset(dialogs[1], 2.0f, screenWidth - boxImage.getWidth() - 512 + 210 ),
				screenHeight / 3 + boxImage.getHeight() / 2); 
		dialogs[2]=new Sprite(CommonStaticValues.getTexturePNG("t1_05_09"));
		dialogs[2].setPosition(
					screenWidth - dialogs[2].getWidth() - 30,
					screenHeight / 3 + boxImage.getHeight() + wallThickness / 2 );
		instructions = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_sc09"));
		instructions.setOnCompletionListener(this);

		backgroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_sports_card_trimmed"));
		backgroundMusic.setVolume(0.6f);
		backgroundMusic.setLooping(true);

		boxChangeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g08_s02_l12_t01_tech_rollover"));
	}

	/**
	 * Use this to add objects in the game world
	 *
	 * @param posX The x position of the static body in world units.
	 * @param posY The y position of the static body in world units.
	 * @param shape The shape of the ground.
	 */
	public void addBoundaryBody(float posX, float posY, PolygonShape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// Set our body's starting position in the world
		bodyDef.position.set(CommonStaticValues.setInBox(posX, posY, worldOriginX, worldOriginY));
		// Create our body in the world using our body definition
		Body body = world.createBody(bodyDef);
		surface = new FixtureDef();
		surface.shape = shape;
		surface.restitution = 0.9f;
		surface.friction = 1f;
		surface.density = 100f;
		// Create a fixture from our polygon shape and add it to our ground body
		body.createFixture(surface);
	}
	private Music instructions;
	private Music backgroundMusic;
	private Sound boxChangeSound;
	private boolean openToStartActivity = false;

	@Override
	public void dispose() {
		// dispose of all the native resources
		batch.dispose();
		box.dispose();
		touchImage.dispose();
		boxSurface.dispose();
		backgroundImage.dispose();
		springImage.dispose();
		shapeRenderer.dispose();
		for (int i = 0; i < numberOfBoxes; i++) {
			boxImages.get(i).dispose();
		}
		instructions.stop();
		instructions.dispose();
		backgroundMusic.stop();
		backgroundMusic.dispose();

		boxChangeSound.dispose();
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
		// We need to make sure everything in our question screen is handled here at the end. This is what this method is for.
		MediaHelper.playBackgroundMusic(backgroundMusic, "cbse_g08_s02_l12_t01_sports_card_trimmed");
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
		//render the flooring/background for the scene
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0.3254f, 0.4039f, 0.4980f, 1f);
		// 540 / 3 - 30 / 2 = 165. The dark floor fills 0–165, a darker band 165–180, the wood
		// 180–190 and its edge 190–195, which is where the background image starts and the box
		// rests.
		float floorWidth = screenHeight / 3 - wallThickness / 2;
		shapeRenderer.rect(0, 0, screenWidth, floorWidth);
		shapeRenderer.setColor(0.2549f, 0.3137f, 0.3882f, 1);
		shapeRenderer.rect(0, floorWidth, screenWidth, wallThickness / 2);
		// render the floor which is actually a wooden surface
		shapeRenderer.setColor(0.796f, 0.6431f, 0.4274f, 1);
		shapeRenderer.rect(0, floorWidth + wallThickness / 2, screenWidth, wallThickness / 3);
		shapeRenderer.setColor(0.4823f, 0.3568f, 0.2039f, 1f);
		shapeRenderer.rect(0, floorWidth + 5 * wallThickness / 6, screenWidth, wallThickness / 6);
		shapeRenderer.end();

		//render the box with animated spring
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(backgroundImage, 0, screenHeight / 3 + wallThickness / 2, screenWidth, screenHeight * 2 / 3);
		// currentFrame is first set here, and touchDown and touchDragged read it. That works
		// because touches are ignored until openToStartActivity is set, after the narration
		// started below.
		currentFrame = springFrames[currentFrameIndex];
		springPosition = CommonStaticValues.getInWorld(boxBody.getPosition().x, boxBody.getPosition().y, worldOriginX, worldOriginY);

		batch.draw(currentFrame, CommonStaticValues.toBig(springPosition.x) - boxImage.getWidth() / 2 - currentFrame.getRegionWidth(), CommonStaticValues.toBig(springPosition.y) - currentFrame.getRegionHeight() / 2);

        if(showInstructionLabels){
            for (int i=0;i<dialogs.length;i++){
                dialogs[i].draw(batch);
            }
        }

		boxCenterX = CommonStaticValues.scaleToBigInWorld(boxBody.getWorldCenter().x, screenWidth, 30);

		// if user has actually touched the screen
		if (isForceApplied) {
			batch.draw(touchImage, screenTouchX - touchImage.getWidth() / 2, CommonStaticValues.toBig(springPosition.y) - currentFrame.getRegionHeight() / 2);
			//We use the negative of the drag X, to get a value which is inverse
			// that is how much is the compression expected.
			//Also the touch coordinates will be in pixels.
			dragX = (screenTouchX - boxCenterX + (boxImage.getWidth() / 2 + 203)) * -1 * forcePerUnitDrag;

			// The push always points along negative x, so the dial later shows -forceApplied.x as
			// a positive value.
			forceApplied = new Vector2(Math.max(dragX, 0) * -1, 0);

			// calculate the frictional force
		
			float forceApplied = Math.abs(this.forceApplied.x);
			float fixtureFriction = (float) Math.sqrt(boxFrictionCoeff * surface.friction);
			//check that if the case is static friction, strength(frictional force) should not be greater than the applied force
			frictionalForce = Math.min(forceApplied, Math.abs(boxBody.getMass() * fixtureFriction * gravity));

			// This maps applied force plus friction onto the 28 spring frames. When both equal
			// maxFrictionalForce the ratio is 1 and the index is 27; at half that, 13.5 rounds to
			// 14.
			int index = Math.round((Math.abs(forceApplied) + frictionalForce) / (2 * maxFrictionalForce) * (springFrames.length - 1));
	
			// Keeps the index inside the array when a force larger than maxFrictionalForce is
			// applied.
			currentFrameIndex = Math.min(index, springFrames.length - 1);
		} else {
			forceApplied = new Vector2(0, 0);
			frictionalForce = 0;
			boxFrictionCoeff = 0.9f;
			fixture.friction = boxFrictionCoeff;
			currentFrameIndex = 0;
		}

		//render the boxes
		world.getBodies(bodies);
		for (int i = 0; i < bodies.size; i++) {
			Body body = bodies.get(i);

			if (body.getUserData() != null && body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// Dividing the pixel width by 60 gives half the width in world units at 30 pixels
				// per unit. After multiplying by 30, this is the body centre minus half the
				// sprite, which is its lower-left corner.
				sprite.setPosition((body.getPosition().x - worldOriginX - sprite.getWidth() / 60) * 30, (body.getPosition().y - worldOriginY - sprite.getHeight() / 60) * 30);
				sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
				// radians to degrees
				sprite.setRotation(body.getAngle() * 57.295776f);
				sprite.draw(batch);
			}

		}

		if (isForceApplied && forceApplied != null) {
			boxBody.applyForceToCenter(forceApplied, true);
		}

		if (forceApplied != null) {
			// we detect what type of friction will apply to it depending on the frictional strength.
			// case when kinetic friction would apply, we need to apply the so called kinetic friction coefficient.
			float forceApplied = Math.abs(this.forceApplied.x);
			float fixtureFriction = (float) Math.sqrt(boxFrictionCoeff * surface.friction);
			
			// After the box first slips, boxFrictionCoeff is 0.5, so the threshold falls from
			// about 0.949 to about 0.707 times m|g|. A moving box therefore keeps the kinetic
			// coefficient under a smaller push than it took to start it.
			if (forceApplied >= Math.abs(boxBody.getMass() * fixtureFriction * gravity)) {
				boxFrictionCoeff = 0.5f;	// reduce the friction
				fixture.friction = boxFrictionCoeff;

			} else {
				// put back the	static friction coeff if the applied force does not overcome static friction.
				boxFrictionCoeff = 0.9f;
				fixture.friction = boxFrictionCoeff;
			}
	

		} else {
			// no force is applied to the box, so the static friction coefficient applies.

			boxFrictionCoeff = 0.9f;
			fixture.friction = boxFrictionCoeff;
		}
		
		//check the box has stopped, so the static friction
		if(Math.abs(boxBody.getLinearVelocity().x)==0){
			boxFrictionCoeff = 0.9f;
			fixture.friction = boxFrictionCoeff;
		}

		// apply the chosen coefficient to the created fixture and its existing contacts
		CommonStaticValues.applyFriction(world, boxBody, boxFrictionCoeff);

		// update physics world
		world.step(1f / 60f, 10, 5);

		batch.end();

		// render the force dials
		shapeRenderer.setProjectionMatrix(camera.combined);
		try{
			forceDial.renderDial(screenWidth / 2 - screenWidth/4,forceDial.getDialOuterRadius() + 20 +(360 ) ,-1*forceApplied.x);
			frictionDial.renderDial(screenWidth / 2 + screenWidth/4,frictionDial.getDialOuterRadius() + 20 +(360 ) ,frictionalForce);
		}catch(Exception ex){}


		// This runs on the first frame only and starts the narration, whose completion enables
		// touching.
		if(!isLoaded){
			MediaHelper.playBackgroundMusic(instructions,"cbse_g08_s02_l12_t01_sc09");
			isLoaded=true;
			MediaHelper.triggerRedraw();
		}

		// The screenshot is taken in a posted runnable, after this frame has been drawn.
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
	public boolean touchDown(final int screenX, final int screenY, int pointer, int button) {
		
		//Got to scale it cos the physics world simulation changes according to the device it runs on
		//This may result in high resolution devices to show you content in small resolutions.
		//Use the multipliers below to scale it up to the intended resolution of 960*540
		int realScreenX = (int) (screenX / (Gdx.graphics.getWidth() / 960f));
		int realScreenY = (int) (screenY / (Gdx.graphics.getHeight() / 540.f));

		// check if the hand graphic has been touched, if so drag the box
		if (openToStartActivity){
            // The first touch after the narration hides the instruction labels.
            showInstructionLabels = false;
            // check the coordinates of	the box
            Vector2 boxPosn = CommonStaticValues.getInWorld(boxBody.getPosition().x, boxBody.getPosition().y, worldOriginX, worldOriginY);
            // NOTE: The touch Y-coordinate is flipped relative to the world, so we compare against screenHeight - realScreenY.

            boxPosn.x = CommonStaticValues.toBig(boxPosn.x);
            boxPosn.y = CommonStaticValues.toBig(boxPosn.y);

            // check whether the spring to the left of the box was touched
            if (realScreenX >= (boxPosn.x - boxImage.getWidth() / 2 - currentFrame.getRegionWidth()) && realScreenX <= (boxPosn.x - boxImage.getWidth() / 2)) {
                if (screenHeight - realScreenY >= (boxPosn.y - currentFrame.getRegionHeight() * 2) && screenHeight - realScreenY <= (boxPosn.y + currentFrame.getRegionHeight())) {
                    isForceApplied = true;

                    screenTouchX = realScreenX;
                }

            }

            // touching the box itself swaps it for the next box
            if (realScreenX >= (boxPosn.x - boxImage.getWidth() / 2) && realScreenX <= (boxPosn.x + boxImage.getWidth() / 2)) {
                if (screenHeight - realScreenY >= (boxPosn.y - boxImage.getHeight() / 2) && screenHeight - realScreenY <= (boxPosn.y + boxImage.getHeight() / 2)) {
                    world.destroyBody(boxBody);

                    MediaHelper.playSoundWithSpeech(boxChangeSound,"cbse_g08_s02_l12_t01_tech_rollover",0f);

                    // Cycles 0, 1, 0, ... through the loaded box images.
                    currentBox = (currentBox + 1) % (numberOfBoxes);
                    boxImage = boxImages.get(currentBox);

                    box = new PolygonShape();

                    box.setAsBox(CommonStaticValues.toSmall(boxImage.getWidth() / 2), CommonStaticValues.toSmall(boxImage.getHeight() / 2));
                    // Create our body definition
                    boxBodyDef = new BodyDef();
                    boxBodyDef.type = BodyDef.BodyType.DynamicBody;
                    boxBodyDef.position.set(CommonStaticValues.setInBox(worldWidth - CommonStaticValues.toSmall(boxImage.getWidth() / 2), (worldHeight / 3) + CommonStaticValues.toSmall((wallThickness + boxImage.getHeight()) / 2), worldOriginX, worldOriginY));
                    boxBody = world.createBody(boxBodyDef);

                    fixture = new FixtureDef();
                    fixture.shape = box;
                    // Takes whatever coefficient the last frame left, 0.9 or 0.5.
                    fixture.friction = boxFrictionCoeff;
                    fixture.density = 1f;
                    boxBody.setFixedRotation(true);
                    boxBody.createFixture(fixture);
                    boxBody.setUserData(new Sprite(boxImage));
                    boxBody.setSleepingAllowed(false);
                    boxBody.setLinearDamping(1);
                }

            }
        }
		return false;
	}


	@Override
	public boolean touchDragged(final int screenX, final int screenY, int pointer) {

		int realScreenX = (int) (screenX / (Gdx.graphics.getWidth() / 960f));
		int realScreenY = (int) (screenY / (Gdx.graphics.getHeight() / 540.f));
		if (openToStartActivity){
            // keep applying force while the spring area is dragged
            Vector2 boxPosn = CommonStaticValues.getInWorld(boxBody.getPosition().x,
                    boxBody.getPosition().y, worldOriginX, worldOriginY);
            boxPosn.x = CommonStaticValues.toBig(boxPosn.x);
            boxPosn.y = CommonStaticValues.toBig(boxPosn.y);
            // This is the same area as in touchDown, extended dragTolerance pixels further left.
            // Leaving it stops the push, and render clears the force on the next frame.
            if ((realScreenX >= (boxPosn.x - boxImage.getWidth() / 2 - currentFrame.getRegionWidth() - dragTolerance)) && realScreenX <= (boxPosn.x - boxImage.getWidth() / 2) && (screenHeight - realScreenY >= (boxPosn.y - currentFrame.getRegionHeight() * 2)) && (screenHeight - realScreenY <= (boxPosn.y + currentFrame.getRegionHeight()))) {

                isForceApplied = true;
                screenTouchX = realScreenX;

            } else {
                isForceApplied = false;
            }
        }
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Lifting any pointer resets the push, the friction reading, the coefficient and the
		// spring frame. Returning true consumes the event.
		isForceApplied = false;
		forceApplied = new Vector2(0.0f,0.0f);
		frictionalForce = 0;
		boxFrictionCoeff = 0.9f;
		fixture.friction = boxFrictionCoeff;
		currentFrameIndex = 0;
		return true;
	}

}
