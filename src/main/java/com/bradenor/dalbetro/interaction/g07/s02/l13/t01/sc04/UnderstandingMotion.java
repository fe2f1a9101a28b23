/*
 * Runs a libGDX screen in which four vehicle sprites move right at fixed, differing speeds while a
 * stopwatch counts. One button steps through START, STOP and RESET by its label text. START
 * records startTime and sets isStart, so render calls updateVehicles each frame. STOP, or the car
 * passing x 904, sets isGameOver and calls calculateTravelDistance, which writes the time and
 * distances into MotionConstants for render to label. create must run before render, and touches
 * reach the button only once the intro music completes.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Tween;

import android.support.v4.media.CommonHelper;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.ScrollPaneTweenAccessor;
import graphics.SpriteAccessor;

public class UnderstandingMotion extends ApplicationAdapter {

	private OrthographicCamera orthoCamera;

	private SpriteBatch batch;

	private BitmapFont bitmapFontRegular18, bitmapFontBold16;

	private TweenManager tweenManager;

	public Stage stage;
	private Music introMusic;

	private Sprite bgSprite, carSprite, truckSprite, cycleSprite, autoSprite, timerBoxSprite, leftArrSprite, rightArrSprite;
	private TextButton startTxtBtn;
	/**
	 * Screen speed is deltaTime * speedFactor / divisor, so the car's 105 gives about 66.7 px/s
	 * and covers the 885 px from x 19 to 904 in about 13.3 s.
	 */
	private float speedFactor = 7000;
	/**
	 * isStart moves the sprites each frame; isGameOver shows the distance labels and arrows until
	 * reset.
	 */
	private boolean isStart, isGameOver;
	private ShapeRenderer shapeRenderer;

	public long startTime = 0;
	/**
	 * Two-digit whole seconds and hundredths, written by updateVehicles and parsed back by
	 * calculateTravelDistance.
	 */
	public String travelTimeSec = "00", travelTimePer100Sec = "00";
	/**
	 * Pads to at least two digits, so 5 becomes "05".
	 */
	public NumberFormat decimalFormat = new DecimalFormat("00");
	/**
	 * Locale.US keeps '.' as the separator, which getDistance needs when it parses the formatted
	 * text back with Float.valueOf.
	 */
	public DecimalFormat twoDecimalPlace = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Holds every texture made by loadTexture so dispose can free them.
	 */
	private final Array<Texture> textures = new Array<Texture>();


	@Override
	public void create () {

		// A 960x540 view centred at (480, 270) maps world coordinates to 0..960 by 0..540 with the
		// origin at bottom left.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0f);
		orthoCamera.update();

		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneTweenAccessor());

		new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);

		// load background sprite
		bgSprite = new Sprite(loadTexture("l13_t1_02_a_9"));
		timerBoxSprite = new Sprite(loadTexture("l13_t1_02_a_5"));
		timerBoxSprite.setPosition(42, 2);

		carSprite = new Sprite(loadTexture("l13_t1_02_a_1"));
		// Start positions; reset sets the same values, so change both together.
		carSprite.setPosition(19, 388);
		truckSprite = new Sprite(loadTexture("l13_t1_02_a_2"));
		truckSprite.setPosition(15, 290);
		cycleSprite = new Sprite(loadTexture("l13_t1_02_a_4"));
		cycleSprite.setPosition(16, 198);
		autoSprite = new Sprite(loadTexture("l13_t1_02_a_3"));
		autoSprite.setPosition(16, 100);

		leftArrSprite = new Sprite(loadTexture("l13_t1_02_a_7"));	
		// A copy flipped on both axes is turned 180 degrees, so this head points the other way.
		rightArrSprite = new Sprite(leftArrSprite);
		rightArrSprite.flip(true, true);
		

		//button
	
		SpriteDrawable upDrawable = getDrawable("l13_t1_02_a_6");
		SpriteDrawable downDrawable = getDrawable("l13_t1_02_a_8");

		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle( upDrawable, downDrawable, upDrawable, bitmapFontRegular18);
		startTxtBtn = new TextButton("START", buttonStyle);
		startTxtBtn.setPosition(860, 12);
		startTxtBtn.addListener(new InputListener(){
			
			
			// Returning true makes scene2d send the matching touchUp to this listener.
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// State is read from the label text, so renaming a label means changing these
				// comparisons too.
				if(startTxtBtn.getText().toString().equals("START")) {
					isStart = true;
					startTxtBtn.setText("STOP");
					startTime = TimeUtils.millis();
				}else if(startTxtBtn.getText().toString().equals("STOP")) {
					isStart = false;
					isGameOver = true;
					startTxtBtn.setText("RESET");
					// Uses the time strings from the last updateVehicles frame, not the exact
					// moment of the touch.
					calculateTravelDistance();
				}else {
					reset();
				}
			}
		});

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t1_02_a"));
		stage.addActor(startTxtBtn);

		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l13_sc_t1_02_a");
		
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				// The stage becomes the input processor only here, so the button gets no touches
				// before the intro music ends.
				Gdx.input.setInputProcessor(stage);
			}

		});
		
		//music stop
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				introMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		

		MediaHelper.triggerRedraw();
	}


	
	@Override
	public void render () {

		// Vehicles and the stopwatch advance only between START and STOP.
		if(isStart){
			updateVehicles();
		}
		
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Draws sprites in the camera's 960x540 world whatever the screen size.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();

		bgSprite.draw(batch);

		timerBoxSprite.draw(batch);
		carSprite.draw(batch);
		cycleSprite.draw(batch);
		truckSprite.draw(batch);
		autoSprite.draw(batch);
		
		bitmapFontRegular18.draw(batch, "Slow or Fast", 0, 520, 960, Align.center, false);
		
		// Shows seconds and hundredths, for example "07.34", followed by the " s" unit.
		bitmapFontBold16.draw(batch, ViewHelper.newBuilder("").append(travelTimeSec).append(".").append(travelTimePer100Sec).toString(), 57, 52);
		bitmapFontBold16.draw(batch, " s", 103, 52);
		
		if(isGameOver) {
			
			//car
			bitmapFontBold16.draw(batch, CommonHelper.appendValueAndUnit(ViewHelper.newBuilder(""), MotionConstants.carX, " m"), carSprite.getX()/2+35, 442);
			batch.draw(leftArrSprite, 67, 407);
			batch.draw(rightArrSprite, carSprite.getX()+34, 407);
		
			//truck
			bitmapFontBold16.draw(batch, CommonHelper.appendValueAndUnit(ViewHelper.newBuilder(""), MotionConstants.truckX, " m"), truckSprite.getX()/2+35, 342);
			batch.draw(leftArrSprite, 67, 307);
			batch.draw(rightArrSprite, truckSprite.getX()+38, 307);
		
			//cycle
			bitmapFontBold16.draw(batch, CommonHelper.appendValueAndUnit(ViewHelper.newBuilder(""), MotionConstants.cycleX, " m"), cycleSprite.getX()/2+35, 256);
			batch.draw(leftArrSprite, 67, 216);
			batch.draw(rightArrSprite, cycleSprite.getX()+38, 216);
		
			//auto
			bitmapFontBold16.draw(batch, CommonHelper.appendValueAndUnit(ViewHelper.newBuilder(""), MotionConstants.autX, " m"), autoSprite.getX()/2+35, 150);
			batch.draw(leftArrSprite, 67, 116);
			batch.draw(rightArrSprite, autoSprite.getX()+38, 116);
	
		}
		
		batch.end();

		// The stage holds the button, so it is drawn above the batch contents.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		if(isGameOver) {
			// The arrow shafts are drawn after batch.end, because ShapeRenderer and SpriteBatch
			// cannot be active at once.
			drawArrow();
		}
		
		if (MediaHelper.loadingFlag) {
			// Clearing the flag before posting limits each request to one capture; the runnable
			// runs on the render thread after this frame.
			MediaHelper.loadingFlag = false;

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}

			});
		}

	}

	
	private void loadFont() {
		// One parameter object serves both fonts, so its size must be set before each generateFont
		// call.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = fontGenerator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		// Linear filtering smooths the glyphs when the font texture is scaled.
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		parameter.size = 16;
		bitmapFontBold16 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf")).generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);
		EditTextUtil.applyFontFilter(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontGenerator);

	}

	private SpriteDrawable getDrawable(String TxtureName){
		Sprite sprite = new Sprite(loadTexture(TxtureName));
		return new SpriteDrawable(sprite);
	}

	private Texture loadTexture(String fileName) {
		// Every texture gets linear filtering and is recorded in textures so dispose can release
		// it.
		Texture texture = new Texture(MediaHelper.getPngFile(fileName));

		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textures.add(texture);

		return texture;
	}

	/**
	 * Returns to the state create leaves, with the button showing START again.
	 */
	private void reset() {
		isStart = false;
		isGameOver = false;
		startTime = 0;
		travelTimeSec = "00";
		travelTimePer100Sec = "00";
		startTxtBtn.setText("START");
		
		carSprite.setPosition(19, 388);
		truckSprite.setPosition(15, 290);
		cycleSprite.setPosition(16, 198);
		autoSprite.setPosition(16, 100);
	}


	private void updateVehicles() {

		// Integer millisecond division: 7345 ms gives 7 and "07", then 734 - 700 = 34 gives "34".
		travelTimeSec = decimalFormat.format(TimeUtils.timeSinceMillis(startTime)/1000);
		travelTimePer100Sec = decimalFormat.format((TimeUtils.timeSinceMillis(startTime)/10) - Integer.valueOf(travelTimeSec)*100);
		
		// Divisors 105, 140, 252 and 180 give 66.7, 50, 27.8 and 38.9 px/s, four times the
		// velocities used in calculateTravelDistance, so screen speed follows real speed.
		carSprite.setPosition(carSprite.getX() + Gdx.graphics.getDeltaTime() * speedFactor/105, carSprite.getY());
		truckSprite.setPosition(truckSprite.getX() + Gdx.graphics.getDeltaTime() * speedFactor/140, truckSprite.getY());
		cycleSprite.setPosition(cycleSprite.getX() + Gdx.graphics.getDeltaTime() * speedFactor/252, cycleSprite.getY());
		autoSprite.setPosition(autoSprite.getX() + Gdx.graphics.getDeltaTime() * speedFactor/180, autoSprite.getY());

		// The run ends by itself once the fastest sprite, the car, passes x 904.
		if(carSprite.getX()>904){
			isStart =  false;
			isGameOver = true;
			startTxtBtn.setText("RESET");
			calculateTravelDistance();
		}

	}

	private void calculateTravelDistance() {

		// Rebuilds seconds from the strings, for example "07" and "34" give 7.34.
		float secondCal = Float.valueOf(travelTimeSec)+Float.valueOf(travelTimePer100Sec)*0.01f;
		MotionConstants.timeDuration = secondCal;

		// Distance = time * velocity, for example 7.34 * 16.67 = 122.3578, stored as 122.36.
		MotionConstants.carX = getDistance(16.67f);
		MotionConstants.cycleX = getDistance(6.94f);
		MotionConstants.truckX = getDistance(12.5f);
		MotionConstants.autX = getDistance(9.72f);
		
	}

	private float getDistance(float velocity) {

		// The value is rounded to two decimals by formatting and parsing back, so ".50" style
		// output still parses.
		float dist = MotionConstants.timeDuration*velocity;
		return Float.valueOf(twoDecimalPlace.format(dist));
	}


	private void drawArrow() {
		// Blending is enabled so the shape colour's alpha is respected.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.WHITE);
		// A 3 px shaft from x 70 to the sprite's x plus 37 (or 41), running under the arrow heads
		// drawn in render.
		shapeRenderer.rect(70, 414, carSprite.getX()+34-67, 3);
		shapeRenderer.rect(70, 314, truckSprite.getX()+38-67, 3);
		shapeRenderer.rect(70, 223, cycleSprite.getX()+38-67, 3);
		shapeRenderer.rect(70, 123, autoSprite.getX()+38-67, 3);

		shapeRenderer.end();
	}

	private void addListner(Button button, final String text) {
		button.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
	
			}
		});
	}

	@Override
	public void dispose() {
		// Frees the GL and audio resources made in create; clearing the list drops its references
		// to the disposed textures.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold16.dispose();
		introMusic.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}

}
