/*
 * Plays a reflex-arc lesson on a 960 by 540 view. One second after start, a scripted tween
 * timeline moves spot sprites along fixed waypoint paths, then unlocks the first of six step
 * buttons. Releasing a step button stops every running tween, hides all spots, lines and line
 * labels, replays that step's part of the path with its line and label, and unlocks the next
 * button, so the steps open in order. Each frame, render() advances the tween manager and two
 * clocks, uses isGameOver to choose the hand-down or hand-up frame animation, draws the sprites
 * through the batch, and draws the stage's buttons and labels on top.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l07.t01.sc07;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import java.util.ArrayList;


import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

/**
 * libGDX drives the lifecycle: create() builds everything once, render() runs every frame, and
 * dispose() frees the GPU and audio resources.
 */
public class ReflexArc extends ApplicationAdapter {

	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private Sprite bodySprite, handSoptSprite, redSpotSprite, handUpSprite, bodySpotSprite,
			greenSpot1Sprite, greenSpot2Sprite, blueSpotSprite, lineSprite1, lineSprite2, lineSprite3, lineSprite4;
	private Sprite handSprite, handDownSprite;
	private BitmapFont bitmapFontRegular20, bitmapFontBold18, bitmapFontBold16;
	private ArrayList<Sprite> handDownList;
	private Animation<TextureRegion> handDownAnimation, handUpAnimation, candleAnimation;
	/**
	 * Clocks in seconds for the frame animations. deltaTimeDown advances only after startAnimation
	 * turns true and also drives the looping candle. deltaTimeUp advances every frame. Step
	 * handlers reset one of them to zero to replay that animation from its first frame.
	 */
	private float deltaTimeDown, deltaTimeUp;
	private TweenManager tweenManager;
	private Button step1Button, step2Button, step3Button, step4Button, step5Button, step6Button;
	private Label label;
	/**
	 * isGameOver picks which hand animation render() shows: false shows the hand-down frames, true
	 * the hand-up frames. startAnimation is set by the one-second timer in create() and is never
	 * cleared.
	 */
	private boolean isGameOver, startAnimation;
	private Label lineLabel1, lineLabel2, lineLabel3, lineLabel4;
	private Music startMusic, tapMusic;
	public Stage stage;
	private TextureAtlas atlas;

	public ReflexArc() {
		// Allocated here so that create() can append the eleven hand-down sprites to it.
		handDownList = new ArrayList<Sprite>();
	}

	/**
	 * Attaches the handler for step number num, from 1 to 6. Each case enables the next button. No
	 * case disables a button again, so steps already unlocked stay usable in any order.
	 */
	private void addListnerOnRadioBtn(Button button, final int num) {
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch; scene2d only delivers touchUp to a listener
				// whose touchDown returned true.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Stops the previous step's tweens so they cannot keep changing the sprites that
				// are reset just below.
				tweenManager.killAll();
				redSpotSprite.setAlpha(0);
				greenSpot1Sprite.setAlpha(0);
				greenSpot2Sprite.setAlpha(0);
				blueSpotSprite.setAlpha(0);
				lineSprite1.setAlpha(0);
				lineLabel1.getColor().a = 0;
				lineSprite2.setAlpha(0);
				lineLabel2.getColor().a = 0;
				lineSprite3.setAlpha(0);
				lineLabel3.getColor().a = 0;
				lineSprite4.setAlpha(0);
				lineLabel4.getColor().a = 0;
				
				switch (num) {
				case 1:
					step2Button.setDisabled(false);
					step2Button.setTouchable(Touchable.enabled);
					
					// With isGameOver false, a zero clock replays the 11-frame hand-down
					// animation: 11 frames at 0.1 s each finish after 1.1 s.
					deltaTimeDown = 0f;
					isGameOver = false;
					handSoptSprite.setAlpha(0);
					
					label.setText("Stimulus gets heated.");
					break;
					
				case 2:
					step3Button.setDisabled(false);
					step3Button.setTouchable(Touchable.enabled);
					
					isGameOver = false;
					startHandSpotTween();
					
					label.setText("The pain receptor gets stimulated.");
					break;
					
				case 3:
					step4Button.setDisabled(false);
					step4Button.setTouchable(Touchable.enabled);
					
					isGameOver = false;
					// An earlier run leaves the red spot at its path end, (340, 336), so it is
					// moved back to the start before its tween runs.
					redSpotSprite.setPosition(790, 160);
					startRedTween();

					label.setText("Sensory neurons carry the signal to the spinal cord.");
					
					break;
					
				case 4:
					step5Button.setDisabled(false);
					step5Button.setTouchable(Touchable.enabled);
					
					isGameOver = false;
					// Both green spots start from the same point, then branch onto different paths
					// in startGreenTween().
					greenSpot1Sprite.setPosition(328, 317);
					greenSpot2Sprite.setPosition(328, 317);
					startGreenTween();
					
					label.setText("The signal is passed through the relay neuron to the brain.");
					break;

				case 5:
					step6Button.setDisabled(false);
					step6Button.setTouchable(Touchable.enabled);
					
					isGameOver = false;
					blueSpotSprite.setPosition(332, 227);
					startRedBlueTween();
					label.setText("A response signal is sent through the motor neuron.");
					break;

				case 6:
					startBodySpotTween();

					// Switching to true with deltaTimeUp at zero replays the two-frame hand-up
					// animation (2 × 0.15 s = 0.3 s). After that, render() sets the hand and body
					// spot alpha to 0 every frame.
					isGameOver = true;
					deltaTimeUp = 0f;
					handSoptSprite.setAlpha(0);
					label.setText("The effector muscle contracts to retract the \n"
							+ "hand and protect it from burning.");
					break;

				}
			}
		});
	}

	/**
	 * Turns on alpha blending so translucent shape colours mix. Draws a 40-pixel bar across the
	 * top (y 500 to 540) and two 1-pixel strips just below it, at y 499 and 498. It runs its own
	 * begin/end, so render() calls it before batch.begin().
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("ff1744"));
		shapeRenderer.rect(0, 500, 960, 40);

		shapeRenderer.setColor(Color.valueOf("161817"));
		shapeRenderer.rect(0, 499, 960, 1);

		shapeRenderer.setColor(Color.valueOf("242A28"));
		shapeRenderer.rect(0, 498, 960, 1);

		shapeRenderer.end();

	}

	/**
	 * The parameters run up, checked, disabled, down. create() passes atlas indices n, n+6, n+12
	 * and n+18 for step n. For example, step 3 gets up 3, checked 9, disabled 15 and down 21.
	 */
	private ButtonStyle getButtonStyle(Sprite upSprite, Sprite checkedSprite,
			Sprite disableSprite, Sprite downSprite) {
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.down = new SpriteDrawable(downSprite);
		buttonStyle.up = new SpriteDrawable(upSprite);
		buttonStyle.checked = new SpriteDrawable(checkedSprite);
		buttonStyle.disabled = new SpriteDrawable(disableSprite);
		return buttonStyle;
	}

	/**
	 * One parameter object is reused, and its size is changed before each generateFont call. Each
	 * font therefore takes the size set just before it, and reordering these lines changes the
	 * sizes. The 18 and 16 fonts both come from the bold generator.
	 */
	private void loadFont() {
		// Initialize Fonts
		FreeTypeFontParameter fontParam = new FreeTypeFontParameter();

		FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		fontParam.size = 20;
		bitmapFontRegular20 = fontGen.generateFont(fontParam);
		bitmapFontRegular20.setColor(Color.valueOf("37474f"));
		bitmapFontRegular20.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontParam.size = 18;
		FreeTypeFontGenerator boldFontGen = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		bitmapFontBold18 = boldFontGen.generateFont(fontParam);
		bitmapFontBold18.setColor(1f, 1f, 1f, 1f);
		SpriteHelper.setFontFilter(bitmapFontBold18, TextureFilter.Linear,
				TextureFilter.Linear);

		fontParam.size = 16;
		bitmapFontBold16 = boldFontGen.generateFont(fontParam);
		bitmapFontBold16.setColor(Color.valueOf("d5d6d6"));
		ViewHelper.setFontFilters(bitmapFontBold16, TextureFilter.Linear,
				TextureFilter.Linear, boldFontGen, fontGen);
	}

	/**
	 * A sequence: the body spot tween type 5 to 1 over 0.5 s, then lineSprite4 in zero time, then
	 * its label over 0.3 s, for 0.8 s in all.
	 */
	private void startBodySpotTween() {
		Timeline tween = Timeline.createSequence();
		// Create Timeline
		Tween bodySpotIn = Tween.to(bodySpotSprite, 5, 0.5f);
		bodySpotIn.target(1);
		tween.push(bodySpotIn);
		Tween lineIn = Tween.to(lineSprite4, 5, 0);
		lineIn.target(1);
		tween.push(lineIn);
		Tween labelIn = Tween.to(lineLabel4, 5, 0.3f);
		labelIn.target(1);
		tween.push(labelIn);

		tween.start(tweenManager);
	}

	/**
	 * Builds the intro that runs once, from the timer in create(). Total time is the 2 s delay
	 * plus 2 + 0.4 + 4 + 0.1 + 3.1 + 0.3 + 3 + 0.1 + 2, which is 17 s. The callback therefore
	 * fires about 18 s after create().
	 */
	private void startFinalAnimation() {
		TweenCallback callback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				MediaHelper.playBackgroundMusic(tapMusic,
						"cbse_g10_s02_l07_1_1_2_1_1_b");
				deltaTimeUp = 0f;
				isGameOver = true;
				
				step1Button.setDisabled(false);
				step1Button.setTouchable(Touchable.enabled);
			}
		};

		Timeline startTween = Timeline.createSequence();
		// This delay is part of the timeline, so it counts toward the timeline's total time.
		startTween.delay(2);

		// appear the hand spot
		Tween handSpotIn = Tween.to(handSoptSprite, 5, 2f);
		handSpotIn.target(1);
		startTween.push(handSpotIn);
		// Inside this parallel block, the hand spot goes to 0 while the red spot goes to 1, both
		// over 0.4 s.
		startTween.beginParallel();
		Tween handSpotOut = Tween.to(handSoptSprite, 5, 0.4f);
		handSpotOut.target(0);
		startTween.push(handSpotOut);
		Tween redSpotIn = Tween.to(redSpotSprite, 5, 0.4f);
		redSpotIn.target(1);
		startTween.push(redSpotIn);
		startTween.end();

		// red mark movement
		Tween redSpotMove = Tween.to(redSpotSprite, 2, 4f);
		redSpotMove.waypoint(750, 180);
		redSpotMove.waypoint(640, 198);
		redSpotMove.waypoint(550, 249);
		redSpotMove.waypoint(450, 282);
		redSpotMove.waypoint(430, 332);
		redSpotMove.waypoint(400, 366);
		redSpotMove.waypoint(348, 346);
		redSpotMove.target(340, 336);
		redSpotMove.ease(TweenEquations.easeInOutQuad);
		redSpotMove.path(TweenPaths.catmullRom);
		startTween.push(redSpotMove);

		Tween redSpotOut = Tween.to(redSpotSprite, 5, 0.1f);
		redSpotOut.target(0);
		startTween.push(redSpotOut);

		// The parallel group holds both green fade-ins and two nested sequences, so each green
		// spot starts moving as it fades in. The group lasts as long as its longest child: green 1
		// takes 3 + 0.1 = 3.1 s.
		startTween.beginParallel();
		Tween greenSpot1In = Tween.to(greenSpot1Sprite, 5, 0.3f);
		greenSpot1In.target(1);
		startTween.push(greenSpot1In);
		Tween greenSpot2In = Tween.to(greenSpot2Sprite, 5, 0.3f);
		greenSpot2In.target(1);
		startTween.push(greenSpot2In);

		startTween.beginSequence();

		Tween greenSpot1Move = Tween.to(greenSpot1Sprite, 2, 3f);
		greenSpot1Move.waypoint(305, 287);
		greenSpot1Move.target(295, 420);
		greenSpot1Move.ease(TweenEquations.easeInOutQuad);
		greenSpot1Move.path(TweenPaths.catmullRom);
		startTween.push(greenSpot1Move);

		Tween greenSpot1Out = Tween.to(greenSpot1Sprite, 5, 0.1f);
		greenSpot1Out.target(0);
		startTween.push(greenSpot1Out);

		startTween.end();
		startTween.beginSequence();

		Tween greenSpot2Move = Tween.to(greenSpot2Sprite, 2, 2f);
		greenSpot2Move.waypoint(325, 287);
		greenSpot2Move.target(332, 246);
		greenSpot2Move.ease(TweenEquations.easeInOutQuad);
		greenSpot2Move.path(TweenPaths.catmullRom);
		startTween.push(greenSpot2Move);

		Tween greenSpot2Out = Tween.to(greenSpot2Sprite, 5, 0.1f);
		greenSpot2Out.target(0);
		startTween.push(greenSpot2Out);

		startTween.end();
		// The first end() closes the green 2 sequence and this one closes the parallel group.
		// Without it, the blue tweens below would join the parallel group instead of following it.
		startTween.end();

		// blue mark animation
		Tween blueSpotIn = Tween.to(blueSpotSprite, 5, 0.3f);
		blueSpotIn.target(1);
		startTween.push(blueSpotIn);

		Tween blueSpotMove = Tween.to(blueSpotSprite, 2, 3f);
		blueSpotMove.waypoint(364, 209);
		blueSpotMove.waypoint(394, 209);
		blueSpotMove.waypoint(432, 239);
		blueSpotMove.waypoint(462, 264);
		blueSpotMove.waypoint(530, 254);
		blueSpotMove.waypoint(560, 226);
		blueSpotMove.target(560, 218);
		blueSpotMove.ease(TweenEquations.easeInOutQuad);
		blueSpotMove.path(TweenPaths.catmullRom);
		startTween.push(blueSpotMove);

		Tween blueSpotOut = Tween.to(blueSpotSprite, 5, 0.1f);
		blueSpotOut.target(0);
		startTween.push(blueSpotOut);

		Tween bodySpotIn = Tween.to(bodySpotSprite, 5, 2f);
		bodySpotIn.target(1);
		startTween.push(bodySpotIn);

		// Set on the whole timeline, the callback fires when the timeline completes, which is the
		// engine's default trigger. It then sets isGameOver true with deltaTimeUp at zero, which
		// starts the hand-up animation, and unlocks step 1.
		startTween.setCallback(callback);
		startTween.start(tweenManager);
	}

	/**
	 * A parallel timeline: every child, including the two nested sequences, starts at once. It
	 * lasts 3 + 0.5 = 3.5 s, set by the green 1 branch. The fade-outs here take 0.5 s, against 0.1
	 * s in the intro.
	 */
	private void startGreenTween() {
		Timeline tween = Timeline.createParallel();
		// Create Timeline
		Tween greenSpot1In = Tween.to(greenSpot1Sprite, 5, 0.3f);
		greenSpot1In.target(1);
		tween.push(greenSpot1In);
		Tween greenSpot2In = Tween.to(greenSpot2Sprite, 5, 0.3f);
		greenSpot2In.target(1);
		tween.push(greenSpot2In);
		Tween lineIn = Tween.to(lineSprite2, 5, 0);
		lineIn.target(1);
		tween.push(lineIn);
		Tween labelIn = Tween.to(lineLabel2, 5, 0.3f);
		labelIn.target(1);
		tween.push(labelIn);

		tween.beginSequence();

		Tween greenSpot1Move = Tween.to(greenSpot1Sprite, 2, 3f);
		greenSpot1Move.waypoint(305, 287);
		greenSpot1Move.target(295, 420);
		greenSpot1Move.ease(TweenEquations.easeInOutQuad);
		greenSpot1Move.path(TweenPaths.catmullRom);
		tween.push(greenSpot1Move);

		Tween greenSpot1Out = Tween.to(greenSpot1Sprite, 5, 0.5f);
		greenSpot1Out.target(0);
		tween.push(greenSpot1Out);

		tween.end();
		tween.beginSequence();

		Tween greenSpot2Move = Tween.to(greenSpot2Sprite, 2, 2f);
		greenSpot2Move.waypoint(325, 287);
		greenSpot2Move.target(332, 246);
		greenSpot2Move.ease(TweenEquations.easeInOutQuad);
		greenSpot2Move.path(TweenPaths.catmullRom);
		tween.push(greenSpot2Move);

		Tween greenSpot2Out = Tween.to(greenSpot2Sprite, 5, 0.5f);
		greenSpot2Out.target(0);
		tween.push(greenSpot2Out);

		tween.end();
		tween.start(tweenManager);
	}

	/**
	 * One 2-second tween of the hand spot's type 5 to 1.
	 */
	private void startHandSpotTween() {
		Timeline tween = Timeline.createSequence();
		// Create Timeline

		Tween handSpotIn = Tween.to(handSoptSprite, 5, 2f);
		handSpotIn.target(1);
		tween.push(handSpotIn);

		tween.start(tweenManager);
	}

	private void startRedBlueTween() {
		Timeline tween = Timeline.createSequence();
		// Create Timeline
		Tween blueSpotIn = Tween.to(blueSpotSprite, 5, 0.3f);
		blueSpotIn.target(1);
		tween.push(blueSpotIn);
		Tween lineIn = Tween.to(lineSprite3, 5, 0);
		lineIn.target(1);
		tween.push(lineIn);
		Tween labelIn = Tween.to(lineLabel3, 5, 0.3f);
		labelIn.target(1);
		tween.push(labelIn);

		Tween blueSpotMove = Tween.to(blueSpotSprite, 2, 3f);
		blueSpotMove.waypoint(364, 209);
		blueSpotMove.waypoint(394, 209);
		blueSpotMove.waypoint(432, 239);
		blueSpotMove.waypoint(462, 264);
		blueSpotMove.waypoint(530, 254);
		blueSpotMove.waypoint(560, 226);
		blueSpotMove.target(560, 218);
		blueSpotMove.ease(TweenEquations.easeInOutQuad);
		blueSpotMove.path(TweenPaths.catmullRom);
		tween.push(blueSpotMove);

		Tween blueSpotOut = Tween.to(blueSpotSprite, 5, 0.5f);
		blueSpotOut.target(0);
		tween.push(blueSpotOut);

		tween.start(tweenManager);
	}

	private void startRedTween() {
		Timeline startTween = Timeline.createSequence();

		Tween redSpotIn = Tween.to(redSpotSprite, 5, 0.3f);
		redSpotIn.target(1);
		startTween.push(redSpotIn);
		
		Tween handSpotIn = Tween.to(handSoptSprite, 5, 0.3f);
		handSpotIn.target(1);
		startTween.push(handSpotIn);

		Tween lineIn = Tween.to(lineSprite1, 5, 0);
		lineIn.target(1);
		startTween.push(lineIn);
		Tween labelIn = Tween.to(lineLabel1, 5, 0.3f);
		labelIn.target(1);
		startTween.push(labelIn);

		Tween redSpotMove = Tween.to(redSpotSprite, 2, 4f);
		redSpotMove.waypoint(750, 180);
		redSpotMove.waypoint(640, 198);
		redSpotMove.waypoint(550, 249);
		redSpotMove.waypoint(450, 282);
		redSpotMove.waypoint(430, 332);
		redSpotMove.waypoint(400, 366);
		redSpotMove.waypoint(348, 346);
		redSpotMove.target(340, 336);
		redSpotMove.ease(TweenEquations.easeInOutQuad);
		redSpotMove.path(TweenPaths.catmullRom);
		startTween.push(redSpotMove);

		Tween redSpotOut = Tween.to(redSpotSprite, 5, 0.5f);
		redSpotOut.target(0);
		startTween.push(redSpotOut);

		startTween.start(tweenManager);
	}

	@Override
	public void create() {
		// Centering the camera at (480, 270) puts world (0, 0) at the bottom-left corner and (960,
		// 540) at the top-right. Every position in this class uses these coordinates.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2f, 540 / 2f, 0);
		orthoCamera.update();

		bgColor = Color.valueOf("2d3432");

		shapeRenderer = new ShapeRenderer();

		tweenManager = new TweenManager();
		loadFont();

		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any Tween.to on these classes. The first tween only
		// starts when the one-second timer fires.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		atlas = new TextureAtlas(
				MediaHelper.getAssetFile(6, "cbse_g10_s02_l07_reflexarc"));

		TextureRegion[] handDownRegion = new TextureRegion[11];
		// Atlas indices run from 1 to 11, and array slot i - 1 holds frame i.
		for (int i = 1; i <= 11; i++) {
			handDownRegion[i - 1] = atlas.findRegion("t1_1_2_1", i);
			handDownList.add(atlas.createSprite("t1_1_2_1", i));
		}
		
		// Index 11 is the last hand-down frame. render() draws this sprite once the animation
		// ends, so the hand holds its final pose.
		handDownSprite = atlas.createSprite("t1_1_2_1", 11);
		handDownSprite.setPosition(478, 134);
		handDownSprite.setAlpha(0);
		
		handDownAnimation = new Animation<TextureRegion>(0.1f, handDownRegion);

		handUpAnimation = new Animation<TextureRegion>(0.15f,
				atlas.findRegion("t1_1_2_1", 181),
				atlas.findRegion("t1_1_2_1", 182));

		handUpSprite = atlas.createSprite("t1_1_2_1", 182);
		handUpSprite.setPosition(478, 134);

		bodySprite = atlas.createSprite("t1_1_2_1", 183);
		bodySprite.setPosition(248, 140);

		redSpotSprite = atlas.createSprite("t1__1_2_1b", 25);
		redSpotSprite.setPosition(790, 160);
		redSpotSprite.setAlpha(0);

		greenSpot1Sprite = atlas.createSprite("t1__1_2_1b", 26);
		greenSpot1Sprite.setPosition(328, 317);
		greenSpot1Sprite.setAlpha(0);

		greenSpot2Sprite = atlas.createSprite("t1__1_2_1b", 26);
		greenSpot2Sprite.setPosition(328, 317);
		greenSpot2Sprite.setAlpha(0);

		blueSpotSprite = atlas.createSprite("t1__1_2_1b", 27);
		blueSpotSprite.setPosition(332, 227);
		blueSpotSprite.setAlpha(0);

		// Index -1 asks the atlas for the region that has no index.
		handSoptSprite = atlas.createSprite("Animation0028", -1);
		handSoptSprite.setPosition(772, 158);
		handSoptSprite.setAlpha(0);

		bodySpotSprite = atlas.createSprite("Animation0177", -1);
		bodySpotSprite.setPosition(540, 183);
		bodySpotSprite.setAlpha(0);

		// Builds the names Candle0001 to Candle0006. The fixed "000" prefix only yields four
		// digits while i stays a single digit.
		TextureRegion[] candleRegion = new TextureRegion[6];
		for (int i = 1; i <= 6; i++) {
			candleRegion[i - 1] = atlas.findRegion("Candle000" + i, -1);
		}
		// Six frames at 0.03 s make a 0.18 s loop.
		candleAnimation = new Animation<TextureRegion>(0.03f, candleRegion);

		step1Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 1),
				atlas.createSprite("t1__1_2_1b", 7),
				atlas.createSprite("t1__1_2_1b", 13),
				atlas.createSprite("t1__1_2_1b", 19)));
		step1Button.setPosition(30, 403);

		step2Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 2),
				atlas.createSprite("t1__1_2_1b", 8),
				atlas.createSprite("t1__1_2_1b", 14),
				atlas.createSprite("t1__1_2_1b", 20)));
		step2Button.setPosition(30, 327);

		step3Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 3),
				atlas.createSprite("t1__1_2_1b", 9),
				atlas.createSprite("t1__1_2_1b", 15),
				atlas.createSprite("t1__1_2_1b", 21)));
		step3Button.setPosition(30, 251);

		step4Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 4),
				atlas.createSprite("t1__1_2_1b", 10),
				atlas.createSprite("t1__1_2_1b", 16),
				atlas.createSprite("t1__1_2_1b", 22)));
		step4Button.setPosition(30, 175);

		step5Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 5),
				atlas.createSprite("t1__1_2_1b", 11),
				atlas.createSprite("t1__1_2_1b", 17),
				atlas.createSprite("t1__1_2_1b", 23)));
		step5Button.setPosition(30, 99);

		step6Button = new Button(getButtonStyle(
				atlas.createSprite("t1__1_2_1b", 6),
				atlas.createSprite("t1__1_2_1b", 12),
				atlas.createSprite("t1__1_2_1b", 18),
				atlas.createSprite("t1__1_2_1b", 24)));
		step6Button.setPosition(30, 23);

		// The group makes the six buttons behave as radio buttons, so checking one unchecks the
		// one checked before.
		ButtonGroup<Button> buttonGroup = new ButtonGroup<Button>();
		buttonGroup.add(step1Button);
		buttonGroup.add(step2Button);
		buttonGroup.add(step3Button);
		buttonGroup.add(step4Button);
		buttonGroup.add(step5Button);
		buttonGroup.add(step6Button);
		buttonGroup.uncheckAll();
		
		// All six buttons start locked. Only the intro's completion callback unlocks step 1, and
		// each step unlocks the next.
		step1Button.setDisabled(true);
		step1Button.setTouchable(Touchable.disabled);
		
		step2Button.setDisabled(true);
		step2Button.setTouchable(Touchable.disabled);
		
		step3Button.setDisabled(true);
		step3Button.setTouchable(Touchable.disabled);
		
		step4Button.setDisabled(true);
		step4Button.setTouchable(Touchable.disabled);
		
		step5Button.setDisabled(true);
		step5Button.setTouchable(Touchable.disabled);
		
		step6Button.setDisabled(true);
		step6Button.setTouchable(Touchable.disabled);

		addListnerOnRadioBtn(step1Button, 1);
		addListnerOnRadioBtn(step2Button, 2);
		addListnerOnRadioBtn(step3Button, 3);
		addListnerOnRadioBtn(step4Button, 4);
		addListnerOnRadioBtn(step5Button, 5);
		addListnerOnRadioBtn(step6Button, 6);

		// The caption box is 400 wide and starts at x = 300, so centred text sits around x = 500.
		label = new Label("", new LabelStyle(bitmapFontRegular20, Color.WHITE));
		label.setBounds(300, 60, 400, 30);
		label.setAlignment(Align.center);

		// Each guide line is a solid white texture made here. These textures are not part of the
		// atlas, so dispose() frees each one itself.
		lineSprite1 = new Sprite(TextureFactory.createColorTexture(3, 100, Color.WHITE, 1f));
		lineSprite1.setPosition(500, 274);
		lineSprite1.setAlpha(0);

		lineSprite2 = new Sprite(TextureFactory.createColorTexture(80, 3, Color.WHITE, 1f));
		lineSprite2.setPosition(298, 414);
		lineSprite2.setAlpha(0);

		lineSprite3 = new Sprite(TextureFactory.createColorTexture(3, 120, Color.WHITE, 1f));
		lineSprite3.setPosition(500, 142);
		lineSprite3.setAlpha(0);

		lineSprite4 = new Sprite(TextureFactory.createColorTexture(3, 110, Color.WHITE, 1f));
		lineSprite4.setPosition(570, 190);
		lineSprite4.setAlpha(0);
		
		
		// One style is shared by all four line labels. Each label hides through its own actor
		// colour alpha, so changing one label's alpha leaves the others unchanged.
		LabelStyle labelStyle4 = new LabelStyle(bitmapFontBold16,
				bitmapFontBold16.getColor());
		lineLabel1 = new Label("Sensory neuron", labelStyle4);
		lineLabel1.setPosition(510, 360);
		lineLabel1.getColor().a = 0;

		lineLabel2 = new Label("Relay neuron", labelStyle4);
		lineLabel2.setPosition(388, 404);
		lineLabel2.getColor().a = 0;

		lineLabel3 = new Label("Motor neuron", labelStyle4);
		lineLabel3.setPosition(510, 120);
		lineLabel3.getColor().a = 0;

		lineLabel4 = new Label("Effector muscle", labelStyle4);
		lineLabel4.setPosition(580, 285);
		lineLabel4.getColor().a = 0;

		stage.addActor(lineLabel1);
		stage.addActor(lineLabel2);
		stage.addActor(lineLabel3);
		stage.addActor(lineLabel4);
		stage.addActor(step1Button);
		stage.addActor(step2Button);
		stage.addActor(step3Button);
		stage.addActor(step4Button);
		stage.addActor(step5Button);
		stage.addActor(step6Button);
		// The stage draws actors in the order they were added, so the caption is drawn last and
		// appears on top.
		stage.addActor(label);

		
		//Sound
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, "cbse_g10_s02_l07_1_1_2_1_1_a"));
		MediaHelper.playBackgroundMusic(startMusic,
				"cbse_g10_s02_l07_1_1_2_1_1_a");
		
		tapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g10_s02_l07_1_1_2_1_1_b"));
		
		Gdx.input.setInputProcessor(stage);
		
		// Allows up to eight waypoints per tween; the longest path here uses seven. It runs before
		// the timer can start any tween that uses waypoints.
		Tween.setWaypointsLimit(8);

		// After one second, the timer starts the intro and sets startAnimation, which starts the
		// hand-down and candle clock.
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				startFinalAnimation();
				startAnimation = true;
			}
		}, 1);

		// When the screen is destroyed, this stops both music tracks and releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				tapMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {

		// Until the timer fires, deltaTimeDown stays at 0. The hand-down and candle animations
		// therefore hold their first frame.
		if (startAnimation) {
			deltaTimeDown += Gdx.graphics.getDeltaTime();
		}
		
		deltaTimeUp += Gdx.graphics.getDeltaTime();
		
		// Tweens advance before drawing, so this frame shows the values they just produced.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// Drawn before batch.begin() so the shape renderer and the batch are never active
		// together.
		drawBg();

		batch.begin();
		
		bitmapFontBold18.draw(batch, "Reflex Arc", 0, 525, 960, Align.center, false);
		bitmapFontBold16.draw(batch, "   Spinal cord\n(Cross section)", 126,
				290);

		// The hand-down animation is drawn from the atlas frames while it runs. After 1.1 s, the
		// static last-frame sprite replaces it.
		if (!isGameOver) {

			if (!handDownAnimation.isAnimationFinished(deltaTimeDown)) {
				batch.draw(handDownAnimation.getKeyFrame(deltaTimeDown, false),
						478, 134);
			} else {
				handDownSprite.setAlpha(1);
				handDownSprite.draw(batch);
			}
			
		} else {
			if (!handUpAnimation.isAnimationFinished(deltaTimeUp)) {
				batch.draw(handUpAnimation.getKeyFrame(deltaTimeUp, false), 478,
						134);
			} else {
				// Once the hand-up animation has finished, these two sprites are set to alpha 0
				// every frame, whatever a running tween sets them to.
				handSoptSprite.setAlpha(0);
				bodySpotSprite.setAlpha(0);
				handUpSprite.draw(batch);
			}
		}
	
		// The candle loops and uses the same clock as the hand-down animation.
		batch.draw(candleAnimation.getKeyFrame(deltaTimeDown, true), 738, 24);

		// Later draws cover earlier ones, so the spots and lines appear over the body sprite.
		bodySprite.draw(batch);

		redSpotSprite.draw(batch);

		greenSpot1Sprite.draw(batch);
		greenSpot2Sprite.draw(batch);

		blueSpotSprite.draw(batch);

		handSoptSprite.draw(batch);
		
		bodySpotSprite.draw(batch);

		lineSprite1.draw(batch);
		lineSprite2.draw(batch);
		lineSprite3.draw(batch);
		lineSprite4.draw(batch);

		batch.end();

		// The stage draws after batch.end(), so buttons and labels sit over every sprite. Since
		// act() runs after draw(), actor changes from act() show on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// The flag is cleared at once, so one request produces one capture. The posted runnable
		// runs on the render thread after this frame.
		if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Stuff that requires OpenGL code
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
	}

	@Override
	public void dispose() {
		// Frees the stage, renderers, fonts, music tracks, the atlas, and the four textures built
		// for the line sprites.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular20.dispose();
		bitmapFontBold18.dispose();
		bitmapFontBold16.dispose();
		startMusic.dispose();
		tapMusic.dispose();
		atlas.dispose();
		// The line textures were built separately from the atlas, so atlas.dispose() does not free
		// them.
		lineSprite1.getTexture().dispose();
		lineSprite2.getTexture().dispose();
		lineSprite3.getTexture().dispose();
		lineSprite4.getTexture().dispose();
	}
}
