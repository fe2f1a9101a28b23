/*
 * Runs an interactive thermometer scene. A Box2D world holds a static beaker and a thermometer
 * welded to a round tip, which the user drags with a mouse joint. Each frame, render steps the
 * physics, copies each body's pose onto its sprite and derives the shown temperature from the
 * thermometer's height and tilt. Physics works in world units at 40 pixels per unit, while sprites
 * and text draw in a 960 by 540 pixel space. create must build the world before the bodies and
 * both bodies before the weld joint, and touch input only starts once the narration finishes.
 * Raising the thermometer above a set height freezes the bodies, runs sprite tweens, moves the
 * bodies aside and tweens in a notes popup.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t03.sc05;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.PhysicsBodyLoader;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Acts both as the libGDX application and as its own input processor; only the touch callbacks
 * act, and the key, mouse-move and scroll ones return false so those events are never marked
 * handled.
 */
public class LaboratoryThermometer2 extends ApplicationAdapter implements InputProcessor{
	private World world;
	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontLight36,bitmapFontBold16;

	private TweenManager tweenManager;
	public Vector2[] verticesBase = new Vector2[15];
	public Vector2[] termometerRegion = new Vector2[11];
	private Music introMusic;
	private TextureAtlas instructionMap1Atlas;
	private Body beakerBody,thermometerBody,thermometerCircleBody;
	private Sprite thermometerSprite,circleSprite,measureSprite,beakerSprite,beakerTopLayerSprite,bgSprite,redReadingSprite;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	public Stage stage;
	private Label instructioLabel;

	private Animation<TextureRegion> fireAnimation,bubbleAnimation;
	private float fireAnimTime=0;
	public Group pupBoxGrp;
	public WeldJoint weldJoin;
	public Body mChainBody;

	/**
	 * Candidate starting tilts in degrees; MathUtils.random(0,8) includes both ends, so any of the
	 * nine can be picked.
	 */
	private int[] angleArray={15,11,9,-30,-20,-15,-11,-9,-7};
	
	private OrthographicCamera orthoCamera, stageCamera;
	
	/**
	 * Starting tilt in degrees, converted to radians when the thermometer body is built.
	 */
	public float rotaedAngleThermo;
	
	public float lastX,lastY;
	
	/**
	 * Shown reading; recomputed each frame while the thermometer body is active and set to 0 once
	 * it is lifted out.
	 */
	public float currentTemp;
	
	private MouseJoint mouseJoint = null;
	
	/**
	 * Filled by the query callback during touchDown; null means nothing grabbable was under the
	 * touch.
	 */
	public Body hitBody = null;
	public float highestTemp = 105;
	/**
	 * Formats the reading with one decimal, e.g. 38 becomes "38.0".
	 */
	public DecimalFormat oneDecimal = new DecimalFormat("#,##0.0");
	/**
	 * Touch point in world units; the query callback reads it, so touchDown fills it before
	 * calling QueryAABB.
	 */
	public Vector3 testPoint = new Vector3();
	public QueryCallback callback = new QueryCallback() {
		@Override
		public boolean reportFixture(Fixture fixture) {
			Gdx.app.log("arv", "body : "+fixture.getBody());
			// The thermometer body is skipped, so a grab can only attach through another body
			// under the point, such as the tip circle.
			if(fixture.getBody()==mChainBody || fixture.getBody()== thermometerBody)
				return true;
			else if (fixture.testPoint(testPoint.x, testPoint.y)) {
				hitBody = fixture.getBody();
				Gdx.app.log("arv", "body if: "+fixture.getBody());
				// Returning false stops the query at the first real hit; returning true keeps
				// searching.
				return false;
			} else
				Gdx.app.log("arv", "body else: "+fixture.getBody());
				return true;	
		}
	};
	/**
	 * Reused drag target, so no vector is allocated per drag event.
	 */
	public Vector2 target = new Vector2();
	/**
	 * Makes startTween run once, even though the height check repeats every frame.
	 */
	private boolean isGameOver;

	@Override
	public void create() {
		// 24 by 13.5 units is 960 by 540 pixels divided by 40; centring at half size puts the
		// world origin at the screen's bottom-left. Used to unproject touches.
		orthoCamera = new OrthographicCamera(24f, 13.5f);
		orthoCamera.position.set(12f, 6.75f, 0f);
		orthoCamera.update();

		// Pixel-space camera for the stage and the shape renderer.
		stageCamera = new OrthographicCamera(960f, 540f);
		stageCamera.position.set(960f / 2, 540f / 2, 0f);
		stageCamera.update();


		stage = new Stage();
		stage.getViewport().setCamera(stageCamera);
		
		tweenManager = new TweenManager();
		// Accessors must be registered before any tween on these types starts.
		Tween.registerAccessor(Group.class, new GroupAccessor());
		
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		shapeRenderer =new ShapeRenderer();
		// Fonts must exist before the labels below are built with them.
		loadFont();
			
		instructionMap1Atlas=new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g07_s02_l04_heat"));

		// Frames 1 to 12 of the "lamp" region at 0.1 s each give a 1.2 s loop; the bubbles use 26
		// frames at 0.05 s, a 1.3 s loop.
		TextureRegion regionFire[]=new TextureRegion[12];
		for(int i=0;i<12;i++)
		{
			regionFire[i]=instructionMap1Atlas.createSprite("lamp", i+1);
		}
		fireAnimation = new Animation(0.1f, regionFire);
		
		TextureRegion regionBubble[]=new TextureRegion[26];
		for(int i=0;i<26;i++)
		{
			regionBubble[i]=instructionMap1Atlas.createSprite("bubbles", i+1);
		}
		bubbleAnimation = new Animation(0.05f, regionBubble);
		
		measureSprite=instructionMap1Atlas.createSprite("t3_2_b", -1);
		measureSprite.setPosition(208, 250);
		
		// (385, 26) pixels matches the beaker body's position (9.625, 0.65) times 40.
		beakerSprite=instructionMap1Atlas.createSprite("t3_2_e", -1);
		beakerSprite.setPosition(385, 26);
		
		beakerTopLayerSprite=instructionMap1Atlas.createSprite("t3_2_f", -1);
		beakerTopLayerSprite.setPosition(350, 51);
		
		// A standalone texture, not from the atlas, so dispose frees it separately.
		bgSprite = new Sprite(loadTexture("t3_2_a"));
		thermometerSprite=instructionMap1Atlas.createSprite("t3_2_d", -1);
		circleSprite = instructionMap1Atlas.createSprite("t3_2_g", -1);
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		instructioLabel = new Label("Hold the tip of the thermometer to keep it straight, tilt or take it \nout from the beaker and observe the difference in the readings.", labelStyle);
		instructioLabel.setAlignment(Align.center);
		instructioLabel.setBounds(0,400,960,100);
		// Starts fully transparent; startInstrucTween reveals it.
		instructioLabel.getColor().a = 0f;
		instructioLabel.setScale(.9f);
		instructioLabel.setFontScale(.9f);



		pupBoxGrp = new Group();
		// A 45% black strip, 960 by 100 pixels, behind the popup text.
		Image image = new Image(TextureFactory.createColorTexture(960,100, Color.valueOf("000000"), 0.45f));
		pupBoxGrp.addActor(image);

		Label.LabelStyle popUpLabelStyle = new Label.LabelStyle(bitmapFontBold16, Color.WHITE);
		Label pupLabel = new Label("For accurate reading, the thermometer should be straight.\n" +
				"Temperature reading can be taken only when the thermometer is inside the heat source as the mercury level starts falling as \n" +
				"soon as you take the thermometer out.\n" +
				"That is why we cannot use this thermometer to measure our body temperature.", popUpLabelStyle);
		pupLabel.setPosition(50,10);

		// Bullet points in front of each line of the popup text
		Sprite pupSprite = new Sprite(TextureFactory.createColorTexture(8,8, Color.valueOf("ffffff"), 1f));
        // All three images share one sprite; y values 76, 56 and 18 sit beside the first, second
        // and fourth text lines, since the third line continues the second sentence.
        Image pupImg = new Image(pupSprite);
        	pupImg.setPosition(30,76);
		pupBoxGrp.addActor(pupImg);

        pupImg = new Image(pupSprite);
        	pupImg.setPosition(30,56);
		pupBoxGrp.addActor(pupImg);

        pupImg = new Image(pupSprite);
        	pupImg.setPosition(30,18);
		pupBoxGrp.addActor(pupImg);

		pupBoxGrp.addActor(pupLabel);
		// Parked below the 540-pixel screen until startGameOverTween tweens the group.
		pupBoxGrp.setPosition(0,-200);



        int index = MathUtils.random(0,8);
        	rotaedAngleThermo = angleArray[index];
		
		redReadingSprite= instructionMap1Atlas.createSprite("t3_2_k", -1);
		
		// The beaker needs beakerSprite's width, the thermometer needs its sprite size and the
		// chosen angle, and the joint needs both bodies, so this order matters.
		createWorld();
		createBeakerBody();
		createTherometer();
		createCircleBody();
		createJoint();
		
		
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l04_t3_2"));
		
		
        batch = new SpriteBatch();
        
        stage.addActor(pupBoxGrp);
		stage.addActor(instructioLabel);
			
		MediaHelper.playBackgroundMusic(introMusic,"cbse_g07_s02_l04_t3_2");
		// Touches are ignored until the narration completes, because only then does this class
		// become the input processor.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(LaboratoryThermometer2.this);

			}
		});
		
		// When the screen is destroyed, the narration stops and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				introMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		
		startInstrucTween();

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
	public void render() {
		// One timer drives both the fire and the bubble loops.
		fireAnimTime = fireAnimTime+Gdx.graphics.getDeltaTime();
		
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// Steps a fixed 1/60 s whatever the frame time, with 8 velocity and 3 position iterations.
		world.step(1f/60f, 8, 3);
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		// setToOrtho2D replaces the matrix just taken from orthoCamera, so the batch draws in 960
		// by 540 pixels; that is why the draw methods multiply body positions by 40.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 960f, 540f);
		batch.begin();
		
		// Drawn back to front; the beaker's top layer comes last so it covers the part of the
		// thermometer inside the beaker.
		bgSprite.draw(batch);
		batch.draw(fireAnimation.getKeyFrame(fireAnimTime, true), 396, 26);
		beakerSprite.draw(batch);
		measureSprite.draw(batch);
		batch.draw(bubbleAnimation.getKeyFrame(fireAnimTime, true), 408, 126);
		
		// The thermometer is drawn before redReadingSprite so the red column lies on top;
		// drawBodyThermameter also positions that column.
		drawBodyThermameter(thermometerBody);
		drawBodyThermameterCircle(thermometerCircleBody);
		
		redReadingSprite.draw(batch);
		beakerTopLayerSprite.draw(batch);
		batch.end();
		
		// The header bar is drawn between the two batch passes, because the shape renderer runs
		// its own begin/end pass.
		drawBg();

		batch.begin();
		bitmapFontRegular18.draw(batch, "Reading a Laboratory Thermometer", 0, 520, 960f, Align.center, false);
		bitmapFontLight36.draw(batch, oneDecimal.format(currentTemp)+"\u00B0C", 250, 287);
		batch.end();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		// The height check runs first, so a lifted thermometer becomes inactive this frame and the
		// reading is not recomputed.
		checkThermometerInWater();
		
		
		if (thermometerBody.isActive()){
					calculateThermometerReading();
				}
		
		// Clearing the flag makes one capture per request; postRunnable defers the screenshot
		// until after this frame, and the result goes to MediaHelper.cachedBitmap.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = !MediaHelper.loadingFlag;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
		
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	// A cancelled touch (the system took the pointer) ends a drag as lifting the finger does.
	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Screen y grows downward; unproject flips it into world units. On a 960 by 540 window, a
		// touch at (480, 360) becomes (12, 4.5).
		testPoint.set(screenX, screenY, 0);
		orthoCamera.unproject(testPoint);
		Gdx.app.log("arv", "testPoint Vector :"+testPoint);
		// Reset so a body from an earlier touch is not reused.
		hitBody = null;
		// A 0.1-unit margin is 4 pixels on each side of the touch point.
		world.QueryAABB(callback, testPoint.x-0.1f, testPoint.y-0.1f, testPoint.x+0.1f, testPoint.y+0.1f);
		if(hitBody!=null)
		{
			MouseJointDef mouseJointDef = new MouseJointDef();
			// The static beaker serves as the joint's ground body; bodyB is pulled toward the
			// target.
			mouseJointDef.bodyA = beakerBody;
			mouseJointDef.bodyB = hitBody;
			mouseJointDef.collideConnected = true;
			mouseJointDef.target.set(testPoint.x,testPoint.y );
			mouseJointDef.maxForce = 5000;
			// Gravity acts on the held body while it is dragged.
			mouseJointDef.bodyB.setGravityScale(1);

			mouseJoint = (MouseJoint)world.createJoint(mouseJointDef);
			hitBody.setAwake(true);
			// The instruction is hidden once the user grabs something.
			instructioLabel.setVisible(false);

		}


		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		if(mouseJoint!=null)
		{
			orthoCamera.unproject(testPoint.set(screenX,screenY, 0));
			// Moves the joint target to the finger, so the held body follows with at most 5000
			// force.
			mouseJoint.setTarget(target.set(testPoint.x, testPoint.y));
			Gdx.app.log("arv", "Mouse Join Force : " + mouseJoint.getMaxForce());

		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(mouseJoint!=null)
		{
			// The held body's gravity scale is set to 0, and both bodies' velocities are zeroed so
			// neither keeps the drag's momentum.
			mouseJoint.getBodyB().setGravityScale(0);
			mouseJoint.setMaxForce(0);
			world.destroyJoint(mouseJoint);

			thermometerCircleBody.setLinearVelocity(new Vector2(0,0));
			thermometerCircleBody.setAngularVelocity(0);
			thermometerBody.setLinearVelocity(new Vector2(0,0));
			thermometerBody.setAngularVelocity(0);
			// Cleared so later drag events do nothing until the next grab.
			mouseJoint = null;

		}
		return false;
	}

	private void checkThermometerInWater() {
		// 218 + 42 is 260 pixels, a body height of 6.5 units; the formula there would give 218 -
		// 260 = -42.
		if (thermometerSprite.getY()>218+42){
			currentTemp = 0;
			// Inactive bodies leave the simulation, and render then skips
			// calculateThermometerReading, so the reading stays 0.
			thermometerBody.setActive(false);
			thermometerCircleBody.setActive(false);
			if (!isGameOver){
				startTween();
				isGameOver = true;
			}
		}
	}

	private void calculateThermometerReading() {
		// The reading drops as the thermometer is raised and when it is tilted
		currentTemp = 218f-thermometerSprite.getY();
		// Only rotations above 10 degrees count, e.g. 15 degrees at y 118 gives 100 - 5 = 95;
		// negative tilts change nothing.
		if (thermometerSprite.getRotation()>10){
			currentTemp-=thermometerSprite.getRotation()/3;
		}

		// Maps the reading to the column's height scale: 55 gives 0, 110 gives 1, and 100 gives
		// about 0.82; anything under 55 is clamped to 0, hiding the column.
		float redValue = currentTemp * 2.0f / 110.0f - 1.0f;
		redValue = redValue > 0 ? redValue: 0;

		// The y scale works around the (0, 0) origin set in drawBodyThermameter, so the column
		// grows from the thermometer's base along its axis.
		redReadingSprite.setScale(1f, redValue);
		// The clamp comes after the column scale is set, so negative readings display as 0.
		if (currentTemp < 0){
			currentTemp = 0;
		}
	}

	/**
	 * Draws text with the batch, so it must run between begin and end; new BigDecimal(double)
	 * prints the double's exact binary value, giving many digits.
	 */
	private void check() {
		bitmapFontLight36.draw(batch, ""+new BigDecimal(0.12345671234567124), 50, 487);
		bitmapFontLight36.draw(batch, "0.12345671234567124", 50, 387);
		bitmapFontLight36.draw(batch, ""+new BigDecimal(1.2345671234567123E06).doubleValue(), 50, 317);
	}

	private void drawBodyThermameterCircle(Body body) {
		Vector2 position = body.getPosition();
		// The sprite comes from the user data set in createCircleBody.
		Sprite circleSprite = (Sprite)body.getUserData();
		float width = circleSprite.getWidth() / 2;
		float height = circleSprite.getHeight() / 2;
		float angle =  body.getAngle() * MathUtils.radiansToDegrees;
		float positionX = position.x * 40;
		float positionY = position.y * 40;
		// Subtracting half the size centres the sprite on the body; the centred origin makes it
		// rotate about that centre.
		circleSprite.setPosition(positionX - height, positionY - width);
		circleSprite.setOrigin(width,height);
		circleSprite.setRotation(angle);
		circleSprite.draw(batch);
		
	}

	private void drawBodyThermameter(Body body) {
		Sprite boxSprite = (Sprite)body.getUserData();
		Vector2 position = body.getPosition();
		float width = boxSprite.getWidth() / 2;
		float height = boxSprite.getHeight() / 2;
		float angle = body.getAngle() * MathUtils.radiansToDegrees;
		float positionX = position.x * 40;
		float positionY = position.y * 40;
		boxSprite.setOrigin(width, height);
		// The origin ends at (0, 0), the box's lower-left corner, which is the body's origin
		// because the fixture is offset by its half extents.
		boxSprite.setOrigin(0,0);
		boxSprite.setPosition(positionX, positionY);
		boxSprite.setRotation(angle);
		boxSprite.draw(batch);
		// The red column copies the thermometer's pose, so it moves and tilts with it.
		redReadingSprite.setOrigin(0,0);
		redReadingSprite.setPosition(positionX,positionY);
		redReadingSprite.setRotation(angle);

	}

	private void createCircleBody() {
		CircleShape circle = new CircleShape();
		// 0.625 units is a 25-pixel radius.
		circle.setRadius(0.625f);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.angle = 0;
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 1.5f;
		fixtureDef.friction = 0.05f;
		fixtureDef.restitution = 0f;
		
		// Built at the world origin; the weld joint sets where it sits against the thermometer.
		thermometerCircleBody = world.createBody(bodyDef);
		thermometerCircleBody.createFixture(fixtureDef);
		thermometerCircleBody.setUserData(circleSprite);
		// The fixture holds its own copy of the shape, so the shape can be disposed once the
		// fixture exists.
		circle.dispose();
		
	}

	private void createJoint() {
		WeldJointDef jd = new WeldJointDef();
		jd.bodyA = thermometerBody;
		jd.bodyB = thermometerCircleBody;
		// (0.23, 8.1) is measured from the thermometer's lower-left corner, i.e. (9.2, 324)
		// pixels; anchor B defaults to the circle's centre, so the circle rides at the
		// thermometer's upper end.
		jd.localAnchorA.set(new Vector2(0.23f,8.1f));
		
		weldJoin = (WeldJoint) world.createJoint(jd);
		
	}

	private void createTherometer() {
		PolygonShape box = new PolygonShape();
        // Half extents in world units, from the sprite's pixel size divided by 40.
        float widthWorld = (thermometerSprite.getWidth()*0.5f)/40f;
        float heightWorld = (thermometerSprite.getHeight()*0.5f)/40f;
        // Offsetting the box centre by its half extents makes the body position the box's
        // lower-left corner.
        Vector2 center = new Vector2(widthWorld, heightWorld);

        box.setAsBox(
                widthWorld, //width
                heightWorld, //height
                center, //center
                0.0f //angle
        );
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// (12, 4.5) is (480, 180) pixels, so the first reading is 38.
		bodyDef.position.x = 12;
		bodyDef.position.y =  4.5f;
		bodyDef.angle = rotaedAngleThermo*(MathUtils.degreesToRadians);
		
		thermometerBody = world.createBody(bodyDef);
		thermometerBody.createFixture(box, 5f);
		thermometerBody.setUserData(thermometerSprite);
		box.dispose();
		
	}

	private void createBeakerBody() {
		// The beaker's collision outline is read from a JSON file.
		PhysicsBodyLoader loader = new PhysicsBodyLoader(Gdx.files.internal("libgdx-editor/beaker.json"));
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// 9.625 × 40 = 385 and 0.65 × 40 = 26, matching beakerSprite's position.
		bodyDef.position.set(9.625f, 0.65000004f); //position of body
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.1f;
		fixtureDef.restitution = 0.1f;
		
		// 0.025 is 1/40, turning the sprite's pixel width into the world-unit scale the loader
		// uses.
		float scaleValue = 0.025f;
		
		beakerBody  =world.createBody(bodyDef);
		loader.loadBody(beakerBody, "beaker", fixtureDef, beakerSprite.getWidth()*scaleValue );
	}

	private void createWorld() {
		// Gravity is 9.8 downward, and bodies are allowed to sleep.
		world = new World(new Vector2(0, -9.8f), true);	
	}
	
	private void drawBg() {
		// Blending lets the translucent shadow lines below the bar show through.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(stageCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("d84315"));
		// An orange bar across the top 49 pixels, from 491 to 540, with two faint 1-pixel shadow
		// lines under it.
		shapeRenderer.rect(0,  491, 960, 49);

		shapeRenderer.setColor(0, 0, 0, 0.35f);
		shapeRenderer.rect(0, 490, 960, 1);
		shapeRenderer.setColor(0, 0, 0, 0.2f);
		shapeRenderer.rect(0, 489, 960, 1);

		shapeRenderer.end();
	}

	private void drawCircle() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(stageCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

		shapeRenderer.setColor(Color.RED);
		
		// Two red outline circles of radius 318 pixels, 100 segments each, centred at (420, 130)
		// and (546, 130) in stage pixels, with points marking the centres.
		shapeRenderer.circle(420, 130, 318, 100);
		shapeRenderer.point(420, 130, 0);
		
		shapeRenderer.circle(546, 130, 318, 100);
		shapeRenderer.point(546, 130, 0);
		
		

		shapeRenderer.end();
	}



	private void loadFont() {
		// One parameter object is reused, with its size set before each generateFont call.
		FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		FreeTypeFontGenerator fontRegularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		params.size = 18;
		bitmapFontRegular18 = fontRegularGenerator.generateFont(params);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		
		params.size = 36;

		FreeTypeFontGenerator lightFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
		bitmapFontLight36 = lightFontGenerator.generateFont(params);
		bitmapFontLight36.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontLight36, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		params.size = 16;

		FreeTypeFontGenerator bFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		BitmapFont bFont = bitmapFontBold16 = bFontGenerator.generateFont(params);
		bFont.setColor(Color.WHITE);

		ViewHelper.setFontFilters(bFont, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontRegularGenerator, lightFontGenerator);

		// Only the bold generator is disposed here; the other two are passed to
		// ViewHelper.setFontFilters.
		bFontGenerator.dispose();
	}
	
	private Texture loadTexture(String filename) {	
		Texture texture = new Texture(MediaHelper.getPngFile(filename));
        // Linear filtering smooths the texture when scaled.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
	}
	private void startTween() {
		// A timeline callback fires on completion by default, so the bodies move after both sprite
		// tweens finish.
		TweenCallback iteration = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> tween) {
				// The inactive bodies move to (830, 90) and (840, 416) pixels at angle 0; at 90
				// pixels the height check no longer fires, but nothing reactivates them, so the
				// reading stays 0.
				thermometerBody.setTransform(new Vector2(11+9.75f, 2.25f) , 0);
				thermometerCircleBody.setTransform(new Vector2(11+10f, 10.400001f) , 0);

				startGameOverTween();
			}
		};
		
		// Runs both sprites' type-5 tweens to 0 together over 0.5 s.
		Timeline timeline = Timeline.createParallel();
		Tween thermoTween =  Tween.to(thermometerSprite, 5, 0.5f);
		thermoTween.target(0);
		timeline.push(thermoTween);

		Tween circleTween =  Tween.to(circleSprite, 5, 0.5f);
		circleTween.target(0);
		timeline.push(circleTween);

		timeline.setCallback(iteration);
		timeline.start(tweenManager);
	}

	private void startGameOverTween() {
		// A sequence: first a parallel block takes both sprites back to 1, then CommonHelper
		// appends the popup group's tween to the same timeline.
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();

		Tween thermoTween =  Tween.to(thermometerSprite, 5, 0.5f);
		thermoTween.target(1);
		timeline.push(thermoTween);

		Tween circleTween =  Tween.to(circleSprite, 5, 0.5f);
		circleTween.target(1);
		timeline.push(circleTween);
		timeline.end();

		CommonHelper.pushGroupTweenTo(pupBoxGrp, 1, 0.5f,0,0,timeline);

		timeline.start(tweenManager);
	}

	private void startInstrucTween() {
		Timeline timeline = Timeline.createParallel();
		// After a 1.2 s delay, all the instruction label tweens run together.
		timeline.delay(1.2f);
		SpriteHelper.tweenLabel(instructioLabel, 1, .5f, 0, 370, timeline);
		SpriteHelper.tweenLabel(instructioLabel, 3, 0.5f, 1, 1, timeline);
		Tween tween =  Tween.to(instructioLabel, 5, 0.5f);
		tween.target(1);
		timeline.push(tween);
		timeline.start(tweenManager);
	}


	@Override
	public void dispose() {
		// Frees the GPU, physics, font, atlas, texture and audio resources created in create.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		world.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontLight36.dispose();
		bitmapFontBold16.dispose();
		instructionMap1Atlas.dispose();
		bgSprite.getTexture().dispose();
		introMusic.dispose();
	}

}
