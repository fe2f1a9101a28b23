/*
 * Runs a one-screen libGDX classification game: a plant card drops from above the screen, the
 * player picks one of four plant types, drags a ball around a circle to aim a bow, and taps fire.
 * create builds every sprite, animation, button and listener and drops the first card. render
 * advances tweens and draws the shot animation, and once that animation ends it shows the result
 * and adds to the score from flags set by the fire listener. Shared fields such as currentIndex,
 * currentAngleBall, plantsTypeStr, isFire and isWright carry state between input listeners, render
 * and the timer that moves to the next card. After eight cards gameOver fills a results table, and
 * the replay button reshuffles and starts again.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t03.sc08;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Timer;

import easing.Ease;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class NutritionGame extends ApplicationAdapter {
	public Stage stage;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private OrthographicCamera orthoCamera;
	private BitmapFont bitmapFontRegular48, bitmapFontBold18, bitmapFontBold16, bitmapFontMedium18;
	private Sprite bgSprite, leftLayerSprite, rightLayerSprite, plantsBoxSprite, plantSprite, scoreBoxSprite,
			navigateBoxSprite, arrowHaedSprite, arrowHaedAngleSprite, bowSprite, wrightSprite, wrongSprite, rotaSprite, tapSprite;
	private Animation<TextureRegion> bowStringAnimation, arrowAnimation, arrowAngleAnimation;
	public Sound positiveSound, negativeSound;
	/**
	 * Aiming state: currentAngleBall is the ball's angle in degrees on its circle, 90 at rest and
	 * kept between 16 and 162 by the drag clamp; rotedAngleBall is an offset added to it and is
	 * only ever set to 0 in this code.
	 */
	public float rotedAngleBall, currentAngleBall, refrectiveAngleBall, lastXBall;
	/**
	 * score rises by 10 per correct hit; targetX and targetY are the card's start position above
	 * the 540-high view; rotatingXBall and rotatingYBall hold the last computed ball position.
	 */
	private int  rotatingXBall, rotatingYBall, score, targetX, targetY;
	public Sprite testBowStringSprite, testArrSprite, testArrSprite1;
	private float bowStringAnimTime = 0;
	public BallActor ballActor;
	/**
	 * Plant display name to card sprite; its shuffled order is the play order, read at
	 * currentIndex - 1. Keys must match the answer map's keys exactly, line breaks included,
	 * because results are looked up by them.
	 */
	private ArrayMap<String, Sprite> plantsArrayMap = new ArrayMap<String, Sprite>();
	private ArrayMap<String, String> plantsAndTypeCorrAnsArrayMap = new ArrayMap<String, String>();
	/**
	 * Plant name to the type the player had chosen when firing; one entry per card in a round,
	 * cleared by reSet.
	 */
	private ArrayMap<String, String> plantsAndTypeUserAnsArrayMap = new ArrayMap<String, String>();
	private Button playButton, parasiticBtn, insectivorousBtn, saprotrophicBtn, symbioticBtn;
	private Image missedTTxImage, transparentBg;
	private ButtonGroup btnGroup;
	/**
	 * isFire switches render from the idle bow to the shot animation; isWright holds the hit test
	 * made at fire time; isAnimationFinised makes the hit result run once; isInstructionFinise
	 * hides the hint overlay; isTargetMiss keeps the miss tween from restarting every frame.
	 */
	private boolean isFire, isWright, isAnimationFinised, isInstructionFinise = true, isTargetMiss;
	private Music introMusic;
	private Group gameOverBox;
	/**
	 * Count of cards dealt so far in the round; createNewTarget increments it before use, so the
	 * current card is at currentIndex - 1.
	 */
	private int currentIndex = 0;
	/**
	 * Type chosen by the last option tap, empty until one is tapped for the current card.
	 */
	private String plantsTypeStr = "";
	private Label testLabel;
	private TweenManager tweenManager;
	private double angleInDegreesBall, touchRadiusXBall, touchRadiusYBall;
	private TextureAtlas gameAtlas;
	/**
	 * Every texture made through loadTexture, kept so dispose can release them.
	 */
	private final Array<Texture> textures = new Array<Texture>();

	@Override
	public void create() {
		// A 960 by 540 camera centred at (480, 270) makes world coordinates run from 0 to 960 and
		// 0 to 540, the space all fixed positions below use.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		orthoCamera.update();
		shapeRenderer = new ShapeRenderer();
		loadFont();
		stage = new Stage();
		// The batch comes from a helper given the stage viewport and this camera; render still
		// sets the camera's matrix on it every frame.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any Tween.to on these types, or the tween engine
		// cannot animate them.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		tweenManager = new TweenManager();

		gameAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g07_s02_l01_neutrition"));

		// Frames are looked up by region name and an index starting at 1; at 0.03 s per frame the
		// 57 string frames last 1.71 s.
		TextureRegion[] stringAnimationFrames = new TextureRegion[57];
		for (int i = 0; i < 57; i++) {
			stringAnimationFrames[i] = gameAtlas.createSprite("string", i + 1);
		}
		bowStringAnimation = new Animation<TextureRegion>(0.03f, stringAnimationFrames);
		// Static first frame drawn while aiming; its origin matches the pivot render uses for the
		// animated string, so both turn the same way.
		testBowStringSprite = gameAtlas.createSprite("string", 1);
		testBowStringSprite.setPosition(260, 99);
		testBowStringSprite.setRotation(currentAngleBall);
		testBowStringSprite.setOrigin(testBowStringSprite.getWidth() / 2 +10, 27);

		// 45 frames, 1.35 s: the straight shot, used when the aim is between 35 and 130 degrees.
		TextureRegion[] arrowAnimationFrames = new TextureRegion[45];
		   for (int i = 0; i < 45; i++) {
			   arrowAnimationFrames[i] = gameAtlas.createSprite("arrow01", i + 1);
		   }
		   arrowAnimation = new Animation<TextureRegion>(0.03f, arrowAnimationFrames);
		   testArrSprite = gameAtlas.createSprite("arrow01", 1);
		   testArrSprite.setPosition(470,99);
		   testArrSprite.setRotation(currentAngleBall);
		   testArrSprite.setOrigin(testArrSprite.getWidth() / 2,25);
		   
			// 44 frames, 1.32 s: the shot used for aims outside the straight range; its first
			// frame is also the idle arrow.
			TextureRegion[] arrowAngleAnimationAnimationFrames = new TextureRegion[44];
			   for (int i = 0; i < 44; i++) {
			      arrowAngleAnimationAnimationFrames[i] = gameAtlas.createSprite("arrow05",i+1);
			   }
			   arrowAngleAnimation = new Animation<TextureRegion>(0.03f, arrowAngleAnimationAnimationFrames);
			   testArrSprite1 = gameAtlas.createSprite("arrow05", 1);
			   testArrSprite1.setPosition(470.5f,99);
			   testArrSprite1.setRotation(currentAngleBall);
			   testArrSprite1.setOrigin(testArrSprite1.getWidth() / 2,25);
		
		// An origin below the sprite (y -20) makes the bow swing around a point under it when the
		// drag handler rotates it.
		bowSprite = new Sprite(loadTexture("bow_01"));
		bowSprite.setPosition(960 / 2 - bowSprite.getWidth() / 2, 146);
		bowSprite.setRotation(currentAngleBall);
		bowSprite.setOrigin(bowSprite.getWidth() / 2+10, -20);

		plantsBoxSprite = new Sprite(loadTexture("t3_7b_target00"));
		// Correct type for each plant, keyed by the same display strings as plantsArrayMap.
		plantsAndTypeCorrAnsArrayMap.put("Cuscuta \n(akash bel)", "Parasitic plant");
		plantsAndTypeCorrAnsArrayMap.put("Pitcher \nplant", "Insectivorous plant");
		plantsAndTypeCorrAnsArrayMap.put("Venus \nflytrap", "Insectivorous plant");
		plantsAndTypeCorrAnsArrayMap.put("Butterwort", "Insectivorous plant");
		plantsAndTypeCorrAnsArrayMap.put("Mushroom", "Saprotrophic plant");
		plantsAndTypeCorrAnsArrayMap.put("Yeast", "Saprotrophic plant");
		plantsAndTypeCorrAnsArrayMap.put("Fungus and \nlichens", "Symbiotic plant");
		plantsAndTypeCorrAnsArrayMap.put("Legumes and \nrhizobium", "Symbiotic plant");
		plantsArrayMap.put("Cuscuta \n(akash bel)", new Sprite(loadTexture("t3_7b_cuscuta")));
		plantsArrayMap.put("Fungus and \nlichens", new Sprite(loadTexture("t3_7b_fungusandlichens")));
		plantsArrayMap.put("Mushroom", new Sprite(loadTexture("t3_7b_mushroom")));
		plantsArrayMap.put("Yeast", new Sprite(loadTexture("t3_7b_yeast")));
		plantsArrayMap.put("Pitcher \nplant", new Sprite(loadTexture("t3_7b_pitcherplant")));
		plantsArrayMap.put("Butterwort", new Sprite(loadTexture("t3_7b_butterwort")));
		plantsArrayMap.put("Venus \nflytrap", new Sprite(loadTexture("t3_7b_venusflytrap")));
		plantsArrayMap.put("Legumes and \nrhizobium", new Sprite(loadTexture("t3_7b_rhizobium")));
		// Shuffling reorders keys and values together, so each round presents the eight plants in
		// a new order.
		plantsArrayMap.shuffle();

		// Red and green overlays start transparent; render sets one of them to 0.5 alpha to show
		// whether the chosen type was right.
		wrongSprite = new Sprite(TextureFactory.createColorTexture(140, 77, Color.RED, 1f));
		wrongSprite.setAlpha(0);
		wrightSprite = new Sprite(TextureFactory.createColorTexture(140, 77, Color.GREEN, 1f));
		wrightSprite.setAlpha(0);

		final LabelStyle bold16Style = new LabelStyle(bitmapFontBold16, Color.valueOf("411611"));
		// Starts with the first shuffled name; createNewTarget sets it again for each card dealt.
		testLabel = new Label(plantsArrayMap.getKeyAt(currentIndex), bold16Style);
		testLabel.setAlignment(1);
		bgSprite = new Sprite(loadTexture("t3_7b_bg"));
		leftLayerSprite = new Sprite(loadTexture("t3_7b01"));
		rightLayerSprite = new Sprite(loadTexture("t3_7b02"));
		rightLayerSprite.setPosition(960 - rightLayerSprite.getWidth(), 0);
		scoreBoxSprite = new Sprite(loadTexture("t3_7b_coin"));
		scoreBoxSprite.setPosition(0, 60);
		navigateBoxSprite = new Sprite(loadTexture("t3_7b03a"));
		navigateBoxSprite.setPosition(790, 80);

		// small hit points at the arrow tip, for straight and for angled shots
		arrowHaedSprite = new Sprite(TextureFactory.createColorTexture(2, 2, Color.RED, 1f));
		// Both points turn about the same pivot, position plus origin giving (487, 123) for each;
		// the second lies 437 from it instead of 321, so angled shots test farther out.
		arrowHaedSprite.setPosition(486, 444);
		arrowHaedSprite.setOrigin(1, -321);
		arrowHaedAngleSprite = new Sprite(TextureFactory.createColorTexture(2, 2, Color.RED, 1f));
		arrowHaedAngleSprite.setPosition(486, 560);
		arrowHaedAngleSprite.setOrigin(1, -437);

		// button and label
		final ButtonStyle bStyle = new ButtonStyle(new SpriteDrawable(new Sprite(loadTexture("t3_7b_option01"))),new SpriteDrawable(new Sprite(loadTexture("t3_7b_option03"))),new SpriteDrawable(new Sprite(loadTexture("t3_7b_option02"))));
		parasiticBtn = new Button(bStyle);
		parasiticBtn.setPosition(193, 0);
		// Each tap stores this type string, which must equal the values in the answer map for a
		// correct result.
		addListnerOnBtn(parasiticBtn, "Parasitic plant");
		insectivorousBtn = new Button(bStyle);
		insectivorousBtn.setPosition(340, 0);
		addListnerOnBtn(insectivorousBtn, "Insectivorous plant");

		saprotrophicBtn = new Button(bStyle);
		saprotrophicBtn.setPosition(487, 0);
		addListnerOnBtn(saprotrophicBtn, "Saprotrophic plant");

		symbioticBtn = new Button(bStyle);
		symbioticBtn.setPosition(634, 0);
		addListnerOnBtn(symbioticBtn, "Symbiotic plant");

		// add and update buttons group
		btnGroup = new ButtonGroup();
		// The group lets only one option be checked at a time; uncheckAll below leaves none
		// selected at the start.
		btnGroup.add(parasiticBtn);
		btnGroup.add(insectivorousBtn);
		btnGroup.add(saprotrophicBtn);
		btnGroup.add(symbioticBtn);
		btnGroup.uncheckAll();

		final LabelStyle bold18Style = new LabelStyle(bitmapFontBold18, Color.valueOf("411611"));
		Label lable1 = new Label("Parasitic \nPlants", bold18Style);
		lable1.setBounds(193, 7, 133, 40);
		lable1.setAlignment(1);
		// Labels ignore touches so taps fall through to the option button underneath.
		lable1.setTouchable(Touchable.disabled);

		Label lable2 = new Label("Insectivorous \nPlants", bold18Style);
		lable2.setBounds(344, 7, 133, 40);
		lable2.setAlignment(1);
		lable2.setTouchable(Touchable.disabled);

		Label lable3 = new Label("Saprotrophic \nPlants", bold18Style);
		lable3.setBounds(490, 7, 133, 40);
		lable3.setAlignment(1);
		lable3.setTouchable(Touchable.disabled);

		Label lable4 = new Label("Symbiotic \nPlants", bold18Style);
		lable4.setBounds(635, 7, 133, 40);
		lable4.setAlignment(1);
		lable4.setTouchable(Touchable.disabled);

		// gameOverBox
		gameOverBox = new Group();
		// Results popup starts 510 below the view and hidden; gameOver shows it and
		// startGameOverTween animates it.
		Image popupImg = new Image(loadTexture("t3_7b05"));
		gameOverBox.addActor(popupImg);
		gameOverBox.setPosition(960 / 2 - popupImg.getWidth() / 2, -510);

		final LabelStyle bWhiteBold16Style = new LabelStyle(bitmapFontBold16, Color.WHITE);
		Label gameOverHeadLbl = new Label("           Plant Names                         Your Answer                      Correct Answer",
				bWhiteBold16Style);
		gameOverHeadLbl.setPosition(35, 462);
		gameOverBox.addActor(gameOverHeadLbl);

		final LabelStyle bWhiteStyle18 = new LabelStyle(bitmapFontMedium18, Color.WHITE);
		// Eight rows, one per plant, 42 high from y 417 down to 123; each label is named by column
		// digit plus row index, e.g. "23" for the player's answer in row 3, so gameOver can find
		// it. The placeholder text is replaced there.
		for (int i = 0; i < 8; i++) {
			Label gameOverLbl1 = new Label("Legumes and rhizobium", bWhiteStyle18);
			gameOverLbl1.setAlignment(1);
			gameOverLbl1.setBounds(32, 417 - i * 42, 189, 42);
			gameOverLbl1.setName("1" + i);
			gameOverBox.addActor(gameOverLbl1);

			Label gameOverLbl2 = new Label("Fungus and lichens", bWhiteStyle18);
			gameOverLbl2.setAlignment(1);
			gameOverLbl2.setBounds(221, 417 - i * 42, 189, 42);
			gameOverLbl2.setName("2" + i);
			gameOverBox.addActor(gameOverLbl2);

			Label gameOverLbl3 = new Label("Legumes and rhizobium", bWhiteStyle18);
			gameOverLbl3.setAlignment(1);
			gameOverLbl3.setBounds(410, 417 - i * 42, 189, 42);
			gameOverLbl3.setName("3" + i);
			gameOverBox.addActor(gameOverLbl3);
		}
		gameOverBox.setVisible(false);

		// Replay button is centred across the popup image, 60 up from its bottom.
		Button replayBtn = new Button(new SpriteDrawable(new Sprite(loadTexture("t3_7b_replay1"))), new SpriteDrawable(new Sprite(loadTexture("t3_7b_replay2"))));
		replayBtn.setPosition(popupImg.getWidth() / 2 - replayBtn.getWidth() / 2, 60);
		gameOverBox.addActor(replayBtn);

		// Fire button style: the disabled look shows until an option is chosen.
		ButtonStyle style = new ButtonStyle();
		style.up = new SpriteDrawable(new Sprite(loadTexture("t3_7b_fire01")));
		style.down = new SpriteDrawable(new Sprite(loadTexture("t3_7b_fire02")));
		style.disabled = new SpriteDrawable(new Sprite(loadTexture("t3_7b_fire03")));

		// A 65% black full-screen layer shown behind the hints and the results popup; its touch
		// listener dismisses the hints.
		transparentBg = new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.65f));

		rotaSprite = new Sprite(loadTexture("horizontal_drag"));
		tapSprite = new Sprite(loadTexture("tap"));

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l01_3_7b"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l01_3_7b");
		// Input goes to the stage only when the intro narration completes, so no option, drag or
		// fire input is handled while it plays.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		playButton = new Button(style);
		playButton.setPosition(960 / 2 - playButton.getWidth() / 2 + 7, 100);
		// Fire starts disabled and untouchable; an option tap enables it.
		playButton.setDisabled(true);
		playButton.setTouchable(Touchable.disabled);
		playButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Firing locks aiming and options, resets the animation clock so the shot starts
				// from frame 0, and records the chosen type for the current plant.
				isFire = true;
				bowStringAnimTime = 0;
				ballActor.setTouchable(Touchable.disabled);
				playButton.setVisible(false);

				parasiticBtn.setTouchable(Touchable.disabled);
				insectivorousBtn.setTouchable(Touchable.disabled);
				saprotrophicBtn.setTouchable(Touchable.disabled);
				symbioticBtn.setTouchable(Touchable.disabled);
				plantsAndTypeUserAnsArrayMap.put(plantsArrayMap.getKeyAt(currentIndex - 1), plantsTypeStr);
				
				// Whether the arrow hits is decided now, from where the card is at the moment of
				// firing; the straight range uses the nearer tip point and other angles the
				// farther one. render reveals the result when the animation ends.
				if (currentAngleBall < 130 && currentAngleBall > 35) {
					if (arrowHaedSprite.getBoundingRectangle().overlaps(plantSprite.getBoundingRectangle())) {
						isWright = true;
					} else {
						isWright = false;
					}
				} else {
					if (arrowHaedAngleSprite.getBoundingRectangle().overlaps(plantSprite.getBoundingRectangle())) {
						isWright = true;
					} else {
						isWright = false;
					}
				}
				
				// Cleared so that render handles this shot's result after its animation.
				isAnimationFinised = false;
				// The next card or the results appear 3 s after firing, whether or not the arrow
				// hit.
				goForNextTarget();
			}
		});
		replayBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				reSet();
			}
		});

		transparentBg.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Dismissing the overlay switches render's second pass back to drawing the score.
				isInstructionFinise = true;
				transparentBg.setTouchable(Touchable.disabled);
				transparentBg.setVisible(false);
			}
		});

		// Rest aim is 90 degrees; calculateBallCoordinate then puts the ball at (847, 198), the
		// top of its circle, matching the position set just below.
		rotedAngleBall = 0;
		currentAngleBall = 90;
		ballActor = new BallActor(new Sprite(loadTexture("t3_7b04")));
		ballActor.setPosition(847, 198);
		ballActor.setTouchable(Touchable.disabled);
		ballActor.setOrigin(871, 164);
		
		calculateBallCoordinate(currentAngleBall);

		missedTTxImage = new Image(loadTexture("t3_7b_1_oops"));
		missedTTxImage.setPosition(382, 229);
		missedTTxImage.setTouchable(Touchable.disabled);
		// The oops image starts fully transparent.
		missedTTxImage.getColor().a = 0;
		
		transparentBg.setVisible(false);
		stage.addActor(parasiticBtn);
		stage.addActor(insectivorousBtn);
		stage.addActor(saprotrophicBtn);
		stage.addActor(symbioticBtn);
		stage.addActor(ballActor);
		stage.addActor(playButton);
		stage.addActor(testLabel);

		stage.addActor(lable1);
		stage.addActor(lable2);
		stage.addActor(lable3);
		stage.addActor(lable4);

		stage.addActor(missedTTxImage);
		stage.addActor(transparentBg);
		stage.addActor(gameOverBox);

		negativeSound   = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l01_flyback"));
		positiveSound   = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l01_success"));
		// The first card drops after 2 s, and true makes the hint overlay appear when it lands.
		createNewTarget(true, 2f);

		// When the screen is destroyed, every sound stops and the helper's main player is
		// released.
		MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
			negativeSound.stop();
			positiveSound.stop();
			introMusic.stop();
			MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {
		// bowStringAnimTime drives all three shot animations and is reset only when firing or
		// dealing a new card through the fire listener.
		bowStringAnimTime += Gdx.graphics.getDeltaTime();
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		// Drawn in this order so they stack bottom to top: background, card box, plant, answer
		// tints, side layers, score box, navigation box, bow.
		bgSprite.draw(batch);
		plantsBoxSprite.draw(batch);
		plantSprite.draw(batch);
		wrongSprite.draw(batch);
		wrightSprite.draw(batch);

		leftLayerSprite.draw(batch);
		rightLayerSprite.draw(batch);
		scoreBoxSprite.draw(batch);
		navigateBoxSprite.draw(batch);
		bowSprite.draw(batch);

		// Before firing the static string and arrow frames are drawn; after, animated frames take
		// their place, rotated by the bow's (currentAngleBall - 90) / 1.5, e.g. 150 degrees gives
		// 40 and 16 gives about -49.3.
		if (!isFire) {
			testBowStringSprite.draw(batch);
			testArrSprite1.draw(batch);
		} else {
			batch.draw(bowStringAnimation.getKeyFrame(bowStringAnimTime), 260, 99, EditTextUtil.spriteCenterX(testBowStringSprite,2,10), 27, testBowStringSprite.getWidth(), testBowStringSprite.getHeight(), 1, 1, (currentAngleBall - 90) / 1.5f);
			
			// Same straight-range test as the fire listener, so the animation shown matches the
			// tip point used for the hit test.
			if (currentAngleBall < 130 && currentAngleBall > 35) {
				// While the animation plays, or after a hit was already handled, only the frame is
				// drawn; past the end getKeyFrame returns the last frame, so the arrow stays in
				// place.
				if(!arrowAnimation.isAnimationFinished(bowStringAnimTime) || isAnimationFinised) {
					batch.draw(arrowAnimation.getKeyFrame(bowStringAnimTime), 470, 99, testArrSprite.getWidth()/2, 25, testArrSprite.getWidth(), testArrSprite.getHeight(), 1, 1, (currentAngleBall - 90) / 1.5f);
				}else {
					// On a hit, setting isAnimationFinised sends later frames to the branch above,
					// so score, sound and vibration happen once per shot.
					if (isWright) {
						isAnimationFinised = true;
						batch.draw(arrowAnimation.getKeyFrame(bowStringAnimTime), 470, 99, testArrSprite.getWidth()/2, 25, testArrSprite.getWidth(), testArrSprite.getHeight(), 1, 1, (currentAngleBall - 90) / 1.5f);
						// Compares the correct type for the current plant with the chosen one; a
						// hit with the wrong type earns nothing.
						if (!plantsAndTypeCorrAnsArrayMap.get(plantsArrayMap.getKeyAt(currentIndex - 1)).equals(plantsTypeStr)) {
							wrongSprite.setAlpha(0.5f);
							Gdx.input.vibrate(300);
							MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g07_s02_l01_flyback",0);
						} else {
							score = score + 10;
							wrightSprite.setAlpha(0.5f);
							MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l01_success",0);
						}
					}else {
						// On a miss this runs every frame until the next card and no arrow is
						// drawn; the tint still shows whether the choice was right but no points
						// are given, and isTargetMiss starts the oops tween only once.
						if (plantsAndTypeCorrAnsArrayMap.get(plantsArrayMap.getKeyAt(currentIndex - 1)).equals(plantsTypeStr)) {
							wrightSprite.setAlpha(0.5f);
						} else {
							wrongSprite.setAlpha(0.5f);
						}
						if (!isTargetMiss) {
							isTargetMiss = true;
							startMissedTextTween();
						}
					}
				}
			} else {
				
				// Angled shots follow the same three cases with the angled animation and its 470.5
				// x position.
				if(!arrowAngleAnimation.isAnimationFinished(bowStringAnimTime) || isAnimationFinised) {
				batch.draw(arrowAngleAnimation.getKeyFrame(bowStringAnimTime), 470.5f, 99, testArrSprite1.getWidth()/2, 25, testArrSprite1.getWidth(), testArrSprite1.getHeight(), 1, 1, (currentAngleBall - 90) / 1.5f);
				}else {
					if (isWright) {
						isAnimationFinised = true;
						batch.draw(arrowAngleAnimation.getKeyFrame(bowStringAnimTime), 470.5f, 99, testArrSprite1.getWidth()/2, 25, testArrSprite1.getWidth(), testArrSprite1.getHeight(), 1, 1, (currentAngleBall - 90) / 1.5f);
						if (!plantsAndTypeCorrAnsArrayMap.get(plantsArrayMap.getKeyAt(currentIndex - 1)).equals(plantsTypeStr)) {
							wrongSprite.setAlpha(0.5f);
							Gdx.input.vibrate(300);
							MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g07_s02_l07_flyback",0);
						} else {
							score = score + 10;
							wrightSprite.setAlpha(0.5f);
							MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l01_success",0);
						}
					}else {
						if (plantsAndTypeCorrAnsArrayMap.get(plantsArrayMap.getKeyAt(currentIndex - 1)).equals(plantsTypeStr)) {
							wrightSprite.setAlpha(0.5f);
						} else {
							wrongSprite.setAlpha(0.5f);
						}
						if (!isTargetMiss) {
							isTargetMiss = true;
							startMissedTextTween();
						}
					}
				}
				 
			}
		}

		// Score is centred in a 132-wide box starting at x 0 with y 174.
		bitmapFontRegular48.draw(batch, ViewHelper.newBuilder("").append(score).toString(),
				0, 174, 132, 1, false);
		bitmapFontBold18.draw(batch, "Navigate \narrow", 808, 129, 133, 1, false);
		batch.end();
		// Stage actors (options, labels, ball, fire button, card label, overlay, popup) draw over
		// everything drawn by the batch above.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		batch.begin();
		// A second pass draws over the stage: the three hints while instructions show, otherwise
		// the score box and score again so stage layers do not cover them.
		if (!isInstructionFinise) {
			batch.draw(rotaSprite, 846, 154);
			bitmapFontMedium18.draw(batch, "Drag to \nSet Angle", 750, 240);

			batch.draw(tapSprite, 230, -15);
			bitmapFontMedium18.draw(batch, "Tap to \nSelect Option", 110, 50);

			batch.draw(tapSprite, 462, 45);
			bitmapFontMedium18.draw(batch, "Tap to Shoot", 520, 135);
		} else {
			scoreBoxSprite.draw(batch);
			bitmapFontRegular48.draw(batch, ViewHelper.newBuilder("").append(score).toString(), 0, 174, 132, 1, false);
		}
		batch.end();

		// When the helper raises loadingFlag, a screen capture is queued for the next loop and
		// stored in the helper; clearing the flag first means only one capture is queued.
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

	/**
	 * An option tap only records its type and enables fire; nothing is judged until the shot
	 * animation ends.
	 */
	private void addListnerOnBtn(final Button btn, final String plantType) {
		btn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				plantsTypeStr = plantType;
				playButton.setDisabled(false);
				playButton.setTouchable(Touchable.enabled);
			}
		});
	}

	// Moves the ball along a circle of radius 58 around the aiming pivot
	private void calculateBallCoordinate(double angle) {
		// Actor position circles (847, 140); with the 24-unit draw origin the ball's centre
		// circles (871, 164), the point the drag handler measures angles from. E.g. angle 0 gives
		// (905, 140). Casts truncate to whole units.
		rotatingXBall = (int) (847 + 58 * Math.cos(Math.toRadians(rotedAngleBall + angle)));
		rotatingYBall = (int) (140 + 58 * Math.sin(Math.toRadians(angle + rotedAngleBall)));
		ballActor.setPosition(rotatingXBall, rotatingYBall);
	}

	/**
	 * One parameter object is reused and its size changed before each generateFont call, giving 48
	 * regular, 18 and 16 bold, and 18 medium; each font gets linear filtering directly or through
	 * a helper.
	 */
	private void loadFont() {
		FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParameter.size = 48;
		bitmapFontRegular48 = fontGenerator.generateFont(fontParameter);
		bitmapFontRegular48.setColor(0, 0, 0, 0.7f);
		bitmapFontRegular48.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		fontParameter.size = 18;
		bitmapFontBold18 = boldFontGenerator.generateFont(fontParameter);
		bitmapFontBold18.setColor(Color.valueOf("411611"));
		SpriteHelper.setFontFilter(bitmapFontBold18, TextureFilter.Linear, TextureFilter.Linear);
	
		fontParameter.size = 16;
		bitmapFontBold16 = boldFontGenerator.generateFont(fontParameter);
		bitmapFontBold16.setColor(Color.valueOf("411611"));
		bitmapFontBold16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator mediumFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Medium.ttf"));
		fontParameter.size = 18;
		bitmapFontMedium18 = mediumFontGenerator.generateFont(fontParameter);
		bitmapFontMedium18.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontMedium18,TextureFilter.Linear, TextureFilter.Linear, mediumFontGenerator, boldFontGenerator);

		fontGenerator.dispose();
	}

	/**
	 * Resets the aim, options and fire button, advances currentIndex and places the next card at a
	 * random spot above the view before dropping it; e.g. currentIndex 3 becomes 4 and the plant
	 * at index 3 is shown. Callers only reach it while currentIndex is below 8.
	 */
	private void createNewTarget(boolean isNew, float delay) {
		missedTTxImage.getColor().a = 0;
		isTargetMiss = false;

		btnGroup.uncheckAll();
		parasiticBtn.setTouchable(Touchable.enabled);
		insectivorousBtn.setTouchable(Touchable.enabled);
		saprotrophicBtn.setTouchable(Touchable.enabled);
		symbioticBtn.setTouchable(Touchable.enabled);
		
		isFire = false;
		isAnimationFinised = false;
		playButton.setVisible(true);
		ballActor.setTouchable(Touchable.enabled);
		playButton.setDisabled(true);
		playButton.setTouchable(Touchable.disabled);
		rotedAngleBall = 0;
		plantsTypeStr = "";
		currentAngleBall = 90;
		bowSprite.setRotation(0);
		
		testBowStringSprite.setRotation(0);
		testArrSprite.setRotation(0);
		testArrSprite1.setRotation(0);
		arrowHaedSprite.setRotation(0);
		arrowHaedAngleSprite.setRotation(0);
		ballActor.setPosition(847, 198);
		calculateBallCoordinate(90);
		isWright = false;
		
		currentIndex++;
		
		wrightSprite.setAlpha(0);
		wrongSprite.setAlpha(0);
		plantSprite = plantsArrayMap.getValueAt(currentIndex - 1);
		testLabel.setText(plantsArrayMap.getKeyAt(currentIndex - 1));
		// x from 280 to 690 and y from 715 to 733, above the 540-high view; the drop tween lowers
		// everything by 400, to y 315 to 333.
		targetX = MathUtils.random(280, 690);
		targetY = MathUtils.random(715, 733);
		plantsBoxSprite.setPosition(targetX, targetY);
		plantSprite.setPosition(targetX + 5, targetY + 5);
		// Tints, label and plant keep fixed offsets from the box; startTargetTween moves each by
		// the same 400 so they stay aligned.
		wrongSprite.setPosition(targetX + 14, targetY + 38);
		wrightSprite.setPosition(targetX + 14, targetY + 38);
		testLabel.setBounds(targetX, targetY + 1, 169, 40);
		startTargetTween(isNew, delay);
	}

	/**
	 * Draggable aiming ball. A drag is turned into an angle around (871, 164) and, inside 16 to
	 * 162 degrees, moves the ball and turns the bow, string, arrows and both tip points together.
	 */
	public class BallActor extends Image {
		public Sprite region;
		public float lastX, lastY;

		public BallActor(Sprite region) {
			this.region = region;
			setWidth(region.getWidth());
			setHeight(region.getHeight());
			this.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Touch coordinates are scaled by 960 over screen width and 540 over screen
					// height, then truncated; e.g. on a 1920-wide screen x 100 becomes 50.
					float x1 = (int) ((960f / Gdx.graphics.getWidth() * (x)));
					float y1 = (int) ((540f / Gdx.graphics.getHeight() * (y)));
					lastX = x1;
					lastY = y1;
					return true;
				}

				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					float x1 = (int) ((960f / Gdx.graphics.getWidth() * (x)));
					float y1 = (int) ((540f / Gdx.graphics.getHeight() * (y)));

					// Actor position plus local touch gives the touch point; subtracting the
					// circle centre gives a vector whose atan2 is the aim angle, e.g. a point
					// straight above the centre gives 90.
					touchRadiusXBall = getX() + x1 - 871;
					touchRadiusYBall = getY() + y1 - 164;
					angleInDegreesBall = Math.atan2(touchRadiusYBall, touchRadiusXBall) * 180 / Math.PI;

					// Angles outside the range leave the aim unchanged; any touch below the centre
					// gives a negative angle, e.g. -90, and falls into the 16 limit.
					if (angleInDegreesBall >= 162) {
						angleInDegreesBall = 162;
						return;
					} else if (angleInDegreesBall <= 16) {
						angleInDegreesBall = 16;
						return;
					} else {
						currentAngleBall = (float) angleInDegreesBall;
						calculateBallCoordinate(angleInDegreesBall);
					}

					// Dividing by 1.5 maps the 16 to 162 ball range to about -49.3 to 48 degrees
					// of rotation for everything aimed.
					bowSprite.setRotation((currentAngleBall - 90) / 1.5f);
					testBowStringSprite.setRotation((currentAngleBall - 90) / 1.5f);
					testArrSprite.setRotation((currentAngleBall - 90) / 1.5f);
					testArrSprite1.setRotation((currentAngleBall - 90) / 1.5f);
					arrowHaedSprite.setRotation((currentAngleBall - 90) / 1.5f);
					arrowHaedAngleSprite.setRotation((currentAngleBall - 90) / 1.5f);
					lastX = x1 - (x1 - lastX);
					lastY = y1 - (y1 - lastY);
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					float x1 = (int) ((960f / Gdx.graphics.getWidth() * (x)));
					float y1 = (int) ((540f / Gdx.graphics.getHeight() * (y)));
				}
			});
		}

		/**
		 * Draws the sprite itself, rotated by currentAngleBall about (24, 24), rather than through
		 * an Image drawable.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(region, getX(), getY(), 24, 24, region.getWidth(), region.getHeight(), 1, 1,currentAngleBall);
		}
	}

	/**
	 * Outlines the circle the ball's centre follows, radius 58 around (871, 164), and marks its
	 * centre with a point.
	 */
	@SuppressWarnings("unused")
	private void drawEllipse() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(Color.PINK);
		shapeRenderer.circle(871, 164, 58, 100);
		shapeRenderer.point(871, 164, 0);
		shapeRenderer.end();
	}

	/**
	 * Each texture made here is added to textures so dispose releases it.
	 */
	private Texture loadTexture(String path) {
		Texture texture = new Texture(MediaHelper.getPngFile(path));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textures.add(texture);
		return texture;
	}

	/**
	 * Clears the round's answers and score, reshuffles the plants, resets the aim, then deals the
	 * first card with no delay and no hint overlay; currentIndex returns to 0 so createNewTarget
	 * shows index 0.
	 */
	private void reSet() {
		gameOverBox.setVisible(false);
		transparentBg.setVisible(false);
		plantsAndTypeUserAnsArrayMap.clear();
		parasiticBtn.setTouchable(Touchable.enabled);
		insectivorousBtn.setTouchable(Touchable.enabled);
		saprotrophicBtn.setTouchable(Touchable.enabled);
		symbioticBtn.setTouchable(Touchable.enabled);
		btnGroup.uncheckAll();
		plantsArrayMap.shuffle();
		
		isFire = false;
		isAnimationFinised = false;
		
		currentIndex = 0;
		score = 0;
		plantsTypeStr = "";
		isWright = false;
		rotedAngleBall = 0;
		currentAngleBall = 90;
		ballActor.setPosition(847, 198);
		bowSprite.setRotation(0);
		
		testBowStringSprite.setRotation(0);
		testArrSprite.setRotation(0);
		testArrSprite1.setRotation(0);
		arrowHaedSprite.setRotation(0);
		arrowHaedAngleSprite.setRotation(0);
		calculateBallCoordinate(90);
		playButton.setVisible(true);
		ballActor.setTouchable(Touchable.enabled);
		playButton.setDisabled(true);
		playButton.setTouchable(Touchable.disabled);
		createNewTarget(false, 0);
	}

	/**
	 * Waits 3 s so the shot animation, at most 1.71 s, and the result tint are seen; at
	 * currentIndex 8 all eight cards have been played, so the results show instead.
	 */
	private void goForNextTarget() {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if (currentIndex < 8) {
					createNewTarget(false, 0);
				} else {
					gameOver();
				}
			}
		}, 3);
	}

	/**
	 * Fills the eight result rows from the answers in firing order, looking up each correct type
	 * by plant name; a wrong answer is shown in red. It reads eight recorded answers, one per
	 * fired card.
	 */
	private void gameOver() {
		gameOverBox.setVisible(true);
		transparentBg.setVisible(true);
		for (int i = 0; i < 8; i++) {
			String indexKey = plantsAndTypeUserAnsArrayMap.getKeyAt(i);
			String userAns = plantsAndTypeUserAnsArrayMap.getValueAt(i);
			String corrAns = plantsAndTypeCorrAnsArrayMap.get(indexKey);

			// Line breaks are removed except for "Legumes and \nrhizobium"; e.g. "Cuscuta \n(akash
			// bel)" becomes "Cuscuta (akash bel)".
			String str1 = "Legumes and \nrhizobium".equals(indexKey) ? "Legumes and \nrhizobium" : indexKey.replace("\n", "");
			((Label) gameOverBox.findActor("1" + i)).setText(str1);
			gameOverBox.findActor("1" + i).setColor(Color.valueOf("271614"));

			((Label) gameOverBox.findActor("2" + i)).setText(userAns);
			if (userAns.equals(corrAns)) {
				gameOverBox.findActor("2" + i).setColor(Color.valueOf("271614"));
			} else {
				gameOverBox.findActor("2" + i).setColor(Color.valueOf("ee2e0c"));
			}

			((Label) gameOverBox.findActor("3" + i)).setText(corrAns);
			gameOverBox.findActor("3" + i).setColor(Color.valueOf("271614"));
		}

		startGameOverTween();
	}

	/**
	 * Builds a one-step sequence from the helper's tween on the popup and runs it on the shared
	 * tween manager that render updates.
	 */
	private void startGameOverTween() {
		Timeline seq = Timeline.createSequence();
		CommonHelper.pushGroupTweenTo(gameOverBox, 1, 1, 162, 0, seq);
		seq.start(tweenManager);
	}

	/**
	 * Starts a 0.4 s tween of the oops image toward 1 with the standard ease; createNewTarget puts
	 * the image back to alpha 0 for the next card.
	 */
	private void startMissedTextTween() {
		Timeline seq = Timeline.createSequence();
		Tween tween1 = Tween.to(missedTTxImage, 5, 0.4f);
		tween1.ease(Ease.standard);
		tween1.target(1.0f);
		seq.push(tween1);
		seq.start(tweenManager);
	}

	/**
	 * Drops the box, plant, both tints and label 400 units together over 1.2 s after the given
	 * delay. When the drop completes and isNew is set, the hint overlay appears and the score pass
	 * is replaced by hints until the overlay is tapped.
	 */
	private void startTargetTween(final boolean isNew, float delay) {
		TweenCallback tweenCallback = new TweenCallback() {
			@Override
			public void onEvent(int typ, BaseTween<?> base) {
				if (isNew) {
					isInstructionFinise = false;
					transparentBg.setVisible(true);
				}
			}
		};
		Timeline dropSeq = Timeline.createParallel();
		dropSeq.delay(delay);
		Tween dropTween = Tween.to(plantsBoxSprite, 1, 1.2f).target(targetX, targetY - 400);
		dropSeq.push(dropTween);
		Tween dropTween1 = Tween.to(plantSprite, 1, 1.2f).target(targetX + 5,targetY + 5 - 400);
		dropSeq.push(dropTween1);
		Tween dropTween2 = Tween.to(wrongSprite, 1, 1.2f).target(targetX + 14,targetY + 38 - 400);
		dropSeq.push(dropTween2);
		Tween dropTween3 = Tween.to(wrightSprite, 1, 1.2f).target(targetX + 14,targetY + 38 - 400);
		dropSeq.push(dropTween3);
		Tween dropTween4 = Tween.to(testLabel, 1, 1.2f).target(targetX, targetY + 1 - 400);
		dropSeq.push(dropTween4);
		dropSeq.setCallback(tweenCallback);
		dropSeq.start(tweenManager);
	}

	/**
	 * Frees the stage, batch, renderer, fonts, atlas, audio and every tracked texture, then
	 * empties the texture list.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular48.dispose();
		bitmapFontBold18.dispose();
		bitmapFontBold16.dispose();
		bitmapFontMedium18.dispose();
		gameAtlas.dispose();
		introMusic.dispose();
		positiveSound.dispose();
		negativeSound.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}
}
