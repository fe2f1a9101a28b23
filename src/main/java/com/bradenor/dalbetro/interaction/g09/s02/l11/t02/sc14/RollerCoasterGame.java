/*
 * Runs an animated roller-coaster scene in which a car travels along a spline while two bars trade
 * height to show potential and kinetic energy. create() builds the camera, fonts, textures,
 * sprites, buttons and text boxes, then waits for the intro music to finish before the play button
 * is enabled. Play starts the car's path action and a timed bar sequence. When that sequence
 * completes, five position buttons appear, and each one poses a static car sprite, sets a fixed
 * bar split and shows its own text box. render() advances the tweens, draws batch sprites below
 * and above the stage, and serves any pending screen-capture request.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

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
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class RollerCoasterGame extends ApplicationAdapter {
	private TweenManager tweenManager;
	public Stage stage;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private Sprite bgSprite;
	private BitmapFont bitmapFontRegular18;
	/**
	 * Stage actor that rides the spline; it is separate from coasterSprite, which the batch draws
	 * and the position buttons pose.
	 */
	private Image coasterImage;
	private Sprite coasterSprite, energyBoxSprite, potentialEnergySprite, kinaticEnergySprite;
	private Button playButton;
	private Button replayButton;
	private BitmapFont bitmapFontBold16, bitmapFontBold18;
	private Label instructionLabel;
	private Button button1, button2, button3, button4, button5;
	private GroupLabel groupLabel1, groupLabel2, groupLabel3, groupLabel4, groupLabel5;
	private Music introMusic;
	/**
	 * Every texture made through loadTexture is recorded here so that dispose() can free it.
	 */
	private final Array<Texture> textures = new Array<Texture>();

	/**
	 * Attaches the tap handler for one position button; id selects the pose, so buttons 1 to 5 are
	 * wired with ids 1 to 5 in create().
	 */
	private void applyListner(final Button button, final GroupLabel groupLabel, final int id) {
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, which scene2d requires before it will deliver
				// touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Each case sets the two bars' vertical scales so they sum to 1 (for example 0.3 +
				// 0.7 for id 2) and places the car sprite at that point of the track; id 5, and
				// any other value, falls to default.
				switch(id) {
					case 1:
						potentialEnergySprite.setScale(1f, 0.9f);
						kinaticEnergySprite.setScale(1f, 0.1f);
						coasterSprite.setPosition(790f, 415f);
						coasterSprite.setRotation(0f);
						break;
					case 2:
						potentialEnergySprite.setScale(1f, 0.3f);
						kinaticEnergySprite.setScale(1f, 0.7f);
						coasterSprite.setPosition(650f, 200f);
						coasterSprite.setRotation(70f);
						break;
					case 3:
						potentialEnergySprite.setScale(1f, 0.55f);
						kinaticEnergySprite.setScale(1f, 0.45f);
						coasterSprite.setPosition(490f, 200f);
						coasterSprite.setRotation(-60f);
						break;
					case 4:
						potentialEnergySprite.setScale(1f, 0.2f);
						kinaticEnergySprite.setScale(1f, 0.8f);
						coasterSprite.setPosition(178f, 105f);
						coasterSprite.setRotation(-65f);
						break;
					default:
						potentialEnergySprite.setScale(1f, 0.8f);
						kinaticEnergySprite.setScale(1f, 0.2f);
						coasterSprite.setPosition(110f, 240f);
						coasterSprite.setRotation(-70f);
						break;
				}
				// Every text box is zeroed first so that only the box for the tapped position is
				// tweened back in.
				groupLabel1.setScale(0);
				groupLabel2.setScale(0);
				groupLabel3.setScale(0);
				groupLabel4.setScale(0);
				groupLabel5.setScale(0);
				startTextBoxTween(groupLabel);
			}
		});
	}

	/**
	 * Hidden actors receive no hits in scene2d, so this also stops the position buttons from
	 * taking taps.
	 */
	private void changeButtonState(boolean value) {
		button1.setVisible(value);
		button2.setVisible(value);
		button3.setVisible(value);
		button4.setVisible(value);
		button5.setVisible(value);
	}

	/**
	 * Draws the title bar over the stage: a 40-unit band from y 500 to the top edge at 540, with
	 * two 1-unit lines beneath it at 499 and 498; blending is on so colour alpha is respected.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("8c9eff"));
		shapeRenderer.rect(0f, 500, 960, 40);
		shapeRenderer.setColor(Color.valueOf("8E9297"));
		shapeRenderer.rect(0, 499, 960, 1);
		shapeRenderer.setColor(Color.valueOf("BDC2CA"));
		shapeRenderer.rect(0, 498, 960, 1);
		shapeRenderer.end();
	}

	/**
	 * Builds three fonts from two TTF files; it must run before create() makes the label styles
	 * that read these fonts.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator freeTypeFontGeneratorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParameter.size = 18;
		bitmapFontRegular18 = freeTypeFontGeneratorRegular.generateFont(fontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Linear, Linear);

		FreeTypeFontGenerator freeTypeFontGeneratorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		// The same parameter object is reused, so its size is changed before each generateFont
		// call: 18 for regular, then 16 and 18 for bold.
		fontParameter.size = 16;
		bitmapFontBold16 = freeTypeFontGeneratorBold.generateFont(fontParameter);
		bitmapFontBold16.setColor(Color.valueOf("455a64"));
		SpriteHelper.setFontFilter(bitmapFontBold16, Linear, Linear);
		fontParameter.size = 18;
		bitmapFontBold18 = freeTypeFontGeneratorBold.generateFont(fontParameter);
		bitmapFontBold18.setColor(Color.valueOf("37474f"));
		ViewHelper.setFontFilters(bitmapFontBold18, Linear, Linear, freeTypeFontGeneratorBold, freeTypeFontGeneratorRegular);
	}

	/**
	 * Loads a PNG by asset name and registers it for disposal; loading the same name twice yields
	 * two separate textures, both freed later.
	 */
	private Texture loadTexture(String path) {
		Texture texture = new Texture(MediaHelper.getPngFile(path));
		texture.setFilter(Linear, Linear);
		textures.add(texture);
		return texture;
	}

	/**
	 * Plays the bar animation as a sequence: a 1.5 s pause, then parallel blocks that drive the
	 * two bars in opposite directions.
	 */
	private void startEnergyTween() {
		TweenCallback tweenCallback = new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// Runs once the whole sequence completes: the replay and position buttons become
				// usable, the instruction text is animated in, and the posed car sprite becomes
				// visible.
				replayButton.setTouchable(Touchable.enabled);
				replayButton.setDisabled(false);
				replayButton.setVisible(true);
				changeButtonState(true);
				startInstructTextTween();
				coasterSprite.setAlpha(1f);
			}
		};

		Timeline timeline = Timeline.createSequence();
		// Sequence total is 1.5 + 1.8 + 0.7 + 0.9 + 1.5 + 0.8 = 7.2 s, the same as the 1.2 s delay
		// plus the 6f given to MoveAlongAction in the play and replay handlers.
		timeline.pushPause(1.5f);
		timeline.beginParallel();
		// In each block the two targets sum to 1, e.g. 0.1 and 0.9, matching the bar splits used
		// by the position buttons.
		ViewHelper.tweenSprite(potentialEnergySprite, 3, 1.8f, 1f, 0.1f, timeline);
		Tween tween1 = Tween.to(kinaticEnergySprite, 3, 1.8f);
		tween1.target(1, 0.9f);
		timeline.push(tween1);
		timeline.end();
		timeline.beginParallel();
		ViewHelper.tweenSprite(potentialEnergySprite, 3, 0.7f, 1f, 0.9f, timeline);
		Tween tween2 = Tween.to(kinaticEnergySprite, 3, 0.7f);
		tween2.target(1, 0.1f);
		timeline.push(tween2);
		timeline.end();
		timeline.beginParallel();
		ViewHelper.tweenSprite(potentialEnergySprite, 3, 0.9f, 1f, 0.1f, timeline);
		Tween tween3 = Tween.to(kinaticEnergySprite, 3, 0.9f);
		tween3.target(1, 0.9f);
		timeline.push(tween3);
		timeline.end();
		timeline.beginParallel();
		ViewHelper.tweenSprite(potentialEnergySprite, 3, 1.5f, 1f, 0.9f, timeline);
		Tween tween4 = Tween.to(kinaticEnergySprite, 3, 1.5f);
		tween4.target(1, 0.1f);
		timeline.push(tween4);
		timeline.end();
		timeline.beginParallel();
		// The last block leaves the bars at 0.7 and 0.3, not at the 0.9/0.1 split the sequence
		// starts from.
		ViewHelper.tweenSprite(potentialEnergySprite, 3, 0.8f, 1f, 0.7f, timeline);
		ViewHelper.tweenSprite(kinaticEnergySprite, 3, 0.8f, 1f, 0.3f, timeline);
		// A timeline callback set without trigger flags fires on completion in the tween engine.
		timeline.setCallback(tweenCallback);
		timeline.start(tweenManager);
	}

	/**
	 * Runs two tweens on the instruction label in parallel over 0.6 s; replay resets the label to
	 * (200, 370) with zero alpha so that each run starts from the same state.
	 */
	private void startInstructTextTween() {
		Timeline timeline = Timeline.createParallel();
		SpriteHelper.tweenLabel(instructionLabel, 1, 0.6f, 200f, 400f, timeline);
		Tween tempTween1 = Tween.to(instructionLabel, 5, 0.6f);
		tempTween1.target(1f);
		timeline.push(tempTween1);
		timeline.start(tweenManager);
	}

	/**
	 * Animates one text box toward (1, 1) over 0.6 s; applyListner zeroes every box just before
	 * calling this, and the callback does nothing.
	 */
	private void startTextBoxTween(final GroupLabel groupLabel) {
		TweenCallback tweenCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

			}
		};
		Timeline timeline = Timeline.createSequence();
		Tween tempTween = Tween.to(groupLabel, 3, 0.6f);
		tempTween.target(1, 1);
		timeline.push(tempTween);
		timeline.setCallback(tweenCallback);
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		// A 960 by 540 camera centred at (480, 270) maps world units straight onto the 0..960 by
		// 0..540 layout used for every position below.
		orthoCamera = new OrthographicCamera(960f, 540f);
		orthoCamera.position.set(960f / 2, 540f / 2, 0f);
		orthoCamera.update();

		// Accessors must be registered before any Tween.to on these types, or the tween engine
		// cannot drive them.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		bgColor = Color.valueOf("f5e4fd");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();

		loadFont();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		bgSprite = new Sprite(loadTexture("t2_1_c"));
		Image axisImage = new Image(loadTexture("t2_1_a"));
		axisImage.setTouchable(Touchable.disabled);

		coasterImage = new Image(loadTexture("t2_1_b"));
		// Origin at the bottom centre, so rotation applied by the path action pivots on the car's
		// base.
		coasterImage.setOrigin(coasterImage.getWidth() / 2, 0);

		coasterSprite = new Sprite(loadTexture("t2_1_b"));
		EditTextUtil.setSpriteOrigin(coasterSprite, 2f, coasterSprite, coasterSprite.getWidth() / 2);
		// The posed car starts fully transparent and is only revealed by the energy sequence's
		// completion callback.
		coasterSprite.setAlpha(0f);
		coasterSprite.setPosition(790, 415f);

		energyBoxSprite = new Sprite(loadTexture("t2_1_e"));
		energyBoxSprite.setPosition(721f, 5f);
		// Two 100 by 200 coloured bars at y 45; a bottom-centre origin makes vertical scaling grow
		// upward from the base, and the starting 0.9/0.1 split matches position 1 and the replay
		// reset.
		potentialEnergySprite = new Sprite(TextureFactory.createColorTexture(100, 200, Color.valueOf("4fc3f7"), 1));
		potentialEnergySprite.setPosition(845f, 45f);
		potentialEnergySprite.setOrigin(potentialEnergySprite.getWidth() / 2, 0f);
		potentialEnergySprite.setScale(1f, 0.9f);
		kinaticEnergySprite = new Sprite(TextureFactory.createColorTexture(100, 200, Color.valueOf("26a69a"), 1));
		kinaticEnergySprite.setPosition(737f, 45f);
		kinaticEnergySprite.setOrigin(kinaticEnergySprite.getWidth() / 2, 0f);
		kinaticEnergySprite.setScale(1f, 0.1f);

		Button.ButtonStyle playBtnStyle = new TextButton.TextButtonStyle();
		playBtnStyle.down = new SpriteDrawable(new Sprite(loadTexture("01_play_tap_70")));
		playBtnStyle.up = new SpriteDrawable(new Sprite(loadTexture("01_play_normal_70")));
		playBtnStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("01_play_disable_70")));
		playButton = new Button(playBtnStyle);
		// Centres the button: x = (960 - width) / 2, y = (540 - height) / 2.
		playButton.setPosition(960f / 2 - playButton.getWidth() / 2, 540f / 2 - playButton.getHeight() / 2);
		// Stays untouchable and disabled until the intro music's completion listener enables it.
		playButton.setTouchable(Touchable.disabled);
		playButton.setDisabled(true);

		Button.ButtonStyle replayBtnStyle = new TextButton.TextButtonStyle();
		replayBtnStyle.down = new SpriteDrawable(new Sprite(loadTexture("02_replay_tap_70")));
		replayBtnStyle.up = new SpriteDrawable(new Sprite(loadTexture("02_replay_normal_70")));
		replayBtnStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("02_replay_disable_70")));
		replayButton = new Button(replayBtnStyle);
		replayButton.setPosition(860f, 300f);
		replayButton.setVisible(false);

		Button.ButtonStyle buttonStyleDefault = new TextButton.TextButtonStyle();
		buttonStyleDefault.down = new SpriteDrawable(new Sprite(loadTexture("t2_1_g")));
		buttonStyleDefault.up = new SpriteDrawable(new Sprite(loadTexture("t2_1_g")));
		buttonStyleDefault.checked = new SpriteDrawable(new Sprite(loadTexture("t2_1_h")));
		button1 = new Button(buttonStyleDefault);
		button1.setPosition(790f, 390f);
		button2 = new Button(buttonStyleDefault);
		button2.setPosition(680f, 160f);
		button3 = new Button(buttonStyleDefault);
		button3.setPosition(480f, 190f);
		button4 = new Button(buttonStyleDefault);
		button4.setPosition(200f, 60f);
		button5 = new Button(buttonStyleDefault);
		button5.setPosition(70f, 280f);
		// Position buttons stay hidden until the first energy sequence finishes.
		changeButtonState(false);

		// A ButtonGroup keeps at most one member checked by default, so the checked style t2_1_h
		// marks only the last tapped position.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(button1);
		buttonGroup.add(button2);
		buttonGroup.add(button3);
		buttonGroup.add(button4);
		buttonGroup.add(button5);
		buttonGroup.uncheckAll();

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontBold18, bitmapFontBold18.getColor());
		instructionLabel = new Label("Tap on the different positions of the car to observe the amount of \n     kinetic and potential energy possessed at that point of time.", labelStyle);
		instructionLabel.setPosition(200, 370);
		// Alpha zero hides the instruction until startInstructTextTween animates it.
		instructionLabel.getColor().a = 0f;
		instructionLabel.setTouchable(Touchable.disabled);

		Label.LabelStyle labelStyle1 = new Label.LabelStyle(bitmapFontBold16, bitmapFontBold16.getColor());

		// One background texture shared by all text boxes
		Texture textBoxTexture = loadTexture("t2_1_i");
		groupLabel1 = new GroupLabel(479f, 30f, "At the top of the hill, the car experiences energy due to its \nposition which is potential energy.", textBoxTexture, labelStyle1);
		groupLabel1.setPosition(330f, 380f);
		groupLabel1.getGroupLabel();
		applyListner(button1, groupLabel1, 1);
		groupLabel2 = new GroupLabel(479f, 60f, "As the car moves down, the potential energy gets \ntransferred to kinetic energy.", textBoxTexture, labelStyle1);
		groupLabel2.setPosition(222f, 110f);
		groupLabel2.getGroupLabel();
		applyListner(button2, groupLabel2, 2);
		groupLabel3 = new GroupLabel(479f, 30f, "Due to sufficient amount of kinetic energy, the car is able to \nride the next hill.", textBoxTexture, labelStyle1);
		groupLabel3.setPosition(24f, 176f);
		groupLabel3.getGroupLabel();
		applyListner(button3, groupLabel3, 3);
		groupLabel4 = new GroupLabel(0f, 30f, "Kinetic energy starts decreasing as the car slows down \nand climbs the slope.", textBoxTexture, labelStyle1);
		groupLabel4.setPosition(244f, 50f);
		groupLabel4.getGroupLabel();
		applyListner(button4, groupLabel4, 4);
		groupLabel5 = new GroupLabel(1f, 2f, "Kinetic energy gets transferred to potential energy when \nthe car reaches the top of the hill again.", textBoxTexture, labelStyle1);
		groupLabel5.setPosition(100f, 320f);
		groupLabel5.getGroupLabel();
		applyListner(button5, groupLabel5, 5);

		// The first and last points lie off screen, beyond x 960 and below x 0.
		Vector2[] vector2s = new Vector2[]{
				new Vector2(1180f, 410f),
				new Vector2(900f, 410f),
				new Vector2(750f, 394f),
				new Vector2(595f, 90f),
				new Vector2(384f, 270f),
				new Vector2(210f, 70f),
				new Vector2(97f, 232f),
				new Vector2(27f, 322f),
				new Vector2(-100f, 177f),
				new Vector2(-190f, 277f),
		};
		// With continuous set to false, libGDX's Catmull-Rom spline uses the end points only as
		// control points, so the drawn path runs from (900, 410) to (-100, 177).
		CatmullRomSpline catmullRomSpline = new CatmullRomSpline(vector2s, false);
		// Used only by the first play; replay obtains a new action from a new spline instead of
		// reusing this one.
		final MoveAlongAction moveAlongAction = MoveAlongAction.obtain(catmullRomSpline, 6f);

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l11_t2_1"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g09_s02_l11_t2_1");
		// Playback finishing is the only point where the play button is enabled.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				playButton.setTouchable(Touchable.enabled);
				playButton.setDisabled(false);
			}
		});

		playButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The car starts moving 1.2 s after the tap, while the bar sequence starts at once
				// with its own 1.5 s pause.
				coasterImage.addAction(Actions.delay(1.2f, moveAlongAction));
				startEnergyTween();
				// Play is never shown again; later runs go through the replay button.
				playButton.setVisible(false);
			}
		});

		replayButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Restores every piece of state the first run began with: hidden posed car, reset
				// instruction label, hidden position buttons, 0.9/0.1 bars and zeroed text boxes.
				coasterSprite.setAlpha(0f);
				coasterSprite.setPosition(790, 415f);
				coasterSprite.setRotation(0f);
				instructionLabel.setPosition(200, 370);
				instructionLabel.getColor().a = 0f;
				changeButtonState(false);
				potentialEnergySprite.setScale(1f, 0.9f);
				kinaticEnergySprite.setScale(1f, 0.1f);
				groupLabel1.setScale(0);
				groupLabel2.setScale(0);
				groupLabel3.setScale(0);
				groupLabel4.setScale(0);
				groupLabel5.setScale(0);
				// The path action moves the image, so its position is reset before a new path is
				// attached.
				coasterImage.setPosition(0, 0);
				coasterImage.addAction(Actions.delay(1.2f, MoveAlongAction.obtain(new CatmullRomSpline(vector2s, false), 6f)));
				startEnergyTween();
				// Replay stays disabled until the new energy sequence completes and its callback
				// re-enables it.
				replayButton.setTouchable(Touchable.disabled);
				replayButton.setDisabled(true);
				buttonGroup.uncheckAll();
			}
		});

		// Actors draw in insertion order, so the play button and instruction label, added last,
		// appear above everything else.
		stage.addActor(coasterImage);
		stage.addActor(axisImage);
		stage.addActor(button1);
		stage.addActor(button2);
		stage.addActor(button3);
		stage.addActor(button4);
		stage.addActor(button5);
		stage.addActor(replayButton);
		stage.addActor(groupLabel1);
		stage.addActor(groupLabel2);
		stage.addActor(groupLabel3);
		stage.addActor(groupLabel4);
		stage.addActor(groupLabel5);
		stage.addActor(playButton);
		stage.addActor(instructionLabel);
		// The stage must be the input processor for any button or listener above to receive
		// touches.
		Gdx.input.setInputProcessor(stage);

		// Stops and releases the audio when the host reports that the screen is being destroyed.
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
	public void render() {
		// Tweens advance before drawing, so this frame already shows their updated values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 960f, 540f);

		batch.begin();
		// Background and posed car go through the batch before the stage, so stage actors draw
		// over them.
		bgSprite.draw(batch);
		coasterSprite.draw(batch);
		batch.end();
		// The stage draws before act(), so changes made by actions this frame first appear on the
		// next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// The title bar and the energy panel are drawn after the stage, which keeps them above
		// every actor.
		drawBg();

		batch.begin();
		energyBoxSprite.draw(batch);
		potentialEnergySprite.draw(batch);
		kinaticEnergySprite.draw(batch);
		bitmapFontRegular18.draw(batch, "Energy Remains Constant (Roller Coaster)", 414f, 526f);
		batch.end();

		// Any touch anywhere hides the instruction text by zeroing its alpha.
		if (Gdx.input.isTouched()) {
			instructionLabel.getColor().a = 0f;
		}

		// A pending screen capture request is served on the GL thread
		if (MediaHelper.loadingFlag) {
			// Clearing the flag first means each request leads to one capture; postRunnable runs
			// the capture before the next render call, after this frame's drawing is done.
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
	public void dispose() {
		// Order does not matter here; each resource is independent and is freed once.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold16.dispose();
		bitmapFontBold18.dispose();
		introMusic.dispose();
		// The bar textures come from TextureFactory rather than loadTexture, so they are not in
		// the list and are freed here directly.
		potentialEnergySprite.getTexture().dispose();
		kinaticEnergySprite.getTexture().dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}
}
