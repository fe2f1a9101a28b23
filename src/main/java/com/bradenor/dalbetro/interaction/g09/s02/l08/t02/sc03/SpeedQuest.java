/*
 * Runs a four-question quiz screen about average speed, with a background, a per-question picture,
 * a question text panel on the right and a row of four answer buttons per question. Checking an
 * answer button enables Submit. Submit marks the answer green or red, fills in that question's
 * explanation group, slides it in and locks the buttons. For questions 1 to 3 the tween's callback
 * then swaps Submit for Next, which advances currentQuestion, crossfades the question labels and
 * shows the next button group. All listeners share currentQuestion and currentOptionSelected, and
 * the stage gets input only after the opening music finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc03;

import com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02.ButtonGrp;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import androidx.appcompat.widget.UiHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;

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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import aurelienribon.tweenengine.equations.Quad;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import aurelienribon.tweenengine.Tween;

public class SpeedQuest extends ApplicationAdapter {
	/**
	 * Every texture made through loadTexture is kept here so that dispose can free it.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontRegular24;
	private BitmapFont bitmapFont18Bold;
	private BitmapFont bitmapFont16Bold;
	private Sprite bgSprite;
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private TweenManager tweenManager;
	private Music startMusic;
	private Color bgColor;
	private Color greenColor;
	private Color redColor;
	private ShapeRenderer shapeRenderer;
	public Stage stage;
	private ImageButton nextButton;
	private Label nextLabel;
	private ImageButton submitButton;
	private Label submitLabel;
	private Sprite quest1Sprite;
	private Sprite quest2Sprite;
	private Sprite quest3Sprite;
	private Sprite quest4Sprite;
	/**
	 * Question labels in order; index currentQuestion - 1 is the label on show, and
	 * startLevelTween also uses index currentQuestion - 2.
	 */
	private Array<Label> questionTextArray;
	/**
	 * Runs from 1 to 4 and is only ever increased, by the Next handler; it picks the button group,
	 * the explanation group, the picture and the correct answer.
	 */
	private int currentQuestion;
	/**
	 * The 1-based option index of each question's right answer, read at index currentQuestion - 1.
	 */
	private Array<Integer> correctAnsArray;
	/**
	 * 0 means no option is checked; otherwise it is the 1-based index of the checked button in the
	 * current group.
	 */
	private int currentOptionSelected;

	/**
	 * The quiz starts on question 1 with nothing selected.
	 */
	public SpeedQuest() {
		this.currentQuestion = 1;
		this.questionTextArray = new Array<Label>();
		this.correctAnsArray = new Array<Integer>();
		this.currentOptionSelected = 0;
	}

	/**
	 * Recomputes the selection after each touch on a group and enables or disables Submit to
	 * match, so Submit's state always follows the buttons' checked state.
	 */
	private void addListener(final Group grp) {
		grp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				currentOptionSelected = 0;
				// Runs i from 1 to the child count; when several buttons are checked, the highest
				// index wins.
				for (int i = 1; i < grp.getChildren().size + 1; ++i) {
					// Buttons are found by a name made of the question number followed by the
					// option index, e.g. question 2, option 3 gives "23".
					TextButton btn = (TextButton) grp
							.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(i).toString());
					if (btn.isChecked()) {
						currentOptionSelected = i;
					}
				}

				// Submit is enabled only while a button is checked. With none checked,
				// currentOptionSelected stays 0 and Submit is disabled.
				boolean chosen = currentOptionSelected != 0;
				submitButton.setTouchable(chosen ? Touchable.enabled : Touchable.disabled);
				submitButton.getColor().a = chosen ? 1 : .5f;
				submitLabel.getColor().a = chosen ? 1 : .5f;
			}
		});
	}

	/**
	 * Draws the right-hand panel over the background sprite with filled shapes in world units of
	 * the 960 by 540 camera.
	 */
	private void drawBg() {
		// Blending is turned on so any alpha in the shape colours mixes with what the batch drew
		// below.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("BEC5CB"));
		// Two 1-unit-wide vertical lines at x 594 and 595 form the panel's left edge.
		shapeRenderer.rect(594, 0, 1, 540);
		shapeRenderer.setColor(Color.valueOf("B1B5B8"));
		shapeRenderer.rect(595, 0, 1, 540);
		shapeRenderer.setColor(Color.valueOf("efebe9"));
		// The panel spans x 596 to 960 (596 + 364), above a 85-unit-high strip at the bottom where
		// the Submit and Next buttons sit.
		shapeRenderer.rect(596, 85, 364, 540);
		shapeRenderer.setColor(Color.valueOf("0097a7"));
		shapeRenderer.rect(596, 0, 364, 85);
		shapeRenderer.end();
	}

	/**
	 * Builds a 960 by 50 group: a solid image filled with bgColor, the title label over its full
	 * bounds, and a 16-unit strip from DrawHelper hung below it.
	 */
	private Group getHeaderBar(Color bgColor, Texture coffeeTexture, Label.LabelStyle labelStyle, String titleText) {

		Group headerBar = UiHelper.newGroup(960, 50);
		Image headerBgImg = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1));
		headerBar.addActor(headerBgImg);
		// The image is raised by 2 units inside the group.
		headerBgImg.setPosition(0, 2);
		Label headerText = new Label(titleText, labelStyle);
		headerText.setBounds(0, 0, 960, 50);
		Actor strip = DrawHelper.createImageWithLabel(headerText, 1, headerBar, headerText, coffeeTexture);
		strip.setSize(960, 16);
		// At y = -14 the 16-unit strip overlaps the bar's bottom by 2 units and hangs 14 units
		// below it.
		strip.setPosition(0, -14);
		headerBar.addActor(strip);
		return headerBar;
	}

	/**
	 * Makes four fonts from two TrueType files, each with linear filtering so they scale smoothly.
	 */
	private void loadFont() {
		FreeTypeFontGenerator fontGenerator;
		FreeTypeFontGenerator boldFontGenerator;
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
		// One parameter object is reused, so its size must be set before each generateFont call.
		fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParameter.size = 18;
		bitmapFontRegular18 = fontGenerator.generateFont(fontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 24;
		bitmapFontRegular24 = fontGenerator.generateFont(fontParameter);
		bitmapFontRegular24.setColor(Color.WHITE);
		bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		fontParameter.size = 18;
		bitmapFont18Bold = boldFontGenerator.generateFont(fontParameter);
		SpriteHelper.setFontColor(1f, 1f, 1f, 1f, bitmapFont18Bold);
		SpriteHelper.setFontFilter(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 16;
		bitmapFont16Bold = fontGenerator.generateFont(fontParameter);
		SpriteHelper.setFontColor(1f, 1f, 1f, .8f, bitmapFont16Bold);
		ViewHelper.setFontFilters(bitmapFont16Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,
				fontGenerator, boldFontGenerator);
	}

	/**
	 * Loads a PNG through MediaHelper, sets linear filtering and records the texture for disposal.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	/**
	 * Shows only the option group of the current question. Case 1 changes nothing because the
	 * groups start in that state (only grp visible), and this is only called after currentQuestion
	 * has been increased.
	 */
	private void setQuestionVisibility(Group g1, Group g2, Group g3, Group g4) {
		switch (currentQuestion) {
			case 1:
				break;
			case 2:
				g1.setVisible(false);
				g2.setVisible(true);
				g3.setVisible(false);
				g4.setVisible(false);
				break;
			case 3:
				g1.setVisible(false);
				g2.setVisible(false);
				g3.setVisible(true);
				g4.setVisible(false);
				break;
			case 4:
				g1.setVisible(false);
				g2.setVisible(false);
				g3.setVisible(false);
				g4.setVisible(true);
				break;
		}
	}

	/**
	 * Starts a 0.4-second group tween on the explanation group g. It is called once per Submit,
	 * and the four cases differ only in whether the callback is attached.
	 */
	private void startDistanceDisplacmTween(final Group g) {
		// Runs when the timeline ends: hides Submit and shows Next in the same spot, so Next
		// cannot be pressed before the explanation has finished its motion.
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				submitButton.setVisible(false);
				submitLabel.setVisible(false);
				nextButton.setVisible(true);
				nextLabel.setVisible(true);
			}
		};
		Timeline timeline;
		switch (currentQuestion) {
			case 1:
				timeline = Timeline.createSequence();
				android.support.v4.media.CommonHelper.pushGroupTweenTo(g, 1, .4f, 0, 0f, timeline);
				timeline.setCallback(callback);
				timeline.start(tweenManager);
				break;
			case 2:
				timeline = Timeline.createSequence();
				android.support.v4.media.CommonHelper.pushGroupTweenTo(g, 1, .4f, 0, 0f, timeline);
				timeline.setCallback(callback);
				timeline.start(tweenManager);
				break;
			case 3:
				timeline = Timeline.createSequence();
				android.support.v4.media.CommonHelper.pushGroupTweenTo(g, 1, .4f, 0, 0f, timeline);
				timeline.setCallback(callback);
				timeline.start(tweenManager);
				break;
			case 4:
				// last question: no callback, so the Next button is not shown
				timeline = Timeline.createSequence();
				android.support.v4.media.CommonHelper.pushGroupTweenTo(g, 1, .4f, 0, 0f, timeline);
				timeline.start(tweenManager);
				break;
		}
	}

	/**
	 * Tweens the header group after a 4-second delay, lasting 0.5 seconds.
	 */
	private void startHeaderTween(Group headerBar) {
		Timeline timeline = Timeline.createParallel();
		timeline.delay(4);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, .5f, 0, 600, timeline);
		timeline.start(tweenManager);

	}

	/**
	 * Animates the question change; it must run only after currentQuestion has been increased,
	 * since it reads the previous label at currentQuestion - 2. The empty callback does nothing.
	 */
	private void startLevelTween() {
		TweenCallback c = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

			}
		};

		Timeline timeline = Timeline.createParallel();
		// The incoming label (alpha 0 from create, placed at y 360) gets tween type 5 driven to 1
		// and is moved to (615, 310), where the first label began.
		Tween t = Tween.to(questionTextArray.get(currentQuestion - 1),
				5, .6f);
		t.target(1);
		timeline.push(t);

		t = Tween.to(questionTextArray.get(currentQuestion - 1),
				1, .6f);
		t.target(615, 310);
		timeline.push(t);

		// The outgoing label gets type 5 driven to 0 with quad easing, type 3 driven to (1.2,
		// 1.2), and a move down to (615, 250), all over the same 0.6 seconds in parallel.
		t = Tween.to(questionTextArray.get(currentQuestion - 2),
				5, .6f);
		t.ease(Quad.INOUT);
		t.target(0);
		timeline.push(t);

		t = Tween.to(questionTextArray.get(currentQuestion - 2),
				3, .6f);
		t.target(1.2f, 1.2f);
		timeline.push(t);

		t = Tween.to(questionTextArray.get(currentQuestion - 2),
				1, .6f);
		t.target(615, 250);
		timeline.push(t);

		timeline.setCallback(c);
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		// A 960 by 540 camera centred at (480, 270) makes world coordinates run from 0 to 960 and
		// 0 to 540, matching every hard-coded position in this class.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);

		orthoCamera.update();

		bgColor = Color.valueOf("CFD8DD");
		greenColor = Color.valueOf("43a047");
		redColor = Color.valueOf("f44336");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();

		stage = new Stage();
		// The helper ties the stage viewport to orthoCamera and returns the SpriteBatch used for
		// the background and picture sprites.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any Tween targets these types, which happens from
		// the first tween onward.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		bgSprite = new Sprite(new Texture(MediaHelper.getJpgFile("t1_02_02_01a")));
		bgSprite.setPosition(0, 0);

		// Only one of the four picture sprites is drawn per frame, picked by currentQuestion in
		// render.
		quest1Sprite = new Sprite(loadTexture("t1_02_02_01b"));
		quest1Sprite.setPosition(240, 190);
		quest2Sprite = new Sprite(loadTexture("t1_02_02_01c"));
		quest2Sprite.setPosition(50, 190);
		quest3Sprite = new Sprite(loadTexture("t1_02_02_01d"));
		quest3Sprite.setPosition(80, 190);
		quest4Sprite = new Sprite(loadTexture("t1_02_02_01e"));
		quest4Sprite.setPosition(270, 190);

		Label.LabelStyle questionStyle = new Label.LabelStyle(bitmapFont16Bold, Color.BLACK);
		questionStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);

		/* Question No 1 */
		questionTextArray.add(new Label("A truck travels for 1080 km in a day. " +
				"Its \naverage speed is:", questionStyle));
		// Only the first label is placed and added here; the rest are set up in the loop after the
		// buttons.
		questionTextArray.get(0).setBounds(615, 310, 364, 200);
		questionTextArray.get(0).setAlignment(Align.left);
		questionTextArray.get(0).setOrigin(364 / 2, 200 / 2);
		questionTextArray.get(0).setColor(Color.BLACK);
		stage.addActor(questionTextArray.get(0));

		/* Question No 2 */
		questionTextArray.add(new Label("A bicycle rider can travel 66 km in 5" +
				" hours.\nHis average speed is:", questionStyle));

		/* Question No 3 */
		questionTextArray.add(new Label("A skater skates 10 km in half an hour" +
				".\nHis average speed is:", questionStyle));

		/* Question No 4 */
		questionTextArray.add(new Label("A racing car travels for 250 km in an " +
				"hour.\nThen, it comes back the same distance in \none and a half hours." +
				" Its average speed is:", questionStyle));

		/* Options belong to question 1 */
		ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();
		// All answer buttons share one style whose down and checked looks are the same colour.
		// Submit later replaces the checked or up drawable in this shared style object.
		ibs.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("9e9d24")));
		ibs.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));
		ibs.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));

		TextButton.TextButtonStyle textBtnStyle = new TextButton.TextButtonStyle(ibs.imageUp,
				ibs.imageDown, ibs.imageChecked, bitmapFontRegular18);

		// The string "1" after the four answers matches the leading digit that addListener and
		// Submit use to look up this group's buttons. The right answer is option 4, since 1080 km
		// / 24 hr = 45 km/hr.
		ButtonGrp grp = new ButtonGrp("64 km/hr", "42 km/hr", "54 km/hr",
				"45 km/hr", "1", textBtnStyle, 178, 130);
		addListener(grp);
		correctAnsArray.add(4);

		/* Option belong to question 2 */
		ButtonGrp grp2 = new ButtonGrp("13.2 km/hr", "12.8 km/hr", "10 km/hr",
				"18 km/hr", "2", textBtnStyle, 178, 130);
		// Groups 2 to 4 start hidden and are shown one at a time by setQuestionVisibility.
		grp2.setVisible(false);
		grp2.setVisible(false);
		addListener(grp2);
		// Option 1 is right: 66 km / 5 hr = 13.2 km/hr.
		correctAnsArray.add(1);

		/* Option belong to question 3 */
		ButtonGrp grp3 = new ButtonGrp("12.2 km/hr", "15 km/hr", "10 km/hr", "20 km/hr",
				"3", textBtnStyle, 178, 130);
		grp3.setVisible(false);
		addListener(grp3);
		// Option 4 is right: 10 km / 0.5 hr = 20 km/hr.
		correctAnsArray.add(4);

		/* Option belong to question 4 */
		ButtonGrp grp4 = new ButtonGrp("100 km/hr", "200 km/hr", "250 km/hr", "500 km/hr",
				"4", textBtnStyle, 178, 130);
		grp4.setVisible(false);
		addListener(grp4);
		// Option 2 is right: 500 km / 2.5 hr = 200 km/hr.
		correctAnsArray.add(2);

		/* Explanation of question 1*/
		Group g1 = new Group();
		Image tempImg = new Image(TextureFactory.createColorTexture(596, 44, Color.WHITE, 1));
		tempImg.setName("BG");
		tempImg.setPosition(0, 140);
		g1.addActor(tempImg);

		Label tempLabel = new Label("Robin", questionStyle);
		tempLabel.setName("TEXT");
		g1.addActor(tempLabel);
		tempLabel.setBounds(0, 140, 596, 44);
		tempLabel.setAlignment(Align.center);
		tempImg = new Image(TextureFactory.createColorTexture(596, 140, Color.valueOf("d7ccc8"), 1));
		g1.addActor(tempImg);

		tempLabel = new Label("Average speed = Total distance travelled / total time taken\n" +
				"                              = 1080 km / 1 day\n" +
				"                              = 1080 km / 24 hr\n" +
				"                              = 45 km/hr", questionStyle);
		tempLabel.setColor(Color.valueOf("37474f"));
		g1.addActor(tempLabel);
		tempLabel.setPosition(30, 181 - 151);
		// Every explanation group starts at (0, -185); the Next handler puts them all back there
		// before the next question.
		g1.setPosition(0, -185);

		/* Explanation of question 2*/
		Group g2 = new Group();
		tempImg = new Image(TextureFactory.createColorTexture(596, 44, Color.WHITE, 1));
		tempImg.setName("BG");
		tempImg.setPosition(0, 140);
		g2.addActor(tempImg);

		tempLabel = new Label("Robin", questionStyle);
		tempLabel.setName("TEXT");
		g2.addActor(tempLabel);
		tempLabel.setBounds(0, 140, 596, 44);
		tempLabel.setAlignment(Align.center);

		tempImg = new Image(TextureFactory.createColorTexture(596, 140, Color.valueOf("d7ccc8"), 1));
		g2.addActor(tempImg);

		tempLabel = new Label("Average speed = Total distance travelled / total time taken\n" +
				"                              = 66 km / 5 hr\n" +
				"                              = 13.2 km/hr", questionStyle);
		tempLabel.setColor(Color.valueOf("37474f"));
		g2.addActor(tempLabel);
		tempLabel.setPosition(30, 191 - 131);
		g2.setPosition(0, -185);

		/* Explanation of question 3*/
		Group g3 = new Group();
		tempImg = new Image(TextureFactory.createColorTexture(596, 44, Color.WHITE, 1));
		tempImg.setName("BG");
		tempImg.setPosition(0, 140);
		g3.addActor(tempImg);

		tempLabel = new Label("Robin", questionStyle);
		tempLabel.setName("TEXT");
		g3.addActor(tempLabel);
		tempLabel.setBounds(0, 140, 596, 44);
		tempLabel.setAlignment(Align.center);

		tempImg = new Image(TextureFactory.createColorTexture(596, 140, Color.valueOf("d7ccc8"), 1));
		g3.addActor(tempImg);

		tempLabel = new Label("Average speed = Total distance travelled / total time taken\n" +
				"                              = 10 km / 0.5 hr\n" +
				"                              = 20 km/hr", questionStyle);
		tempLabel.setColor(Color.valueOf("37474f"));
		g3.addActor(tempLabel);
		tempLabel.setPosition(30, 191 - 131);
		g3.setPosition(0, -185);

		/* Explanation of question 4*/
		Group g4 = new Group();
		tempImg = new Image(TextureFactory.createColorTexture(596, 44, Color.WHITE, 1));
		tempImg.setName("BG");
		tempImg.setPosition(0, 140);
		g4.addActor(tempImg);

		tempLabel = new Label("Robin", questionStyle);
		tempLabel.setName("TEXT");
		g4.addActor(tempLabel);
		tempLabel.setBounds(0, 140, 596, 44);
		tempLabel.setAlignment(Align.center);

		tempImg = new Image(TextureFactory.createColorTexture(596, 140, Color.valueOf("d7ccc8"), 1));
		g4.addActor(tempImg);

		tempLabel = new Label("Average speed = Total distance travelled / total time taken\n" +
				"                              = (250 + 250) km / (1 + 1.5) hr\n" +
				"                              = 500 km / 2.5 hr\n" +
				"                              = 200 km/hr", questionStyle);
		tempLabel.setColor(Color.valueOf("37474f"));
		g4.addActor(tempLabel);
		tempLabel.setPosition(30, 191 - 151);
		g4.setPosition(0, -185);

		submitButton = new ImageButton(new SpriteDrawable(new Sprite(loadTexture("t1_01_01b12"))),
				new SpriteDrawable(new Sprite(loadTexture("t1_01_01b13"))));
		submitButton.setPosition(712, 16);
		// Submit starts disabled and half transparent until addListener sees a checked option.
		submitButton.setTouchable(Touchable.disabled);
		submitButton.getColor().a = .5f;
		submitLabel = new Label("Submit", questionStyle);
		submitLabel.setPosition(750, 32);
		submitLabel.setTouchable(Touchable.disabled);
		submitLabel.getColor().a = .5f;

		nextButton = new ImageButton(new SpriteDrawable(new Sprite(loadTexture("t1_01_01b12"))),
				new SpriteDrawable(new Sprite(loadTexture("t1_01_01b13"))));
		// Next shares Submit's position and stays hidden until the explanation tween's callback
		// swaps them.
		nextButton.setPosition(712, 16);
		nextButton.setVisible(false);
		nextLabel = new Label("Next", questionStyle);
		nextLabel.setPosition(758, 32);
		nextLabel.setTouchable(Touchable.disabled);
		nextLabel.setVisible(false);

		// Starts at 1 because label 0 was already placed; the others sit 50 units higher at y 360.
		for (int i = 1; i < questionTextArray.size; ++i) {
			Label lb = questionTextArray.get(i);
			lb.setBounds(610 + 5, 300 + 60, 364, 200);
			lb.setAlignment(Align.left);
			lb.setColor(Color.BLACK);
			// Hidden labels start fully transparent, so they are not seen until startLevelTween
			// brings them in.
			lb.getColor().a = 0;
			stage.addActor(lb);
		}

		submitButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Submit is disabled at once so a second tap cannot start another explanation
				// tween for the same question.
				submitButton.setTouchable(Touchable.disabled);
				submitButton.getColor().a = .5f;
				submitLabel.getColor().a = .5f;

				Group g;
				if (currentQuestion == 1) {
					/* For explanation of question 1 */
					int correctAns = correctAnsArray.get(currentQuestion - 1);
					// A right answer colours the checked button green. A wrong one colours it red
					// and also gives the right button a green up look, so both show.
					if (correctAns == currentOptionSelected) {
						TextButton btn = (TextButton) grp
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
						Label lb = g1.findActor("TEXT");
						lb.setText("That's correct!");

						Image img = g1.findActor("BG");
						img.setColor(greenColor);
					} else {
						TextButton btn = (TextButton) grp
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
						btn = (TextButton) grp
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(correctAnsArray.get(currentQuestion - 1)).toString());
						btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
						Label lb = g1.findActor("TEXT");
						lb.setText("That's incorrect! Let's see how.");

						Image img = g1.findActor("BG");
						img.setColor(redColor);
					}
					startDistanceDisplacmTween(g1);
					g = grp;
				} else if (currentQuestion == 2) {
					int correctAns = correctAnsArray.get(currentQuestion - 1);
					if (correctAns == currentOptionSelected) {
						TextButton btn = (TextButton) grp2
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
						Label lb = g2.findActor("TEXT");
						lb.setText("That's correct!");

						Image img = g2.findActor("BG");
						img.setColor(greenColor);
					} else {
						TextButton btn = (TextButton) grp2
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
						btn = (TextButton) grp2
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(correctAnsArray.get(currentQuestion - 1)).toString());
						btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

						Label lb = g2.findActor("TEXT");
						lb.setText("That's incorrect! Let's see how.");
						Image img = g2.findActor("BG");
						img.setColor(redColor);
					}
					startDistanceDisplacmTween(g2);
					g = grp2;
				} else if (currentQuestion == 3) {
					int correctAns = correctAnsArray.get(currentQuestion - 1);
					if (correctAns == currentOptionSelected) {
						TextButton btn = (TextButton) grp3
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
						Label lb = g3.findActor("TEXT");
						lb.setText("That's correct!");

						Image img = g3.findActor("BG");
						img.setColor(greenColor);
					} else {
						TextButton btn = (TextButton) grp3
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
						btn = (TextButton) grp3
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(correctAnsArray.get(currentQuestion - 1)).toString());
						btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

						Label lb = g3.findActor("TEXT");
						lb.setText("That's incorrect! Let's see how.");
						Image img = g3.findActor("BG");
						img.setColor(redColor);
					}
					startDistanceDisplacmTween(g3);
					g = grp3;
				} else if (currentQuestion == 4) {
					int correctAns = correctAnsArray.get(currentQuestion - 1);
					if (correctAns == currentOptionSelected) {

						TextButton btn = (TextButton) grp4
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
						Label lb = g4.findActor("TEXT");
						lb.setText("That's correct!");

						Image img = g4.findActor("BG");
						img.setColor(greenColor);
					} else {
						TextButton btn = (TextButton) grp4
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(currentOptionSelected).toString());
						btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
						btn = (TextButton) grp4
								.findActor(ViewHelper.newBuilder("").append(currentQuestion)
										.append(correctAnsArray.get(currentQuestion - 1)).toString());
						btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

						Label lb = g4.findActor("TEXT");
						lb.setText("That's incorrect! Let's see how.");
						Image img = g4.findActor("BG");
						img.setColor(redColor);
					}
					startDistanceDisplacmTween(g4);
					g = grp4;
				} else {
					return;
				}
				// Locks the answered group so its selection, and with it Submit, can no longer
				// change.
				g.setTouchable(Touchable.disabled);
			}
		});

		nextButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// After question 4 there is no next question, so this only hides Next.
				if (currentQuestion < 4) {
					++currentQuestion;
					// Running tweens are stopped before the new question's tweens start.
					tweenManager.killAll();
					startLevelTween();
					g1.setPosition(0, -185);
					g2.setPosition(0, -185);
					g3.setPosition(0, -185);
					g4.setPosition(0, -185);
					submitButton.setTouchable(Touchable.disabled);
					submitButton.getColor().a = .5f;
					submitLabel.getColor().a = .5f;
					submitButton.setVisible(true);
					submitLabel.setVisible(true);
					nextButton.setVisible(false);
					nextLabel.setVisible(false);
					setQuestionVisibility(grp, grp2, grp3, grp4);
				} else {
					nextButton.setVisible(false);
					nextLabel.setVisible(false);
				}
			}
		});

		// Input is not handed to the stage here; the completion listener below does it once this
		// track ends, so until then no button responds.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_02_02_01"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_02_02_01");
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		// Actors are drawn in the order added, so the explanation groups, added after the option
		// groups and buttons, draw above them.
		stage.addActor(grp);
		stage.addActor(grp2);
		stage.addActor(grp3);
		stage.addActor(grp4);
		stage.addActor(submitButton);
		stage.addActor(submitLabel);
		stage.addActor(nextButton);
		stage.addActor(nextLabel);
		stage.addActor(g1);
		stage.addActor(g2);
		stage.addActor(g3);
		stage.addActor(g4);

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		Group headerBar = getHeaderBar(Color.valueOf("0d47a1"),
				new Texture(Gdx.files.internal("libgdx-editor/" + "t_01_06.png")),
				labelStyle, "Rate of Change in Position");
		// At y 490 the 50-unit header bar ends at the top edge, y 540.
		headerBar.setPosition(0, 490);
		stage.addActor(headerBar);
		startHeaderTween(headerBar);

		// On screen teardown the music is stopped and the shared player released through
		// MediaHelper.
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
	public void render() {
		// Tweens advance before drawing so each frame shows the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		/* Clear the screen with the background colour */
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		/* Draw the background image */
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		bgSprite.draw(batch);

		// currentQuestion has only the values 1 to 4, so exactly one picture is drawn each frame.
		if (currentQuestion == 1) {
			quest1Sprite.draw(batch);
		} else if (currentQuestion == 2) {
			quest2Sprite.draw(batch);
		} else if (currentQuestion == 3) {
			quest3Sprite.draw(batch);
		} else if (currentQuestion == 4) {
			quest4Sprite.draw(batch);
		}

		batch.end();

		// The panel shapes are drawn after the batch ends, over the background, and the stage is
		// drawn last so labels and buttons sit on the panel.
		drawBg();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// When MediaHelper raises the flag, it is cleared and a screen capture is posted to run
		// after this frame, so it runs only once per request.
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
	public void dispose() {
		// Frees the music, stage, batch, shape renderer, all four fonts and every texture recorded
		// by loadTexture.
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular24.dispose();
		bitmapFont18Bold.dispose();
		bitmapFont16Bold.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
