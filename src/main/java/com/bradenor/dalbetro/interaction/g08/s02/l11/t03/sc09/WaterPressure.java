/*
 * Runs an interactive water tank with a movable pressure gauge on a 960 by 540 world. Dragging the
 * inlet handle right makes water pour in and the level rise; dragging the outlet handle right
 * drains it. Both handles snap back when released. The handles change the shared waterHight from
 * their draw methods, and render reads it to draw the water and to turn the gauge needle. The
 * needle turns only while the gauge tip (group x + 57, group y) is inside the water polygon and
 * outside both wall polygons. Handle drags and gauge placement come from stage input; level,
 * streams and needle are recomputed each frame.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc09;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

/**
 * Shared state for the scene: the stage, the sprites, the water level and stream widths, and the
 * gauge angle.
 */
public class WaterPressure implements ApplicationListener {
	private SpriteBatch batch;
	private Sprite wallSprite,barometerSprite,barometerBarSprite,waterInSprite,waterOutSprite;
	private OrthographicCamera camera;
	/**
	 * Half-width of the inlet stream; the stream is drawn this far on each side of x = 157.
	 */
	private float waterWidht = 0;
	/**
	 * Half-width of the outlet stream, centred on x = 888.
	 */
	private float waterWidhtOut = 0;
	/**
	 * Water depth above the tank floor at y = 130; it starts at 100. Filling stops at 236 and
	 * draining stops at 0, but one frame's step can overshoot either limit.
	 */
	private float waterHight = 100;
	private Stage stage;
	private InActor waterInBarActor;
	private OutActor waterOutBarActor;
	public Actor barometerActor,barometerBarActor;
	public BaroMeterGroup baroMeterGroup;
	public BitmapFont bitmapFont;
	private Music bgMusic;
	private ShapeRenderer shapeRenderer;
	private Sprite barSprite;
	private Sprite barometerBoxSprite;
	private TextureAtlas atlas;
	/**
	 * Water area outline as flat x,y pairs, drawn by drawPolyRegion; the same vertices go into
	 * poly1Array for the point test.
	 */
	public float[] fullWaterBoundedRegion = new float[]{74, 366,
														74, 333,
														92, 314,
														99, 263,
														132, 231,
														140, 142,
														152, 131,
														736, 132,
														736, 160,
														748, 192,
														760, 265,
														759, 367,
														567, 367,
														567, 246,
														498, 247,
														518, 298,
														524, 367,
														346, 367,
														341, 321,
														344, 309,
														314, 309,
														321, 367};
	/**
	 * Left wall outline, matching poly2Array; a gauge tip inside it reads no pressure.
	 */
	public float[] leftWallRegion = new float[] {316, 293,
			 									 353, 293,
			 									 365, 267,
			 									 383, 181,
			 									 304, 181,
			 									 307, 219,
			 									 320, 249};
	
	/**
	 * Right wall outline, matching poly3Array.
	 */
	public float[] rightWallRegion = new float[] {492, 229,
			 									  568, 229,
			 									  571, 177,
			 									  592, 147,
			 									  444, 147,
			 									  461, 195,
			 									  490, 221};

	/**
	 * Outer outline, matching fullBoundedRegionArray; updateBarometerVisibility uses it to decide
	 * whether the gauge should fade.
	 */
	public float[] fullBoundedRegion = new float[] {0, 0,
													0, 367,
													776, 367,
													784, 333,
													797, 207,
													815, 156,
													898, 151,
													903, 108,
													874, 106,
													874, 129,
													817, 129,
													832, 29,
													845, 0};
	public float x1 = 780+88;
	public float y1 = 366+49;
	
	public Array<Vector2> poly1Array = new Array<Vector2>();
	public Array<Vector2> poly2Array = new Array<Vector2>();
	public Array<Vector2> poly3Array = new Array<Vector2>();
	public Array<Vector2> fullBoundedRegionArray = new Array<Vector2>();
	
	/**
	 * Needle rotation in degrees. After render it holds the negated pressure value, so it is zero
	 * or negative.
	 */
	public float angle = 0;

	/**
	 * Draggable gauge: a group holding the dial, the needle and an empty image. Its tip, 57 units
	 * right of the group origin, is the point that gets tested against the polygons.
	 */
	public class BaroMeterGroup extends Group{
		
		public TextureRegion region;
		public float lastX;
		public float lastY;
		public BaroMeterGroup() {
			this.addListener(new InputListener() {
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					// Scales the touch by the ratio of 960 and 540 to the screen size and
					// truncates it to whole units. On a 1920-wide screen, x = 100 becomes 50.
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					
					// Only the first pointer can grab the gauge. Returning true keeps the drag
					// events coming to this listener.
					if (pointer == 0 ){
						lastX = x;
						lastY = y;
						return true;
					}
					else{
						return false;
					}
				}

				public void touchDragged (InputEvent event, float x, float y, int pointer) {
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					if (pointer != 0) {
						return;
					}
					
					
					// The offset from the grab point becomes one move step. setBounderyRestriction
					// drops the whole step if it would leave the allowed box.
					setBounderyRestriction(x - lastX, y - lastY);
					
					// Algebraically this leaves lastX and lastY at the grab point. Local
					// coordinates move with the group, so each drag measures from where the finger
					// first touched.
					lastX = x - (x - lastX);
					lastY = y - (y - lastY);
					
				}
			});
		}
		
	}
	
	/**
	 * Outlet handle. Its x position from 757 to 830 sets how fast the water drains and how wide
	 * the outlet stream is.
	 */
	public class OutActor extends Actor{
		public TextureRegion region;
		public float lastX;
		public float lastY;
		public OutActor (TextureRegion region) {
			this.region = region;
			setWidth(region.getRegionWidth());
			setHeight(region.getRegionHeight());
			addListener(new InputListener() {
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					
					// Only the first pointer can drag the handle.
					if (pointer != 0) return false;

					lastX = x;
					
					return true;
				}

				public void touchDragged (InputEvent event, float x, float y, int pointer) {
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					
					if (pointer != 0) {
						return;
					}
					Gdx.app.log("arv", "arv ::: "+waterHight);
					// Once the level is below zero the handle can no longer be dragged. It can
					// still be dragged at exactly zero, but draw then stops draining.
					if(waterHight < 0){
						return;
					}
					
					// Movement is horizontal only; y stays where it was placed.
					moveBy(x - lastX, 0);
					lastX = x - (x - lastX);
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Releasing the handle returns it to its rest spot, which closes the outlet on
					// the next draw.
					setPosition(757, 120);
				}
			});
		}
		
		/**
		 * Besides drawing, this changes the level and the stream width once per frame. Both depend
		 * on the stage being drawn every frame.
		 */
		@Override
		public void draw (Batch batch, float parentAlpha) {
			if(getX() > 757 && getX() < 830 && waterHight > 0){
				batch.draw(region, getX(), getY());
				// The drain rate is based on x - 640, so even a handle just past 757 drains. For
				// example, x = 800 removes 160 × 0.003 = 0.48 per frame, and the stream width is
				// 43 × 2 / 11.5 ≈ 7.5.
				waterLevelCalculationOut(getX()-640);
				upadteFallingWaterWidthOut(getX());
			}else if(getX() >= 830 && waterHight > 0){
				batch.draw(region, 830, getY());
				// Past 830 the handle is clamped. It drains 330 × 0.003 = 0.99 per frame with a
				// half-width of 73 × 2 / 11.5 ≈ 12.7.
				waterLevelCalculationOut(330);
				upadteFallingWaterWidthOut(830);
			}else{
				// At rest, or with no water left, the handle is drawn at 757. Passing 0 changes
				// nothing, and the outlet stream disappears.
				batch.draw(region, 757, getY());
				waterLevelCalculationOut(0);
				waterWidhtOut = 0;
			}
		}
	}
	
	/**
	 * Inlet handle. Its x position from 31 to 88 sets the fill rate and the inlet stream width.
	 */
	public class InActor extends Actor{
		public TextureRegion region;
		public float lastX;
		public float lastY;
		public InActor (TextureRegion region) {
			this.region = region;
			setWidth(region.getRegionWidth());
			setHeight(region.getRegionHeight());
			addListener(new InputListener() {
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					
					if (pointer != 0) return false;

					lastX = x;
					
					return true;
				}

				public void touchDragged (InputEvent event, float x, float y, int pointer) {
					x = (int)( 960f/ (float)Gdx.graphics.getWidth() * x);
					y = (int)( 540f/ (float)Gdx.graphics.getHeight() * y);
					if (pointer != 0) {
						return;
					}
					
					Gdx.app.log("arv", "arv ::: "+waterHight);
					// Dragging is allowed only below 236, so a full tank locks the handle wherever
					// it was last left.
					if(waterHight < 236){
						
						moveBy(x - lastX, 0);
						lastX = x - (x - lastX);
						
					}else{
						return;
					}
					
					
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// The rest spot 30 fails the draw test x > 31, so the released handle is drawn
					// at 31 and filling stops.
					setPosition(30, 447);
				}
			});
		}
		
		/**
		 * The fill rate uses x itself, not x - 31. For example, x = 60 adds 60 × 0.007 = 0.42 per
		 * frame, and the stream half-width is 29 × 2 / 11.5 ≈ 5.0.
		 */
		@Override
		public void draw (Batch batch, float parentAlpha) {
			if(getX() > 31 && getX() < 88 && waterHight <= 236){
				batch.draw(region, getX(), getY());
				waterLevelCalculation(getX());
				upadteFallingWaterWidth(getX());
			}else if(getX() >= 88 && waterHight <= 236){
				batch.draw(region, 88, getY());
				waterLevelCalculation(88);
				upadteFallingWaterWidth(88);
			}else{
				// Closed, or at the 236 limit: the handle is drawn at 31 with no fill and no
				// stream.
				batch.draw(region, 31, getY());
				waterLevelCalculation(0);
				waterWidht = 0;
			}
		}
	}

	@Override
	public void create() {
		// A 960 by 540 view centred at (480, 270) makes world coordinates run from 0 to 960 and 0
		// to 540. Every hard-coded position in this scene assumes that layout.
		camera = new OrthographicCamera(960, 540);
		camera.position.set(480, 270, 0);
		camera.update();
		// The Vector2 lists that Intersector tests are built from the same vertices as the float
		// arrays, in the same order. Change both together.
		ViewHelper.addVector(74, 366, poly1Array);
		ViewHelper.addVector(74, 333, poly1Array);
		ViewHelper.addVector(92, 314, poly1Array);
		ViewHelper.addVector(99, 263, poly1Array);
		ViewHelper.addVector(132, 231, poly1Array);
		ViewHelper.addVector(140, 142, poly1Array);
		ViewHelper.addVector(152, 131, poly1Array);
		ViewHelper.addVector(736, 132, poly1Array);
		ViewHelper.addVector(736, 160, poly1Array);
		ViewHelper.addVector(748, 192, poly1Array);
		ViewHelper.addVector(760, 265, poly1Array);
		ViewHelper.addVector(759, 367, poly1Array);
		
		ViewHelper.addVector(567, 367, poly1Array);
		ViewHelper.addVector(567, 246, poly1Array);
		ViewHelper.addVector(498, 247, poly1Array);
		ViewHelper.addVector(518, 298, poly1Array);
		ViewHelper.addVector(524, 367, poly1Array);
		
		ViewHelper.addVector(346, 367, poly1Array);
		ViewHelper.addVector(341, 321, poly1Array);
		ViewHelper.addVector(344, 309, poly1Array);
		ViewHelper.addVector(314, 309, poly1Array);
		ViewHelper.addVector(321, 367, poly1Array);
		
		ViewHelper.addVector(316, 293, poly2Array);
		ViewHelper.addVector(353, 293, poly2Array);
		ViewHelper.addVector(365, 267, poly2Array);
		ViewHelper.addVector(383, 181, poly2Array);
		ViewHelper.addVector(304, 181, poly2Array);
		ViewHelper.addVector(307, 219, poly2Array);
		ViewHelper.addVector(320, 249, poly2Array);
		
		ViewHelper.addVector(492, 229, poly3Array);
		ViewHelper.addVector(568, 229, poly3Array);
		ViewHelper.addVector(571, 177, poly3Array);
		ViewHelper.addVector(592, 147, poly3Array);
		ViewHelper.addVector(444, 147, poly3Array);
		ViewHelper.addVector(461, 195, poly3Array);
		ViewHelper.addVector(490, 221, poly3Array);
		
		ViewHelper.addVector(0, 0, fullBoundedRegionArray);
		ViewHelper.addVector(0, 367, fullBoundedRegionArray);
		ViewHelper.addVector(776, 367, fullBoundedRegionArray);
		ViewHelper.addVector(784, 333, fullBoundedRegionArray);
		ViewHelper.addVector(797, 207, fullBoundedRegionArray);
		ViewHelper.addVector(815, 156, fullBoundedRegionArray);
		ViewHelper.addVector(898, 151, fullBoundedRegionArray);
		ViewHelper.addVector(903, 108, fullBoundedRegionArray);
		ViewHelper.addVector(874, 106, fullBoundedRegionArray);
		ViewHelper.addVector(874, 129, fullBoundedRegionArray);
		ViewHelper.addVector(817, 129, fullBoundedRegionArray);
		ViewHelper.addVector(832, 29, fullBoundedRegionArray);
		
		fullBoundedRegionArray.add(new Vector2(845, 0));
		
		stage = new Stage();
		// The stage shares the sprite batch's camera, so actor positions use the same world units
		// as the batch draws.
		stage.getViewport().setCamera(camera);
		shapeRenderer = new ShapeRenderer();
		batch = new SpriteBatch();
		atlas = new TextureAtlas(
				MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_pressure"));
		
		waterInSprite = atlas.createSprite("t3_06_img03", -1);
		waterOutSprite = atlas.createSprite("t3_06_img04", -1);
		barometerSprite = atlas.createSprite("t3_06_img06", -1);
		barometerBarSprite = atlas.createSprite("t3_06_img07", -1);
		barSprite = atlas.createSprite("t3_06_img05", -1);
		wallSprite = atlas.createSprite("t3_06_img02", -1);
		barometerBoxSprite = atlas.createSprite("t3_06_img08", -1);
		waterInBarActor = new InActor(barSprite);
		waterInBarActor.setPosition(31, 447);
		// setBounds fixes the touch area at 45 by 45, replacing the size taken from the region.
		waterInBarActor.setBounds(31, 447, 45, 45);
		waterOutBarActor = new OutActor(barSprite);
		waterOutBarActor.setPosition(757, 120);
		waterOutBarActor.setBounds(757, 120, 45, 45);
		bitmapFont = new BitmapFont();
		bitmapFont.setColor(Color.BLACK);
		
		barometerBarActor = new Image(barometerBarSprite);
		barometerBarActor.setPosition(54, 14);
		// The needle pivots 2 units in from its corner. render's batch draw of the needle uses the
		// same offset (54, 14) and pivot, so both needles line up at the rest spot.
		barometerBarActor.setOrigin(2, 2);
		barometerActor = new Image(barometerSprite);
		
		Actor barometerTextActor = new Image();
		stage.addActor(waterInBarActor);
		stage.addActor(waterOutBarActor);
		baroMeterGroup = new BaroMeterGroup();
		baroMeterGroup.addActor(barometerActor);
		baroMeterGroup.addActor(barometerBarActor);
		baroMeterGroup.addActor(barometerTextActor);
		// The group's rest spot matches the fixed batch-drawn dial at (820, 415).
		baroMeterGroup.setPosition(820, 415);
		
		stage.addActor(baroMeterGroup);

		Gdx.input.setInputProcessor(stage);
		bgMusic = 
				Gdx.audio.newMusic
				(MediaHelper.getAssetFile(
						2,
						"cbse_g08_s02_l11_t03_sc09"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc09");
		// The music is released by this screen-destroy callback, not by dispose.
		MediaHelper
		.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				bgMusic.dispose();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		stage.dispose();
		atlas.dispose();
	}

	@Override
	public void render() {


		// This uses last frame's angle before it is recomputed, so the stage needle lags the
		// batch-drawn needle by one frame.
		barometerBarActor.setRotation(angle);
		// Negated so that a larger pressure turns the needle the other way from the positive value
		// pressureCalculation returns.
		angle = -pressureCalculation();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		// Shapes are drawn before the batch, so the wall sprite drawn afterwards covers the edges
		// of the water rectangle and streams.
		drawBackground();
		drawWaterLevel();
		drawFallingWater();
		drawFallingWaterOut();
		batch.begin();
		// These batch sprites stay at fixed positions. The stage, drawn last, puts the movable
		// handles and gauge on top of them.
		batch.draw(wallSprite, 0, 0);
		batch.draw(waterInSprite, 0, 386);
		batch.draw(waterOutSprite, 737, 105);
		batch.draw(barometerBoxSprite, 820, 415);
		batch.draw(barometerSprite, 820, 415);
		batch.draw(barometerBarSprite, 874, 415 + 14,2,2,barometerBarSprite.getWidth(),barometerBarSprite.getHeight(),1,1,angle);
		
		
		batch.end();
		// Stage drawing runs the handles' draw methods, which change the water level. The level
		// used for this frame's pressure is therefore the one from the previous frame.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		
		updateBarometerVisibility();
		// The flag is cleared first so that one request gives one capture. The capture is posted
		// to run outside this render call.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper
							.captureScreen();
					
				}
			});						
		}

	}

	
	private void drawBackground() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		// Sky gradient: the top two corners are lighter than the bottom two.
		shapeRenderer.rect(0, 0, 960, 540,
				new Color(184/255.0f, 215/255.0f,255/255.0f,255/255.0f),
				new Color(184/255.0f, 215/255.0f,255/255.0f,255/255.0f),
				new Color(184/255.0f, 210/255.0f,247/255.0f,255/255.0f),
				new Color(184/255.0f, 210/255.0f,247/255.0f,255/255.0f));
		shapeRenderer.end();
		
	}

	/**
	 * Marks the gauge tip in red at the same point the polygon tests use.
	 */
	private void drawBarometerPoint() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Point);
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.point(baroMeterGroup.getX() + 57, baroMeterGroup.getY(), 0);
		shapeRenderer.end();
	}

	private void debugTest() {
		drawPolyRegion();
		drawBarometerPoint();
	}

	// Needle angle grows with the barometer's depth below the water surface.
	private float pressureCalculation() {
		if(checkCollistion()){
			// The water surface sits at 130 + waterHight, matching the rectangle drawn by
			// drawWaterLevel. With a level of 100 and the tip at y = 130, the depth is 100 and the
			// angle is 100 × 90 / 366 ≈ 24.6.
			if(baroMeterGroup.getY() <= 130 + waterHight){
				angle =  ((130 + waterHight) - baroMeterGroup.getY()) *90 / (366-0);
				
			}else{
				// Inside the water area but above the surface, a small reading is still shown; at
				// y = 300 it is 0.33. The water polygon's lowest y is 131, so y is never zero
				// here.
				angle = (100 / baroMeterGroup.getY());
				
			}
			
			return angle;
			
			
		}else{
			// Also resets the field, so the stage needle returns to zero on the next frame.
			angle = 0;
			return 0;
			
		}
	}

	// True when the barometer tip is inside the water region but not inside either wall.
	private boolean checkCollistion() {
		if(Intersector.isPointInPolygon(poly1Array, new Vector2(baroMeterGroup.getX()+57, baroMeterGroup.getY()))){
			if(Intersector.isPointInPolygon(poly2Array, new Vector2(baroMeterGroup.getX()+57, baroMeterGroup.getY()))){
				return false;
			}else{
				if(Intersector.isPointInPolygon(poly3Array, new Vector2(baroMeterGroup.getX()+57, baroMeterGroup.getY()))){
					return false;
				}else{
					return true;
				}
				
			}
			
		}
			return false;
	}

	/**
	 * x and y are step sizes. The step is taken only if the new origin stays within x from -4 to
	 * 848 and y from 0 to 450, both exclusive. Otherwise the whole step is dropped, including the
	 * axis that was in range.
	 */
	private void setBounderyRestriction(float x, float y) {
		if (baroMeterGroup.getX() + x > -4 && baroMeterGroup.getX() + x < 848 && baroMeterGroup.getY() + y > 0 && baroMeterGroup.getY() + y < 450) {
			baroMeterGroup.moveBy(x, y);
		}
	}

	private void drawWaterLevel() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		StyleHelper.setShapeColor(81/255.0f, 180/255.0f,247/255.0f,255/255.0f, shapeRenderer);
		// Water body drawn from the tank floor at y = 130 upward by the current level.
		shapeRenderer.rect(0, 130, 770, waterHight);
		shapeRenderer.end();
	}

	private void drawFallingWaterOut() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		StyleHelper.setShapeColor(81/255.0f, 180/255.0f,247/255.0f,255/255.0f, shapeRenderer);
		// Two rectangles of opposite width give one stream 2 × waterWidhtOut wide, centred at x =
		// 888 and falling from y = 120 to the bottom.
		shapeRenderer.rect(888, 0 , waterWidhtOut, 120);
		shapeRenderer.rect(888, 0 , -waterWidhtOut, 120);
		shapeRenderer.end();
	}

	private void drawFallingWater() {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		StyleHelper.setShapeColor(81/255.0f, 180/255.0f,247/255.0f,255/255.0f, shapeRenderer);
		// Same mirrored pair for the inlet: a stream centred at x = 157 from y = 100 up to 390.
		shapeRenderer.rect(157, 100, waterWidht, 290);
		shapeRenderer.rect(157, 100, -waterWidht, 290);
		shapeRenderer.end();
	}

	/**
	 * Outlines all four regions in red, so the polygons can be checked against the artwork.
	 */
	private void drawPolyRegion() {

		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.polygon(fullWaterBoundedRegion);
		shapeRenderer.polygon(leftWallRegion);
		shapeRenderer.polygon(rightWallRegion);
		shapeRenderer.polygon(fullBoundedRegion);
		shapeRenderer.end();
	}

	private void upadteFallingWaterWidth(float x) {
		// Maps handle travel to stream half-width: 0 at x = 31 and about 9.9 at the 88 clamp.
		waterWidht = (((x - 31) * 2)/11.5f);
	}

	private void upadteFallingWaterWidthOut(float x) {
		// 0 at x = 757 and about 12.7 at the 830 clamp.
		waterWidhtOut = (((x - 757) * 2)/11.5f);
	}
	/**
	 * A gauge tip inside the outer area but not in open water fades the gauge to show it reads
	 * nothing. Anywhere else, including open water, the gauge is fully opaque. Only the stage
	 * actors change; the fixed batch copy does not.
	 */
	private void updateBarometerVisibility(){
		if(Intersector.isPointInPolygon(fullBoundedRegionArray, new Vector2(baroMeterGroup.getX()+57, baroMeterGroup.getY()))) {
			if(!checkCollistion()){
				barometerBarActor.setColor(1,1,1,0.4f);
				barometerActor.setColor(1,1,1,0.3f);
				
			}else{
				barometerBarActor.setColor(1,1,1,1);
				barometerActor.setColor(1,1,1,1);
			}
			
		}else{
			barometerBarActor.setColor(1,1,1,1);
			barometerActor.setColor(1,1,1,1);
		}
	}
	private void waterLevelCalculation(float x) {
		if(waterHight <= 236){
			// The limit is checked before adding, so one frame can push the level a little past
			// 236. For example, 235.9 + 0.616 = 236.516, after which filling stops.
			waterHight += (x*0.007f);
		}
		
	}

	private void waterLevelCalculationOut(float x) {
		if(waterHight > 0){
			// The same happens at the bottom: 0.5 - 0.99 leaves -0.49. After that, draw stops
			// draining and the outlet handle refuses drags.
			waterHight -= (x*0.003f);
		}
		
	}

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
