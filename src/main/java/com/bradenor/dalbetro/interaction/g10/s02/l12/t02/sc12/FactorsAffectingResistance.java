/*
 * Runs an interactive circuit demonstration in libGDX: four radio buttons pick a wire, and a
 * switch button toggles whether current appears to flow and the meter needles deflect. create
 * loads assets, builds the scene2d stage and attaches listeners that share wireIndex and
 * ammeterAngle with render, which draws the chosen wire and the needles each frame. Touch input
 * reaches the stage only after the intro music finishes. The wire buttons and the switch lock each
 * other out: the switch is untouchable until a wire is chosen, and the wire buttons are
 * untouchable while the circuit is on.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc12;

import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import aurelienribon.tweenengine.TweenManager;


import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class FactorsAffectingResistance extends ApplicationAdapter
{
	public Stage stage;
	private SpriteBatch batch;

	private Music startMusic;

	private OrthographicCamera orthoCamera;

	private ShapeRenderer shapeRenderer;

	private TweenManager tweenManager;

	private Color bgColor;

	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontBold16;

	private Sprite circuitSprite;
	private Sprite currentFlowSprite;
	private Sprite batterySprite;
	private Sprite voltMeterSprite;
	private Sprite ammeterSprite;
	private Sprite ammeterNeddle;
	private Sprite voltmeterNeddle;
	private Sprite normalWireSprite;
	private Sprite longWireSprite;
	private Sprite thickWireSprite;
	private Sprite thinWireSprite;
	/**
	 * onButton starts hidden and offButton starts visible; each one's touchUp hides itself and
	 * shows the other, so only one is visible at a time.
	 */
	private Button onButton;
	private Button offButton;

	/**
	 * Needle rotation in degrees for the chosen wire; the radio listeners set it, but it reaches
	 * ammeterNeddle only when the circuit is switched on.
	 */
	private int ammeterAngle;

	/**
	 * Selects the wire render draws: 1 normal, 2 long, 3 thick, 4 thin; the start value 0 draws no
	 * wire.
	 */
	private int wireIndex;

	/**
	 * Attaches the selection behaviour to one wire's button; only index 1 to 4 sets an angle and
	 * starts a tween.
	 */
	private void addListnerOnRadioBtn(Button radioBtn, final int index)
	{
		radioBtn.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{

				// Returning true claims the touch, which scene2d requires before it delivers
				// touchUp to this listener.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{

				offButton.setTouchable(Touchable.enabled);

				// All four are set to 1.1 before running tweens are killed, so a wire whose tween
				// is cut off stays at 1.1 and animates again from there if re-chosen.
				normalWireSprite.setScale(1.1f);
				longWireSprite.setScale(1.1f);
				thickWireSprite.setScale(1.1f);
				thinWireSprite.setScale(1.1f);

				// Stops any unfinished wire tween, so only the newly chosen wire animates.
				tweenManager.killAll();
				wireIndex = index;
				// The thick wire (index 3) gets -160, the largest swing, and the long wire (index
				// 2) gets -25, the smallest; the normal and thin wires get -80 and -40.
				if(index == 1)
				{
					ammeterAngle = -80;
					startwireTween(normalWireSprite);
				}
				else if(index == 2)
				{
					ammeterAngle = -25;
					startwireTween(longWireSprite);
				}
				else if(index == 3)
				{
					ammeterAngle = -160;
					startwireTween(thickWireSprite);
				}
				else if(index == 4)
				{
					ammeterAngle = -40;
					startwireTween(thinWireSprite);
				}
			}
		});
	}

	/**
	 * Fills a 50-px band across the top of the view, from y 490 to 540, with two 1-px lines
	 * beneath it at 488 and 489; blending is enabled so colour alpha is honoured. render calls
	 * this before batch.begin, because a ShapeRenderer and a SpriteBatch must not draw at the same
	 * time.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("e43003"));
		shapeRenderer.rect(0, 490, 960, 50);
		shapeRenderer.setColor(Color.valueOf("0D1215"));
		shapeRenderer.rect(0, 489, 960, 1);
		shapeRenderer.setColor(Color.valueOf("152024"));
		shapeRenderer.rect(0, 488, 960, 1);
		shapeRenderer.end();

	}

	/**
	 * Builds an 18-px regular font and a 16-px bold font from TTF assets; one parameter object is
	 * reused, so its size must be reassigned before each generateFont call.
	 */
	private void loadFont() {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 16;
		bitmapFontBold16 = boldGenerator.generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16, TextureFilter.Linear,
				TextureFilter.Linear, boldGenerator, generator);
	}

	/**
	 * Linear filtering keeps the sprites smooth when they are scaled, as the wire sprites are.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(
				MediaHelper.getPngFile(file));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * Animates s over 0.2 s with accessor type 3 towards the values (1.0, 1.0) using in-out
	 * quadratic easing; tweenManager drives it, and render updates tweenManager every frame.
	 */
	private void startwireTween(Sprite s)
	{
		Timeline timeline = Timeline.createParallel();
		Tween tween = Tween.to(s, 3, 0.2f);
		tween.target(1.0f, 1.0f);
		tween.ease(TweenEquations.easeInOutQuad);
		timeline.push(tween);
		timeline.start(tweenManager);
	}

	@Override
	public void create ()
	{
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,  "cbse_g10_s02_l12_3_02_a"));

		// The camera is 960x540 and centred on (480, 270), so world x runs from 0 to 960 and y
		// from 0 to 540; every position in this class assumes that space.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2f, 540 / 2f, 0);

		orthoCamera.update();

		bgColor = Color.valueOf("1a272e");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();

		loadFont();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any tween targets these classes; tweens start only
		// from the listeners added below.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		Label.LabelStyle labelStyle1 = new Label.LabelStyle(bitmapFontBold16,Color.valueOf("3b3b37"));


		circuitSprite = new Sprite(loadTexture("t3_a05"));
		circuitSprite.setPosition(70, 125);

		currentFlowSprite = new Sprite(loadTexture("t3_a07"));
		currentFlowSprite.setPosition(50, 105);
		// Invisible until the circuit is switched on.
		currentFlowSprite.setAlpha(0);

		batterySprite = new Sprite(loadTexture("t3_a12"));
		batterySprite.setPosition(44, 200);

		voltMeterSprite = new Sprite(loadTexture("t3_a03"));
		voltMeterSprite.setPosition(583, 215);

		ammeterSprite = new Sprite(loadTexture("t3_a01"));
		ammeterSprite.setPosition(270, 345);

		wireIndex = 0;
		ammeterAngle = 0;

		ammeterNeddle = new Sprite(loadTexture("t3_a02"));
		ammeterNeddle.setPosition(298, 400);
		// Both needles rotate about the local point (32, 8) rather than the sprite's corner.
		ammeterNeddle.setOrigin(32, 8);
		ammeterNeddle.setRotation(ammeterAngle);

		voltmeterNeddle = new Sprite(loadTexture("t3_a04"));
		voltmeterNeddle.setPosition(611, 270);
		voltmeterNeddle.setOrigin(32, 8);
		voltmeterNeddle.setRotation(0);

		normalWireSprite = new Sprite(TextureFactory.createColorTexture(8, 143, Color.valueOf("bd6631"),1.0f));
		normalWireSprite.setPosition(489.5f, 196);

		longWireSprite = new Sprite(loadTexture("t3_02_a06"));
		longWireSprite.setPosition(482, 190);

		thickWireSprite = new Sprite(TextureFactory.createColorTexture(12, 143, Color.valueOf("bd6631"),1.0f));
		thickWireSprite.setPosition(487, 196);

		thinWireSprite = new Sprite(TextureFactory.createColorTexture(5, 143,Color.valueOf("bd6631"),1.0f));
		thinWireSprite.setPosition(491, 196);

		onButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t3_a14"))));
		onButton.setPosition(260, 125);
		onButton.setVisible(false);

		offButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t3_a13"))));
		offButton.setPosition(290, 125);
		// The switch cannot be pressed until a wire button's touchUp enables it.
		offButton.setTouchable(Touchable.disabled);

		// One style, with separate up, down and checked textures, is shared by all four wire
		// buttons.
		Button.ButtonStyle btnStyle = new Button.ButtonStyle();

		btnStyle.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(160, 50, Color.valueOf("3BB9FF"),1.0f)));

		btnStyle.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(160, 50, Color.valueOf("ffffff"),0.96f)));
		btnStyle.checked= new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(160, 50, Color.valueOf("4c6f90"),1.0f)));

		// Each option's child actors are looked up by the names ButtonGroupTxtFactor assigns; the
		// strip is thinned with setScaleY (0.7 here, 0.4 for the thin option), and the long option
		// gets its own texture instead.
		final ButtonGroupTxtFactor normalWireBtn = new ButtonGroupTxtFactor(btnStyle, "l\nA",labelStyle1,Color.valueOf("bd6631"));
		normalWireBtn.setPosition(798, 337);
		normalWireBtn.findActor("Wire").setScaleY(0.7f);
		addListnerOnRadioBtn((Button) normalWireBtn.findActor("Btn"), 1);


		final ButtonGroupTxtFactor longWireBtn = new ButtonGroupTxtFactor(btnStyle, "3l\nA",labelStyle1,Color.valueOf("999999"));
		longWireBtn.setPosition(798, 279);

		Image wire2= (Image) longWireBtn.findActor("Wire");
		wire2.setDrawable(new SpriteDrawable(new Sprite(loadTexture("t3_02_a05"))));
		addListnerOnRadioBtn((Button) longWireBtn.findActor("Btn"), 2);


		final ButtonGroupTxtFactor thickWireBtn = new ButtonGroupTxtFactor(btnStyle, "l\n2A",labelStyle1,Color.valueOf("bd6631"));
		thickWireBtn.setPosition(798, 221);
		addListnerOnRadioBtn((Button) thickWireBtn.findActor("Btn"), 3);


		final ButtonGroupTxtFactor thinWireBtn = new ButtonGroupTxtFactor(btnStyle, "l\nA/2",labelStyle1,Color.valueOf("bd6631"));
		thinWireBtn.setPosition(798, 163);
		thinWireBtn.findActor("Wire").setScaleY(0.4f);
		addListnerOnRadioBtn((Button) thinWireBtn.findActor("Btn"), 4);



		// Turns the circuit off: the needles return to 0, the current overlay is hidden, the wire
		// buttons become touchable again and the switch buttons swap back.
		onButton.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{

				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				voltmeterNeddle.setRotation(0);

				currentFlowSprite.setAlpha(0);
				ammeterNeddle.setRotation(0);

				// Disabling a whole option group stops hits from reaching its button, since
				// scene2d skips a Group whose touchable is disabled.
				normalWireBtn.setTouchable(Touchable.enabled);
				longWireBtn.setTouchable(Touchable.enabled);
				thickWireBtn.setTouchable(Touchable.enabled);
				thinWireBtn.setTouchable(Touchable.enabled);

				onButton.setVisible(false);
				offButton.setVisible(true);
			}
		});

		// Turns the circuit on: the current overlay appears, the voltmeter needle swings to -110
		// and the ammeter needle to the angle of the last wire chosen; the wire buttons are then
		// locked, so that angle cannot change while it is shown.
		offButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				currentFlowSprite.setAlpha(1);
				voltmeterNeddle.setRotation(-110);
				ammeterNeddle.setRotation(ammeterAngle);

				onButton.setVisible(true);
				offButton.setVisible(false);

				normalWireBtn.setTouchable(Touchable.disabled);
				longWireBtn.setTouchable(Touchable.disabled);
				thickWireBtn.setTouchable(Touchable.disabled);
				thinWireBtn.setTouchable(Touchable.disabled);
			}
		});

		// The group makes the four buttons act as radio buttons; adding the first one checks it
		// because the group's minimum is one, and uncheckAll then clears every button regardless
		// of that minimum, so no wire starts selected.
		ButtonGroup<Button> btnGroup = new ButtonGroup<Button>();
		btnGroup.add((Button)normalWireBtn.findActor("Btn"));
		btnGroup.add((Button)longWireBtn.findActor("Btn"));
		btnGroup.add((Button)thickWireBtn.findActor("Btn"));
		btnGroup.add((Button)thinWireBtn.findActor("Btn"));
		btnGroup.uncheckAll();


		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_3_02_a");

		// Input is enabled only once the intro audio has finished
		startMusic.setOnCompletionListener(new Music.OnCompletionListener()
		{

			@Override
			public void onCompletion(Music music)
			{
				Gdx.input.setInputProcessor(stage);
			}
		});

		// Only the buttons live on the stage; all circuit sprites and text are drawn by the batch
		// in render.
		stage.addActor(normalWireBtn);
		stage.addActor(longWireBtn);
		stage.addActor(thickWireBtn);
		stage.addActor(thinWireBtn);
		stage.addActor(onButton);
		stage.addActor(offButton);

		// On screen teardown the music is stopped and the shared player released; GPU resources
		// are freed separately in dispose.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
            	startMusic.stop();
                MediaHelper.releaseMainPlayer();

            }
        });
		MediaHelper.triggerRedraw();

	}

	@Override
	public void render ()
	{
		// Tweens advance before drawing, so wire sprites are drawn at this frame's scale.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);

		// The background shapes go first, so the sprites and text land on top of them.
		drawBg();


		batch.begin();
		{
			circuitSprite.draw(batch);
			// The title is centred across the full 960-px width, inside the top band drawn by
			// drawBg.
			bitmapFontRegular18.draw(batch, "Factors Affecting Resistance", 0, 520, 960, Align.center, false);
			bitmapFontRegular18.draw(batch, "l = Length of the wire",660,100);
			bitmapFontRegular18.draw(batch, "A = Area of cross-section of the wire",654,74);

			// Only the sprite for the current wireIndex is drawn; with 0, the circuit shows no
			// wire.
			if(wireIndex == 1)
			{
				normalWireSprite.draw(batch);
			}
			else if(wireIndex == 2)
			{
				longWireSprite.draw(batch);
			}
			else if(wireIndex == 3)
			{
				thickWireSprite.draw(batch);
			}
			else if(wireIndex == 4)
			{
				thinWireSprite.draw(batch);
			}

			batterySprite.draw(batch);
			voltMeterSprite.draw(batch);
			ammeterSprite.draw(batch);
			ammeterNeddle.draw(batch);
			voltmeterNeddle.draw(batch);
			// Drawn last, so the overlay sits above the needles; its alpha is 0 while the circuit
			// is off.
			currentFlowSprite.draw(batch);
		}
		batch.end();

		// The stage is drawn after the batch ends, so the buttons sit over the circuit; act runs
		// after draw, so actor changes show from the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// Clearing the flag before posting the capture means each time MediaHelper raises it
		// yields exactly one screenshot, taken on the next loop iteration.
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
	public void dispose ()
	{
		// Each sprite got its own texture in create, so each is disposed once through getTexture;
		// the switch buttons' textures are reached through their style's up drawable.
		startMusic.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold16.dispose();
		shapeRenderer.dispose();
		circuitSprite.getTexture().dispose();
		currentFlowSprite.getTexture().dispose();
		batterySprite.getTexture().dispose();
		voltMeterSprite.getTexture().dispose();
		ammeterSprite.getTexture().dispose();
		ammeterNeddle.getTexture().dispose();
		voltmeterNeddle.getTexture().dispose();
		normalWireSprite.getTexture().dispose();
		longWireSprite.getTexture().dispose();
		thickWireSprite.getTexture().dispose();
		thinWireSprite.getTexture().dispose();
		((SpriteDrawable) onButton.getStyle().up).getSprite().getTexture().dispose();
		((SpriteDrawable) offButton.getStyle().up).getSprite().getTexture().dispose();
		batch.dispose();
		stage.dispose();
	}
}
