/*
 * Runs an interactive Ohm's law circuit in which the player changes the number of batteries,
 * closes a switch and reads the resulting current on an ammeter. create loads textures, fonts and
 * buttons in a fixed 960x540 camera space, starts narration, and makes the stage the input
 * processor when the narration ends. The button listeners change the shared counters noOfBattery
 * and noOfResistance. These counters count unused slots out of five, and render draws five minus
 * each counter. Closing the switch freezes the add/remove buttons and computes currentValu.
 * Opening it zeroes the value and re-enables the buttons according to the counters.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc05;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import textures.TextureFactory;

public class OhmsLaw extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	public Stage stage;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private Sprite circuitSprite, currentFlowSprite, noResistanceSprite,noVoltageSprite,ammeterSprite;
	private BitmapFont bitmapFontRegular18, bitmapFontRegular28, bitmapFontBold16;
	private TextButton buttonAddBattery, buttonRemoveBattery, buttonAddResis, buttonRemoveResis;
	private Button onButton, offButton;
	/**
	 * Current shown on the ammeter. It is zero while the circuit is open and is set by the
	 * offButton listener when the circuit closes.
	 */
	private float currentValu;
	/**
	 * Counts hidden slots out of five, not parts shown. A value of 4 means one part is on screen,
	 * and 0 means all five are.
	 */
	private int noOfBattery, noOfResistance;
	private Sprite resistanceValuSprite;
	private Music startMusic;

	/**
	 * Five copies each, stored in slot order. render draws only the first 5 - counter of them.
	 */
	private Array<Sprite> batterySpriteArray = new Array<>();
	private Array<Sprite> resistanceSpriteArray = new Array<>();

	/**
	 * Generates three fonts at fixed pixel sizes from two TTF generators. The single parameter
	 * object is reused, so each size must be set just before its generateFont call.
	 */
	private void loadFont() {
		
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator nameGen = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParameter.size = 18;
		bitmapFontRegular18 = nameGen.generateFont(fontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		FreeTypeFontGenerator boldGen = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		fontParameter.size = 28;
		bitmapFontRegular28 = nameGen.generateFont(fontParameter);
		bitmapFontRegular28.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontRegular28, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		fontParameter.size = 16;
		bitmapFontBold16 = boldGen.generateFont(fontParameter);
		bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, boldGen, nameGen);

	}

	// method for loading Textures
	private Texture loadTexture(String file) {
		Texture mTexture = new com.badlogic.gdx.graphics.Texture(MediaHelper.getPngFile(file));
		// Linear filtering keeps the sprites smooth when the fixed camera space is scaled to the
		// screen.
		mTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return mTexture;
	}

	@Override
	public void create () {
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_3_01_a"));

		// A 960x540 view centred at (480, 270) puts the origin at the bottom-left corner. Every
		// position below is in this fixed space, whatever the screen size.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("fff3e0");
		shapeRenderer = new ShapeRenderer();

		// method for Loading Fonts
		loadFont();

		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		circuitSprite = new Sprite(loadTexture("t3_01_a01"));
		circuitSprite.setPosition(40, 120);

		currentFlowSprite = new Sprite(loadTexture("t3_01_a13"));
		currentFlowSprite.setPosition(130, 150);
		// The current-flow overlay stays drawn every frame but is invisible at alpha 0 until the
		// circuit closes.
		currentFlowSprite.setAlpha(0);

		// The circuit starts with one battery and one resistor shown (5 - 4 = 1).
		noOfBattery = 4;
		noOfResistance = 4;

		currentValu = 0;

		ammeterSprite=new Sprite(loadTexture("t7_03"));
		ammeterSprite.setPosition(699, 206);

		noVoltageSprite=new Sprite(loadTexture("t3_01_a07"));
		noVoltageSprite.setPosition(837, 210);

		noResistanceSprite=new Sprite(loadTexture("t3_01_a06"));
		noResistanceSprite.setPosition(837, 175);

		Sprite spt=new Sprite(loadTexture("t3_01_a04"));
		// Five battery slots are placed 62 px apart from x = 240, giving 240, 302, 364, 426 and
		// 488, all at y = 392.
		for (int i=0;i<5;i++) {
			ViewHelper.addSpriteCopy(spt, batterySpriteArray);
			batterySpriteArray.get(i).setPosition(240+i*62, 392);
		}

		spt=new Sprite(loadTexture("t3_01_a05"));
		for (int i=0;i<5;i++) {
			ViewHelper.addSpriteCopy(spt, resistanceSpriteArray);
			resistanceSpriteArray.get(i).setPosition(240+i*61, 110);
		}
		// The first resistor copy is moved to x = 362, so a lone resistor sits there rather than
		// at the left end. Copies 1 to 4 stay at 301 to 484.
		resistanceSpriteArray.get(0).setPosition(362, 110);

		resistanceValuSprite=new Sprite(loadTexture("t3_01_a16"));
		resistanceValuSprite.setPosition(376, 90);

		// onButton and offButton share one position, and the listeners keep exactly one of them
		// visible. offButton starts visible, so the circuit starts open.
		onButton=new Button(new SpriteDrawable(new Sprite(loadTexture("t3_01_a03"))));
		onButton.setPosition(40, 225);
		onButton.setVisible(false);
		offButton=new Button(new SpriteDrawable(new Sprite(loadTexture("t3_01_a02"))));
		offButton.setPosition(40, 225);

		// This style gives the up, down and checked looks of the 55 px Add buttons. The next style
		// is the same at 65 px for the wider Remove label.
		TextButton.TextButtonStyle btnTxtStyle = new TextButton.TextButtonStyle();
		btnTxtStyle.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(55, 36, Color.valueOf("3BB9FF"), 1.0f)));
		btnTxtStyle.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(55, 36, Color.valueOf("263238"), 0.96f)));
		btnTxtStyle.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(55, 36, Color.valueOf("263238"), 1.0f)));
		btnTxtStyle.font=bitmapFontBold16;
		
		TextButton.TextButtonStyle btnTxtStyle1 = new TextButton.TextButtonStyle();
		btnTxtStyle1.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(65, 36, Color.valueOf("3BB9FF"), 1.0f)));
		btnTxtStyle1.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(65, 36, Color.valueOf("263238"), 0.96f)));
		btnTxtStyle1.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(65, 36, Color.valueOf("263238"), 1.0f)));
		btnTxtStyle1.font=bitmapFontBold16;
		
		buttonAddBattery=new TextButton("Add", btnTxtStyle);
		buttonAddBattery.setPosition(840, 293);
		buttonRemoveBattery=new TextButton("Remove", btnTxtStyle1);
		buttonRemoveBattery.setPosition(895, 293);
		
		buttonAddResis=new TextButton("Add", btnTxtStyle);
		buttonAddResis.setPosition(840, 142);
		buttonRemoveResis=new TextButton("Remove", btnTxtStyle1);
		buttonRemoveResis.setPosition(895, 142);
		
		// Removing starts blocked because both counters begin at 4, the minimum of one part shown.
		// checkAddRemoveBtn applies the same rule later.
		buttonRemoveBattery.setTouchable(Touchable.disabled);
		buttonRemoveResis.setTouchable(Touchable.disabled);
		
		// The index selects the action in addListnerOnBtn. Indices 1 and 3 decrement a counter,
		// which shows one more part; 2 and 4 increment it.
		addListnerOnBtn(buttonAddBattery, 1);
		addListnerOnBtn(buttonRemoveBattery, 2);
		addListnerOnBtn(buttonAddResis, 3);
		addListnerOnBtn(buttonRemoveResis, 4);
		
		onButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float xx, float yy, int pointer, int button) {
				// Returning true from touchDown claims the touch, so libGDX delivers the matching
				// touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float xx, float yy, int pointer, int button) {
				// Opening the circuit hides the flow overlay, shows offButton again and re-enables
				// the add/remove buttons according to the counters.
				currentFlowSprite.setAlpha(0);
				onButton.setVisible(false);
				offButton.setVisible(true);
				checkAddRemoveBtn();
				currentValu=0;
			}
		});

		offButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float xx, float yy, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float xx, float yy, int pointer, int button) {
				// Closing the circuit shows the current flow and disables all four add/remove
				// buttons, so the counts cannot change while the current is displayed.
				currentFlowSprite.setAlpha(1);
				onButton.setVisible(true);
				offButton.setVisible(false);

				// The current below is computed from the counts at this moment. For example, three
				// batteries and two resistors give 3*9.0/(2*10) = 1.35, and the starting one of
				// each gives 0.9.
				buttonAddBattery.setTouchable(Touchable.disabled);
				buttonRemoveBattery.setTouchable(Touchable.disabled);
				buttonAddResis.setTouchable(Touchable.disabled);
				buttonRemoveResis.setTouchable(Touchable.disabled);

				// current = (9 * batteries shown) / (10 * resistors shown)
				currentValu=(5-noOfBattery)*9.0f/((5-noOfResistance)*10);
			}
		});
		
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_3_01_a");


		// The stage is set as the input processor here, when the narration completes, so its
		// buttons take touches from then on.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion (Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});
		
		// render draws these actors with stage.draw after the batch, so they appear above the
		// sprites.
		stage.addActor(onButton);
		stage.addActor(offButton);
		stage.addActor(buttonAddBattery);
		stage.addActor(buttonRemoveBattery);

		// When the screen is destroyed, the narration is stopped and the shared main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy () {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Draws a 50 px header band across the top (y 490 to 540) with two 1 px lines just below it,
	 * in camera coordinates, with alpha blending enabled.
	 */
	private void drawBg() {
	      Gdx.gl.glEnable(GL20.GL_BLEND);
	      Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	      shapeRenderer.setProjectionMatrix(orthoCamera.combined);
	      shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
	      shapeRenderer.setColor(Color.valueOf("e43003"));
	      shapeRenderer.rect(0, 490, 960, 50);

	      shapeRenderer.setColor(Color.valueOf("787167"));
	      shapeRenderer.rect(0, 489, 960, 1);
	      shapeRenderer.setColor(Color.valueOf("CBC2B3"));
	      shapeRenderer.rect(0, 488, 960, 1);

	      shapeRenderer.end();
	    }
	@Override
	public void render () {
		// Each frame clears to bgColor, then draws the header, the batch sprites and finally the
		// stage, each layer over the one before.
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);

		drawBg();

		// method for Drawing Sprites
		batch.begin();
		circuitSprite.draw(batch);
		// A target width of 960 with alignment 1 (center) centres the title across the header.
		bitmapFontRegular18.draw(batch, "Ohm's Law", 0, 520, 960, 1, false);
		ammeterSprite.draw(batch);
		currentFlowSprite.draw(batch);
		noVoltageSprite.draw(batch);
		// The number beside the voltage label is the count of batteries shown, 5 - noOfBattery.
		bitmapFontRegular28.draw(batch, ViewHelper.newBuilder("").append(5-noOfBattery).toString(), 860, 263);

		// Only the shown slots are drawn. For example, noOfBattery = 2 draws battery indices 0 to
		// 2.
		for (int i = 0; i < 5-noOfBattery; i++)
			batterySpriteArray.get(i).draw(batch);

		for (int i = 0; i < 5-noOfResistance; i++)
			resistanceSpriteArray.get(i).draw(batch);

		resistanceValuSprite.draw(batch);
		// The current value is centred in an 80 px box over the ammeter and reads zero while the
		// circuit is open.
		bitmapFontRegular18.draw(batch, ViewHelper.newBuilder("").append(currentValu).toString(), 720, 255, 80, 1, false);

		batch.end();
		stage.draw();
		// stage.act runs after draw, so actor changes made in this frame appear on the next one.
		stage.act(Gdx.graphics.getDeltaTime());

		// When loadingFlag is set, it is cleared and one screen capture is queued on the render
		// thread, which stores the image in cachedBitmap.
		if(MediaHelper.loadingFlag == true) {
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
	 * Enables each add/remove button from its counter. A counter of 0 means five parts are shown,
	 * so adding stops; a counter of 4 means one is shown, so removing stops. Taps therefore keep
	 * each counter between 0 and 4.
	 */
	private void checkAddRemoveBtn(){

		if (noOfBattery == 0) {
			buttonAddBattery.setTouchable(Touchable.disabled);
		} else 
			buttonAddBattery.setTouchable(Touchable.enabled);

		if (noOfBattery == 4) {
			buttonRemoveBattery.setTouchable(Touchable.disabled);
		} else 
			buttonRemoveBattery.setTouchable(Touchable.enabled);
		
		if (noOfResistance == 0) {
			buttonAddResis.setTouchable(Touchable.disabled);
		} else 
			buttonAddResis.setTouchable(Touchable.enabled);

		if (noOfResistance == 4) {
			buttonRemoveResis.setTouchable(Touchable.disabled);
		} else 
			buttonRemoveResis.setTouchable(Touchable.enabled);
	}
	private void addListnerOnBtn(TextButton button, final int index) {
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float xx, float yy, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float xx, float yy, int pointer, int button) {
				// Any index other than 1, 2 or 3 falls through to the last branch and increments
				// noOfResistance.
				if(index==1)
					noOfBattery--;
				
				else if(index==2)
					noOfBattery++;
				
				else if(index==3)
					noOfResistance--;
				
				else
					noOfResistance++;
				
				// All four buttons are re-checked after each change, so reaching a limit disables
				// that button before the next tap.
				checkAddRemoveBtn();
			}
		});
	}

	@Override
	public void dispose () {
		// Releases the music, textures, fonts and renderers created in create. None of them may be
		// used after this.
		startMusic.dispose();
		circuitSprite.getTexture().dispose();
		currentFlowSprite.getTexture().dispose();
		ammeterSprite.getTexture().dispose();
		noVoltageSprite.getTexture().dispose();
		noResistanceSprite.getTexture().dispose();
		// The copies in each array share one texture.
		batterySpriteArray.get(0).getTexture().dispose();
		resistanceSpriteArray.get(0).getTexture().dispose();
		resistanceValuSprite.getTexture().dispose();
		((SpriteDrawable) onButton.getStyle().up).getSprite().getTexture().dispose();
		((SpriteDrawable) offButton.getStyle().up).getSprite().getTexture().dispose();
		// The Add buttons share one style and the Remove buttons the other.
		disposeStyle(buttonAddBattery.getStyle());
		disposeStyle(buttonRemoveBattery.getStyle());
		bitmapFontRegular18.dispose();
		bitmapFontRegular28.dispose();
		bitmapFontBold16.dispose();
		shapeRenderer.dispose();
		batch.dispose();
		stage.dispose();
	}

	/**
	 * Frees the textures behind a style's down, up and checked drawables, all of which were made
	 * by TextureFactory in create.
	 */
	private void disposeStyle(TextButton.TextButtonStyle style) {
		((SpriteDrawable) style.down).getSprite().getTexture().dispose();
		((SpriteDrawable) style.up).getSprite().getTexture().dispose();
		((SpriteDrawable) style.checked).getSprite().getTexture().dispose();
	}
}
